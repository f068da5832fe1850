/*
 * Binds rows of followed topics, each with a rounded image from the item's resource URL, the name,
 * and the follow count followed by a fans suffix.
 */
package com.renviren.ui.adapter.attention;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.pkg.ResponseGetAttention;

import app.ui.util.glide.ImageLoader;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class MyConcernRecyclerAdapter extends BaseQuickAdapter<ResponseGetAttention.DetailsBean, BaseViewHolder> implements LoadMoreModule {
    public MyConcernRecyclerAdapter() {
        super(R.layout.item_my_concern);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ResponseGetAttention.DetailsBean item) {
        ImageView imageView=  holder.getView(R.id.riv_theme);

        // The placeholder is also the error image, so a row that is loading looks the same as one
        // that failed. RoundedCorners takes its radius in pixels, so the corner curve is 150
        // pixels whatever the view's size.
        ImageLoader.with(imageView).load(item.getResourceUrl())
                .placeholder(R.mipmap.img_placeholder).error(R.mipmap.img_placeholder)
                .transform(new RoundedCorners(150))
                .into(imageView);
        holder.setText(R.id.tv_name,item.getName());
        holder.setText(R.id.tv_fans_num,item.getFollowNum()+"粉丝");
    }
}
