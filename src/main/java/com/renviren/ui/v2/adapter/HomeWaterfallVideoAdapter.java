/*
 * Binds post cards for a load-more waterfall grid, sizing each thumbnail from the post's first
 * resource so that card heights follow the image's aspect ratio. Posts without a usable first
 * resource collapse to a 1-pixel row and skip the rest of the bind. Like changes can be sent as a
 * payload to onBindViewHolder, which then reloads only the like icon.
 */
package com.renviren.ui.v2.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;

import app.ui.misc.ScreenUtils2;
import app.ui.util.glide.ImageLoader;

import java.util.List;

public class HomeWaterfallVideoAdapter extends BaseQuickAdapter<PostingBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Read once when the adapter is constructed; every thumbnail width is a fixed fraction of this
     * value.
     */
    public float columnWidth = ScreenUtils2.getScreenWidth();

    public HomeWaterfallVideoAdapter() {
        super(R.layout.item_home_waterfall_video);

        addChildClickViewIds(R.id.item_iv_like, R.id.item_iv_head, R.id.item_tv_username);
    }

    @Override
    public void convert(BaseViewHolder helper, PostingBean item) {

        ImageView ivThumbnail = helper.getView(R.id.item_iv_thumbnail);


        RecyclerView.LayoutParams itemContainerLp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        final ConstraintLayout.LayoutParams thumbnailLp = (ConstraintLayout.LayoutParams) ivThumbnail.getLayoutParams();
        final List<PostResBean> list = item.getList();
        if (list == null || list.isEmpty()) {
            // A height of 1 keeps the row in the adapter but leaves it practically invisible. The
            // title, avatar, name and like icon are not bound for it.
            itemContainerLp.height = 1;
            return;
        } else {
            final PostResBean postResBean = list.get(0);
            if (postResBean == null) {
                itemContainerLp.height = 1;
                return;
            } else {
                // The height is reset to wrap content because a recycled holder may still carry
                // the 1-pixel height from an empty post.
                itemContainerLp.height = RecyclerView.LayoutParams.WRAP_CONTENT;

                // The image is scaled to 43.9 percent of the screen width and keeps its aspect
                // ratio. Example: on a 1000-pixel screen, a 300x600 image gives a 439x878
                // thumbnail. A missing width leaves the stored height unscaled, and a missing
                // height makes the thumbnail square.
                float displayItemWidth = columnWidth * 0.439f;
                float width = postResBean.getNarrowWidth();
                if (width <= 0)
                    width = displayItemWidth;
                float height = postResBean.getNarrowHeight();
                if (height <= 0)
                    height = width;

                float displayItemHeight = height * (displayItemWidth / width);

                thumbnailLp.width = (int) displayItemWidth;
                thumbnailLp.height = (int) displayItemHeight;
                ivThumbnail.setLayoutParams(thumbnailLp);
                ImageLoader.loadUrlOrLocal(ivThumbnail, postResBean.getNarrowGraphPath(), 8);
            }
        }

        {
            TextView tvTitle = helper.getView(R.id.item_tv_title);
            String title = item.getTitle();
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
        }

        ImageLoader.loadStringOptional(helper.getView(R.id.item_iv_head), item.getPortraitUrl(), false);
        helper.setText(R.id.item_tv_username, item.getNickName());
        ImageLoader.loadResId(helper.getView(R.id.item_iv_like), item.isLike() ? R.mipmap.ic_like : R.mipmap.icon_post_item_like);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Empty payloads mean a full bind; any payload reloads only the like icon from the current
        // item.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            PostingBean postingBean = getItem(position);

            ImageLoader.loadResId(holder.getView(R.id.item_iv_like), postingBean.isLike() ? R.mipmap.ic_like : R.mipmap.icon_post_item_like);
        }
    }
}
