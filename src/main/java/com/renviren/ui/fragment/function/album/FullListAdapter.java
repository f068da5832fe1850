/*
 * Binds each episode of a list to a numbered cell and marks the one at selectedPosition with a
 * selected state and a visible tag.
 */
package com.renviren.ui.fragment.function.album;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.pkg.VideoResourceBean;

public class FullListAdapter extends BaseQuickAdapter<VideoResourceBean, BaseViewHolder> implements LoadMoreModule {

    public FullListAdapter() {
        super(R.layout.item_episode);
    }

    /**
     * Compared with each row's adapter position when that row is bound. It starts at 0, so the
     * first row is marked until the value changes.
     */
    public int selectedPosition;

    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoResourceBean item) {
        int position = helper.getAdapterPosition();

        boolean isSelected = selectedPosition == position;
        helper.getView(R.id.tv_count).setSelected(isSelected);
        // Labels are 1-based, so position 0 shows "1".
        helper.setText(R.id.tv_count, String.valueOf(position+1));

        int visible = isSelected ? View.VISIBLE : View.GONE;
        helper.getView(R.id.iv_tag).setVisibility(visible);
    }

}
