/*
 * Binds each episode row to a one-based number label and highlights the row at selectedPosition:
 * its label is marked selected and its tag image is shown, while every other row hides the tag.
 */
package com.renviren.ui.function.album;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.pkg.VideoResourceBean;

public class FullListAdapter extends BaseQuickAdapter<VideoResourceBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Adapter position of the highlighted episode; an int field starts at 0, so the first row is
     * highlighted until this is changed.
     */
    public int selectedPosition;


    public FullListAdapter() {
        super(R.layout.item_episode);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoResourceBean videoResourceBean) {
        int index = helper.getAdapterPosition();
        boolean selected = selectedPosition == index;
        helper.getView(R.id.tv_count).setSelected(selected);
        // Labels count from one, so position 0 shows "1" and position 4 shows "5".
        helper.setText(R.id.tv_count, String.valueOf(index + 1));
        int tagVisible = selected ? View.VISIBLE : View.GONE;
        helper.getView(R.id.iv_tag).setVisibility(tagVisible);
    }
}
