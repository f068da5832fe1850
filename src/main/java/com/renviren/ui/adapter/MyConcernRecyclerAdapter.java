/*
 * Binds each followed entry to its row: a rounded image loaded from the entry's URL, the name, and
 * the follower count followed by a fixed suffix.
 */
package com.renviren.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.ui.util.glide.ImageLoader;
import com.renviren.R;
import com.xy51.libcommon.pkg.ResponseGetAttention;

public class MyConcernRecyclerAdapter extends BaseQuickAdapter< ResponseGetAttention.DetailsBean, BaseViewHolder > {
    public MyConcernRecyclerAdapter() {
        super(R.layout.item_my_concern);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResponseGetAttention.DetailsBean item) {
        bindConcernItem(helper, item);
    }

    protected void bindConcernItem(BaseViewHolder helper, ResponseGetAttention.DetailsBean resourceInfo) {
        ImageView ivTheme = helper.getView(R.id.riv_theme);
        // The loader is started from the image view's context.
        Context context = ivTheme.getContext();
        ImageLoader.with(context).load(resourceInfo.getResourceUrl())
                .placeholder(R.mipmap.img_placeholder).error(R.mipmap.img_placeholder)
                .transform(new RoundedCorners(150)).into(ivTheme);
        helper.setText(R.id.tv_name, resourceInfo.getName());
        // Converts the number to text by string concatenation with the "粉丝" suffix.
        helper.setText(R.id.tv_fans_num, resourceInfo.getFollowNum() + "粉丝");
    }
}
