/*
 * RecyclerView adapter showing each AddressBean's address, name and phone. A radio icon marks the
 * single selected row, and click events are registered on the edit icon.
 */
package com.renviren.ui.main.mine.address;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.user.AddressBean;

import app.ui.util.glide.ImageLoader;
import lib.common.base.util.StringUtils;

public class AddressListAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    /**
     * Adapter position of the selected row, the first row by default; it is public, so writing it
     * directly skips the refresh done by setSelectedPosition.
     */
    public int selectedPosition = 0;

    public AddressListAdapter() {
        super(R.layout.item_address);
        addChildClickViewIds(R.id.iv_edit_address);
    }

    @Override
    public void convert(BaseViewHolder holder, AddressBean item) {
        holder.setText(R.id.tv_address_content, StringUtils.orEmpty(item.getAddress()));
        holder.setText(R.id.tv_address_name, StringUtils.orEmpty(item.getName()));
        holder.setText(R.id.tv_address_phone_number, StringUtils.orEmpty(item.getTel()));
        boolean isSelected = selectedPosition == holder.getAdapterPosition();
        ImageLoader.load((ImageView) holder.getView(R.id.iv_address_select), isSelected ? R.mipmap.ic_radiobutton_blue : R.mipmap.ic_radiobutton_gray);
    }

    public void setSelectedPosition(int position) {
        // Reselecting the current row returns early; otherwise every row is rebound so both the
        // old and the new icon update.
        if (selectedPosition == position) return;
        selectedPosition = position;
        notifyDataSetChanged();
    }

}
