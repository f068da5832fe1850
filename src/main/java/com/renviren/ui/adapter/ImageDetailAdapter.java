/*
 * Binds one resource per row of a list: counts, a full image, a rounded tag image, a name and a
 * description. Like, download and share taps go to the listener, but only while isActionBlocked
 * returns false. The like tap first updates the bean's own flag and count, then notifies the
 * listener. The button-group flag is shared by the whole adapter, so tapping any image shows or
 * hides the buttons on every row, and a full refresh redraws them all.
 */
package com.renviren.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.ui.util.glide.ImageLoader;
import com.renviren.R;
import com.xy51.libcommon.bean.ResourceInfoBean;

/**
 * 图片排列item
 * */
public class ImageDetailAdapter extends BaseQuickAdapter< ResourceInfoBean, BaseViewHolder > {
    /**
     * Every click handler calls this listener without a null check, which is why the constructor
     * rejects null.
     */
    ImageActionListener listener;
    /**
     * One flag for the whole adapter, not one per item.
     */
    boolean buttonsVisible = true;
    /**
     * Set only in the constructor; the category row still hides whenever the tag image URL is
     * empty.
     */
    private boolean showCategory;

    public ImageDetailAdapter(boolean showCategory, ImageActionListener listener) {
        super(R.layout.item_image_detail);
        this.listener = listener;
        this.showCategory = showCategory;
        // The check runs after the assignment, but a null listener still aborts construction.
        if (listener == null)
            throw new IllegalArgumentException("listener can not be null");
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceInfoBean item) {
        bindResource(helper, item);
    }

    protected void bindResource(BaseViewHolder helper, ResourceInfoBean resourceInfo) {
        int visibility = buttonsVisible ? View.VISIBLE : View.GONE;

        helper.getView(R.id.cl_buttons).setVisibility(visibility);

        helper.setText(R.id.tv_like_num, String.valueOf(resourceInfo.getLikesNum()));
        helper.setText(R.id.tv_download_num, String.valueOf(resourceInfo.getDownLoadNum()));
        helper.setText(R.id.tv_share_num, String.valueOf(resourceInfo.getTransmittedNum()));

        String url = resourceInfo.getNarrowGraphPath();
        ImageView ivFullImage = helper.getView(R.id.iv_full_image);
        ImageLoader.with(ivFullImage).load(url).placeholder(R.mipmap.img_placeholder)
                .into(ivFullImage);
        // Each bind replaces this handler, so a recycled view always toggles the current shared
        // flag.
        ivFullImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换按钮组显示状态
                buttonsVisible = !buttonsVisible;
                // Needed because the flag applies to all rows, and each one must rebind to pick up
                // the new visibility.
                notifyDataSetChanged();
            }
        });

        ImageView ivTheme = helper.getView(R.id.riv_theme);
        ImageLoader.with(ivTheme).load(resourceInfo.getTagResource1Url())
                .placeholder(R.mipmap.img_placeholder)
                .transform(new RoundedCorners(150)).into(ivTheme);
        helper.setText(R.id.tv_theme, resourceInfo.getTagName());
        helper.setText(R.id.tv_theme_introduce, resourceInfo.getDescription());
        // The selected state of the like icon mirrors the bean's isLike, so the layout can style
        // liked and unliked icons differently.
        helper.getView(R.id.iv_like).setSelected(resourceInfo.isLike());

        helper.getView(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blocked listener turns the like, download and share taps into no-ops; the
                // category tap is not gated this way.
                if(listener.isActionBlocked()) {
                    return;
                }
                // Updates the bean before the listener is told. For example, a liked item with 10
                // likes becomes unliked with 9, and the refresh redraws the count and icon from
                // the bean.
                boolean newLiked = !resourceInfo.isLike();
                int likeNum = resourceInfo.getLikesNum();
                resourceInfo.setLike(newLiked);
                if (newLiked) {
                    likeNum++;
                } else {
                    likeNum--;
                }
                resourceInfo.setLikesNum(likeNum);
                // The listener receives the bean with its flag and count already changed.
                listener.onLikeChanged(resourceInfo, newLiked);
                notifyDataSetChanged();
            }
        });

        helper.getView(R.id.ll_download).setOnClickListener(new View.OnClickListener() {
            ResourceInfoBean bean = resourceInfo;
            @Override
            public void onClick(View v) {
                if(listener.isActionBlocked()) {
                    return;
                }
                listener.onDownload(bean);
            }
        });

        helper.getView(R.id.ll_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener.isActionBlocked()) {
                    return;
                }
                listener.onShare(resourceInfo);
            }
        });

        int categoryVisible = showCategory ? View.VISIBLE : View.GONE;
        helper.getView(R.id.rl_category).setVisibility(categoryVisible);
        if (showCategory) {
            helper.getView(R.id.rl_category).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTagSelected(resourceInfo.getTagId());
                }
            });
        }
        // TextUtils.isEmpty is true for both null and "", and in either case the row is hidden
        // even when showCategory is true. When showCategory is false, the row stays hidden from
        // the earlier step.
        if(TextUtils.isEmpty(resourceInfo.getTagResource1Url())){
            helper.getView(R.id.rl_category).setVisibility(View.GONE);
        }else{
            if(showCategory){
                helper.getView(R.id.rl_category).setVisibility(View.VISIBLE);
            }
        }
    }

    public interface ImageActionListener {
        void onTagSelected(int tagId);
        void onDownload(ResourceInfoBean resourceInfo);
        void onLikeChanged(ResourceInfoBean resourceInfo, boolean newLiked);
        /**
         * Consulted before every like, download and share action; returning true makes them do
         * nothing.
         */
        boolean isActionBlocked();
        void onShare(ResourceInfoBean resourceInfo);
    }
}
