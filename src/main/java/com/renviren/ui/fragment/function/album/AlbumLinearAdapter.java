/*
 * Binds video resources to episode rows. It highlights the row at selectedPosition and shows a pay
 * marker when the item's free flag is 1.
 */
package com.renviren.ui.fragment.function.album;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.pkg.VideoResourceBean;

import app.common.lib.util.SpanTextBuilder;

public class AlbumLinearAdapter extends BaseQuickAdapter<VideoResourceBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Defaults to 0, so the first row starts selected.
     */
    public int selectedPosition;

    public AlbumLinearAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // The whole list is rebound because both the old and the new row change state.
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoResourceBean item) {
        // 设置item选中状态
        boolean selected = selectedPosition == helper.getAdapterPosition();
        helper.getView(R.id.item_album_ll).setSelected(selected);
        helper.getView(R.id.item_album_title).setSelected(selected);
        helper.getView(R.id.item_album_name).setSelected(selected);

        // The episode label wraps the period number, so period 5 gives "第5话".
        SpanTextBuilder.Builder builder = SpanTextBuilder.create("第");
        builder.append(String.valueOf(item.getPeriodNumber()));
        builder.append("话");
        CharSequence footName = builder.build();
        helper.setText(R.id.item_album_title, footName);// 话集
        helper.setText(R.id.item_album_name, item.getPeriodName());// 名字
        // The marker shows only when freeFlag is exactly 1; any other value hides it.
        helper.setVisible(R.id.item_album_pay, item.getFreeFlag() == 1);
    }
}
