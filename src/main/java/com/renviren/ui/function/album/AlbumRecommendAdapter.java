/*
 * Binds recommended items to rows of item_album_recommend. Each row shows a cover image loaded by
 * Glide, the item's name, and an update line built from its latest period number.
 */
package com.renviren.ui.function.album;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import app.ui.glide.GlideApp;
import com.renviren.R;
import com.xy51.libcommon.pkg.VideoRecommendBean;
import app.common.lib.util.SpanTextBuilder;

public class AlbumRecommendAdapter extends BaseQuickAdapter<VideoRecommendBean, BaseViewHolder>
        implements LoadMoreModule {

    /**
     * The row layout is fixed here, so unlike AlbumLinearAdapter callers pass no layout id.
     */
    public AlbumRecommendAdapter() {
        super(R.layout.item_album_recommend);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VideoRecommendBean item) {
        // Loads into the ImageView itself, so the request is tied to the view and replaced
        // when the row is reused.
        GlideApp.with(getContext())
                .asBitmap()
                .load(item.getCoverUrlPath())
                .into((ImageView) helper.getView(R.id.item_resourceUrl));

        helper.setText(R.id.item_title, item.getName());

        // The update line places the period-update count between a fixed prefix and suffix, with
        // String.valueOf turning the count into appended text.
        SpanTextBuilder.Builder updateNum = SpanTextBuilder.create("\u66f4\u65b0\u81f3");
        updateNum.append(String.valueOf(item.getPeriodUpdate()));
        updateNum.append("\u96c6");
        helper.setText(R.id.item_name, updateNum.build());
    }
}
