/*
 * Binds NamePair header rows for search results: the first value is the title, the second the text
 * of a more link, and clicks on that link go to one shared listener.
 */
package com.renviren.ui.v2.adapter.search;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;

import app.util.pair.NamePair;

public class SearchResultHeaderAdapter extends BaseQuickAdapter<NamePair, BaseViewHolder>
        implements LoadMoreModule {

    public OnMoreClickListener moreClickListener;

    public interface OnMoreClickListener {
        void onMoreClick();
    }


    public SearchResultHeaderAdapter() {
        super(R.layout.item_search_result_header);
    }

    public void setMoreClickListener(OnMoreClickListener listener) {
        moreClickListener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, NamePair item) {
        // first - item name, second - more txt
        holder.setText(R.id.tv_title, item.getFirst());
        holder.setText(R.id.tv_more, item.getSecond());

        TextView tvMore = holder.getView(R.id.tv_more);
        // The listener is read at click time, so one set after binding still takes effect and a
        // null one makes the click do nothing; onMoreClick gets no argument, so it cannot tell
        // which header was clicked.
        tvMore.setOnClickListener(v -> {
            if (moreClickListener == null)
                return;
            moreClickListener.onMoreClick();
        });
    }
}
