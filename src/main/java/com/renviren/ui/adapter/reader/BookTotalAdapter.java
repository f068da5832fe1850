/*
 * Binds each EBookBean to the item_book_total row, showing the cover, the title and the book's
 * description as a brief. LoadMoreModule lets the owning screen page more books into it.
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

public class BookTotalAdapter extends BaseQuickAdapter<EBookBean, BaseViewHolder> implements LoadMoreModule {

    public BookTotalAdapter(){
        super(R.layout.item_book_total);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, EBookBean item) {
        ImageView ivCover = holder.getView(R.id.iv_cover);
        ImageLoader.with(ivCover).load(item.getImage()).into(ivCover);
        holder.setText(R.id.tv_title, item.getTitle());
        // The description goes to the TextView as returned, with no trimming or null replacement
        // in this code.
        holder.setText(R.id.tv_brief, (item.getDescribes()));
    }
}
