package com.renviren.ui.v2.adapter.search;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.circle.CircleInfo;

import app.ui.util.glide.ImageLoader;

/**
 * Description: 搜索结果里的圈子
 */
public class SearchResultCircleAdapter extends BaseQuickAdapter<CircleInfo, BaseViewHolder>
        implements LoadMoreModule {
    public SearchResultCircleAdapter() {
        super(R.layout.item_search_result_circle);
    }

    @Override
    public void convert(BaseViewHolder holder, CircleInfo item) {
        holder.setText(R.id.tv_title, item.getName());

        // format is HTML text
        String description = item.getDescription();
        // The description is HTML. A null or empty one is not parsed and tv_brief is
        // cleared on this bind.
        if (!TextUtils.isEmpty(description)) {
            holder.setText(R.id.tv_brief, Html.fromHtml(description));
        } else {
            holder.setText(R.id.tv_brief, "");
        }

        ImageView ivCover = holder.getView(R.id.iv_cover);
        ImageLoader.loadStringOptional(ivCover, item.getResourceUrl(), false);
    }
}
