/*
 * Binds TopicBean items into item_wallpaper_category rows, each showing the topic name and an icon
 * loaded from its resource URL with a placeholder while it loads.
 */
package com.renviren.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import app.ui.util.glide.ImageLoader;
import com.renviren.R;
import com.xy51.libcommon.bean.TopicBean;

public class WallpaperCategoryAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> {
    public WallpaperCategoryAdapter() {
        super(R.layout.item_wallpaper_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicBean item) {
        // convert only forwards to bindItem, which holds all of the row binding.
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder mViewHolder, TopicBean bean) {
        mViewHolder.setText(R.id.tv_name, bean.getName());
        ImageView ivIcon = (ImageView) mViewHolder.getView(R.id.iv_icon);
        ImageLoader.with(ivIcon).load(bean.getResourceUrl()).placeholder(R.mipmap.img_placeholder).into(ivIcon);

        int position = mViewHolder.getAdapterPosition();

        int count = getItemCount();


    }
}
