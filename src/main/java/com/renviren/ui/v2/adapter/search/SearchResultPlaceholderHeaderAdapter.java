/*
 * Adapter for an empty header row: it only inflates item_search_result_header_placeholder, and
 * convert binds nothing, so the String item is ignored.
 */
package com.renviren.ui.v2.adapter.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;

public class SearchResultPlaceholderHeaderAdapter extends BaseQuickAdapter<String, BaseViewHolder>
        implements LoadMoreModule {
    public SearchResultPlaceholderHeaderAdapter() {
        super(R.layout.item_search_result_header_placeholder);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {

    }
}
