/*
 * Binds TopicBean rows in the item_topic_total layout: the name, follower count, post count and a
 * cover image.
 */
package com.renviren.ui.adapter.topic;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.TopicBean;

import app.ui.util.glide.ImageLoader;

public class TopicTotalAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> implements LoadMoreModule {

    public TopicTotalAdapter(){
        super(R.layout.item_topic_total);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, TopicBean item) {
        // The counts become Strings by concatenation before setText, so they display as text and
        // are never taken as resource ids.
        String follow = item.getFollowNum()+"";
        String count = item.getPostingsNum()+"";
        holder.setText(R.id.tv_title, item.getName());
        holder.setText(R.id.tv_follow, follow);
        holder.setText(R.id.tv_content, count);

        ImageView ivCover = holder.getView(R.id.iv_cover);
        // The cover is loaded through ImageLoader bound to the ImageView, without the
        // defaultOptions that TopicAllAdapter applies.
        ImageLoader.with(ivCover).load(item.getResourceUrl()).into(ivCover);
    }
}
