/*
 * Binds album image rows. Each row loads the item's narrow-graph path into its cover view and
 * shows a placeholder until the image arrives.
 */
package com.renviren.ui.adapter.album;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.AlbumImageBean;

import app.ui.util.glide.ImageLoader;

public class AlbumImageAdapter extends BaseQuickAdapter<AlbumImageBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Every row inflates the same item layout, so the adapter has a single view type.
     */
    public AlbumImageAdapter() {
        super(R.layout.item_album_image);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AlbumImageBean item) {
        helper.getAdapterPosition();

        ImageView img = helper.getView(R.id.iv_cover);
        ImageLoader.with(img)
                .load(item.getNarrowGraphPath())
                .placeholder(R.mipmap.img_placeholder)
                .into(img);
    }
}
