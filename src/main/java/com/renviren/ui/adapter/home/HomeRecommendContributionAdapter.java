/*
 * Binds creation works into a single-layout cell with a cover and a title; the cover URL is the
 * item's cover URL, or the point cover URL when that is empty, and it is loaded through
 * ImageLoader.loadUrlOrLocalPlain.
 */
package com.renviren.ui.adapter.home;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;

import app.ui.util.glide.ImageLoader;

public class HomeRecommendContributionAdapter extends BaseQuickAdapter<CreateWorkListBean, BaseViewHolder> {

    public HomeRecommendContributionAdapter() {
        super(R.layout.item_recommend_contribution);
    }

    @Override
    public void convert(BaseViewHolder helper, CreateWorkListBean item) {
        // Only one fallback step here; the icon path used in other adapters is not tried.
        String url = TextUtils.isEmpty(item.getCoverUrl()) ? item.getPointCoverUrlr() : item.getCoverUrl();
        ImageLoader.loadUrlOrLocalPlain((ImageView) helper.getView(R.id.iv), url);

        helper.setText(R.id.tv_title, item.getName());
    }

}
