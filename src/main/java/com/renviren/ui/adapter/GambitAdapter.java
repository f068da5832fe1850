/*
 * Binds TopicBean items into item_gambit rows of a load-more list, showing an image from the
 * resource URL, the name, the follower count and the like count.
 */
package com.renviren.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.TopicBean;

import app.ui.util.glide.ImageLoader;

public class GambitAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> implements LoadMoreModule {
    public GambitAdapter(boolean isPost) {
        super(R.layout.item_gambit);
    }

    @Override
    public void convert(BaseViewHolder helper, TopicBean item) {
        ImageView imageView = helper.getView(R.id.item_resourceUrl);
        ImageLoader.loadImage(imageView, item.getResourceUrl());
        helper.setText(R.id.item_name,item.getName());
        // The counts are turned into strings because passing an int to setText would select the
        // overload that reads it as a string resource id.
        helper.setText(R.id.item_attention_number,String.valueOf(item.getFollowNum()));
        helper.setText(R.id.item_content_number,String.valueOf(item.getLikeNum()));
    }
}
