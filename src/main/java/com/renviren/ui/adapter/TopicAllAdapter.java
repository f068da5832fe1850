/*
 * Binds topic rows that show the name, the follower count, the posting count and a cover image
 * loaded as a bitmap with the shared default image options.
 */
package com.renviren.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import app.ui.util.glide.ImageLoader;
import com.renviren.R;
import app.ui.util.image.ImageUtils;
import com.xy51.libcommon.bean.TopicBean;

public class TopicAllAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

    public TopicAllAdapter() {
        super(R.layout.item_topic_all);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        // A null item returns early and leaves the recycled row as it was last bound.
        if (item == null)return;

        TextView tvNameTopic = helper.getView(R.id.item_name);
        TextView tvConcern = helper.getView(R.id.item_attention_number);
        TextView tvContent = helper.getView(R.id.item_content_number);
        RoundedImageView rivTopicPhoto = helper.getView(R.id.item_resourceUrl);

        // A null or empty name is shown as a single space rather than left blank.
        tvNameTopic.setText(TextUtils.isEmpty(item.getName())?" ":item.getName());
        String concern = item.getFollowNum()+"";
        String content = item.getPostingsNum()+"";

        tvConcern.setText(concern);
        tvContent.setText(content);

        // Loading against the application context ties the image request to the app's lifetime
        // rather than to this row's view.
        ImageLoader
                .with(getContext().getApplicationContext())
                .asBitmap()
                .load(item.getResourceUrl())
                .apply(ImageUtils.defaultOptions())
                .into(rivTopicPhoto);
    }
}
