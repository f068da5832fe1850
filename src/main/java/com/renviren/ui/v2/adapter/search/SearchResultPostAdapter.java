/*
 * Shows search result posts as plain strings: each row's tv_name gets the item text itself, and
 * LoadMoreModule lets the library's paging load more rows.
 */
package com.renviren.ui.v2.adapter.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;

/**
 * Description: 搜索结果的帖子
 */
public class SearchResultPostAdapter extends BaseQuickAdapter<String, BaseViewHolder>
        implements LoadMoreModule {
    public SearchResultPostAdapter() {
        super(R.layout.item_search_result_post);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_name, item);
    }
}
