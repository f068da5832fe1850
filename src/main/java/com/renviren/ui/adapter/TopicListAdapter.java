/*
 * Binds topic name rows for a list that supports paging through the LoadMoreModule interface it
 * implements.
 */
package com.renviren.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.TopicBean;

public class TopicListAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> implements LoadMoreModule {

    public TopicListAdapter() {
        super(R.layout.item_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        // A null item is skipped and leaves the recycled row as it was last bound.
        if (item == null)return;

        TextView tvNameTopic = helper.getView(R.id.item_tv_topic_name);

        // A null or empty name shows a single space.
        tvNameTopic.setText(TextUtils.isEmpty(item.getName())?" ":item.getName());
    }
}
