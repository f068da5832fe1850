/*
 * Binds a grid of cartoon pictures for the home screen's waterfall, with paged loading. The like
 * control is a child click target, and its selected state follows each item. Each cover is sized
 * from the width given to the constructor and from the item's narrow image size, then loaded with
 * ImageLoader.
 */
package com.renviren.ui.adapter.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.CartoonImageBean;

import app.common.util.ToastUtils;
import app.ui.util.glide.ImageLoader;

/**
 * 首页 瀑布流
 */
public class WaterfallHomeChoicePicAdapter extends BaseQuickAdapter<CartoonImageBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Reference width that all cover sizes are scaled from.
     */
    public int baseWidth;

    public WaterfallHomeChoicePicAdapter(int baseWidth) {
        super(R.layout.item_waterfall_picture_new);
        this.baseWidth = baseWidth;
        // Taps on the like area go to the base adapter's child click listener, not its item click
        // listener.
        addChildClickViewIds(R.id.ll_like);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CartoonImageBean item) {
        if (item == null) {
            return;
        }
        //点赞
        helper.getView(R.id.iv_like).setSelected(item.isLike());
        helper.getView(R.id.ll_like).setVisibility(View.VISIBLE);
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ivIcon.getLayoutParams();
        // Without layout params the item shows a toast and is left unsized and without an image.
        if (layoutParams == null) {
            ToastUtils.show("null == params");
            return;
        }
        // With a base width of 1080, the cover is 475.5 wide and 475 after truncation; a 300 by
        // 400 narrow image then gives a height of about 634.
        float width = (float) (baseWidth * 0.4403);
        float height = width / item.getNarrowWidth() * item.getNarrowHeight();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;

        View shadow = helper.getView(R.id.iv_shadow);
        // The shadow takes the cover's width so that the two line up.
        shadow.getLayoutParams().width = layoutParams.width;

        String url = item.getNarrowGraphPath();
        ImageLoader.with(ivIcon).load(url).placeholder(R.mipmap.img_placeholder).into(ivIcon);
    }

}
