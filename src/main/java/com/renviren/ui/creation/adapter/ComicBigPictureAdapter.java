/*
 * Lists finished comic pictures at full width, sizing each image to a 3:4 portrait box from the
 * screen width and loading its synthesis URL; recycled rows have their image request cleared.
 */
package com.renviren.ui.creation.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.creation.CreationComicPictureBean;

import com.bumptech.glide.Glide;
import app.ui.misc.ScreenUtils2;
import app.ui.util.glide.ImageLoader;

public class ComicBigPictureAdapter extends BaseQuickAdapter<CreationComicPictureBean, BaseViewHolder> {
    public ComicBigPictureAdapter() {
        super(R.layout.item_comic_picture);
    }

    @Override
    public void convert(BaseViewHolder helper, CreationComicPictureBean item) {
        ImageView imageView = helper.getView(R.id.iv);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) imageView.getLayoutParams();
        // The cast applies to the width before dividing, so integer division truncates: 1080 px
        // gives 1080/3*4 = 1440, and 1081 px also gives 1440. The params cast requires the image
        // to be the item's root view.
        lp.height = (int) ScreenUtils2.getScreenWidth() / 3 * 4;
        ImageLoader.loadUrl(imageView, item.getSynthesisUrl());
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView imageView = holder.getView(R.id.iv);
        // Cancels any pending load and releases the image, so a late result cannot land in the
        // reused view.
        Glide.with(imageView.getContext()).clear(imageView);
    }
}
