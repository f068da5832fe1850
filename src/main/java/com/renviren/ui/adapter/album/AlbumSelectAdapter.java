/*
 * Binds album picker rows with the album name, its resource count followed by a picture suffix,
 * and a cover image.
 */
package com.renviren.ui.adapter.album;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.ImageAlbumBean;

import app.ui.util.glide.ImageLoader;

public class AlbumSelectAdapter extends BaseQuickAdapter<ImageAlbumBean,BaseViewHolder> implements LoadMoreModule {
    public AlbumSelectAdapter() {
        super(R.layout.item_album_select);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ImageAlbumBean item) {
        // setText returns the holder, which lets the two text calls chain.
        helper.setText(R.id.tv_album_name,item.getName())
                .setText(R.id.tv_pic_num,item.getResourceCount()+"张");
        ImageView ivCover = helper.getView(R.id.iv_cover);
        // Only an error image is set, with no placeholder, so the fallback cover appears when the
        // cover URL fails to load.
        ImageLoader.with(ivCover)
                .load(item.getCoverUrl())
                .error(R.mipmap.img_cover_album)
                .into(ivCover);
    }

}
