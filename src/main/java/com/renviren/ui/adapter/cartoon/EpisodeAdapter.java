/*
 * Shows a numbered episode list with one highlighted row. selectedPosition marks that row, and
 * each row compares its adapter position with it when bound.
 */
package com.renviren.ui.adapter.cartoon;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.EpisodeBean;

public class EpisodeAdapter extends BaseQuickAdapter<EpisodeBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Starts at 0, so the first row is highlighted until another position is set.
     */
    public int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row is refreshed so that both the old and the new highlighted rows rebind.
        notifyDataSetChanged();
    }

    public EpisodeAdapter() {
        super(R.layout.item_episode);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, EpisodeBean item) {
        int index = helper.getAdapterPosition();
        boolean isSelect = selectedPosition == index;

        helper.getView(R.id.tv_count).setSelected(isSelect);
        // The label comes from the position, not from the item: position 0 shows 1.
        helper.setText(R.id.tv_count, String.valueOf(index + 1));

        int visibility = isSelect ? View.VISIBLE : View.GONE;
        helper.getView(R.id.iv_tag).setVisibility(visibility);
    }
}
