/*
 * Shows each TopicBean's name in the item_topic_in_community row and skips null items without
 * binding.
 */
package com.renviren.ui.adapter.topic;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.TopicBean;

public class TopicInCommunityAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> implements LoadMoreModule {

    public TopicInCommunityAdapter(){
        super(R.layout.item_topic_in_community);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TopicBean item) {
        if(item == null)return;
        // The name is set as returned; an empty or null name is not replaced here.
        helper.setText(R.id.tv_title, item.getName());
    }
}
