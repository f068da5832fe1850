/*
 * Binds each recommended video to one list row. The base adapter inflates the row layout given in
 * the constructor, then calls convert once per visible item to fill that row's cover, title and
 * episode label from the bean. LoadMoreModule adds the library's load-more paging.
 */
package com.renviren.ui.fragment.function.album;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.pkg.VideoRecommendBean;

import app.common.lib.util.SpanTextBuilder;
import app.ui.glide.GlideApp;

public class AlbumRecommendAdapter extends BaseQuickAdapter<VideoRecommendBean, BaseViewHolder> implements LoadMoreModule {


    /**
     * Passes a single row layout, so every item uses the same view.
     */
    public AlbumRecommendAdapter() {
        super(R.layout.item_album_recommend);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VideoRecommendBean bean) {
        // Load the cover as a bitmap and put it into the item's image view
        GlideApp.with(getContext())
                .asBitmap()
                .load(bean.getCoverUrlPath())
                .into((ImageView) holder.getView(R.id.item_resourceUrl));
        holder.setText(R.id.item_title, bean.getName());
        // Text showing the latest updated episode
        SpanTextBuilder.Builder builder = SpanTextBuilder.create("更新至");
        builder.append(String.valueOf(bean.getPeriodUpdate()));
        builder.append("集");
        holder.setText(R.id.item_name, builder.build());
    }
}
