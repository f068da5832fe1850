/*
 * Binds each AlbumImageBean into an item_album_image row by loading its narrow graph path into the
 * cover ImageView through ImageLoader, with a placeholder drawable shown until the load finishes.
 * BaseQuickAdapter calls convert for each row, and convert passes the work to the overridable
 * bindAlbumImage.
 */
package com.renviren.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.ui.util.glide.ImageLoader;
import com.renviren.R;
import com.xy51.libcommon.bean.AlbumImageBean;

public class AlbumImageAdapter extends BaseQuickAdapter<AlbumImageBean, BaseViewHolder> {

    public AlbumImageAdapter() {
        super(R.layout.item_album_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumImageBean item) {
        bindAlbumImage(helper, item);
    }

    protected void bindAlbumImage(BaseViewHolder helper, AlbumImageBean album) {
        int position = helper.getAdapterPosition();
        ImageView image = helper.getView(R.id.iv_cover);
        ImageLoader.with(image)
            .load(album.getNarrowGraphPath())
            .placeholder(R.mipmap.img_placeholder)
            .into(image);
    }

}
