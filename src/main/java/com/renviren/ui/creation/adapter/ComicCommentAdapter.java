/*
 * Renders each comment row with time, text, author name and avatar, plus up to three nested
 * replies in a VerticalCommentWidget. Every tap path forwards to one CommentActionListener: avatar
 * and comment-body taps go through UserHeadClickListener and CommentClickListener, which read the
 * listener back via getListener, while reply taps are handled in a lambda here. The adapter also
 * takes the library's load-more module.
 */
package com.renviren.ui.creation.adapter;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.widget.comment.VerticalCommentWidget;

import app.ui.util.glide.ImageLoader;
import app.ui.click.callback.CommentActionListener;
import app.ui.misc.TimeUtils2;

import java.util.List;

public class ComicCommentAdapter extends BaseQuickAdapter<CommentShowBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * May stay null; each click path checks it before calling.
     */
    public CommentActionListener listener;

    public ComicCommentAdapter() {
        super(R.layout.item_comic_comment);
    }

    public static CommentActionListener getListener(ComicCommentAdapter adapter) {
        return adapter.listener;
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, CommentShowBean item) {
        // Captured at bind time and passed with every callback from this row.
        int position = holder.getAdapterPosition();
        holder.setText(R.id.tv_time, TimeUtils2.formatTime(item.getCreateTime()));
        holder.setText(R.id.tv_comment_content, item.getContent());
        holder.setText(R.id.tv_user_name, item.getNickName());

        String userHead = item.getPortraitUrl();
        // Gender 1 shows the male placeholder while the avatar loads; any other value shows the
        // female one.
        boolean isMale = (item.getGender() == 1);
        @DrawableRes int defHead = isMale ? R.mipmap.icon_default_male : R.mipmap.icon_default_female;
        ImageView head = holder.getView(R.id.iv_user_head);
        head.setOnClickListener(new UserHeadClickListener(this,item));
        ImageLoader.with(head).load(userHead).placeholder(defHead).into(head);

        holder.getView(R.id.ll_comment).setOnClickListener(new CommentClickListener(this,item,position));

        // size is 0 for both a null and an empty list, and either case hides the reply widget
        // below.
        List<CommentShowBean> list = item.getCommentList(holder.itemView.getContext());
        int size = list == null || list.isEmpty() ? 0 : list.size();
        VerticalCommentWidget commentView = holder.getView(R.id.inner_comment);
        commentView.setOnCommentItemClickListener(p -> {
            if (list == null) return;
            // Indices 0 to 2 are reply rows and report that reply with true as the third argument,
            // where a tap on the comment body passes false; index 3 or higher is treated as the
            // more-comments entry.
            if (p < 3) {
                // Guards against a row index beyond the list, e.g. p = 2 when only two replies
                // exist.
                if (list.size() <= p) return;
                CommentShowBean bean = list.get(p);
                if (listener == null) return;
                listener.onCommentClick(bean, position, true);
            } else if (listener != null) {
                listener.onMoreCommentsClick(item, position);
            }
        });
        holder.setGone(R.id.inner_comment,!(size>0));
        // Passes 3 as the limit, matching the three reply indices handled in the click lambda.
        commentView.addCommentsWithLimit(list, false, 3);
    }
}
