/*
 * Binds post items into a RecyclerView list. convert fills in the author details, text, counters,
 * audit-status label and delete button, then calls bindMedia, which lays out a video cover, one
 * sized image, or a grid of two or three images. Each bind stores a PostItemStatus on the row
 * view, and onViewAttachedToWindow and onViewDetachedFromWindow read it back to restart or cancel
 * the upload spinner. Like, share, item and topic taps go through nested listener classes that
 * wrap each click in an AspectJ join point and hand it to ModuleDispatcher. Results reach the host
 * through PostActionListener, which is given at construction, and PostActionCallback, which stays
 * null until it is set.
 */
package com.renviren.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Optional;
import com.renviren.R;
import com.renviren.ui.adapter.listener.PostActionCallback;
import com.renviren.ui.bean.PostItemStatus;
import com.renviren.util.ImageLoader;
import com.renviren.util.ScreenUtils;
import com.renviren.util.TimeFormatter;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.moduler.aspect.ClickThrottle;
import com.xy51.libcommon.moduler.aspect.ModuleDispatcher;
import com.xy51.libcommon.util.TextFormatter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<PostingBean, BaseViewHolder> {
    /**
     * When false, the author header is removed and no avatar, age, gender icon or nickname is
     * loaded for the row.
     */
    private boolean showUserInfo;
    /**
     * Null until setPostActionCallback is called; the image and topic handlers check for null and
     * do nothing in that case.
     */
    PostActionCallback postActionCallback;
    /**
     * Supplied by the constructor and called directly by the like and item handlers, so it must be
     * non-null.
     */
    PostActionListener postActionListener;

    /**
     * Host hooks for opening a post and for a like toggle; by the time onLikeChanged runs, the
     * bean already holds the new like state and count.
     */
    public interface PostActionListener {
        void onItemClick(PostingBean bean);

        void onLikeChanged(PostingBean bean, boolean isLike);
    }

    public DynamicAdapter(boolean showUserInfo, PostActionListener postActionListener) {
        super(R.layout.item_topic_post);
        this.showUserInfo = showUserInfo;
        this.postActionListener = postActionListener;
    }

    public void setPostActionCallback(PostActionCallback postActionCallback) {
        this.postActionCallback = postActionCallback;
    }


    /**
     * Runs for every bind, including recycled rows, so every view that any branch can show or hide
     * is set again here; otherwise a recycled row would keep the previous post's visibility and
     * text.
     */
    @Override
    protected void convert(BaseViewHolder mViewHolder, PostingBean bean) {
        boolean isVideo = bean.isVideo();

        // setGone makes the view VISIBLE when the flag is true and GONE otherwise, so the author
        // header follows showUserInfo.
        mViewHolder.setGone(R.id.ll_user, showUserInfo);
        if (showUserInfo) {
            ImageView iv_gender = mViewHolder.getView(R.id.iv_gender);
            mViewHolder.setText(R.id.tv_age, bean.getAge() + "岁");
            // Gender 1 picks the male icon and male default avatar; every other value picks the
            // female ones.
            boolean isMale = 1 == bean.getGender();
            int defaultAvatarRes = isMale ? R.mipmap.icon_default_male : R.mipmap.icon_default_female;
            ImageLoader.loadResource(iv_gender, isMale ? R.mipmap.icon_gender_boy : R.mipmap.icon_gender_girl);
            ImageView iv_header = mViewHolder.getView(R.id.iv_header);

            // Only a null portrait URL falls back to the gender default avatar; an empty string is
            // still passed to loadUrl.
            Optional<String> urlOptional = Optional.fromNullable(bean.getPortraitUrl());
            if (urlOptional.isPresent()) {
                ImageLoader.loadUrl(iv_header, bean.getPortraitUrl());
            } else {
                ImageLoader.loadResource(iv_header, defaultAvatarRes);
            }

            mViewHolder.setText(R.id.tv_nickname, bean.getNickName());
        }

        TextView textView = mViewHolder.getView(R.id.tv_content);
        // The text may use the screen width minus 40 dp. For example, a 1080 px screen at density
        // 3 leaves 1080 - 120 = 960 px for the ellipsized content.
        int width = (int) (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(40f));
        CharSequence content = TextFormatter.ellipsize(bean.getTextContent(), textView, width);
        int textSize = content.length();
        textView.setText(content);


        // When the ellipsized text is empty, the content view is removed so no blank gap is left.
        mViewHolder.setGone(R.id.tv_content, 0 != textSize);
        mViewHolder.setText(R.id.tv_comment_num, String.valueOf(bean.getCommentNum()));
        mViewHolder.setText(R.id.tv_like_num, String.valueOf(bean.getLikeNum()));
        mViewHolder.getView(R.id.iv_like).setSelected(bean.isLike());
        // Fresh listener objects are created on each bind so each one holds the bean currently
        // shown in this row, not one from an earlier bind of the recycled view.
        mViewHolder.getView(R.id.iv_like).setOnClickListener(new LikeIconClickListener(this, bean));
        mViewHolder.getView(R.id.iv_share).setOnClickListener(new ShareClickListener(this, bean));
        mViewHolder.getView(R.id.ll_cl).setOnClickListener(new ItemClickListener(this, bean));

        // item上方状态显示
        mViewHolder.setGone(R.id.tv_time, false);
        int status = bean.getAuditStatus();

        // The time label was hidden just above, and only the non-normal branch shows it again.
        // Statuses 0 and 1 count as normal and show the topic. Statuses -1, -2 and 2 replace the
        // time with fixed publishing, publish-failed and review-failed labels, and any other value
        // shows the formatted creation time.
        if (0 == status || 1 == status) { // 正常上传,显示话题
            String topic = bean.getSubjectName();
            mViewHolder.setText(R.id.tv_topic, bean.getSubjectName());
            // The topic text and its frame are both removed when the subject name is null or
            // empty.
            mViewHolder.setGone(R.id.tv_topic, !TextUtils.isEmpty(topic));
            mViewHolder.setGone(R.id.fl_topic, !TextUtils.isEmpty(topic));
            mViewHolder.getView(R.id.tv_topic).setOnClickListener(new TopicClickListener(this, bean));
        } else { // 不是正常状态不显示话题,显示上传成,失败等
            // Formatted first so that a status without a fixed label still shows when the post was
            // created.
            String timeContent = TimeFormatter.formatTime(bean.getCreateTime());
            if (-1 == status) {
                timeContent = "发布中";
            } else if (-2 == status) {
                timeContent = "发布失败";
            } else if (2 == status) {
                timeContent = "审核失败";
            }
            mViewHolder.setGone(R.id.tv_time, true);
            mViewHolder.setText(R.id.tv_time, timeContent);
            mViewHolder.setGone(R.id.fl_topic, false);
        }

        // 上传失败显示删除
        mViewHolder.setGone(R.id.iv_delete, status == -2);
        // Only publish-failed rows (-2) show the delete icon. addOnClickListener routes its taps
        // to the adapter's item-child click listener, so the host handles the deletion there.
        if (status == -2) {
            mViewHolder.addOnClickListener(R.id.iv_delete);
        }

        // 设置后面显示状态
        PostItemStatus itemStatus = new PostItemStatus();
        // Snapshot read back by the attach and detach callbacks. It is stored under item_tag,
        // separate from the animation cached under item_anim_tag.
        itemStatus.isVideo = isVideo;
        itemStatus.status = status;
        itemStatus.mViewHolder = mViewHolder;
        itemStatus.position = mViewHolder.getAdapterPosition();
        mViewHolder.itemView.setTag(R.id.item_tag, itemStatus);

        // 显示媒体内容
        bindMedia(mViewHolder, bean);
    }

    /**
     * Chooses the media layout from the post type, the first resource and the list size. A null or
     * empty list removes the media frame and play icon and returns early, leaving the other media
     * views as they were.
     */
    private void bindMedia(BaseViewHolder mViewHolder, PostingBean bean) {
        List<PostResBean> list = bean.getList();
        boolean hasNoList = null == list || list.isEmpty();

        mViewHolder.setGone(R.id.fl_resource, !hasNoList);
        mViewHolder.setGone(R.id.iv_play, !hasNoList);

        if (hasNoList) { // 没有媒体
            return;
        }

        PostResBean firstResource = list.get(0);
        // Video posts use only the first resource. Its narrow width against its height picks the
        // wide or tall frame, and equal sides count as tall.
        if (bean.isVideo()) {
            ImageView iv_video_progress_wide = mViewHolder.getView(R.id.ic_video_progress_wide);
            boolean imageSizeWide = firstResource.getNarrowWidth() > firstResource.getNarrowHeight();
            mViewHolder.setGone(R.id.ll_pic_list, false);
            mViewHolder.setGone(R.id.rl_uploading_wide, false);
            // When isCanClick is false the video is still uploading: play icons and the tall cover
            // are removed, and the uploading panel with its spinning progress icon is shown.
            // iv_image_wide is made INVISIBLE rather than GONE, so it still holds its space.
            if (!bean.isCanClick()) {
                mViewHolder.setGone(R.id.iv_play_wide, false);
                mViewHolder.setGone(R.id.iv_play, false);
                mViewHolder.setGone(R.id.rl_uploading_wide, true);
                mViewHolder.setVisible(R.id.iv_image_wide, false);
                mViewHolder.setGone(R.id.iv_image, false);
                mViewHolder.setText(R.id.tv_video_status_wide, "视频上传中...");
                iv_video_progress_wide.setImageResource(R.mipmap.ic_video_upload_progress);// 视频上传中
                Animation rotateAnimation = null;
                // The animation is cached on the progress icon under item_anim_tag, so rebinding
                // the same view reuses it instead of loading a new one.
                if (null != iv_video_progress_wide.getTag(R.id.item_anim_tag) && iv_video_progress_wide.getTag(R.id.item_anim_tag) instanceof Animation) {
                    rotateAnimation = (Animation) iv_video_progress_wide.getTag(R.id.item_anim_tag);
                }
                if (null == rotateAnimation) {
                    rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_always);
                }
                iv_video_progress_wide.startAnimation(rotateAnimation);
                iv_video_progress_wide.setTag(R.id.item_anim_tag, rotateAnimation);
            } else {
                // For a ready video the cover itself is not clickable, and any image-click
                // listener left from an earlier bind of this view is cleared.
                ImageView img = mViewHolder.getView(imageSizeWide ? R.id.iv_image_wide : R.id.iv_image);
                img.setOnClickListener(null);
                img.setClickable(false);
                ViewGroup.LayoutParams params = img.getLayoutParams();
                // Without layout params the cover cannot be sized, so the bind stops here and the
                // cover image is not loaded.
                if (null == params) {
                    LogUtils.d("null == params");
                    return;
                }
                // Wide covers fill the text width at 16:9, so 960 px wide gives 960 / 16 * 9 = 540
                // px high. Tall covers get a fixed 670 px height and a 9:16 width: 670 / 16 * 9 =
                // 376.875, cut to 376.
                if (imageSizeWide) {
                    params.width = (int) (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(40f));
                    // 480 270
                    params.height = (int) (params.width / 16f * 9f);
                } else {
                    params.height = 670;
                    // 480 854
                    params.width = (int) (params.height / 16f * 9f);
                }

                // 显示视频
                mViewHolder.setGone(R.id.iv_image_wide, imageSizeWide);
                // Only the cover and play icon that match the chosen orientation stay visible; the
                // other pair is removed.
                mViewHolder.setGone(R.id.iv_image, !imageSizeWide);
                mViewHolder.setGone(R.id.iv_play_wide, imageSizeWide);
                mViewHolder.setGone(R.id.iv_play, !imageSizeWide);

                ImageLoader.loadRounded(img, firstResource.getOriginalGraphPath(), 4);
            }
        } else { // 图片
            // Image posts never show the upload panel or either play icon.
            mViewHolder.setGone(R.id.rl_uploading_wide, false);
            mViewHolder.setGone(R.id.iv_play, false);
            mViewHolder.setGone(R.id.iv_play_wide, false);

            // 1张 2-3张 超过三张
            int size = list.size();
            // The grid container is shown only when there are two or more images.
            boolean isOneSize = 1 == size;
            mViewHolder.setGone(R.id.ll_pic_list, !isOneSize);
            if (isOneSize) { // 一张
                int width = firstResource.getNarrowWidth();
                int height = firstResource.getNarrowHeight();

                // 是否宽为展示
                boolean widthDisplay = width > height;
                // A single image goes into the wide view when its width is larger than its height,
                // and into the tall view otherwise; the unused view is removed.
                mViewHolder.setGone(R.id.iv_image_wide, widthDisplay);
                mViewHolder.setGone(R.id.iv_image, !widthDisplay);

                ImageView img = mViewHolder.getView(widthDisplay ? R.id.iv_image_wide : R.id.iv_image);
                img.setOnClickListener(v -> onSingleImageClick(bean, v));

                // 调整图片大小
                ViewGroup.LayoutParams params = img.getLayoutParams();
                if (null == params) {
                    LogUtils.d("null == params");
                    return;
                }
                // fitImageSize rewrites params in place from the image's narrow dimensions, and
                // setLayoutParams then applies the new size to the view.
                fitImageSize(width, height, params);

                img.setLayoutParams(params);

                ImageLoader.loadRounded(img, firstResource.getOriginalGraphPath(), 4);
            } else { // 多张
                mViewHolder.setGone(R.id.iv_image_wide, false);
                mViewHolder.setGone(R.id.iv_image, false);
                mViewHolder.setGone(R.id.iv_play, false);
                // iv_image3 starts INVISIBLE so it keeps its grid slot, and is made visible only
                // when a third image exists.
                mViewHolder.setVisible(R.id.iv_image3, false);
                String firstUrl = firstResource.getOriginalGraphPath();
                ImageView iv_image_1 = mViewHolder.getView(R.id.iv_image1);
                iv_image_1.setOnClickListener(v -> onFirstImageClick(bean, v));
                ImageLoader.loadRounded(iv_image_1, firstUrl, 4);
                // Safe because this branch runs only when the list is non-empty and its size is
                // not 1, so at least two entries exist.
                String secondUrl = list.get(1).getOriginalGraphPath();
                ImageView iv_image_2 = mViewHolder.getView(R.id.iv_image2);
                iv_image_2.setOnClickListener(v -> onSecondImageClick(bean, v));
                ImageLoader.loadRounded(iv_image_2, secondUrl, 4);
                ImageView iv_image_3 = mViewHolder.getView(R.id.iv_image3);
                if (size > 2) {
                    String thirdUrl = list.get(2).getOriginalGraphPath();
                    iv_image_3.setVisibility(View.VISIBLE);
                    iv_image_3.setOnClickListener(v -> onThirdImageClick(bean, v));
                    ImageLoader.loadRounded(iv_image_3, thirdUrl, 4);
                }

                // The counter shows the total image count but is visible only above three images,
                // since at most three thumbnails are drawn. Tapping it opens the viewer at index
                // 0.
                mViewHolder.setText(R.id.tv_image_num, String.valueOf(size));
                mViewHolder.getView(R.id.tv_image_num).setOnClickListener(v -> onImageCountClick(bean, v));
                mViewHolder.setGone(R.id.tv_image_num, size > 3);
            }
        }
    }

    /**
     * Each image handler passes the post and the tapped index (first 0, second 1, third 2) to
     * postActionCallback, and does nothing while no callback is set.
     */
    private void onSingleImageClick(PostingBean bean, View view) {
        if (null == postActionCallback) {
            return;
        }
        postActionCallback.onImageClick(bean, 0);
    }

    private void onFirstImageClick(PostingBean bean, View view) {
        if (null == postActionCallback) {
            return;
        }
        postActionCallback.onImageClick(bean, 0);
    }

    private void onSecondImageClick(PostingBean bean, View view) {
        if (null == postActionCallback) {
            return;
        }
        postActionCallback.onImageClick(bean, 1);
    }

    private void onThirdImageClick(PostingBean bean, View view) {
        if (null == postActionCallback) {
            return;
        }
        postActionCallback.onImageClick(bean, 2);
    }

    /**
     * The image counter opens at index 0, the same as the first thumbnail.
     */
    private void onImageCountClick(PostingBean bean, View view) {
        if (null == postActionCallback) {
            return;
        }
        postActionCallback.onImageClick(bean, 0);
    }

    /**
     * 对图片进行调整大小
     */
    private void fitImageSize(int width, int height, ViewGroup.LayoutParams params) {
        // Wide images narrower than 330 are widened to 330, and those wider than 670 are narrowed
        // to 670; their height is scaled to match and clamped to 380..516. Tall or square images
        // shorter than 380 are raised to 380, and those taller than 516 are lowered to 516; their
        // width is scaled and clamped to 330..670. Any other image keeps its own size. The numbers
        // go into params unchanged, with no dp conversion.
        boolean isWide = width > height;

        // 宽图展示最宽
        final float SHORTEST_SIDE_IMG = 330f; // 最短边为330dp
        final float LONGEST_SIDE_IMG = 670f; // 最长边为670dp
        // For example, 300x200 gives w = 330 and h = 200 * 1.1 = 220, raised to 380, so the result
        // is 330x380.
        if (isWide && width < SHORTEST_SIDE_IMG) {
            float w = SHORTEST_SIDE_IMG;
            float h = height * (w / width);
            if (h > 516f) {
                h = 516f;
            }

            if (h < 380f) {
                h = 380f;
            }
            params.width = (int) 330f;
            params.height = (int) h;
        } else if (isWide && width > LONGEST_SIDE_IMG) {
            // For example, 1000x500 gives h = 500 * 0.67 = 335, raised to 380, so the result is
            // 670x380.
            float w = LONGEST_SIDE_IMG;
            float h = height * (w / width);
            if (h > 516f) {
                h = 516f;
            }

            if (h < 380f) {
                h = 380f;
            }
            params.width = (int) 670f;
            params.height = (int) h;
        } else if (!isWide && height < 380f) {
            // For example, 200x300 gives w = 200 * 380 / 300 = 253.3, raised to 330, so the result
            // is 330x380. A zero height with a non-zero width makes w infinite, which is capped at
            // 670. When both sides are zero, w is NaN, which fails the negated >= test and becomes
            // 330.
            float h = 380f; // 最短边为380dp
            float w = width * (h / height);
            if (w > LONGEST_SIDE_IMG) {
                w = LONGEST_SIDE_IMG;
            }
            if (!(w >= SHORTEST_SIDE_IMG)) {
                w = SHORTEST_SIDE_IMG;
            }
            params.width = (int) w;
            params.height = (int) 380f;
        } else if (!isWide && height > 516f) {
            float h = 516f; // 最长边为516dp
            // For example, 600x1200 gives w = 600 * 516 / 1200 = 258, raised to 330, so the result
            // is 330x516.
            float w = width * (h / height);
            if (w > LONGEST_SIDE_IMG) {
                w = LONGEST_SIDE_IMG;
            }
            if (w < SHORTEST_SIDE_IMG) {
                w = SHORTEST_SIDE_IMG;
            }
            params.width = (int) w;
            params.height = (int) 516f;
        } else {
            // Wide images from 330 to 670 wide, and tall or square ones from 380 to 516 high, keep
            // their own size; for example, 400x400 stays 400x400.
            params.width = width;
            params.height = height;
        }
    }

    /**
     * Detaching cancels the spinner, so a row re-attached with stored status -1 on a video
     * restarts the cached animation, or loads a new one if none is cached. Exceptions, such as a
     * tag of another type failing the cast, are only printed.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder mViewHolder) {
        super.onViewAttachedToWindow(mViewHolder);
        try {
            PostItemStatus itemStatus = (PostItemStatus) mViewHolder.itemView.getTag(R.id.item_tag);
            if (null != itemStatus && itemStatus.status == -1 && itemStatus.isVideo) {
                ImageView iv_video_progress_wide = mViewHolder.getView(R.id.ic_video_progress_wide);
                if (null == iv_video_progress_wide) {
                    return;
                }
                Animation rotateAnimation = (Animation) iv_video_progress_wide.getTag(R.id.item_anim_tag);
                if (null == rotateAnimation) {
                    rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_always);
                }
                iv_video_progress_wide.startAnimation(rotateAnimation);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        // The superclass detach is reached only through stopVideoAnimation, which calls it first.
        stopVideoAnimation(holder);
    }

    /**
     * Cancels the cached spinner for video rows in status -1. Calling this method directly also
     * runs the superclass detach callback for the holder.
     */
    public void stopVideoAnimation(BaseViewHolder holder) {
        super.onViewDetachedFromWindow((BaseViewHolder) holder);
        try {
            PostItemStatus itemStatus = (PostItemStatus) holder.itemView.getTag(R.id.item_tag);
            if (null != itemStatus && itemStatus.status == -1 && itemStatus.isVideo) {
                ImageView iv_video_progress_wide = (ImageView) holder.getView(R.id.ic_video_progress_wide);
                if (null == iv_video_progress_wide) {
                    return;
                }
                Animation rotateAnimation = (Animation) iv_video_progress_wide.getTag(R.id.item_anim_tag);
                if (null != rotateAnimation) {
                    rotateAnimation.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the adapter and the bean that were shown when the row was bound.
     */
    static class LikeIconClickListener implements View.OnClickListener {
        /**
         * Built once in the static block; each click combines it with the target and view to make
         * a join point.
         */
        private static JoinPoint.StaticPart J_P = null;

        final PostingBean bean;
        final DynamicAdapter adapter;

        LikeIconClickListener(DynamicAdapter adapter, PostingBean bean) {
            this.adapter = adapter;
            this.bean = bean;
        }

        /**
         * Flips the like flag and moves the count by one before telling the listener; for example,
         * unliked with 5 likes becomes liked with 6. notifyDataSetChanged then rebinds every row
         * so the icon and number show the new values.
         */
        static final void onClick(LikeIconClickListener listener, View v, JoinPoint proceed) {
            boolean isLike = !listener.bean.isLike();
            int likeCount = listener.bean.getLikeNum();
            listener.bean.setLike(isLike);
            listener.bean.setLikeNum(isLike ? likeCount + 1 : likeCount - 1);
            listener.adapter.postActionListener.onLikeChanged(listener.bean, isLike);
            listener.adapter.notifyDataSetChanged();
        }

        static {
            // static join point for the woven onClick execution
            Factory factory = new Factory("DynamicAdapter.java", LikeIconClickListener.class);
            // Runs once when the class loads, so every instance shares the same J_P.
            J_P = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.adapter.DynamicAdapter$LikeIconClickListener", "android.view.View", "v", "", "void"), 106);
        }

        /**
         * Carries ClickThrottle with interval 300; the body itself only builds the join point and
         * dispatches it.
         */
        @ClickThrottle(interval = 300)
        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(J_P, this, this, view);
                ModuleDispatcher dispatcher = ModuleDispatcher.getInstance();
                // Listener, view and join point are packed in the same order as the parameters of
                // the static onClick.
                Object[] p = {this, view, joinPoint};
                dispatcher.dispatch(new LikeClickClosure(p).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // sneakyThrow rethrows whatever dispatch throws without wrapping it.
                throw sneakyThrow(throwable);
            }
        }
    }

    static class ShareClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart J_P = null;
        final PostingBean bean;
        final DynamicAdapter adapter;

        ShareClickListener(DynamicAdapter adapter, PostingBean bean) {
            this.adapter = adapter;
            this.bean = bean;
        }

        static final void onClick(ShareClickListener listener, View v, JoinPoint proceed) {
            // Calls postActionCallback directly, so a callback must be set before share taps.
            listener.adapter.postActionCallback.onShare(listener.bean);
        }

        static {
            // static join point for the woven onClick execution
            Factory factory = new Factory("DynamicAdapter.java", ShareClickListener.class);
            J_P = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.adapter.DynamicAdapter$ShareClickListener", "android.view.View", "v", "", "void"), 125);
        }

        @ClickThrottle(interval = 300)
        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(J_P, this, this, view);
                ModuleDispatcher dispatcher = ModuleDispatcher.getInstance();
                Object[] p = {this, view, joinPoint};
                dispatcher.dispatch(new ShareClickClosure(p).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }
    }

    static class ItemClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart J_P = null;
        final PostingBean bean;
        final DynamicAdapter adapter;

        ItemClickListener(DynamicAdapter adapter, PostingBean bean) {
            this.adapter = adapter;
            this.bean = bean;
        }

        static final void onClick(ItemClickListener listener, View v, JoinPoint proceed) {
            // Opens the post through the PostActionListener given at construction.
            listener.adapter.postActionListener.onItemClick(listener.bean);
        }

        static {
            // static join point for the woven onClick execution
            Factory factory = new Factory("DynamicAdapter.java", ItemClickListener.class);
            J_P = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.adapter.DynamicAdapter$ItemClickListener", "android.view.View", "v", "", "void"), 134);
        }

        @ClickThrottle(interval = 300)
        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(J_P, this, this, view);
                ModuleDispatcher dispatcher = ModuleDispatcher.getInstance();
                Object[] p = {this, view, joinPoint};
                dispatcher.dispatch(new ItemClickClosure(p).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }
    }

    static class TopicClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart J_P = null;
        final PostingBean bean;
        final DynamicAdapter adapter;

        TopicClickListener(DynamicAdapter adapter, PostingBean bean) {
            this.adapter = adapter;
            this.bean = bean;
        }

        static final void onClick(TopicClickListener listener, View v, JoinPoint proceed) {
            // Forwards the post's subject id, and is ignored while no callback is set.
            if (null == listener.adapter.postActionCallback) {
                return;
            }
            listener.adapter.postActionCallback.onTopicClick(listener.bean.getSubId());
        }

        static {
            // static join point for the woven onClick execution
            Factory factory = new Factory("DynamicAdapter.java", TopicClickListener.class);
            J_P = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.adapter.DynamicAdapter$TopicClickListener", "android.view.View", "v", "", "void"), 159);
        }

        /**
         * Unlike the like, share and item listeners, this onClick has no ClickThrottle annotation.
         */
        @Override
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(J_P, this, this, view);
                ModuleDispatcher dispatcher = ModuleDispatcher.getInstance();
                Object[] p = {this, view, joinPoint};
                dispatcher.dispatch(new TopicClickClosure(p).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }
    }

    /**
     * The cast to the unchecked type T lets a checked exception escape without a throws clause.
     * The method never returns normally; its RuntimeException return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
