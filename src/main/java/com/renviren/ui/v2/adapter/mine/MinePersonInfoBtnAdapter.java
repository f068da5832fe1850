/*
 * Shows a list of IconNameBean buttons, each with a name, an icon loaded by Glide from its
 * drawable resource id, and a check mark. The check state lives in checkedItems, keyed by adapter
 * position rather than by item, and setItemChecked rebinds every row so convert reads the new
 * state.
 */
package com.renviren.ui.v2.adapter.mine;

import android.util.SparseBooleanArray;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.renviren.R;
import com.renviren.databinding.ItemMinePersonInfoBtnBinding;
import com.renviren.ui.bean.IconNameBean;

import app.ui.glide.GlideApp;

/**
 * Description: 用户信息设置里面的按钮列表
 */
public class MinePersonInfoBtnAdapter extends BaseQuickAdapter<IconNameBean, BaseDataBindingHolder<ItemMinePersonInfoBtnBinding>> {
    // <int, boolean>
    public SparseBooleanArray checkedItems = new SparseBooleanArray();


    public MinePersonInfoBtnAdapter() {
        super(R.layout.item_mine_person_info_btn);
    }

    public void setItemChecked(int position, boolean checked) {
        checkedItems.put(position, checked);
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemMinePersonInfoBtnBinding> holder, IconNameBean item) {
        ItemMinePersonInfoBtnBinding binding = holder.getDataBinding();
        if (binding == null)
            return;

        binding.tvName.setText(item.getName());
        GlideApp.with(binding.ivIcon).load(Integer.valueOf(item.getResId())).into(binding.ivIcon);

        // 判断是否勾选
        int position = holder.getAbsoluteAdapterPosition();
        // SparseBooleanArray.get returns false for a position never put, so unchecked is the
        // default and the check mark stays hidden.
        int visibility = checkedItems.get(position) ? View.VISIBLE : View.GONE;
        binding.ivCheck.setVisibility(visibility);
    }
}
