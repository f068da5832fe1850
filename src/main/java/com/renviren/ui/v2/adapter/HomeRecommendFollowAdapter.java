/*
 * Binds recommended-user rows to a single item layout: it loads the portrait and shows the
 * nickname and user tags, both formatted by RichTextUtils. Every bind, not only the first, plays
 * an alpha-in animation, and taps on the follow view go to the adapter's child-click listener.
 */
package com.renviren.ui.v2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.user.RecommendUserBean;

import app.ui.util.glide.ImageLoader;
import app.common.base.util.RichTextUtils;

public class HomeRecommendFollowAdapter extends BaseQuickAdapter<RecommendUserBean, BaseViewHolder> {

    public HomeRecommendFollowAdapter() {
        super(R.layout.item_home_recommend_follow);

        setAnimationEnable(true);
        setAnimationFirstOnly(false);
        setAnimationWithDefault(AnimationType.AlphaIn);

        addChildClickViewIds(R.id.item_tv_follow);
    }

    @Override
    public void convert(BaseViewHolder holder, RecommendUserBean item) {

        ImageLoader.loadStringOptional(holder.getView(R.id.item_iv), item.getPortraitUrl(), false);

        holder.setText(R.id.item_tv_title, RichTextUtils.format(item.getNickname()));
        holder.setText(R.id.item_tv_desc, RichTextUtils.format(item.getUserTagToString()));
    }


}
