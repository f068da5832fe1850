/*
 * Binds wallpaper category rows with a name and an icon taken either from a bundled resource or
 * from a URL.
 */
package com.renviren.ui.adapter.cartoon;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.CartoonBean;

import app.ui.util.glide.ImageLoader;

public class WallpaperCategoryAdapter extends BaseQuickAdapter<CartoonBean, BaseViewHolder> implements LoadMoreModule {
    public WallpaperCategoryAdapter() {
        super(R.layout.item_wallpaper_category);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CartoonBean item) {
        helper.setText(R.id.tv_name, item.getName());

        ImageView img = helper.getView(R.id.iv_icon);
        int res = item.getIconRes();
        // An icon resource of 0 loads the item's URL instead. Any non-zero value is loaded as a
        // resource id. Both paths show the same placeholder while loading.
        if (res == 0) {
            ImageLoader.with(img)
                    .load(item.getResourceUrl())
                    .placeholder(R.mipmap.img_placeholder)
                    .into(img);
        } else {
            ImageLoader.with(img)
                    .load(Integer.valueOf(res))
                    .placeholder(R.mipmap.img_placeholder)
                    .into(img);
        }

    }
}
