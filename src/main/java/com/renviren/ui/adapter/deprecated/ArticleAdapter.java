/*
 * Binds WeChatBean items to item_article rows in a list that supports load-more, showing each
 * item's cover, title, authors and formatted writing date.
 */
package com.renviren.ui.adapter.deprecated;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.WeChatBean;

import app.common.base.util.TimeUtils;
import app.ui.util.glide.ImageLoader;

/**
 * 文章item的适配器
 */
@Deprecated
public class ArticleAdapter extends BaseQuickAdapter<WeChatBean, BaseViewHolder>
        implements LoadMoreModule {

    public ArticleAdapter() {
        super(R.layout.item_article);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, WeChatBean item) {
        // The short divider is hidden on the first row only, so lines appear between items but
        // never above the first.
        holder.setVisible(R.id.v_line_short, holder.getAdapterPosition() != 0);

        ImageView iv_image = (ImageView) holder.getView(R.id.iv_image);
        // The placeholder shows in the row while the narrow cover image is being loaded.
        ImageLoader.with(iv_image).load(item.getNarrowCoverPath())
                .placeholder(R.mipmap.img_placeholder)
                .into(iv_image);
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_subtitle, item.getAuthors());
        holder.setText(R.id.tv_date, TimeUtils.formatDate(item.getWritingTime()));
    }
}
