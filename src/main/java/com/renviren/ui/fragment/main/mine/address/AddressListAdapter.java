/*
 * Binds each AddressBean to an item_address row, formatting address, name and phone through
 * RichTextUtils. Each row draws a blue radio icon if its position equals selectedPosition, and
 * gray otherwise. Taps on the edit icon are reported as child clicks.
 */
package com.renviren.ui.fragment.main.mine.address;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.user.AddressBean;

import app.ui.util.glide.ImageLoader;
import app.common.base.util.RichTextUtils;

/**
 * 功能描述: 地址列表适配器
 */

public class AddressListAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row shows as selected until another is chosen.
     */
    public int selectedPosition = 0;

    public AddressListAdapter() {
        super(R.layout.item_address);
        addChildClickViewIds(R.id.iv_edit_address);
    }

    @Override
    public void convert(BaseViewHolder holder, AddressBean item) {
        holder.setText(R.id.tv_address_content, RichTextUtils.format(item.getAddress()));
        holder.setText(R.id.tv_address_name,RichTextUtils.format(item.getName()));
        holder.setText(R.id.tv_address_phone_number,RichTextUtils.format(item.getTel()));
        boolean isSelected = selectedPosition == holder.getAdapterPosition();
        ImageLoader.loadResId((ImageView) holder.getView(R.id.iv_address_select), isSelected ? R.mipmap.ic_radiobutton_blue : R.mipmap.ic_radiobutton_gray);
    }

    public void setSelectedPosition(int position) {
        // The same position returns early. Otherwise every row is redrawn, so the old mark turns
        // gray and the new one turns blue.
        if (selectedPosition == position) return;
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
