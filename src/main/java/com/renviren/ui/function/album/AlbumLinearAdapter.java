/*
 * Binds a list of episodes and highlights the row whose adapter position equals selectedPosition.
 * Each row shows a numbered title and a name, plus a marker shown when the free flag is 1.
 * setSelectedPosition moves the highlight and rebinds all rows.
 */
package com.renviren.ui.function.album;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.pkg.VideoResourceBean;
import app.common.lib.util.SpanTextBuilder;

public class AlbumLinearAdapter extends BaseQuickAdapter<VideoResourceBean, BaseViewHolder>
        implements LoadMoreModule {
    /**
     * Defaults to 0, so the first row is highlighted until setSelectedPosition is called.
     */
    public int selectedPosition;

    public AlbumLinearAdapter(int layoutResId) { super(layoutResId); }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoResourceBean item) {
        int position = helper.getAdapterPosition();
        // Compares the holder's current adapter position, so only the row at selectedPosition
        // marks its container and both texts as selected.
        boolean selected = selectedPosition == position;

        helper.getView(R.id.item_album_ll).setSelected(selected);
        helper.getView(R.id.item_album_title).setSelected(selected);
        helper.getView(R.id.item_album_name).setSelected(selected);

        // The title is the period number placed between a fixed prefix and suffix.
        SpanTextBuilder.Builder num = SpanTextBuilder.create("\u7b2c");
        num.append(String.valueOf(item.getPeriodNumber()));
        num.append("\u8bdd");
        helper.setText(R.id.item_album_title, num.build());

        helper.setText(R.id.item_album_name, item.getPeriodName());
        helper.setVisible(R.id.item_album_pay, item.getFreeFlag() == 1);
    }

    /**
     * 更改选中位置
     * @param selectedPosition  选中位置
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // 重绘视图
        notifyDataSetChanged();
    }
}
