/*
 * Binds comment rows with load-more support: time, text, nickname, avatar, up to three inline
 * replies and a like button. Every tap goes to the shared CommentActionListener field, which is
 * read when the tap happens, so taps do nothing until setListener is called. Avatar and body taps
 * go through AvatarClickListener and CommentClickListener, which reach the listener via the static
 * getListener. Reply and like taps are handled by lambdas here.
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
import app.ui.util.image.ImageUtils;

import java.util.List;

public class ComicCommentAdapter extends BaseQuickAdapter<CommentShowBean, BaseViewHolder>
        implements LoadMoreModule, AppConstant {
    public ComicCommentAdapter() {
        super(R.layout.item_comic_comment);
    }

    public CommentActionListener listener;

    @Override
    public void convert(BaseViewHolder holder, CommentShowBean item) {
        // Position captured at bind time and handed to every callback of this row; it is not
        // refreshed until the row is bound again.
        final int pos = holder.getAbsoluteAdapterPosition();
        // 时间
        holder.setText(R.id.tv_time, TimeUtils2.formatTime(item.getCreateTime()));
        // 内容
        holder.setText(R.id.tv_comment_content, item.getContent());
        // 昵称
        holder.setText(R.id.tv_user_name, item.getNickName());
        // 头像
        final boolean isMale = item.getGender() == 1;
        // Gender 1 gets the male placeholder; any other value, including unset, gets the female
        // one.
        int defaultIcon = isMale ? R.mipmap.icon_default_male : R.mipmap.icon_default_female;
        ImageView ivUserHead = holder.getView(R.id.iv_user_head);
        // A new listener on each bind, so it always holds this row's current item.
        ivUserHead.setOnClickListener(new AvatarClickListener(this, item));
        String avatar = item.getPortraitUrl();
        ImageLoader.with(ivUserHead).load(avatar).placeholder(defaultIcon).into(ivUserHead);

        holder.getView(R.id.ll_comment).setOnClickListener(new CommentClickListener(this, item, pos));

        List settingList = item.getCommentList(holder.itemView.getContext());
        // Null and empty lists both count as zero, which hides the reply area below.
        int numberShowComments = settingList != null && !settingList.isEmpty() ? settingList.size() : 0;
        VerticalCommentWidget innerCommentView = holder.getView(R.id.inner_comment);
        innerCommentView.setOnCommentItemClickListener(i -> {
            if (settingList == null) {
                return;
            }
            // Indexes 0–2 are the shown replies and call onReplyClick for that sub-comment with
            // the flag true. Any index of 3 or more calls onCommentClick for the whole comment.
            // The size check ignores an index past the end of a shorter list.
            if (i < 3) {
                if (settingList.size() <= i) {
                    return;
                }
                final CommentShowBean target = (CommentShowBean) settingList.get(i);
                if (listener == null) {
                    return;
                }
                listener.onReplyClick(target, pos, true);
            } else {
                if (listener == null) {
                    return;
                }
                listener.onCommentClick(item, pos);
            }
        });
        holder.setGone(R.id.inner_comment, numberShowComments <= 0);
        // At most three replies are shown, matching the i < 3 test in the click handler.
        innerCommentView.addCommentsWithLimit(settingList,
                false, 3);

        //点赞
        boolean likeState = item.isLike();
        ImageView ivLike = holder.getView(R.id.item_iv_like);
        ImageUtils.loadResId(ivLike,
                likeState ? R.mipmap.ic_like : R.mipmap.icon_post_item_like);
        ivLike.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            // Sends the desired new state, the opposite of the item's current like flag. The item
            // is not changed here, so the icon only updates when the row is bound again.
            listener.onLike(item.getId(), !item.isLike());
        });
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    public static CommentActionListener getListener(ComicCommentAdapter comiccommentadapter) {
        return comiccommentadapter.listener;
    }
}
