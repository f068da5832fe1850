/*
 * Shows each ChapterBean's title in the item_novel_detail_catalog row, the same layout
 * CategoryAdapter uses, but without selection or night-mode styling.
 */
package com.renviren.ui.adapter.reader;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.book.ChapterBean;

public class ReadCatalogAdapter extends BaseQuickAdapter<ChapterBean, BaseViewHolder> implements LoadMoreModule {

    public ReadCatalogAdapter(){
        // Starting with a null list means no rows until data is set.
        super(R.layout.item_novel_detail_catalog, null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ChapterBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
