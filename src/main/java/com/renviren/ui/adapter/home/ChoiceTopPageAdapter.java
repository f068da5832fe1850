/*
 * Shows cartoon entries in a single-layout list: each row gets the cartoon name and its second
 * resource URL loaded through ImageLoader, with a placeholder image shown until the load
 * completes; LoadMoreModule lets the host attach paging.
 */
package com.renviren.ui.adapter.home;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.CartoonBean;

import app.ui.util.glide.ImageLoader;

public class ChoiceTopPageAdapter extends BaseQuickAdapter<CartoonBean, BaseViewHolder> implements LoadMoreModule {

    public ChoiceTopPageAdapter() {
        super(R.layout.item_choice_top);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CartoonBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
        // The placeholder covers the icon while the image loads, so a recycled row does not
        // briefly show the previous row's picture.
        ImageLoader.with(ivIcon).load(item.getResource2Url()).placeholder(R.mipmap.img_placeholder).into(ivIcon);
    }
}
