/*
 * Fills each reading-history row from an EBookBean with the cover, the title, a status/author line
 * and a chapter-progress line. It uses single-layout BaseQuickAdapter binding, and LoadMoreModule
 * makes paged loading available.
 */
package com.renviren.ui.adapter.reader;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.book.EBookBean;

import app.ui.util.glide.ImageLoader;

public class BookReadRecordAdapter extends BaseQuickAdapter<EBookBean, BaseViewHolder> implements LoadMoreModule {

    public BookReadRecordAdapter(){
        super(R.layout.item_book_read_record);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, EBookBean item) {
        ImageView ivCover = holder.getView(R.id.iv_cover);
        ImageLoader.with(ivCover).load(item.getImage()).into(ivCover);
        holder.setText(R.id.tv_title, item.getTitle());
        // Joins the finish text and the author with a slash, so finish text F and author A display
        // as "F/A".
        holder.setText(R.id.tv_author_status, item.getFinishText()+"/"+item.getZuozhe());
        int maxChapter = item.getMaxChapter();
        // Java evaluates left to right, so the index and 1 are added as numbers before any
        // concatenation. With index 4 and 120 chapters, the row shows "5/120章".
        holder.setText(R.id.tv_chapter, item.getCurrentChapterIndex()+1+"/"+maxChapter+"章");
    }
}
