/*
 * Binds each PageInfo to one cell of a single layout. The title goes into the text view, and an
 * image loaded through ImageLoader goes into the picture view.
 */
package com.renviren.ui.adapter.mine;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;

import app.ui.util.glide.ImageLoader;
import app.ui.click.model.PageInfo;

public class MineBtnAdapter extends BaseQuickAdapter<PageInfo, BaseViewHolder> {

    public MineBtnAdapter() {
        super(R.layout.include_mine_item_pic);
    }

    @Override
    public void convert(BaseViewHolder helper, PageInfo item) {
        helper.setText(R.id.tvText, item.getTitle());

        ImageView item_iv = helper.getView(R.id.ivPic);
        // The image source is the item's getTotal value. No other field of the item is used for
        // the picture.
        ImageLoader
                .with(item_iv)
                .load(item.getTotal())
                .into(item_iv);

    }
}
