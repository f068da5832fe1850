/*
 * Binds each comment row: like state and count, a gender icon, age, time, text, avatar, and up to
 * three inner comments in a nested widget. Taps on the like, comment, avatar and inner-comment
 * views go to an optional CommentActionListener. updateComments rebuilds the list from the current
 * items whose type is neither 2 nor 3, followed by the new comments, and passes it to setNewData.
 * Each click handler reads the listener when tapped, so setListener can be called before or after
 * rows are bound.
 */
package com.renviren.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.ui.util.glide.ImageLoader;
import com.renviren.R;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.util.TimeFormatter;
import com.renviren.widget.comment.OnCommentItemClickListener;
import com.renviren.widget.comment.VerticalCommentWidget;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentShowBean, BaseViewHolder> {

    /**
     * Callbacks raised by the rows; in onLikeClick, isLike is the requested new state, the
     * negation of the item's current flag.
     */
    public interface CommentActionListener{
        void onLikeClick(int id, boolean isLike);
        void onCommentClick(CommentShowBean bean, int position, boolean isInnerComment);
        void onUserClick(long userId);
        void onReplyClick(CommentShowBean commentShowBean, int pos);
    }
    public CommentAdapter() {
        // Every row inflates the single item_comment layout; no other item layouts are registered
        // here.
        super(R.layout.item_comment);
    }

    /**
     * Package-private and may stay null; each handler checks it at tap time instead of at bind
     * time.
     */
    CommentActionListener listener;
    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }
    // Keeps current items except those of type 2 and 3, then appends the given comments.
    public void updateComments(List<CommentShowBean> comments) {
        List<CommentShowBean> data = getData();
        // A new list goes to setNewData instead of editing the adapter's own list while iterating
        // it. For example, current types [1, 2, 3, 1] plus comments [A, B] give [1, 1, A, B].
        List<CommentShowBean> showBeans = new ArrayList();
        if (!data.isEmpty()) {
            boolean hasShow = false;
            for (CommentShowBean bean : data) {
                int type = bean.getItemType();
                if (2 != type && 3 != type) {
                    showBeans.add(bean);
                }
                if (!hasShow && 3 == type) {
                    hasShow = true;
                }
            }
        }
        // The comments argument must not be null, because ArrayList.addAll throws
        // NullPointerException on a null collection.
        showBeans.addAll(comments);
        setNewData(showBeans);
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentShowBean item) {
        bindComment(helper, item);
    }

    protected void bindComment(BaseViewHolder helper, CommentShowBean item) {
        // The position is read once during binding and captured by every click handler below.
        int pos = helper.getAdapterPosition();
        helper.getView(R.id.iv_like).setSelected(item.isLike());
        helper.getView(R.id.iv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onCommentClick(item, pos, false);
            }
        });
        helper.getView(R.id.tv_like_num).setSelected(item.isLike());
        helper.getView(R.id.tv_comment_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onCommentClick(item, pos, false);
            }
        });
        // Both like views send the item's id with the opposite of its current flag; nothing here
        // changes the item, so the row shows the new state only after its data is updated and
        // rebound.
        helper.getView(R.id.tv_like_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onLikeClick(item.getId(), !item.isLike());
            }
        });
        helper.getView(R.id.iv_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                listener.onLikeClick(item.getId(), !item.isLike());
            }
        });
        int gender = item.getGender();
        // Only gender 1 counts as male; any other value, including 0, selects the female
        // placeholder and the girl icon.
        boolean maleSex = 1 == gender;
        int defaultImageRes =
                maleSex ? R.mipmap.icon_default_male : R.mipmap.icon_default_female;
        int sexImageRes = maleSex ? R.mipmap.icon_gender_boy : R.mipmap.icon_gender_girl;

        ImageView ivSex = helper.getView(R.id.iv_gender);
        ImageLoader.with(ivSex)
                .load(sexImageRes)
                .into(ivSex);
        helper.setText(R.id.tv_time, TimeFormatter.format(item.getCreateTime()));
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_like_num, String.valueOf(item.getLikeNum()));
        helper.setText(R.id.tv_nickname, item.getNickName());
        // The age is shown with the suffix 岁 appended directly to the number.
        helper.setText(R.id.tv_age, item.getAge() + "岁");

        List<CommentShowBean> list = item.getCommentList(helper.itemView.getContext());
        // A null list and an empty list both give 0, so the count text and the widget's visibility
        // below agree.
        int count = list == null || list.isEmpty() ? 0 : list.size();
        helper.setText(R.id.tv_comment_num, String.valueOf(count));

        VerticalCommentWidget commentsWidget = helper.getView(R.id.inner_comment);
        commentsWidget.setOnCommentItemClickListener(new OnCommentItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // A row with no inner list ignores widget taps.
                if (list == null) return;
                // Only the first three inner comments are shown; later indexes refer to the whole comment.
                if (index < 3) {
                    // Guards against an index below 3 that is still past the end of a shorter
                    // list.
                    if (list.size() <= index) return;
                    CommentShowBean bean = list.get(index);
                    if (listener == null) return;
                    listener.onCommentClick(bean, pos, true);
                } else {
                    if (listener == null) return;
                    listener.onReplyClick(item, pos);
                }
            }
        });
        // The limit of 3 matches the index < 3 split in the click handler above.
        commentsWidget.addCommentsWithLimit(list, false, 3);
        // The boolean means visible, so the inner-comment widget appears only when count is above
        // zero.
        helper.setGone(R.id.inner_comment, 0 != count);
        String portraitUrl = item.getPortraitUrl();
        ImageView ivHeader = helper.getView(R.id.iv_header);

        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) return;
                long userId = item.getUserId();
                listener.onUserClick(userId);
            }
        });
        // The placeholder follows the gender chosen above and stays in place while the portrait
        // URL loads.
        ImageLoader.with(ivHeader)
                .load(portraitUrl)
                .placeholder(defaultImageRes)
                .into(ivHeader);
    }
}
