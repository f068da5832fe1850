/*
 * Binds WeChatBean articles into item_article rows, each showing a cover image, the title, the
 * authors line and the formatted writing time. It reads the holder's adapter position to hide the
 * short divider on the top row, so that divider appears only on the rows after the first.
 */
package com.renviren.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import app.ui.util.glide.ImageLoader;
import com.renviren.R;
import app.common.base.util.TimeUtils;
import com.xy51.libcommon.bean.WeChatBean;

public class ArticleAdapter extends BaseQuickAdapter<WeChatBean, BaseViewHolder> {

    public ArticleAdapter() {
        super(R.layout.item_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeChatBean item) {
        bindArticle(helper, item);
    }

    protected void bindArticle(BaseViewHolder helper, WeChatBean article) {
        int position = helper.getAdapterPosition();
        // firstItem is false only at position 0 and true for every later row. Position 0 gives
        // false and hides the divider, while position 3 gives true and shows it.
        boolean firstItem = (position == 0) ? false : true;
        helper.setVisible(R.id.v_line_short, firstItem);
        ImageView image = helper.getView(R.id.iv_image);
        ImageLoader.with(image)
            .load(article.getNarrowCoverPath())
            .placeholder(R.mipmap.img_placeholder)
            .into(image);
        helper.setText(R.id.tv_title, article.getTitle());
        helper.setText(R.id.tv_subtitle, article.getAuthors());
        // The writing time is passed through TimeUtils.format before it is shown.
        helper.setText(R.id.tv_date, TimeUtils.format(article.getWritingTime()));
    }

}
