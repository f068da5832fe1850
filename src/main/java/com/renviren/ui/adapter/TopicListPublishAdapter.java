/*
 * Binds topic chips shown while publishing, each with a name, a close control and a go-to-topic
 * arrow, and routes clicks on both controls to the adapter's child click listener.
 */
package com.renviren.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.TopicBean;

public class TopicListPublishAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {

    public TopicListPublishAdapter() {
        super(R.layout.item_topic_publish);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        if (item == null)return;

        TextView tvNameTopic = helper.getView(R.id.item_tv_topic_name);
        ImageView imageView = helper.getView(R.id.iv_go_topic);

        tvNameTopic.setText(TextUtils.isEmpty(item.getName())?" ":item.getName());
        helper.addOnClickListener(R.id.iv_close,R.id.iv_go_topic);
        // The arrow shows only on the first row and only while fewer than three topics are listed.
        // For example, with two topics row 0 shows it, and with three topics no row does.
        if(getData().size()<3&&helper.getAdapterPosition()==0){
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }
    }

}
