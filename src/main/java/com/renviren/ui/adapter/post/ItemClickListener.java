/*
 * Forwards a tap on a single post cover to the adapter's listener as an item click at index 0, and
 * does nothing while no listener is set.
 */
package com.renviren.ui.adapter.post;

import android.view.View;

import com.xy51.libcommon.bean.PostingBean;

class ItemClickListener implements View.OnClickListener {
    private final TopicPostAdapter adapter;
    private final PostingBean bean;

    public ItemClickListener(TopicPostAdapter topicPostAdapter, PostingBean postingBean) {
        adapter = topicPostAdapter;
        bean = postingBean;
    }

    @Override
    public void onClick(View v) {
        // Opens the post's first picture
        if (adapter.listener == null) {
            return;
        }
        adapter.listener.onPostingItemClick(bean, 0);
    }

}
