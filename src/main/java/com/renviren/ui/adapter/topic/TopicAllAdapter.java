/*
 * Binds TopicBean rows for the full topic list: the name, follower count, post count and a cover
 * image. Null items are skipped without binding, so a recycled row keeps its old content.
 */
package com.renviren.ui.adapter.topic;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.TopicBean;

import app.ui.util.glide.ImageLoader;

public class TopicAllAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> implements LoadMoreModule {

    public TopicAllAdapter(){
        super(R.layout.item_topic_all);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TopicBean item) {
        if(item == null)return;
        TextView itemName = helper.getView(R.id.item_name);
        TextView itemAttention = helper.getView(R.id.item_attention_number);
        TextView itemContent = helper.getView(R.id.item_content_number);
        ImageView ivCover = helper.getView(R.id.item_resourceUrl);

        // A null or empty name is shown as a single space instead of being passed through.
        itemName.setText(TextUtils.isEmpty(item.getName()) ? " ":item.getName());
        // Concatenating with "" turns each count into a String. If a count is an int, this stops
        // TextView.setText(int) from reading it as a string resource id.
        String attention = item.getFollowNum()+"";
        String contentCount = item.getPostingsNum()+"";

        itemAttention.setText(attention);
        itemContent.setText(contentCount);

        // Unlike the other cover loads here, this one starts from the adapter's context and
        // applies ImageLoader.defaultOptions().
        ImageLoader.with(getContext()).load(item.getResourceUrl()).apply(ImageLoader.defaultOptions()).into(ivCover);
    }
}
