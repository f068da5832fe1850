/*
 * Shows each TopicBean's name in the item_topic row. Null items are skipped, and empty or null
 * names are shown as a single space.
 */
package com.renviren.ui.adapter.topic;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.TopicBean;

public class TopicListAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> implements LoadMoreModule {

    public TopicListAdapter(){
        super(R.layout.item_topic);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TopicBean item) {
        // Returning early leaves a recycled row with the text from its previous bind.
        if(item == null)return;
        TextView textView = helper.getView(R.id.item_tv_topic_name);
        textView.setText(TextUtils.isEmpty(item.getName()) ? " ":item.getName());
    }
}
