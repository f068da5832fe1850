/*
 * Builds the home-page book feed from three row styles. Item types 1, 2 and 3 map to the rec, new
 * and guess layouts registered in the constructor. convert casts each item to EBookBean and binds
 * fields according to the book's item type.
 */
package com.renviren.ui.adapter.reader;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.book.EBookBean;

import app.ui.util.glide.ImageLoader;

public class HomeNovelAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements LoadMoreModule {

    public HomeNovelAdapter(){
        super(null);
        // The types are registered in the constructor, so every layout is known before any row is
        // created.
        initItemTypes();
    }

    public final void initItemTypes(){
        addItemType(1, R.layout.item_home_book_rec);
        addItemType(2, R.layout.item_home_book_new);
        addItemType(3, R.layout.item_home_book_guess);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Any MultiItemEntity that is not an EBookBean makes this cast throw ClassCastException.
        bindBook(helper, (EBookBean) item);
    }

    public final void bindBook(BaseViewHolder helper, EBookBean book){
        // A null book returns before binding, which leaves a recycled row showing its previous
        // content.
        if(book == null)return;

        // The cover is set before the switch for every type, so each layout is read through the
        // same iv_cover id.
        ImageView ivCover = helper.getView(R.id.iv_cover);
        String path = book.getImage();
        ImageLoader.with(ivCover).load(path).into(ivCover);

        // Type 1 shows the title, finish status and word count; type 2 shows only the title; type
        // 3 shows the title and description. Any other type gets only the cover.
        switch (book.getItemType()){
            case 1: {
                helper.setText(R.id.tv_title, book.getTitle());
                helper.setText(R.id.tv_chapter_update, book.getFinishText());
                helper.setText(R.id.tv_words, book.getTextNumText());
            }
            break;
            case 2: {
                helper.setText(R.id.tv_title, book.getTitle());
            }
            break;
            case 3: {
                helper.setText(R.id.tv_title, book.getTitle());
                helper.setText(R.id.tv_brief, (book.getDescribes()));
            }
            break;
        }
    }
}
