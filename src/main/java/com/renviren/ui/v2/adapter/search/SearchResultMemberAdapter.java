/*
 * Binds AppUser search results: the nickname as title, the user's tag names joined into the brief
 * line, and the portrait image loaded from its URL. Implementing LoadMoreModule lets the library's
 * load-more paging be attached to this list.
 */
package com.renviren.ui.v2.adapter.search;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.libcommon.bean.user.TagListBean;

import app.ui.util.glide.ImageLoader;

import java.util.List;

/**
 * Description: 搜索结果的成员
 */
public class SearchResultMemberAdapter extends BaseQuickAdapter<AppUser, BaseViewHolder>
        implements LoadMoreModule {
    public SearchResultMemberAdapter() {
        super(R.layout.item_search_result_member);
    }

    @Override
    public void convert(BaseViewHolder holder, AppUser item) {
        holder.setText(R.id.tv_title, item.getNickname());

        // tv_brief is set on every bind, either to the joined names or to empty text, so a
        // recycled row never shows another user's tags.
        List<TagListBean> tagList = item.getTagList();
        // Names are joined with a trailing space, so tags A and B give "A B ". With no tags,
        // tv_brief is cleared on this bind.
        if (tagList != null && !tagList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (TagListBean tagBean : tagList) {
                sb.append(tagBean.getName())
                        .append(" ");
            }
            holder.setText(R.id.tv_brief, sb.toString());
        } else {
            holder.setText(R.id.tv_brief, "");
        }

        ImageView ivCover = holder.getView(R.id.iv_cover);
        ImageLoader.loadStringOptional(ivCover, item.getPortraitUrl(), false);
    }
}
