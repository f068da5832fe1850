/*
 * Binds ComicBean items into item_comic rows of a BaseQuickAdapter list that supports load-more.
 * Each row gets the title, an episode count formatted through a string resource, and a cover image
 * loaded by Glide with a placeholder.
 */
package com.renviren.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.ComicBean;

import app.ui.glide.GlideApp;

public class ComicAdapter extends BaseQuickAdapter<ComicBean, BaseViewHolder> implements LoadMoreModule {

    public ComicAdapter() {
        super(R.layout.item_comic);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ComicBean item) {
        // Items without a name are bound with an empty title, so a recycled row shows this
        // item's content.
        String name = item.getName();
        if (name == null) {
            name = "";
        }
        helper.setText(R.id.tv_title, name);
        int period = item.getPeriodAll();
        // The total episode count fills the format argument of str_episode, so the wording comes
        // from resources and follows the locale.
        helper.setText(R.id.tv_total, helper.itemView.getContext().getString(R.string.str_episode, period));

        ImageView imageView = helper.getView(R.id.item_resourceUrl);
        GlideApp.with(imageView)
                .load(item.getCoverUrlPath())
                .placeholder(R.mipmap.img_placeholder)
                .into(imageView);
    }
}
