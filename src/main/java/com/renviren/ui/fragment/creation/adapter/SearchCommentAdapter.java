/*
 * Binds search result comments to rows showing time, text, nickname, an avatar with a gender-based
 * placeholder, and up to three nested comments in a VerticalCommentWidget. Taps go to the
 * CommentActionListener held in listener. Avatar taps go through UserHeadClickListener, which
 * reads the listener back via getListener. Body taps go through CommentClickListener, and nested
 * rows go through the widget's item callback. The listener is read when the tap happens, so
 * setListener may be called after rows are bound.
 */
package com.renviren.ui.fragment.creation.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.AppConstant;
import com.renviren.R;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.widget.comment.VerticalCommentWidget;

import app.ui.util.glide.ImageLoader;
import app.ui.click.callback.CommentActionListener;
import app.ui.misc.TimeUtils2;

import java.util.List;

public class SearchCommentAdapter extends BaseQuickAdapter<CommentShowBean, BaseViewHolder> implements LoadMoreModule, AppConstant {

    public CommentActionListener listener;

    public SearchCommentAdapter() {
        super(R.layout.item_search_comment);
    }

    public static CommentActionListener getListener(SearchCommentAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void convert(BaseViewHolder holder, CommentShowBean bean) {
        // The position is read once at bind time, and the click handlers below report that value.
        final int position = holder.getAdapterPosition();

        holder.setText(R.id.tv_time, TimeUtils2.formatTime(bean.getCreateTime()));
        holder.setText(R.id.tv_comment_content, bean.getContent());
        holder.setText(R.id.tv_user_name, bean.getNickName());
        // A gender of 1 selects the male placeholder. Any other value selects the female one.
        int defaultAvatarRes = 1 == bean.getGender() ? R.mipmap.icon_default_male : R.mipmap.icon_default_female;
        String avatarUrl = bean.getPortraitUrl();
        ImageView ivAvatar = holder.getView(R.id.iv_user_head);
        ivAvatar.setOnClickListener(new UserHeadClickListener(this, bean));
        ImageLoader.with(ivAvatar).load(avatarUrl).placeholder(defaultAvatarRes).into(ivAvatar);
        holder.getView(R.id.ll_comment).setOnClickListener(new CommentClickListener(this, bean, position));
        //评论
        List<CommentShowBean> dataList = bean.getCommentList(holder.itemView.getContext());
        int size = null == dataList || dataList.isEmpty() ? 0 : dataList.size();
        VerticalCommentWidget customLinearLayout = holder.getView(R.id.inner_comment);
        // A tap on index 0 to 2 reports a reply on that nested comment; for example, index 1 sends
        // dataList.get(1). Any index of 3 or more reports a click on the parent comment instead.
        // Null lists, out-of-range indexes and a missing listener are ignored.
        customLinearLayout.setOnCommentItemClickListener(i -> {
            if (null == dataList) return;
            if (i < 3) {
                if (dataList.size() <= i) return;
                CommentShowBean commentBean = dataList.get(i);
                if (null == listener) return;
                listener.onReplyClick(commentBean, position, true);
            } else {
                if (null == listener) return;
                listener.onCommentClick(bean, position);
            }
        });
        // The nested widget is hidden when the list is null or empty, and the list is still passed
        // to the widget below.
        holder.setGone(R.id.inner_comment, size <= 0);
        customLinearLayout.addCommentsWithLimit(dataList, false, 3);

    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }
}
