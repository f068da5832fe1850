/*
 * Binds post images into a waterfall-style grid. Each image view is sized from the width given at
 * construction and the image's narrow dimensions, then the narrow image is loaded with a
 * placeholder.
 */
package com.renviren.ui.adapter.post;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.PostResBean;

import app.common.util.ToastUtils;
import app.ui.util.glide.ImageLoader;

/**
 * Post 图片适配器
 */
public class PostPicAdapter extends BaseQuickAdapter<PostResBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Set once by the constructor. convert scales it by 0.4403 to get the drawn width.
     */
    public int itemWidth;

    public PostPicAdapter(int itemWidth) {
        super(R.layout.item_waterfall_picture);
        this.itemWidth = itemWidth;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PostResBean item) {
        if (null == item) {
            return;
        }
        ImageView imageView = helper.getView(R.id.iv_icon);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // When the view has no layout params, a toast is shown and the row stays unbound.
        if (layoutParams == null) {
            ToastUtils.show("null == params");
            return;
        }
        // The width is 44.03% of itemWidth, and the height keeps the narrow image's aspect ratio.
        // Example: itemWidth 1000 gives 440.3, and a 300x450 image gives 660.45, cast to 440 by
        // 660.
        float proportion = (float) (itemWidth * 0.4403);
        float itemHeight = item.getNarrowHeight() *
                (proportion / item.getNarrowWidth());
        layoutParams.width = (int) proportion;
        layoutParams.height = (int) itemHeight;
        String url = item.getNarrowGraphPath();
        ImageLoader
                .with(imageView)
                .load(url)
                .placeholder(R.mipmap.img_placeholder)
                .into(imageView);
    }
}
