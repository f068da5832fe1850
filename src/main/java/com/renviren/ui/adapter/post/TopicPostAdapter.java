/*
 * Binds PostingBean rows into the item_topic_post layout. convert fills the header, counters,
 * text, like state, and either topics or a status line, and stores a PostItemStatus tag on the
 * item view. It then calls bindMedia, which picks a layout: a creation cover, a video thumbnail,
 * an upload spinner, a single picture (bindCover then fitSize) or a picture grid. Every click goes
 * to the public listener field and is dropped while it is null. The attach and detach hooks read
 * the tag written by convert to restart or cancel the spinner.
 */
package com.renviren.ui.adapter.post;

import android.app.Activity;
import android.text.TextUtils;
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
import app.ui.click.callback.PostingActionListener;
import app.ui.glide.GlideApp;
import app.ui.misc.ScreenUtils2;
import app.ui.misc.TimeUtils2;
import app.ui.util.glide.ImageLoader;
import app.common.base.util.RichTextUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

/**
 * LoadMoreModule turns on the base adapter's load-more support for this list.
 */
public class TopicPostAdapter extends BaseQuickAdapter<PostingBean, BaseViewHolder> implements LoadMoreModule, AppConstant {

    /**
     * ItemClickListener reads this field directly at click time, so setting it after rows are
     * bound still takes effect for them.
     */
    public PostingActionListener listener;

    public TopicPostAdapter() {
        super(R.layout.item_topic_post);
    }

    public void setListener(PostingActionListener listener) {
        this.listener = listener;
    }

    /**
     * Restarts the rotating spinner when a row for a video in status -1 comes back into view,
     * since detaching cancels it. It reuses the Animation cached in the view tag, or loads
     * rotate_always when none is cached. A wrong tag type makes the cast throw, and that is
     * printed and ignored.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        try {
            PostItemStatus item = (PostItemStatus) holder.itemView.getTag(R.id.item_tag);
            if (null != item && item.status == -1 && item.isVideo) {
                ImageView ivLoading = (ImageView) holder.getView(R.id.ic_video_progress_wide);
                if (null == ivLoading) {
                    return;
                }
                Animation anim = (Animation) ivLoading.getTag(R.id.item_anim_tag);
                if (null == anim) {
                    anim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_always);
                }
                ivLoading.startAnimation(anim);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Counterpart of the attach hook for the same rows: it stops the cached spinner animation when
     * the row leaves the window, and does nothing if no animation was cached.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            PostItemStatus item = (PostItemStatus) holder.itemView.getTag(R.id.item_tag);
            if (null != item && item.status == -1 && item.isVideo) {
                ImageView ivLoading = (ImageView) holder.getView(R.id.ic_video_progress_wide);
                if (null == ivLoading) {
                    return;
                }
                Animation anim = (Animation) ivLoading.getTag(R.id.item_anim_tag);
                if (null == anim) {
                    return;
                }
                anim.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The header image is requested here through GlideApp and again further down through
     * ImageLoader, because both lookups resolve iv_header.
     */
    @Override
    public void convert(@NonNull BaseViewHolder mViewHolder, PostingBean postingBean) {
        ImageView ivHead = mViewHolder.getView(R.id.iv_header);
        ImageView ivLike = mViewHolder.getView(R.id.iv_like);
        // Only gender 1 counts as male; every other value, including 0, falls through to the
        // female icons.
        int gender = postingBean.getGender();
        boolean isMale = 1 == gender;

        int headerBack = isMale ? R.mipmap.icon_default_male : R.mipmap.icon_default_female;
        GlideApp.with(ivHead).load(postingBean.getPortraitUrl()).placeholder(R.mipmap.img_placeholder).error(headerBack).into(ivHead);
        ivHead.setOnClickListener(v -> {
            if (null != listener) {
                listener.onPostingIdClick(postingBean.getUserId());
            }
        });

        ImageView ivGender = mViewHolder.getView(R.id.iv_gender);
        // "岁" is the years-of-age suffix shown after the number.
        mViewHolder.setText(R.id.tv_age, postingBean.getAge() + "岁");
        TextView tvPl = mViewHolder.getView(R.id.tv_comment_num);
        TextView tvLike = mViewHolder.getView(R.id.tv_like_num);
        tvPl.setText(String.valueOf(postingBean.getCommentNum()));
        tvLike.setText(String.valueOf(postingBean.getLikeNum()));
        mViewHolder.setText(R.id.tv_nickname, postingBean.getNickName());
        // The time line starts hidden and is shown only in the non-topic audit-status branch
        // below.
        mViewHolder.setGone(R.id.tv_time, true);

        String content = postingBean.getTextContent();
        TextView tvContent = (TextView) mViewHolder.getView(R.id.tv_content);
        // The text is laid out for the screen width minus 40dp, for example 1080 − 120 = 960 px at
        // density 3.
        CharSequence charSequence = RichTextUtils.formatContent(content, tvContent,
                (int) (ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(40.0f)));
        int length = charSequence.length();
        tvContent.setText(charSequence);
        // Empty formatted text hides the content view rather than leaving a blank line.
        mViewHolder.setGone(R.id.tv_content, length <= 0);

        int resId = isMale ? R.mipmap.icon_gender_boy : R.mipmap.icon_gender_girl;
        GlideApp.with(ivGender).load(Integer.valueOf(resId))
                .into(ivGender);

        int i1 = isMale ? R.mipmap.icon_default_male : R.mipmap.icon_default_female;

        ImageView imageView = mViewHolder.getView(R.id.iv_header);
        if (Optional.fromNullable(postingBean.getPortraitUrl()).isPresent()) {
            ImageLoader.loadHeader(imageView, postingBean.getPortraitUrl());
        } else {
            ImageLoader.loadHeaderResource(imageView, i1);
        }

        // One handler serves the like icon, the like count and the share icon. Share opens the
        // post; the other two send the negated current state, so the listener receives the desired
        // new like value.
        View.OnClickListener listener1 = v -> {
            if (null == listener) {
                return;
            }
            if (v.getId() != R.id.iv_share) {
                listener.onLike(postingBean.getId(), !postingBean.isLike());
            } else {
                listener.onPostingClick(postingBean);
            }
        };
        // A liked post gets the filled icon and the red count colour, an unliked one the outline
        // icon and grey.
        boolean like = postingBean.isLike();
        ivLike.setSelected(postingBean.isLike());
        ivLike.setImageResource(like ? R.mipmap.ic_like : R.mipmap.icon_post_item_like);
        tvLike.setTextColor(ContextCompat.getColor(getContext(), like ? R.color.red_FD5F88 : R.color.gray_79));
        ivLike.setOnClickListener(listener1);
        tvLike.setOnClickListener(listener1);
        mViewHolder.getView(R.id.iv_share).setOnClickListener(listener1);
        mViewHolder.setGone(R.id.iv_delete, true);

        // Audit status 0 or 1 shows topics. Any other status shows a time line instead: −1 shows
        // "publishing", −2 "publish failed", 2 "audit failed", and other values the formatted
        // create time.
        int status = postingBean.getAuditStatus();
        if (status == 0 || status == 1) {
            List<PostingBean.PostTopicBean> list = postingBean.getSubList();
            boolean noTopic = list == null || list.isEmpty();
            mViewHolder.setGone(R.id.flowLayout, noTopic);
            if (!noTopic) {
                bindTopics(mViewHolder, list, postingBean);
            }
        } else {
            String time = TimeUtils2.formatTime(postingBean.getCreateTime());
            if (status == -1) {
                time = "发布中";
            } else if (status == -2) {
                time = "发布失败";
            } else if (status == 2) {
                time = "审核失败";
            }
            mViewHolder.setGone(R.id.tv_time, false);
            mViewHolder.setText(R.id.tv_time, time);
            mViewHolder.setGone(R.id.flowLayout, true);
        }

        // The tag is replaced on every bind, so a recycled holder always carries the status of the
        // row it currently shows.
        PostItemStatus postItemStatus = new PostItemStatus();
        postItemStatus.isVideo = postingBean.isVideo();
        postItemStatus.status = status;
        postItemStatus.mViewHolder = mViewHolder;

        mViewHolder.itemView.setTag(R.id.item_tag, postItemStatus);

        // Media is bound last, because bindMedia re-hides tv_time for creations and overrides
        // visibilities set above.
        bindMedia(mViewHolder, postingBean);
    }

    /**
     * The resource frame is hidden only for a non-creation post with no resources. A creation
     * always shows its cover through bindCover with no resource. A video uses the first resource,
     * and it counts as wide only when its narrow width exceeds its height, so a square video is
     * laid out as tall.
     */
    public final void bindMedia(BaseViewHolder mViewHolder, PostingBean postingBean) {
        List<PostResBean> list = postingBean.getList();
        boolean listEmpty = list == null || list.isEmpty();
        mViewHolder.setGone(R.id.fl_resource, !postingBean.isCreation() && listEmpty);
        mViewHolder.setGone(R.id.iv_play, listEmpty);
        mViewHolder.setGone(R.id.iv_delete, true);
        if (postingBean.isCreation()) {
            mViewHolder.setGone(R.id.rl_uploading_wide, true);
            mViewHolder.setGone(R.id.iv_play, true);
            mViewHolder.setGone(R.id.iv_play_wide, true);
            mViewHolder.setGone(R.id.ll_pic_list, true);
            mViewHolder.setGone(R.id.tv_time, true);
            bindCover(mViewHolder, postingBean, null);
        } else {
            // With no resources there is nothing further to bind; the play icons were already
            // hidden above.
            if (listEmpty) {
                return;
            }
            final PostResBean postResBean = list.get(0);
            if (postingBean.isVideo()) {
                ImageView ivLoading = (ImageView) mViewHolder.getView(R.id.ic_video_progress_wide);
                boolean wide = postResBean.getNarrowWidth() > postResBean.getNarrowHeight();
                mViewHolder.setGone(R.id.ll_pic_list, true);
                mViewHolder.setGone(R.id.rl_uploading_wide, true);
                // A clickable video shows a sized thumbnail with the matching play icon. Otherwise
                // the row is treated as still uploading and gets the spinner and status text.
                if (postingBean.isCanClick()) {
                    ImageView imageView = (ImageView) mViewHolder.getView(wide ? R.id.iv_image_wide : R.id.iv_image);
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    if (null == params) {
                        // Missing layout params abort the bind after a toast, leaving the other
                        // media views as set so far.
                        ToastUtils.show("null == params");
                        return;
                    }
                    if (wide) {
                        // Wide videos fill the content width at 16:9, for example 960 px wide
                        // gives 960 / 16 × 9 = 540 px high.
                        int maxWidth = (int) (ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(40.0f));
                        params.width = maxWidth;
                        params.height = (int) (maxWidth / 16f * 9);
                    } else {
                        // Tall videos use a fixed 670 px height and a width of 670 / 16 × 9 =
                        // 376.875, which truncates to 376.
                        int size = 670;
                        params.height = 670;
                        params.width = (int) (size / 16f * 9);
                    }

                    mViewHolder.setGone(R.id.iv_image_wide, !wide);
                    mViewHolder.setGone(R.id.iv_image, wide);

                    mViewHolder.setGone(R.id.iv_play_wide, !wide);
                    mViewHolder.setGone(R.id.iv_play, wide);

                    imageView.setClickable(false);
                    ImageLoader.loadRounded(imageView, postResBean.getNarrowGraphPath(), 4);

                } else {
                    mViewHolder.setGone(R.id.iv_play_wide, true);
                    mViewHolder.setGone(R.id.iv_play, true);
                    mViewHolder.setGone(R.id.rl_uploading_wide, false);
                    // setVisible(false) keeps the wide image's space, unlike the setGone calls, so
                    // the uploading overlay keeps its slot.
                    mViewHolder.setVisible(R.id.iv_image_wide, false);
                    mViewHolder.setGone(R.id.iv_image, true);
                    ivLoading.setImageResource(R.mipmap.ic_video_upload_progress);
                    // The status text reads "video uploading...".
                    mViewHolder.setText(R.id.tv_video_status_wide, "视频上传中...");
                    Animation anim = null;
                    // The animation is cached on the view and stored again after starting, so
                    // rebinding reuses it and the detach hook can find it to cancel.
                    if (null != ivLoading.getTag(R.id.item_anim_tag) && ivLoading.getTag(R.id.item_anim_tag) instanceof Animation) {
                        anim = (Animation) ivLoading.getTag(R.id.item_anim_tag);
                    }
                    if (null == anim) {
                        anim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_always);
                    }
                    ivLoading.startAnimation(anim );
                    ivLoading.setTag(R.id.item_anim_tag, anim);
                }
            } else {
                mViewHolder.setGone(R.id.rl_uploading_wide, true);
                mViewHolder.setGone(R.id.iv_play, true);
                mViewHolder.setGone(R.id.iv_play_wide, true);

                // Exactly one picture uses the single sized cover. Otherwise the list holds at
                // least two entries, because the empty case returned earlier, so reading index 1
                // cannot go out of range.
                int size = list.size();
                boolean hasPicture = 1 == size;
                mViewHolder.setGone(R.id.ll_pic_list, hasPicture);
                if (hasPicture) {
                    bindCover(mViewHolder, postingBean, postResBean);
                } else {
                    mViewHolder.setGone(R.id.iv_image_wide, true);
                    mViewHolder.setGone(R.id.iv_image, true);
                    mViewHolder.setGone(R.id.iv_play, true);

                    // The third thumbnail stays invisible but keeps its space unless a third
                    // picture exists.
                    mViewHolder.setVisible(R.id.iv_image3, false);

                    String firstUrl = postResBean.getOriginalGraphPath();
                    String secondUrl = list.get(1).getOriginalGraphPath();
                    ImageView iv1 = (ImageView) mViewHolder.getView(R.id.iv_image1);
                    // Each thumbnail reports its own index, so the viewer opens at the tapped
                    // picture.
                    iv1.setOnClickListener(view -> {
                        if (null == listener) {
                            return;
                        }
                        listener.onPostingItemClick(postingBean, 0);
                    });
                    ImageLoader.loadRounded(iv1, firstUrl, 4);

                    ImageView iv2 = mViewHolder.getView(R.id.iv_image2);
                    iv2.setOnClickListener(view -> {
                        if (null == listener) {
                            return;
                        }
                        listener.onPostingItemClick(postingBean, 1);
                    });
                    ImageLoader.loadRounded(iv2, secondUrl, 4);

                    ImageView iv3 = mViewHolder.getView(R.id.iv_image3);
                    if (size > 2) {
                        String third = list.get(2).getOriginalGraphPath();
                        iv3.setVisibility(View.VISIBLE);
                        iv3.setOnClickListener(v -> {
                            if (null == listener) {
                                return;
                            }
                            listener.onPostingItemClick(postingBean, 2);
                        });
                        ImageLoader.loadRounded(iv3, third, 4);
                    }
                    mViewHolder.setText(R.id.tv_image_num, String.valueOf(size));
                    mViewHolder.getView(R.id.tv_image_num).setOnClickListener(v -> {
                        if (null == listener) {
                            return;
                        }
                        listener.onPostingItemClick(postingBean, 0);
                    });
                    // The count badge appears only beyond three pictures, for example 5 pictures
                    // show three thumbnails plus a "5" badge that opens index 0.
                    boolean lessImage = size <= 3;
                    mViewHolder.setGone(R.id.tv_image_num, lessImage);
                }
            }
        }
    }

    /**
     * Picks cover dimensions and URL. A creation takes its work cover size, with 750 substituted
     * for a non-positive width and 1000 for a non-positive height. A post takes its resource's
     * narrow size, but loads the original-size URL. With neither source, width and height stay 0
     * and the URL stays null.
     */
    public final void bindCover(BaseViewHolder mViewHolder, PostingBean postingBean, PostResBean postResBean) {
        String coverUrl = null;
        int width = 0, height = 0;
        if (postingBean.isCreation()) {
            CreateWorkListBean workListBean = postingBean.getYfkjRenvirenCreateWork();
            if (workListBean != null) {
                width = workListBean.getCoverWidth() <= 0 ? 750 : workListBean.getCoverWidth();
                height = workListBean.getCoverHeight() <= 0 ? 1000 : workListBean.getCoverHeight();
                coverUrl = workListBean.getCoverUrl();
            }
        } else {
            if (postResBean != null) {
                width = postResBean.getNarrowWidth();
                height = postResBean.getNarrowHeight();
                coverUrl = postResBean.getOriginalGraphPath();
            }
        }

        // A square or missing size counts as tall, the same rule fitSize applies.
        boolean wide = width > height;
        mViewHolder.setGone(R.id.iv_image_wide, !wide);
        mViewHolder.setGone(R.id.iv_image, wide);

        ImageView imageView = mViewHolder.getView(wide ? R.id.iv_image_wide : R.id.iv_image);

        // Creation covers are not tappable; post covers open the picture viewer at index 0.
        if (postingBean.isCreation()) {
            imageView.setClickable(false);
        } else {
            bindImageClick(postingBean, imageView);
        }

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (null == params) {
            ToastUtils.show("null == params");
            return;
        }

        // The params are changed in place, then set again so the view requests a new layout.
        fitSize(width, height, params);
        imageView.setLayoutParams(params);

        // Without a URL, the placeholder is loaded as the image itself, without rounded corners.
        if (TextUtils.isEmpty(coverUrl)) {
            ((RequestBuilder) Glide.with(getContext()).load(Integer.valueOf(R.mipmap.img_placeholder)).placeholder(R.mipmap.img_placeholder)).into(imageView);
        } else {
            ImageLoader.loadRounded(imageView, coverUrl, 4);
        }
    }

    public final void bindImageClick(PostingBean postingBean, ImageView imageView) {
        // A null post or view leaves the existing click state untouched.
        if (null == postingBean || null == imageView) {
            return;
        }
        imageView.setClickable(true);
        // A new listener is created on each bind, so a recycled view always opens the post it
        // currently shows.
        imageView.setOnClickListener(new ItemClickListener(this, postingBean));
    }

    /**
     * Fits the size into a box 330–670 px wide and 380–516 px high, scaling along the side that is
     * out of range and then clamping the other. For example, 300×200 scales to height 220, which
     * clamps to 380, giving 330×380. 1000×500 becomes 670×380, and 750×1000 becomes 387×516. A
     * size whose main side is already in range passes through unchanged even if the other side is
     * not, so 400×300 stays 400×300.
     */
    public final void fitSize(int width, int height, ViewGroup.LayoutParams layoutParams) {
        float tempWidth = width;
        float tempHeight = height;
        boolean wide = tempWidth > tempHeight;
        //横向
        if (wide && tempWidth < 330) {
            tempHeight *= (330.0f / tempWidth);
            tempHeight = tempHeight > 516 ? 516 : tempHeight;
            tempHeight = tempHeight < 380 ? 380 : tempHeight;
            tempWidth = 330;
        } else if (wide && tempWidth > 670) {
            tempHeight *= (670.0f / tempWidth);
            tempHeight = tempHeight > 516 ? 516 : tempHeight;
            tempHeight = tempHeight < 380 ? 380 : tempHeight;
            tempWidth = 670;
        } else if (!wide && tempHeight < 380) {
            // For a 0×0 size, 380 / 0 is infinity and 0 × infinity is NaN. The negated comparison
            // below turns NaN into 330, giving 330×380.
            tempWidth *= (380.0f / tempHeight);
            tempWidth = tempWidth > 670 ? 670 : tempWidth;
            tempWidth = !(tempWidth >= 330) ? 330 : tempWidth;
            tempHeight = 380;
        }   else if (!wide && tempHeight > 516) {
            tempWidth *= (516.0f / tempHeight);
            tempWidth = tempWidth > 670 ? 670 : tempWidth;
            tempWidth = tempWidth < 330 ? 330 : tempWidth;
            tempHeight = 516;
        } else {
            tempWidth = width;
            tempHeight = height;
        }

        layoutParams.width = (int) tempWidth;
        layoutParams.height = (int) tempHeight;
    }

    /**
     * 绑定话题
     */
    public final void bindTopics(BaseViewHolder baseViewHolder, List<PostingBean.PostTopicBean> topicList, PostingBean postingBean) {
        // Callers already hide the layout for empty lists; this repeats the rule for any direct
        // call.
        TagFlowLayout tagFlowLayout = (TagFlowLayout) baseViewHolder.getView(R.id.flowLayout);
        baseViewHolder.setGone(R.id.flowLayout, topicList == null || topicList.isEmpty());

        // Tag views are inflated through the Activity's inflater, so topics are bound only when
        // the adapter context is an Activity.
        if (getContext() != null && getContext() instanceof Activity) {
            tagFlowLayout.setAdapter(new TagAdapter<PostingBean.PostTopicBean>(topicList) {
                @Override
                public View getView(FlowLayout parent, int position, PostingBean.PostTopicBean subTopicBean) {
                    View view = ((Activity) TopicPostAdapter.this.getContext()).getLayoutInflater().
                            inflate(R.layout.item_post_list_topic, tagFlowLayout, false);
                    TextView text = view.findViewById(R.id.tv);
                    // A null topic entry renders as a single space so its tag still occupies a
                    // slot.
                    text.setText(subTopicBean == null ? " " : RichTextUtils.formatTopic(subTopicBean.getSubjectName()));
                    return view;
                }
            });

            // A tap passes the topic's subject id to onPostingIdClick, the same callback the
            // header uses for user ids. The bounds check and null check return false, so an
            // unhandled tap is reported as not consumed.
            tagFlowLayout.setOnTagClickListener((view, index, flowLayout) -> {
                if (null != listener && topicList.size() > index) {
                    PostingBean.PostTopicBean topicBean = topicList.get(index);
                    if (topicBean == null) {
                        return false;
                    }
                    listener.onPostingIdClick(topicBean.getSubjectId());
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * Flips the like state locally for the first row with a matching id and adjusts its count by
     * one, for example liked with 10 becomes unliked with 9. No listener is called.
     */
    public void toggleLike(int id) {
        List<PostingBean> data = getData();
        if (data == null) {
            return;
        }

        for (PostingBean datum : data) {
            if (datum != null && id == datum.getId()) {
                boolean oldLiked = datum.isLike();
                datum.setLike(!oldLiked);
                int offset = oldLiked ? -1 : 1;
                datum.setLikeNum(datum.getLikeNum() + offset);
                break;
            }
        }
        // Every row is rebound, even when no id matched.
        notifyDataSetChanged();
    }
}
