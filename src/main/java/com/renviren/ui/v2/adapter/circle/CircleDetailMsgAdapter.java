/*
 * Shows circle notices as a list of titles, with a divider line drawn only between entries, and
 * binds each row through a generated data-binding class.
 */
package com.renviren.ui.v2.adapter.circle;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.renviren.R;
import com.renviren.databinding.ItemCircleDetailMsgBinding;
import com.xy51.libcommon.bean.circle.CircleNotice;

public class CircleDetailMsgAdapter extends BaseQuickAdapter<CircleNotice, BaseDataBindingHolder<ItemCircleDetailMsgBinding>> {

    public CircleDetailMsgAdapter() {
        super(R.layout.item_circle_detail_msg);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemCircleDetailMsgBinding> helper, CircleNotice item) {
        // A null binding means the row was not inflated through data binding, so it is left
        // unbound.
        ItemCircleDetailMsgBinding binding = helper.getDataBinding();
        if (binding == null) {
            return;
        }

        // 第一条消息不显示线条
        int absoluteAdapterPosition = helper.getAbsoluteAdapterPosition();
        // Position 0 gets GONE, which removes the line and its space. Any other row shows the line
        // above its title.
        int lineVisible = absoluteAdapterPosition == 0 ? View.GONE : View.VISIBLE;
        binding.vLine.setVisibility(lineVisible);

        binding.tvTitle.setText(item.getTitle());
    }
}
