/*
 * Binds PostingBean items into item_topic_post rows of a list with load-more support. convert
 * fills the user header, rich text, counters and listeners, then either topic tags or a status
 * label, depending on audit status. It stores a PostItemStatus on the item view and calls
 * bindMedia last. bindMedia picks one layout: a creation cover, an uploading-video spinner, a
 * sized video thumbnail, a single image cover or a strip of up to three thumbnails. The attach and
 * detach callbacks read the stored status to restart or cancel the spinner animation, which is
 * kept in a view tag.
 */
package com.renviren.ui.adapter.post;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.common.base.Optional;
import com.renviren.AppConstant;
import com.renviren.R;
import com.renviren.ui.bean.PostItemStatus;
import com.renviren.widget.flow.FlowLayout;
import com.renviren.widget.flow.TagAdapter;
import com.renviren.widget.flow.TagFlowLayout;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;

import app.common.util.ToastUtils;
import app.common.base.util.RichTextUtils;
import app.ui.click.callback.PostingActionListener;
import app.ui.misc.ScreenUtils2;
import app.ui.misc.TimeUtils2;
import app.ui.util.glide.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<PostingBean, BaseViewHolder> implements LoadMoreModule, AppConstant {

    /**
     * Null until setClickListener is called; every image and topic handler here reads it at click
     * time and returns when it is null.
     */
    public PostingActionListener clickListener;
    public boolean showUserInfo;
    /**
     * Given in the constructor and read by the content and like listeners through getPostListener.
     */
    public OnPostActionListener postListener;

    public DynamicAdapter(boolean showUserInfo,OnPostActionListener postListener) {
        super(R.layout.item_topic_post);
        this.showUserInfo = showUserInfo;
        this.postListener = postListener;
        // Registers the delete icon as a child click view, so the base adapter's child-click
        // callback receives its taps; convert shows it only for audit status -2.
        addChildClickViewIds(R.id.iv_delete);
    }

    /**
     * Static accessors let the separate listener classes reach the adapter's callbacks.
     */
    public static OnPostActionListener getPostListener(DynamicAdapter adapter) {
        return adapter.postListener;
    }

    public static PostingActionListener getClickListener(DynamicAdapter adapter) {
        return adapter.clickListener;
    }

    public void setClickListener(PostingActionListener listener) {
        this.clickListener = listener;
    }

    public final void bindMedia(BaseViewHolder mViewHolder, PostingBean bean) {
        List<PostResBean> list = bean.getList();
        // A null list and an empty list are both treated as no media.
        boolean isEmpty = (null == list || list.isEmpty());
        // The resource frame is hidden only for a non-creation post with no media; creations keep
        // it because their cover comes from the creation-work data, not the list.
        mViewHolder.setGone(R.id.fl_resource, !bean.isCreation() && isEmpty);
        mViewHolder.setGone(R.id.iv_play, isEmpty);
        // A creation hides the video, multi-image and time widgets and draws only its cover,
        // passing a null resource to bindCover.
        if (bean.isCreation()) {
            // 是创作中心的作品
            mViewHolder.setGone(R.id.rl_uploading_wide, true);
            mViewHolder.setGone(R.id.iv_play, true);
            mViewHolder.setGone(R.id.iv_play_wide, true);
            mViewHolder.setGone(R.id.ll_pic_list, true);
            mViewHolder.setGone(R.id.tv_time, true);
            bindCover(mViewHolder, bean, null);
            return;
        }
        // A non-creation post with no media stops here; its frame was already hidden above.
        if (isEmpty) return;

        PostResBean res = list.get(0);
        if (bean.isVideo()) {
            // 视频 或 正在上传中
            ImageView videoUploading = mViewHolder.getView(R.id.ic_video_progress_wide);
            // True means wider than tall: 1920x1080 picks the wide view, while 1080x1920 or equal
            // sides pick the portrait one.
            boolean isSquare = res.getNarrowWidth() > res.getNarrowHeight();
            mViewHolder.setGone(R.id.ll_pic_list, true);
            mViewHolder.setGone(R.id.rl_uploading_wide, true);

            // A video that cannot be clicked is shown as uploading: both image views are hidden
            // and the spinner overlay with its status text is shown.
            if (!bean.isCanClick()) {
                mViewHolder.setGone(R.id.iv_play_wide, true);
                mViewHolder.setGone(R.id.iv_play, true);
                mViewHolder.setGone(R.id.rl_uploading_wide, false);
                mViewHolder.setVisible(R.id.iv_image_wide, false);
                mViewHolder.setGone(R.id.iv_image, true);
                mViewHolder.setText(R.id.tv_video_status_wide, "视频上传中...");
                videoUploading.setImageResource(R.mipmap.ic_video_upload_progress);

                // The Animation kept in the tag is reused across rebinds and stored back, so the
                // attach and detach callbacks can restart or cancel the same instance.
                Animation animation = null;
                if (videoUploading.getTag(R.id.item_anim_tag) != null && videoUploading.getTag(R.id.item_anim_tag) instanceof Animation) {
                    animation = (Animation) videoUploading.getTag(R.id.item_anim_tag);
                }
                if (animation == null) {
                    animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_always);
                }
                videoUploading.startAnimation(animation);
                videoUploading.setTag(R.id.item_anim_tag, animation);
                return;
            }

            ImageView iv = mViewHolder.getView(isSquare ? R.id.iv_image_wide : R.id.iv_image);
            ViewGroup.LayoutParams params = iv.getLayoutParams();
            // Without layout params there is nothing to size, so a toast is shown and binding
            // stops.
            if (null == params) {
                ToastUtils.show("null == params");
                return;
            }
            // A wide video fills the screen width minus 40dp at 16:9; for example, 1080px minus
            // 120px gives 960x540. A tall one gets a fixed height of 670px and width
            // (int)(670/16*9) = 376.
            if (isSquare) {
                int width = (int) (ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(40f));
                params.width = width;
                params.height = (int) (width / 16f * 9);
            } else {
                int height = 670;
                params.height = height;
                params.width = (int) (height / 16f * 9);
            }
            mViewHolder.setGone(R.id.iv_image_wide, !isSquare);
            mViewHolder.setGone(R.id.iv_image, isSquare);
            mViewHolder.setGone(R.id.iv_play_wide, !isSquare);
            mViewHolder.setGone(R.id.iv_play, isSquare);
            // Turns off clicks that bindImageClick may have enabled on this recycled view for an
            // earlier row.
            iv.setClickable(false);
            ImageLoader.loadRoundImage(iv, res.getOriginalGraphPath(), 4);
        } else {
            mViewHolder.setGone(R.id.rl_uploading_wide, true);
            mViewHolder.setGone(R.id.iv_play, true);
            mViewHolder.setGone(R.id.iv_play_wide, true);
            int length = list.size();
            // Exactly one image uses the sized cover; two or more use the thumbnail strip and hide
            // the single-image views.
            boolean isOne = 1 == length;
            mViewHolder.setGone(R.id.ll_pic_list, isOne);
            if (isOne) {
                bindCover(mViewHolder, bean, res);
            } else {
                mViewHolder.setGone(R.id.iv_image_wide, true);
                mViewHolder.setGone(R.id.iv_image, true);
                mViewHolder.setGone(R.id.iv_play, true);
                // The third thumbnail starts invisible and is shown only when a third image
                // exists, so a recycled row does not keep a stale picture.
                mViewHolder.setVisible(R.id.iv_image3, false);
                String url = res.getOriginalGraphPath();
                ImageView iv1 = mViewHolder.getView(R.id.iv_image1);
                // Each thumbnail reports its own index; the listener field is read when tapped, so
                // a listener set after binding still receives it.
                iv1.setOnClickListener(v -> {
                    if (null == this.clickListener) return;
                    this.clickListener.onPostingItemClick(bean, 0);
                });
                ImageLoader.loadRoundImage(iv1, url, 4);

                // Safe because this branch is reached only with at least two items.
                String url2 = list.get(1).getOriginalGraphPath();
                ImageView iv2 = mViewHolder.getView(R.id.iv_image2);
                iv2.setOnClickListener(v -> {
                    if (null == this.clickListener) return;
                    this.clickListener.onPostingItemClick(bean, 1);
                });
                ImageLoader.loadRoundImage(iv2, url2, 4);

                ImageView iv3 = mViewHolder.getView(R.id.iv_image3);
                if (length > 2) {
                    String url3 = list.get(2).getOriginalGraphPath();
                    iv3.setVisibility(View.VISIBLE);
                    iv3.setOnClickListener(v -> {
                        if (null == this.clickListener) return;
                        this.clickListener.onPostingItemClick(bean, 2);
                    });
                    ImageLoader.loadRoundImage(iv3, url3, 4);
                }
                mViewHolder.setText(R.id.tv_image_num, String.valueOf(length));
                // The count badge opens the gallery at the first image.
                mViewHolder.getView(R.id.tv_image_num).setOnClickListener(v -> {
                    if (null == this.clickListener) return;
                    this.clickListener.onPostingItemClick(bean, 0);
                });
                // 图片数量超过3张
                mViewHolder.setGone(R.id.tv_image_num, length <= 3);
            }
        }
    }

    /**
     * 当itemView重新显示时，恢复上传中视频的旋转动画
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        // Restarts the uploading spinner when a row scrolls back on screen, because detaching
        // cancels it.
        super.onViewAttachedToWindow(holder);
        try {
            if (null == getContext()) {
                return;
            }
            // Reads the PostItemStatus that convert stored; a row not yet bound has none and is
            // skipped.
            PostItemStatus status = (PostItemStatus) holder.itemView.getTag(R.id.item_tag);
            if (null == status) return;
            // Only video rows whose audit status is -1 get their spinner restarted.
            if (-1 != status.status || !status.isVideo) return;
            ImageView videoUploading = holder.getView(R.id.ic_video_progress_wide);
            if (null == videoUploading) return;
            Animation animation = (Animation) videoUploading.getTag(R.id.item_anim_tag);
            if (animation == null) {
                // A freshly loaded animation is started but not stored in the tag.
                animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_always);
            }
            videoUploading.startAnimation(animation);
        } catch (Exception e) {
            // Failures such as a tag of an unexpected type are printed and swallowed, so scrolling
            // goes on.
            e.printStackTrace();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        // Cancels the uploading spinner of a video row with status -1 when it leaves the window;
        // attaching starts it again.
        super.onViewDetachedFromWindow(holder);
        try {
            PostItemStatus status = (PostItemStatus) holder.itemView.getTag(R.id.item_tag);
            if (null == status) return;
            if (-1 != status.status || !status.isVideo) return;
            ImageView videoUploading = holder.getView(R.id.ic_video_progress_wide);
            if (null == videoUploading) return;
            Animation animation = (Animation) videoUploading.getTag(R.id.item_anim_tag);
            if (animation != null) {
                animation.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convert(BaseViewHolder mViewHolder, final PostingBean bean) {
        // The user block appears only when the adapter was built with showUserInfo.
        mViewHolder.setGone(R.id.ll_user, !showUserInfo);
        ImageView ivLike = mViewHolder.getView(R.id.iv_like);
        if (showUserInfo) {
            ImageView vGender = mViewHolder.getView(R.id.iv_gender);
            mViewHolder.setText(R.id.tv_age, bean.getAge() + "岁");
            // Gender 1 selects the male icon and default avatar; any other value selects the
            // female ones.
            boolean isMales = 1 == bean.getGender();
            int defRes = isMales ? R.mipmap.icon_default_male : R.mipmap.icon_default_female;
            ImageLoader.loadResource(vGender, isMales ? R.mipmap.icon_gender_boy : R.mipmap.icon_gender_girl);
            ImageView user = mViewHolder.getView(R.id.iv_header);
            // Only a null portrait falls back to the default image; an empty string still goes to
            // loadAvatar.
            Optional<String> url = Optional.fromNullable(bean.getPortraitUrl());
            if (url.isPresent()) {
                ImageLoader.loadAvatar(user, bean.getPortraitUrl());
            } else {
                ImageLoader.loadResource(user, defRes);
            }
            mViewHolder.setText(R.id.tv_nickname, bean.getNickName());
        }

        TextView tvContent = mViewHolder.getView(R.id.tv_content);
        int width = (int) (ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(40f));
        // The text is formatted against the screen width minus 40dp, and the view is hidden when
        // the result is empty.
        CharSequence spannableString = RichTextUtils.formatContent(bean.getTextContent(), tvContent, width);
        int contentLen = spannableString.length();
        tvContent.setText(spannableString);
        mViewHolder.setGone(R.id.tv_content, contentLen <= 0);

        mViewHolder.setText(R.id.tv_comment_num, String.valueOf(bean.getCommentNum()));

        TextView tvLikeNum = mViewHolder.getView(R.id.tv_like_num);
        tvLikeNum.setText(String.valueOf(bean.getLikeNum()));
        // The like state drives the selected flag, the icon and the counter colour together.
        ivLike.setSelected(bean.isLike());
        ivLike.setImageResource(bean.isLike() ? R.mipmap.ic_like : R.mipmap.icon_post_item_like);
        tvLikeNum.setTextColor(ContextCompat.getColor(getContext(),bean.isLike() ? R.color.red_FD5F88 : R.color.gray_79));
        // New listener objects are made on every bind, so each one holds the bean currently shown
        // in this row.
        ivLike.setOnClickListener(new LikeClickListener(this, bean));
        View ivShare = mViewHolder.getView(R.id.iv_share);
        ivShare.setOnClickListener(new ShareClickListener(this, bean));

        mViewHolder.getView(R.id.ll_cl).setOnClickListener(new ContentClickListener(this, bean));

        // 设置发布时间
        mViewHolder.setGone(R.id.tv_time, true);
        int status = bean.getAuditStatus();
        // Statuses 0 and 1 show topic tags. Any other status shows a label: -1 shows "发布中", -2
        // "发布失败", 2 "审核失败", and the rest show the formatted creation time.
        if (status == 0 || status == 1) {
            List<PostingBean.PostTopicBean> tags = bean.getSubList();
            boolean isEmpty = (null == tags || tags.isEmpty());
            mViewHolder.setGone(R.id.flowLayout, isEmpty);
            if (!isEmpty) {
                bindTopics(mViewHolder, tags, bean);
            }
        } else {
            String createTime = TimeUtils2.formatTime(bean.getCreateTime());
            if (status == -1) {
                createTime = "发布中";
            } else if (status == -2) {
                createTime = "发布失败";
            } else if(status == 2) {
                createTime = "审核失败";
            }
            mViewHolder.setGone(R.id.tv_time, false);
            mViewHolder.setText(R.id.tv_time, createTime);
            mViewHolder.setGone(R.id.flowLayout, true);
        }

        // The delete icon appears only for status -2.
        boolean isVisible = status == -2;
        mViewHolder.setGone(R.id.iv_delete, !isVisible);
        // 动态状态信息
        PostItemStatus postStatus = new PostItemStatus();
        postStatus.isVideo = bean.isVideo();
        postStatus.status = status;
        postStatus.mViewHolder = mViewHolder;
        postStatus.position = mViewHolder.getAdapterPosition();
        mViewHolder.itemView.setTag(R.id.item_tag, postStatus);
        // Media goes last; for creations it hides tv_time again even when a status label was set
        // above.
        bindMedia(mViewHolder, bean);
    }

    /**
     * 绑定封面
     */
    public final void bindCover(BaseViewHolder mViewHolder, PostingBean bean, PostResBean postRes) {
        int width = 0;
        int height = 0;
        String url = null;
        // A creation's cover size falls back to 750x1000 when a side is not positive. If the
        // creation-work data is null, the size stays 0x0 and the url stays null.
        if (bean.isCreation()) {
            CreateWorkListBean createWorkListBean = bean.getYfkjRenvirenCreateWork();
            if (null != createWorkListBean) {
                width = createWorkListBean.getCoverWidth() <= 0 ? 750 : createWorkListBean.getCoverWidth();
                height = createWorkListBean.getCoverHeight() <= 0 ? 1000 : createWorkListBean.getCoverHeight();
                url = createWorkListBean.getCoverUrl();
            }
        } else if (null != postRes) {
            width = postRes.getNarrowWidth();
            height = postRes.getNarrowHeight();
            url = postRes.getOriginalGraphPath();
        }

        // Not wider than tall, including the 0x0 case, selects the portrait view.
        boolean isSquare = width > height;
        mViewHolder.setGone(R.id.iv_image_wide, !isSquare);
        mViewHolder.setGone(R.id.iv_image, isSquare);
        ImageView iv = mViewHolder.getView(isSquare ? R.id.iv_image_wide : R.id.iv_image);
        if (bean.isCreation()) {
            iv.setClickable(false);
        } else {
            bindImageClick(bean, iv);
        }

        ViewGroup.LayoutParams params = iv.getLayoutParams();
        if (null == params) {
            ToastUtils.show("null == params");
            return;
        }
        // Params are resized in place and then set back on the view so the new size takes effect.
        fitImageSize(width, height, params);
        iv.setLayoutParams(params);
        // A null or empty url loads the placeholder resource through Glide; otherwise the image is
        // loaded with corner radius 4.
        if (TextUtils.isEmpty(url)) {
            ((RequestBuilder) Glide.with(getContext())
                    .load(Integer.valueOf(R.mipmap.img_placeholder))
                    .placeholder(R.mipmap.img_placeholder))
                    .into(iv);
        } else {
            ImageLoader.loadRoundImage(iv, url, 4);
        }
    }

    /**
     * 点击图片
     */
    public final void bindImageClick(PostingBean bean, ImageView iv) {
        // Setting clickable before the listener undoes a setClickable(false) from an earlier bind
        // of this recycled view.
        if (null == bean || null == iv) return;
        iv.setClickable(true);
        iv.setOnClickListener(new ImageClickListener(this, bean));
    }

    /**
     * 适应图片宽高
     */
    public final void fitImageSize(int width, int height, ViewGroup.LayoutParams params) {
        boolean isLandscape = width > height;
        // 图片为长方形
        int MAX_HEIGHT = 516;
        int MIN_HEIGHT = 380;
        int MAX_WIDTH = 670;
        int MIN_WIDTH = 330;
        // For example, 300x200 scales by 1.1 to 330x220, and the height is raised to 380, giving
        // 330x380. A size of 1000x500 gives 670x335, raised to 670x380.
        if (isLandscape && width < MIN_WIDTH) {
            float baseRate = MIN_WIDTH / (width * 1f);
            float tH = height * baseRate;
            float offH = tH > MAX_HEIGHT ? MAX_HEIGHT : tH;
            offH = offH < MIN_HEIGHT ? MIN_HEIGHT : offH;
            params.width = MIN_WIDTH;
            params.height = (int) offH;
        } else if (isLandscape && width > MAX_WIDTH) {
            float baseRate = MAX_WIDTH / (width * 1f);
            float tH = height * baseRate;
            float offH = tH > MAX_HEIGHT ? MAX_HEIGHT : tH;
            offH = offH < MIN_HEIGHT ? MIN_HEIGHT : offH;
            params.width = MAX_WIDTH;
            params.height = (int) offH;
        } else if (!isLandscape && height < MIN_HEIGHT) {
            float baseRate = MIN_HEIGHT / (height * 1f);
            float tW = width * baseRate;
            float offW = tW > MAX_WIDTH ? MAX_WIDTH : tW;
            offW = !(offW >= MIN_WIDTH) ? MIN_WIDTH : offW;
            params.width = (int) offW;
            params.height = MIN_HEIGHT;
        } else if (!isLandscape && height > MAX_HEIGHT) {
            float baseRate = MAX_HEIGHT / (height * 1f);
            float tW = width * baseRate;
            float offW = tW > MAX_WIDTH ? MAX_WIDTH : tW;
            offW = offW < MIN_WIDTH ? MIN_WIDTH : offW;
            params.width = (int) offW;
            params.height = MAX_HEIGHT;
        } else {
            // A size already inside the height range is kept as is: a portrait 300x400 stays
            // 300x400, even though its width is below MIN_WIDTH.
            params.width = width;
            params.height = height;
        }
    }

    /**
     * 绑定该动态的tags
     */
    public final void bindTopics(BaseViewHolder mViewHolder, List<PostingBean.PostTopicBean> tags, PostingBean bean) {
        TagFlowLayout tagLayout = mViewHolder.getView(R.id.flowLayout);
        mViewHolder.setGone(R.id.flowLayout, null == tags || tags.isEmpty());// 是否有设置topic
        // A new TagAdapter over the same tags list is made on every bind.
        tagLayout.setAdapter(new TagAdapter<PostingBean.PostTopicBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, PostingBean.PostTopicBean tag) {
                View view;
                // Without an Activity context the tag view is inflated from the parent's context;
                // either way it is inflated without attaching, leaving placement to TagFlowLayout.
                if (null == getContext() || !(getContext() instanceof Activity)) {
                    // Inflated without attaching in both cases, so TagFlowLayout places the view;
                    // the Activity's inflater is used only when the context is an Activity.
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_list_topic, parent, false);
                } else {
                    view = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.item_post_list_topic,
                            tagLayout, false);
                }
                TextView tv = view.findViewById(R.id.tv);
                // A null tag shows a single space.
                tv.setText(null == tag ? " " : RichTextUtils.formatText(tag.getSubjectName()));
                return view;
            }
        });
        /*
         * 设置点击事件
         */
        tagLayout.setOnTagClickListener((view, position, aa) -> {
            // A missing listener, an out-of-range position or a null tag returns false; otherwise
            // the subject id is reported and true is returned.
            if (null == clickListener || tags.size() <= position) return false;
            PostingBean.PostTopicBean tag = tags.get(position);
            if (null == tag) return false;
            clickListener.onPostingIdClick(tag.getSubjectId());
            return true;
        });
    }

    /**
     * Callbacks to the host: onLikeChanged is called after the bean's like state and count are
     * updated, and onPostClick when the content area is tapped.
     */
    public interface OnPostActionListener{
        /**
         * 动态点赞回调
         */
        void onLikeChanged(PostingBean bean,boolean like);

        void onPostClick(PostingBean postingBean);
    }
}
