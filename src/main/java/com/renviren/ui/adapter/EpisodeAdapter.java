/*
 * Numbers each episode row from 1 and marks the one row whose adapter position equals
 * selectedPosition by selecting its count text and showing its tag icon.
 */
package com.renviren.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.EpisodeBean;

public class EpisodeAdapter extends BaseQuickAdapter<EpisodeBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is selected until a value is set.
     */
    private int selectedPosition;

    public EpisodeAdapter() {
        super(R.layout.item_episode);
    }

    /**
     * Rebinds all rows so the previously selected row is cleared as well.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    protected void bindEpisode(BaseViewHolder holder, EpisodeBean bean) {
        int position = holder.getAdapterPosition();
        boolean selected = selectedPosition == position;
        holder.getView(R.id.tv_count).setSelected(selected);
        // Labels are 1-based; position 0 shows "1".
        holder.setText(R.id.tv_count, String.valueOf(position + 1));
        holder.getView(R.id.iv_tag).setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void convert(BaseViewHolder helper, EpisodeBean bean) {
        bindEpisode(helper, bean);
    }
}
