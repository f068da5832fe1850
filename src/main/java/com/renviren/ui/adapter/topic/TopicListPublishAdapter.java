/*
 * Lists the topics chosen for a post. Each row has close and go-topic views registered as child
 * click targets. The go-topic icon is visible only on the first row, and only while the list holds
 * fewer than three topics.
 */
package com.renviren.ui.adapter.topic;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.TopicBean;

public class TopicListPublishAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> implements LoadMoreModule {

    public TopicListPublishAdapter(){
        super(R.layout.item_topic_publish);
        // Registering these ids routes taps on them to the adapter's child-click listener, which
        // tells them apart by view id.
        addChildClickViewIds(R.id.iv_close, R.id.iv_go_topic);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TopicBean item) {
        if(item == null)return;
        TextView textView = helper.getView(R.id.item_tv_topic_name);
        ImageView iv = helper.getView(R.id.iv_go_topic);
        textView.setText(TextUtils.isEmpty(item.getName()) ? " ":item.getName());

        // With 2 topics, row 0 shows the icon and row 1 hides it; with 3 or more topics, every row
        // hides it. The else branch matters because holders are recycled.
        if(getData().size() < 3 && helper.getAdapterPosition() == 0){
            iv.setVisibility(View.VISIBLE);
        }else{
            iv.setVisibility(View.GONE);
        }
    }
}
