/*
 * Binds each resource item into a full-image detail card with like, download and share counters
 * and an optional category row. The adapter-wide showButtons flag is shared by every row: tapping
 * any image flips it and rebinds the whole list, so all visible cards show or hide their buttons
 * together. The like, download and share clicks first ask the listener whether login is required
 * and stop if it is. Likes are toggled on the item itself, with the count adjusted, before the
 * listener is told. The category row is visible only when showCategory is set and the tag image
 * URL is non-empty.
 */
package com.renviren.ui.adapter.deprecated;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.ResourceInfoBean;

import app.ui.util.glide.ImageLoader;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

@Deprecated
public class ImageDetailAdapter extends BaseQuickAdapter<ResourceInfoBean, BaseViewHolder> implements LoadMoreModule {


    /**
     * Applies to every row at once, not to one item; the image click handler in convert flips it.
     */
    public boolean showButtons = true;
    public boolean showCategory;

    public interface ImageDetailListener {

        boolean isLoginRequired();

        void onLikeClick(ResourceInfoBean resourceInfo, boolean like);

        void onDownloadClick(ResourceInfoBean resourceInfo);

        void onShareClick(ResourceInfoBean resourceInfo);

        void onCategoryClick(int categoryId);

    }

    /**
     * Required: the constructor throws for null, and every click handler calls it without a null
     * check.
     */
    public ImageDetailListener listener;

    public ImageDetailAdapter(boolean showCategory, ImageDetailListener listener) {
        super(R.layout.item_image_detail);
        this.listener = listener;
        this.showCategory = showCategory;
        if (listener == null) {
            throw new IllegalArgumentException("listener can not be null");
        }

    }

    /**
     * Passed to Glide's RoundedCorners as a pixel radius for the theme icon.
     */
    private static final int DEFAULT_RADIUS = 150;

    @Override
    public void convert(@NonNull BaseViewHolder helper, final ResourceInfoBean item) {
        int buttonsVisibility = showButtons ? View.VISIBLE : View.GONE;
        helper.getView(R.id.cl_buttons).setVisibility(buttonsVisibility);

        helper.setText(R.id.tv_like_num, String.valueOf(item.getLikesNum()));
        helper.setText(R.id.tv_download_num, String.valueOf(item.getDownLoadNum()));
        helper.setText(R.id.tv_share_num, String.valueOf(item.getTransmittedNum()));

        // The narrow graph path is what the large image view shows.
        String fullImagePath = item.getNarrowGraphPath();

        ImageView ivFullImage = (ImageView) helper.getView(R.id.iv_full_image);
        ImageLoader.with(ivFullImage).load(fullImagePath).placeholder(R.mipmap.img_placeholder).into(ivFullImage);
        // notifyDataSetChanged rebinds every row, so each card rereads the flipped showButtons
        // value in the first lines of convert.
        ivFullImage.setOnClickListener(view -> {
            showButtons = !showButtons;
            notifyDataSetChanged();
        });

        ImageView rivTheme = (ImageView) helper.getView(R.id.riv_theme);
        ImageLoader.with(rivTheme).load(item.getTagResource1Url()).placeholder(R.mipmap.img_placeholder).transform(new RoundedCorners(DEFAULT_RADIUS)).into(rivTheme);
        helper.setText(R.id.tv_theme, item.getTagName());
        helper.setText(R.id.tv_theme_introduce, item.getDescription());


        helper.getView(R.id.iv_like).setSelected(item.isLike());

        helper.getView(R.id.ll_like).setOnClickListener(view -> {
            // When isLoginRequired returns true the tap is dropped; the item and counter stay
            // unchanged.
            if (listener.isLoginRequired()) return;

            // Local state changes first, then the listener is told, then the list is rebound so
            // the heart selection and count refresh; for example a liked item with 10 likes
            // becomes unliked with 9 and onLikeClick receives false.
            boolean newLikeStatus = !item.isLike();
            int likeNum = item.getLikesNum();
            item.setLike(newLikeStatus);
            if (newLikeStatus) {
                likeNum++;
            }else{
                likeNum--;
            }
            item.setLikesNum(likeNum);
            listener.onLikeClick(item, newLikeStatus);
            notifyDataSetChanged();
        });

        helper.getView(R.id.ll_download).setOnClickListener(view -> {
            if (listener.isLoginRequired()) return;
            listener.onDownloadClick(item);
        });

        helper.getView(R.id.ll_share).setOnClickListener(view -> {
            if (listener.isLoginRequired()) return;
            listener.onShareClick(item);
        });

        // This first pass follows only showCategory; the check further down can still hide the
        // row.
        int categoryVisibility = showCategory ? View.VISIBLE : View.GONE;
        helper.getView(R.id.rl_category).setVisibility(categoryVisibility);

        if (showCategory) {
            // The click handler is attached only when the category row is enabled.
            helper.getView(R.id.rl_category).setOnClickListener(view -> listener.onCategoryClick(item.getTagId()));
        }

        // An empty tag image URL hides the row even if showCategory is true, so the row ends up
        // visible only when both conditions hold.
        if(TextUtils.isEmpty(item.getTagResource1Url())){
            helper.getView(R.id.rl_category).setVisibility(View.GONE);
        }else{
            if(showCategory) {
                helper.getView(R.id.rl_category).setVisibility(View.VISIBLE);
            }
        }
    }

}
