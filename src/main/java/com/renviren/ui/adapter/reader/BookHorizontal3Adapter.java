/*
 * Binds each EBookBean to one row of the item_book_hor3 layout, showing its cover image and title.
 * LoadMoreModule lets the screen that owns the list attach paged loading to it.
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

public class BookHorizontal3Adapter extends BaseQuickAdapter<EBookBean, BaseViewHolder> implements LoadMoreModule {

    public BookHorizontal3Adapter(){
        super(R.layout.item_book_hor3);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, EBookBean item) {
        ImageView ivCover = holder.getView(R.id.iv_cover);
        // The cover URL from getImage is handed to ImageLoader exactly as the bean returns it.
        ImageLoader.with(ivCover).load(item.getImage()).into(ivCover);
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
