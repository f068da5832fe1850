/*
 * Runs a post-detail list that mixes four row kinds, chosen by item type: post images, one
 * comment-count header, comment rows, and an empty-comments placeholder. setComments rebuilds the
 * list but keeps only image rows already present, so images must be in the data before comments
 * are attached. convert branches on item type, casts the item to the matching bean, and routes
 * clicks to the shared listener field, which each handler checks for null at click time.
 * getFirstCommentPosition and getCommentCount2 scan the current data for comment rows.
 */
package com.renviren.ui.adapter.post;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.AppConstant;
import com.renviren.R;
import com.renviren.ui.bean.CommentCountBean;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.ui.bean.PostResShowBean;
import com.renviren.widget.comment.VerticalCommentWidget;
import com.xy51.libcommon.bean.PostResBean;

import app.ui.click.callback.CommentActionListener;
import app.ui.util.glide.ImageLoader;
import app.ui.misc.ScreenUtils2;
import app.ui.misc.TimeUtils2;
import app.ui.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Item types: 0 image, 1 comment header, 2 comment, 3 empty comments.
 */
public class PostDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>
        implements LoadMoreModule, AppConstant
{
    public PostDetailAdapter() {
        // Starts with no data. Rows arrive later through setComments or the inherited list
        // setters.
        super(null);
        addItemType(0, R.layout.item_post_detail_image);
        addItemType(1, R.layout.item_post_comment_header);
        addItemType(2, R.layout.item_comment);
        addItemType(3, R.layout.view_empty);
    }

    /**
     * Every click handler built in convert reads this field when the click happens. A listener set
     * after binding still receives clicks, and null turns all clicks into no-ops.
     */
    public CommentActionListener listener;

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the list as the existing image rows in their order, then one header, then either
     * the comments or a single empty row. Example: data holding 2 images and 3 old comments,
     * called with 5 comments and commentNum 12, gives 2 images, a header showing 12, and the 5 new
     * comments. Old header, comment and empty rows are dropped, so repeated calls never stack
     * headers.
     */
    public void setComments(List<CommentShowBean> commentList, int commentNum) {
        List<MultiItemEntity> data = getData();
        List<MultiItemEntity> temp = new ArrayList<>();

        if (!data.isEmpty()) {
            for (MultiItemEntity entity : data) {
                if (entity.getItemType() == 0) {
                    // 图片
                    temp.add(entity);
                }
            }
        }
        // A null or empty list forces the header count to 0 even when commentNum is non-zero. This
        // keeps the header consistent with the empty row.
        boolean isEmpty = commentList == null || commentList.isEmpty();
        temp.add(new CommentCountBean(isEmpty ? 0 : commentNum));
        if (isEmpty) {
            // This lambda is a MultiItemEntity whose getItemType returns 3, producing the
            // empty-comments row without a bean class.
            temp.add(() -> 3);
        } else {
            temp.addAll(commentList);
        }
        setList(temp);
    }

    /**
     * Returns the index of the first comment row plus one, or -1 for an empty list. If there are
     * rows but no comment, index stays -1 and the result is 0. Example: image, image, header,
     * comment gives index 3 and returns 4.
     */
    public int getFirstCommentPosition() {
        List<MultiItemEntity> data = getData();
        final int size = data.size();
        if (size == 0) {
            return -1;
        }
        int index = -1;
        for (int i = 0; i != size; ++i) {
            MultiItemEntity entity = data.get(i);
            if (2 == entity.getItemType()) {
                index = i;
                break;
            }
        }
        return index + 1;
    }

    /**
     * Counts only type 2 rows, excluding the header and the empty row. It can therefore differ
     * from the header number, which comes from commentNum.
     */
    public int getCommentCount2() {
        List<MultiItemEntity> data = getData();
        int res = 0;
        for (MultiItemEntity entity : data) {
            if (2 == entity.getItemType()) {
                ++res;
            }
        }
        return res;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        final int cellType = item.getItemType();
        // The position captured here at bind time is what the click callbacks later report. If
        // rows move without a rebind, they report the old position.
        int position = helper.getAdapterPosition();
        if (1 == cellType) {
            CommentCountBean bean = (CommentCountBean) item;
            helper.setText(R.id.tv_comment_num, bean.getCommentCount()+"条");
        } else if (cellType == 0) {
            PostResBean bean = (PostResShowBean) item;
            // The width is the screen width minus 20dp on each side, and the height keeps the
            // original aspect ratio. Example: a 1080px screen at 3x density gives 1080 − 120 =
            // 960; an original of 1200x900 gives proportion 0.8 and a height of 720.
            int screenWidth = (int) ScreenUtils2.getScreenWidth() - ScreenUtils2.dp(20.0F) * 2;
            float proportion = screenWidth / (float) bean.getOriginalWidth();
            float itemHeight = bean.getOriginalHeight() * proportion;
            ImageView imageView = helper.getView(R.id.iv_image);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = (int) itemHeight;
            ImageLoader.loadAdaptive(imageView, bean.getOriginalGraphPath(), 4);
        } else if (2 == cellType) {
            CommentShowBean bean = (CommentShowBean) item;

            // The reply icon and the reply count both start a reply to this top-level comment. The
            // false flag marks it as not nested, unlike the true passed for child comments below.
            helper.getView(R.id.iv_comment).setOnClickListener(v -> {
                if (listener == null) {
                    return;
                }
                listener.onReplyClick(bean, position, false);
            });
            helper.getView(R.id.tv_comment_num).setOnClickListener(v -> {
                if (listener == null) {
                    return;
                }
                listener.onReplyClick(bean, position, false);
            });

            // Gender code 1 selects the male default avatar and badge. Every other value falls to
            // the female ones.
            boolean isMale = 1 == bean.getGender();
            int defaultIcon = isMale ? R.mipmap.icon_default_male : R.mipmap.icon_default_female;
            int genderIcon = isMale ? R.mipmap.icon_gender_boy : R.mipmap.icon_gender_girl;

            //性别
            ImageView genderImg = helper.getView(R.id.iv_gender);
            ImageLoader.with(genderImg)
                    .load(genderIcon)
                    .into(genderImg);

            //时间
            helper.setText(R.id.tv_time, TimeUtils2.format(bean.getCreateTime()));

            //评论内容
            helper.setText(R.id.tv_content, bean.getContent());

            // One handler serves both the like icon and the like count. It requests the opposite
            // of the bean's current like state, but leaves the bean unchanged, so the selected
            // state shown only changes after a rebind.
            View.OnClickListener onLikeClickListener = v -> {
                if (listener == null) {
                    return;
                }
                listener.onLike(bean.getId(), !bean.isLike());
            };

            //点赞 跟随评论状态
            helper.getView(R.id.iv_like).setSelected(bean.isLike());
            helper.getView(R.id.tv_like_num).setSelected(bean.isLike());
            //点赞
            helper.getView(R.id.iv_like).setOnClickListener(onLikeClickListener);
            //点赞人数
            helper.getView(R.id.tv_like_num).setOnClickListener(onLikeClickListener);
            //点赞人数
            helper.setText(R.id.tv_like_num, String.valueOf(bean.getLikeNum()));
            //名字
            helper.setText(R.id.tv_nickname, bean.getNickName());
            //年龄
            helper.setText(R.id.tv_age, bean.getAge() + "岁");

            // Child comments are built with the row's context. Both null and empty give a reply
            // count of 0 and hide the nested widget.
            List<CommentShowBean> childList = bean.getCommentList(helper.itemView.getContext());
            int childSize = 0;
            if (null != childList && !childList.isEmpty()) {
                childSize = childList.size();
            }

            helper.setText(R.id.tv_comment_num, String.valueOf(childSize));

            VerticalCommentWidget innerComment = helper.getView(R.id.inner_comment);
            // Indexes 0 to 2 reply to that child comment when it exists. Index 3 or above opens
            // the full thread of the parent, matching the limit of 3 passed to
            // addCommentsWithLimit.
            innerComment.setOnCommentItemClickListener(index -> {
                if (null == childList) {
                    return;
                }
                if (index < 3) { // 点击 前 三条 评论
                    // Stops a tap whose index goes past the child list, e.g. index 2 when only two
                    // children exist.
                    if (childList.size() <= index) {
                        return;
                    }
                    CommentShowBean commentItemBean = childList.get(index); // 点击回复
                    if (null == listener) {
                        return;
                    }
                    listener.onReplyClick(commentItemBean, position, true);
                } else {
                    if (null == listener) {
                        return;
                    }
                    listener.onCommentClick(bean, position); // 点击 查看更多
                }
            });

            helper.setGone(R.id.inner_comment, childSize > 0 ? false : true);
            innerComment.addCommentsWithLimit(childList, false, 3);

            String url = bean.getPortraitUrl();
            ImageView headerImg = helper.getView(R.id.iv_header);
            // Tapping the avatar passes the comment author's user id to onCommentDelete.
            headerImg.setOnClickListener(v -> {
                if (listener == null) {
                    return;
                }
                listener.onCommentDelete(bean.getUserId());
            });

            // Falls back to the gender default avatar when the portrait fails to load.
            ImageLoader
                    .with(headerImg)
                    .load(url)
                    .error(defaultIcon)
                    .into(headerImg);
        } else if (3 == cellType) {
            FrameLayout empty = helper.getView(R.id.rl_empty);
            // The shared empty view is made to wrap its content, given 20dp of vertical padding,
            // and has its button hidden, so it sits as one compact row under the header.
            empty.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            int padding = ScreenUtils2.dp(20);
            empty.setPadding(0, padding, 0, padding);
            ImageLoader.loadResId(helper.getView(R.id.iv_empty), R.mipmap.img_empty_expect, 0);
            TextView button = helper.getView(R.id.tv_btn);
            button.setVisibility(View.GONE);
            TextView emptyInfo = helper.getView(R.id.tv_empty_tips);
            emptyInfo.setTextSize(14);
            emptyInfo.setText("第一条评论就在等你～～");
        }

    }
}
