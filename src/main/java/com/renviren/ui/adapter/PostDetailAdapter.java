/*
 * Renders a post detail list with four row kinds: post images, one comment-count header, top-level
 * comments and an empty placeholder. replaceWithComments keeps the image rows already present and
 * rebuilds all rows after them, so images must be loaded before comments arrive. Comment rows wire
 * the click listener classes of this package, which report through the shared commentListener
 * field. Image rows are sized to the screen width less side margins and keep their original aspect
 * ratio.
 */
package com.renviren.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import app.ui.util.glide.ImageLoader;
import com.renviren.R;
import com.renviren.ui.adapter.listener.CommentListener;
import com.renviren.ui.bean.CommentCountBean;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.ui.bean.PostResShowBean;
import app.ui.util.image.ImageUtils;
import app.ui.misc.ScreenUtils;
import com.renviren.util.TimeFormatter;
import com.renviren.widget.comment.OnCommentItemClickListener;
import com.renviren.widget.comment.VerticalCommentWidget;

import java.util.ArrayList;
import java.util.List;

public class PostDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Passing null starts with no data, and convert branches on the same type numbers registered
     * here.
     */
    public PostDetailAdapter() {
        super(null);
        // 0: post image, 1: comment count header, 2: comment, 3: empty placeholder
        addItemType(0, R.layout.item_post_detail_image);
        addItemType(1, R.layout.item_post_comment_header);
        addItemType(2, R.layout.item_comment);
        addItemType(3, R.layout.view_empty);
    }

    /**
     * Package-private so the listener classes here can read it at click time; it stays null until
     * setCommentListener is called.
     */
    CommentListener commentListener;

    public void setCommentListener(CommentListener listener) {
        this.commentListener = listener;
    }

    /**
     * Counts only top-level comment rows (type 2), so the header, image and placeholder rows and
     * the replies nested inside a comment are not counted.
     */
    public int getCommentItemCount() {
        int count = 0;
        List<MultiItemEntity> entities = getData();
        for (MultiItemEntity entity : entities) {
            if (2 == entity.getItemType()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the index of the first comment row plus one. For example, rows [image, header,
     * comment] give 2 + 1 = 3. With no comment row the loop leaves -1, so the result is 0, while
     * an empty list returns -1 directly.
     */
    public int getFirstCommentPosition() {
        List<MultiItemEntity> datas = this.getData();
        int size = datas.size();
        if (size == 0) {
            return -1;
        }
        int position = -1;
        for (int i = 0; i != size; i++) {
            int type = datas.get(i).getItemType();
            if (2 == type) {
                position = i;
                break;
            }
        }
        return position + 1;
    }

    /**
     * Rebuilds the rows as the existing images, then a count header, then either the comments or
     * one placeholder. For a null or empty list the header shows 0 whatever count holds. Otherwise
     * count is shown as given, so it can differ from commentList.size().
     */
    public void replaceWithComments(List<CommentShowBean> commentList, int count) {
        List<MultiItemEntity> datas = this.getData();
        List<MultiItemEntity> result = new ArrayList<>();
        if (!datas.isEmpty()) {
            for (MultiItemEntity entity : datas) {
                if (entity.getItemType() == 0) {
                    result.add(entity);
                }
            }
        }
        boolean noComment = commentList == null || commentList.isEmpty();
        int commentCount = noComment ? 0 : count;
        CommentCountBean countBean = new CommentCountBean(commentCount);
        result.add(countBean);

        if (noComment) {
            // This row's only role is its type, 3, which binds the empty layout, and convert has
            // no branch for it.
            result.add(new MultiItemEntity() {
                @Override
                public int getItemType() {
                    return 3;
                }
            });
        } else {
            result.addAll(commentList);
        }

        this.setNewData(result);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity entity) {
        int itemType = entity.getItemType();
        // Read once at bind time and captured by the listeners below, so a tap reports the row's
        // position as of its last bind.
        final int position = helper.getAdapterPosition();
        if (1 == itemType) {
            CommentCountBean bean = (CommentCountBean) entity;
            helper.setText(R.id.tv_comment_num, bean.getCommentCount() + "条");
        } else if (itemType == 0) {
            PostResShowBean bean = (PostResShowBean) entity;
            // For example, a 1080 px screen with 20 dp = 60 px gives 1080 - 120 = 960 px, and a
            // 480 x 640 original then gets a height of 640 * (960 / 480) = 1280 px.
            float width = (int) ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(20.0F) * 2;
            float thumbWidth = bean.getOriginalWidth();
            float height = bean.getOriginalHeight() * (width / thumbWidth);
            ImageView imageView = helper.getView(R.id.iv_image);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.width = (int) width;
            params.height = (int) height;
            // 使用原图作为图片地址
            String path = bean.getOriginalGraphPath();
            ImageUtils.loadRounded(imageView, path, 4);
        } else if (2 == itemType) {
            final CommentShowBean comment = (CommentShowBean) entity;
            // 评论图标
            helper.getView(R.id.iv_comment).setOnClickListener(new CommentIconClickListener(this, comment, position));
            // 评论数量
            helper.getView(R.id.tv_comment_num).setOnClickListener(new CommentCountClickListener(this, comment, position));
            // 性别
            boolean man = 1 == comment.getGender();
            // Gender 1 picks the male assets, and any other value falls back to the female ones.
            int header = man ? R.mipmap.icon_default_male : R.mipmap.icon_default_female;
            int genderLogo = man ? R.mipmap.icon_gender_boy : R.mipmap.icon_gender_girl;
            ImageView ivGender = helper.getView(R.id.iv_gender);
            ImageLoader.with(ivGender).load(genderLogo).into(ivGender);
            // 时间
            helper.setText(R.id.tv_time, TimeFormatter.format(comment.getCreateTime()));
            // 内容
            helper.setText(R.id.tv_content, comment.getContent());
            // 点赞样式
            LikeClickListener listener = new LikeClickListener(this, comment);
            helper.getView(R.id.iv_like).setSelected(comment.isLike());
            helper.getView(R.id.tv_like_num).setSelected(comment.isLike());
            helper.getView(R.id.iv_like).setOnClickListener(listener);
            helper.getView(R.id.tv_like_num).setOnClickListener(listener);
            // 点赞
            helper.setText(R.id.tv_like_num, String.valueOf(comment.getLikeNum()));
            // 昵称
            helper.setText(R.id.tv_nickname, comment.getNickName());
            // 年龄
            helper.setText(R.id.tv_age, comment.getAge() + "岁");

            final List<CommentShowBean> comments = comment.getCommentList(helper.itemView.getContext());
            // A null or empty nested list counts as 0, which also decides whether the inner widget
            // is shown.
            int commentCount = comments == null || comments.isEmpty() ? 0 : comments.size();
            // 评论数量
            helper.setText(R.id.tv_comment_num, String.valueOf(commentCount));
            // 内部评论
            final VerticalCommentWidget widget = helper.getView(R.id.inner_comment);
            widget.setOnCommentItemClickListener(new OnCommentItemClickListener() {
                @Override
                public void onItemClick(int index) {
                    if (null == comments) {
                        return;
                    }

                    // Indexes 0 to 2 match the at most three replies the widget shows (the limit
                    // of 3 below) and open that reply with true. Any higher index is treated as
                    // the more-comments entry for the parent. An index past the list's end is
                    // ignored.
                    if (index < 3) {
                        if (comments.size() <= index) {
                            return;
                        }
                        CommentShowBean bean = comments.get(index);

                        if (commentListener == null) {
                            return;
                        }

                        commentListener.onCommentClick(bean, position, true);
                    } else if (commentListener != null) {
                        commentListener.onMoreCommentsClick(comment, position);
                    }
                }
            });
            helper.setGone(R.id.inner_comment, commentCount != 0);
            widget.addCommentsWithLimit(comments, false, 3);
            // 头像
            String heads = comment.getPortraitUrl();
            ImageView ivHeader = helper.getView(R.id.iv_header);
            ivHeader.setOnClickListener(new HeaderClickListener(this, comment));
            ImageLoader.with(ivHeader)
                    .load(heads)
                    .error(header)
                    .into(ivHeader);
        }
    }
}
