/*
 * Fills each item_album_select row from an ImageAlbumBean with three things: the album name, the
 * resource count followed by a fixed suffix, and the cover image loaded from the cover URL.
 * convert passes every row to bindAlbum, which a subclass may override.
 */
package com.renviren.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.ui.util.glide.ImageLoader;
import com.renviren.R;
import com.xy51.libcommon.bean.ImageAlbumBean;

public class AlbumSelectAdapter extends BaseQuickAdapter<ImageAlbumBean, BaseViewHolder> {

    public AlbumSelectAdapter() {
        super(R.layout.item_album_select);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageAlbumBean item) {
        bindAlbum(helper, item);
    }

    protected void bindAlbum(BaseViewHolder helper, ImageAlbumBean album) {
        helper.setText(R.id.tv_album_name, album.getName());
        // Concatenation turns the count into text, so a count of 12 is shown as "12" followed by
        // the suffix.
        helper.setText(R.id.tv_pic_num, album.getResourceCount() + "张");
        ImageView image = helper.getView(R.id.iv_cover);
        // No placeholder is set here, so nothing is shown while the image loads; the error
        // drawable is shown only if the cover URL fails to load.
        ImageLoader.with(image)
            .load(album.getCoverUrl())
            .error(R.mipmap.img_cover_album)
            .into(image);
    }

}
