/*
 * Renders topic feed posts in a RecyclerView list, one item_topic_post row per PostingBean, and
 * turns taps on avatar, like, share, topic and images into calls on a PostActionCallback. convert
 * hands each row to bindItem, which fills author, text and like state, then either the topic chip
 * or a status line. bindImages then picks the media layout: video, single image, or a strip of two
 * or three images. bindItem tags each row with a PostItemStatus so the attach and detach hooks can
 * restart or cancel the upload spinner of a publishing video. toggleLike edits the bound data in
 * place and redraws the whole list.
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
import com.renviren.ui.adapter.callback.PostActionCallback;
import com.renviren.ui.bean.PostItemStatus;
import com.renviren.util.ImageLoader;
import com.renviren.util.ScreenUtils;
import com.renviren.util.TimeFormatter;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.moduler.aspect.ModuleDispatcher;
import com.xy51.libcommon.util.ContentFormatter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class TopicPostAdapter extends BaseQuickAdapter<PostingBean, BaseViewHolder> {
    /**
     * Receives all row taps. Every handler checks it for null first, so with none set taps do
     * nothing. The nested click listener classes read it directly through their adapter reference.
     */
    PostActionCallback listener;

    public TopicPostAdapter() {
        super(R.layout.item_topic_post);
    }


    public void setListener(PostActionCallback listener) {
        this.listener = listener;
    }


    /**
     * 点赞、取消点赞
     *
     * @param itemId 帖子Id
     */
    public void toggleLike(int itemId) {
        List<PostingBean> itemList = getData();
        if (itemList == null) {
            return;
        }
        // Only the first post with a matching id is flipped, and its count moves by one toward the
        // new state: liked=false, likeNum=5 becomes liked=true, likeNum=6.
        for (PostingBean item : itemList) {
            if (itemId != item.getId()) {
                continue;
            }
            item.setLike(!item.isLike());
            int addLikeNum = item.isLike() ? 1 : -1;
            item.setLikeNum(item.getLikeNum() + addLikeNum);
            break;
        }
        // Runs even when no id matched, and redraws every row rather than only the changed one, so
        // the post's position never has to be found.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PostingBean item) {
        bindItem(helper, item);
    }

    /**
     * Fills every view of one row. A recycled row keeps whatever the previous post left, so most
     * visibilities are set explicitly on each bind.
     */
    protected void bindItem(BaseViewHolder mViewHolder, final PostingBean bean) {
        mViewHolder.getView(R.id.iv_like).setSelected(bean.isLike());
        ImageView imgHeader = (ImageView) mViewHolder.getView(R.id.iv_header);
        // Only gender code 1 selects the male icons; every other value gets the female ones.
        boolean isMale = 1 == bean.getGender() ? true : false;   // 性别
        int defaultRes = isMale ? R.mipmap.icon_default_male : R.mipmap.icon_default_female;
        // First avatar load: the portrait URL with a generic placeholder, and the gender default
        // shown if the load fails.
        com.renviren.ImageLoader.with(imgHeader).load(bean.getPortraitUrl()).placeholder(R.mipmap.img_placeholder).error(defaultRes).into(imgHeader);
        imgHeader.setOnClickListener((v) -> onUserClick(bean,v));
        ImageView imgGender = (ImageView) mViewHolder.getView(R.id.iv_gender);
        // 年龄 tv_age
        mViewHolder.setText(R.id.tv_age, bean.getAge() + "岁");

        // 评论
        mViewHolder.setText(R.id.tv_comment_num, String.valueOf(bean.getCommentNum()));

        mViewHolder.setText(R.id.tv_like_num, String.valueOf(bean.getLikeNum()));

        // 名字
        mViewHolder.setText(R.id.tv_nickname, bean.getNickName());

        // 时间处理 见下方处理
        mViewHolder.setGone(R.id.tv_time, false);

        // 内容 content
        String textContent = bean.getTextContent();
        TextView tvContent = mViewHolder.getView(R.id.tv_content);
        // Formats for a width of screen width minus 40dp. A post whose formatted content is empty
        // has its content view hidden.
        CharSequence content = ContentFormatter.format(textContent,
                tvContent,
                (int) (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(40.0F)));
        boolean hasContent = content.length() != 0;
        tvContent.setText(content);
        mViewHolder.setGone(R.id.tv_content, hasContent);

        //图标处理
        int genderRes = isMale ? R.mipmap.icon_gender_boy : R.mipmap.icon_gender_girl;
        com.renviren.ImageLoader.with(imgGender).load(genderRes).into(imgGender);

        // 默认头像
        int defaultHeaderId = isMale ? R.mipmap.icon_default_male : R.mipmap.icon_default_female;

        ImageView imgHeaderView = mViewHolder.getView(R.id.iv_header);
        // Second avatar load, through the util loader. Optional.fromNullable only tests for null,
        // so an empty URL string still takes the URL branch; a null URL shows the gender default
        // directly.
        if (Optional.fromNullable(bean.getPortraitUrl()).isPresent()) {
            ImageLoader.loadImage(imgHeaderView, bean.getPortraitUrl());
        } else {
            ImageLoader.loadResource(imgHeaderView, defaultHeaderId);
        }
        final View imgLike = mViewHolder.getView(R.id.iv_like);
        final View tvLikeNum = mViewHolder.getView(R.id.tv_like_num);

        // One listener serves the like icon, the like count and the share button; onLikeClick
        // tells them apart by the clicked view id.
        View.OnClickListener likeOnClickListener = (v) -> onLikeClick(bean, v);


        boolean isLike = bean.isLike();
        // 点赞

        imgLike.setSelected(isLike);
        // Both views carry the selected state so icon and count show the liked look together.
        tvLikeNum.setSelected(isLike);
        imgLike.setOnClickListener(likeOnClickListener);
        tvLikeNum.setOnClickListener(likeOnClickListener);

        //分享
        mViewHolder.getView(R.id.iv_share).setOnClickListener(likeOnClickListener);

        // The delete icon is hidden here and again in bindImages.
        mViewHolder.setGone(R.id.iv_delete, false);

        // 状态
        int status = bean.getAuditStatus();
        String timeString;
        // Audit status 0 or 1 shows the topic chip, hidden when the subject name is empty, and
        // leaves the time line hidden. Any other status shows the time line: -1 reads publishing,
        // -2 publish failed, 2 audit failed, and other codes show the formatted creation time.
        if (status == 0 || status == 1) {
            // 话题
            String topicName = bean.getSubjectName();
            mViewHolder.setText(R.id.tv_topic, bean.getSubjectName());
            mViewHolder.setGone(R.id.fl_topic, !TextUtils.isEmpty(topicName));
            // A new listener is attached on each bind so it holds this row's current bean, not the
            // one a recycled row showed before.
            mViewHolder.getView(R.id.tv_topic).setOnClickListener(new TopicClickListener(this, bean));
        } else {
            timeString = TimeFormatter.formatTime(bean.getCreateTime());
            if (status == -1)  //发布中
            {
                timeString = "发布中";
            } else if (status == -2)  // 发布失败
            {
                timeString = "发布失败";
            } else if (status == 2) {
                timeString = "审核失败";
            }
            mViewHolder.setGone(R.id.tv_time, true);
            mViewHolder.setText(R.id.tv_time, timeString);
            mViewHolder.setGone(R.id.fl_topic, false);
        }

        // Snapshot read back by onViewAttachedToWindow and onViewDetachedFromWindow. It is stored
        // on the item view, so it travels with the recycled row and is replaced on every bind.
        PostItemStatus postItemStatus = new PostItemStatus();
        postItemStatus.isVideo = bean.isVideo();
        postItemStatus.status = status;
        postItemStatus.mViewHolder = mViewHolder;
        mViewHolder.itemView.setTag(R.id.item_tag, postItemStatus);

        bindImages(mViewHolder, bean);
    }

    /**
     * 点击用户头像
     *
     * @param bean 当前帖子
     * @param v    点击的控件
     */
    private void onUserClick(PostingBean bean, View v) {
        if (listener == null)
            return;
        // Only the author's user id is passed on, not the post.
        listener.onUserClick(bean.getUserId());
    }

    /**
     * 点击赞或分享
     *
     * @param bean 作品
     * @param v    按钮
     */
    private void onLikeClick(PostingBean bean, View v) {
        if (listener == null)
            return;
        // Share is recognised by view id. The like icon and count pass the post id with the
        // opposite of its current like state, which is the requested new state. The bean is not
        // changed here; the count changes only through toggleLike.
        if (v.getId() == R.id.iv_share) {
            listener.onShareClick(bean);
        } else {
            listener.onLikeClick(bean.getId(), !bean.isLike());
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // Only a video with status -1 (publishing) gets its spinner restarted. Detaching cancels
        // it, so a row scrolled back into view must start it again.
        super.onViewAttachedToWindow(holder);
        try {
            PostItemStatus postItemStatus = (PostItemStatus) holder.itemView.getTag(R.id.item_tag);
            // -1: 发布中
            if (postItemStatus != null && postItemStatus.status == -1
                    && postItemStatus.isVideo) {
                ImageView ivVideoProgress = holder.getView(R.id.ic_video_progress_wide);

                if (ivVideoProgress == null) {
                    return;
                }

                // Reuses the animation that bindImages cached on the spinner's tag, or loads a
                // fresh rotation when none is cached.
                Animation animation = (Animation) ivVideoProgress.getTag(R.id.item_anim_tag);
                if (animation == null) {
                    animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_always);
                }
                ivVideoProgress.startAnimation(animation);
            }
        } catch (Exception e) {
            // Any failure, such as a tag of another type failing the cast, is printed and
            // swallowed rather than thrown out of the RecyclerView callback.
            e.printStackTrace();
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            PostItemStatus postItemStatus = (PostItemStatus) holder.itemView.getTag(R.id.item_tag);
            // -1: 发布中
            if (postItemStatus != null && postItemStatus.status == -1
                    && postItemStatus.isVideo) {
                ImageView ivVideoProgress = holder.getView(R.id.ic_video_progress_wide);
                if (ivVideoProgress == null) {
                    return;
                }
                Animation animation = (Animation) ivVideoProgress.getTag(R.id.item_anim_tag);
                // Only an animation cached on the spinner's tag can be cancelled here.
                if (animation != null) {
                    animation.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Chooses the media layout from the post's resource list: nothing, a video, one image, or a
     * strip of images. Each path returns on its own, so a later branch never undoes an earlier
     * one's visibility settings.
     */
    private void bindImages(BaseViewHolder mViewHolder, PostingBean bean) {
        List<PostResBean> imgList = bean.getList();
        boolean isNoPhoto = imgList == null || imgList.isEmpty();
        // The resource frame and the small play icon show only when there is at least one
        // resource; the branches below refine the play icons.
        mViewHolder.setGone(R.id.fl_resource, isNoPhoto ? false : true);
        mViewHolder.setGone(R.id.iv_play, !isNoPhoto);
        mViewHolder.setGone(R.id.iv_delete, false);

        if (isNoPhoto) {
            return;
        }

        PostResBean item = imgList.get(0);
        int imgNum = imgList.size();
        // Orientation comes from the first resource's narrow dimensions; a square counts as tall.
        boolean isWide = item.getNarrowWidth() > item.getNarrowHeight();
        boolean isVideo = bean.isVideo();
        if (isVideo) {
            ImageView ivVideoProgress = mViewHolder.getView(R.id.ic_video_progress_wide);
            isWide = item.getNarrowWidth() > item.getNarrowHeight();
            mViewHolder.setGone(R.id.ll_pic_list, false);
            // isCanClick false means the video is still uploading. The media views are hidden and
            // the progress overlay is shown, with iv_image_wide made invisible rather than gone.
            boolean isVideoUploadSuccess = bean.isCanClick();
            mViewHolder.setGone(R.id.rl_uploading_wide, false);
            if (!isVideoUploadSuccess) {  // 视频上传中，显示上传进度
                mViewHolder.setGone(R.id.iv_play_wide, false);
                mViewHolder.setGone(R.id.iv_play, false);
                mViewHolder.setGone(R.id.rl_uploading_wide, true);
                mViewHolder.setVisible(R.id.iv_image_wide, false);
                mViewHolder.setGone(R.id.iv_image, false);
                ivVideoProgress.setImageResource(R.mipmap.ic_video_upload_progress);
                mViewHolder.setText(R.id.tv_video_status_wide, "视频上传中...");
                Animation animation = null;
                // The rotation is cached on the spinner's tag, so repeated binds and the attach
                // and detach hooks share one Animation.
                if (ivVideoProgress.getTag(R.id.item_anim_tag) != null && ivVideoProgress.getTag(R.id.item_anim_tag) instanceof Animation) {
                    animation = (Animation) ivVideoProgress.getTag(R.id.item_anim_tag);
                }
                if (animation == null) {
                    animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_always);
                }
                ivVideoProgress.startAnimation(animation);
                ivVideoProgress.setTag(R.id.item_anim_tag, animation);
            } else {
                ImageView imageView = mViewHolder.getView(isWide ? R.id.iv_image_wide : R.id.iv_image);  // 图片控件
                ViewGroup.LayoutParams params = imageView.getLayoutParams();  // 参数
                if (params == null) {
                    LogUtils.d("null == params");
                    return;
                }
                // A wide video fills screen width minus 40dp at 16:9, so a 1000px width gives a
                // 562px height. A tall video is fixed at 670px high with width 670/16*9 = 376px.
                if (isWide) {
                    params.width = (int) (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(40.0F));
                    params.height = (int) (params.width / 16f * 9);
                } else {
                    params.height = 670;
                    params.width = (int) (params.height / 16f * 9);
                }

                mViewHolder.setGone(R.id.iv_image_wide, isWide);
                mViewHolder.setGone(R.id.iv_image, !isWide);
                mViewHolder.setGone(R.id.iv_play_wide, isWide);
                mViewHolder.setGone(R.id.iv_play, !isWide);
                ImageLoader.loadRoundImage(imageView, item.getOriginalGraphPath(), 4);
            }
            // Returning here keeps the image-list code below from running for videos.
            return;
        }
        // 非视频
        mViewHolder.setGone(R.id.rl_uploading_wide, false);
        mViewHolder.setGone(R.id.iv_play, false);
        mViewHolder.setGone(R.id.iv_play_wide, false);

        // The picture strip shows for two or more images and is hidden for exactly one.
        mViewHolder.setGone(R.id.ll_pic_list, !(1 == imgNum));
        // 单张图
        if (1 == imgNum) {
            int w = item.getNarrowWidth();
            int h = item.getNarrowHeight();
            isWide = w > h ? true : false;
            mViewHolder.setGone(R.id.iv_image_wide, isWide);
            mViewHolder.setGone(R.id.iv_image, !isWide);

            ImageView imageView = mViewHolder.getView(isWide ? R.id.iv_image_wide : R.id.iv_image);
            // Tapping the single image goes through ImageClickListener, which always reports index
            // 0.
            imageView.setOnClickListener(new ImageClickListener(this, bean));
            ViewGroup.LayoutParams params = imageView.getLayoutParams();  // 参数
            if (params == null) {
                LogUtils.d("null == params");
                return;
            }
            // Clamps the displayed size into fixed pixel bounds before the image loads.
            resizeImage(w, h, params);
            imageView.setLayoutParams(params);
            ImageLoader.loadRoundImage(imageView, item.getOriginalGraphPath(), 4);
            return;
        }
        // 多张图
        mViewHolder.setGone(R.id.iv_image_wide, false);
        mViewHolder.setGone(R.id.iv_image, false);
        mViewHolder.setGone(R.id.iv_play, false);
        // The third slot starts invisible, so it keeps its space, and becomes visible only when a
        // third image exists.
        mViewHolder.setVisible(R.id.iv_image3, false);
        String imageUrl1 = item.getOriginalGraphPath();
        ImageView imageView1 = mViewHolder.getView(R.id.iv_image1);
        imageView1.setOnClickListener((v) -> onFirstImageClick(bean, v));
        ImageLoader.loadRoundImage(imageView1, imageUrl1, 4);

        // 图2
        String imageUrl2 = imgList.get(1).getOriginalGraphPath();
        ImageView imageView2 = mViewHolder.getView(R.id.iv_image2);
        imageView2.setOnClickListener((v) -> onSecondImageClick(bean, v));
        ImageLoader.loadRoundImage(imageView2, imageUrl2, 4);

        // 图3
        ImageView imageView3 = mViewHolder.getView(R.id.iv_image3);
        if (imgNum > 2) {
            String imageUrl3 = imgList.get(2).getOriginalGraphPath();
            imageView3.setVisibility(View.VISIBLE);
            imageView3.setOnClickListener((v) -> onThirdImageClick(bean, v));

            ImageLoader.loadRoundImage(imageView3, imageUrl3, 4);
        }

        mViewHolder.setText(R.id.tv_image_num, String.valueOf(imgNum));
        mViewHolder.getView(R.id.tv_image_num).setOnClickListener((v) -> onImageCountClick(bean, v));
        // The count badge shows only for more than three images, e.g. 5 shows "5" over the third
        // slot.
        mViewHolder.setGone(R.id.tv_image_num, imgNum > 3 ? true : false);
    }

    /**
     * 点击第一张图片
     * @param bean 当前帖子
     * @param v  点击的控件
     */
    private void onFirstImageClick(PostingBean bean, View v)
    {
        if(listener==null)
            return;
        listener.onImageClick(bean,0);
    }

    /**
     * 点击第二张图片
     * @param bean 当前帖子
     * @param v  点击的控件
     */
    private void onSecondImageClick(PostingBean bean, View v)
    {
        if(listener==null)
            return;
        listener.onImageClick(bean,1);
    }
    /**
     * 点击第三张图片
     * @param bean 当前帖子
     * @param v  点击的控件
     */
    private void onThirdImageClick(PostingBean bean, View v)
    {
        if(listener==null)
            return;
        listener.onImageClick(bean,2);
    }
    /**
     * 点击图片张数
     * @param bean 当前帖子
     * @param v  点击的控件
     */
    private void onImageCountClick(PostingBean bean, View v)
    {
        if(listener==null)
            return;
        // The count badge reports index 0, the same start as a single image tap.
        listener.onImageClick(bean,0);
    }

    /**
     * 重新设置控件
     *
     * @param w    宽
     * @param h    高
     * @param args 布局
     */
    private void resizeImage(int w, int h, ViewGroup.LayoutParams args) {

        // A square (w == h) takes the tall branches.
        boolean isWide = (w > h ? true : false);     // 图片宽>高
        float maxW = 670,    // 最大宽 px
                maxH = 516,   // 最大高
                minW = 330,   // 最小宽
                minH = 380;    // 最小高
        // Example w=200, h=100: hh=(330/200)*100=165, raised to 380, giving 330x380. minW is a
        // float, so the ratio is not integer-divided. With h=0, hh is 0 and is likewise raised to
        // 380.
        if (isWide && w < minW)                              // 横向    w<330
        {
            float hh = (minW / w) * h;
            hh = hh > maxH ? maxH : hh;
            hh = hh < minH ? minH : hh;
            args.width = (int) minW;        // 强制330
            args.height = (int) hh;
        } else if (isWide && w > maxW) {                                            // 横向 w>670
            // Example w=1000, h=600: hh=0.67*600=402, inside 380..516, giving 670x402.
            float hh = (maxW / w) * h;
            hh = hh > maxH ? maxH : hh;
            hh = hh < minH ? minH : hh;
            args.width = (int) maxW;     // 最大670
            args.height = (int) hh;
        } else if (!isWide && h < minH)                                                // 竖向  h<380
        {
            // Example w=100, h=200: ww=190, raised to 330, giving 330x380. For w=h=0 the ratio is
            // 380/0 = Infinity, and Infinity*0 is NaN. The !(ww >= minW) form sends NaN to 330,
            // where ww < minW would keep NaN.
            float ww = (minH / h) * w;
            ww = ww > maxW ? maxW : ww;
            ww = !(ww >= minW) ? minW : ww;
            args.width = (int) ww;
            args.height = (int) minH;

        } else if (!isWide && h > maxH) {                                            // 竖向 h>516
            // Example w=600, h=1000: ww=309.6, raised to 330, giving 330x516.
            float ww = (maxH / h) * w;
            ww = ww > maxW ? maxW : ww;
            ww = ww < minW ? minW : ww;
            args.width = (int) ww;     // 最大670
            args.height = (int) maxH;
        } else {
            // Within all bounds the size is kept as given, e.g. 500x400.
            args.width = w;
            args.height = h;
        }

    }

    /**
     * Tap handler for the topic label, holding the adapter and its bean. Instead of acting
     * directly, onClick builds an AspectJ join point for the call and hands it to
     * ModuleDispatcher's aroundClick.
     */
    static class TopicClickListener implements View.OnClickListener {

        /**
         * Shared descriptor of this class's onClick execution, filled once by the static block
         * before any instance exists.
         */
        private static JoinPoint.StaticPart joinPointStaticPart = null;
        final TopicPostAdapter adapter;
        final PostingBean bean;

        static {
            ajc$preClinit();
        }

        TopicClickListener(TopicPostAdapter topicPostAdapter, PostingBean postingBean) {
            this.adapter = topicPostAdapter;
            this.bean = postingBean;
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("TopicPostAdapter.java", TopicClickListener.class);
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.adapter.TopicPostAdapter$TopicClickListener", "android.view.View", "v", "", "void"), 151);
        }

        /**
         * The click action itself: reports the post's subject id to the adapter's callback, or
         * does nothing when none is set.
         */
        static final void onClickBody(TopicClickListener clickListener, View view, JoinPoint joinPoint) {
            if (clickListener.adapter.listener == null) {
                return;
            }
            clickListener.adapter.listener.onTopicClick(clickListener.bean.getSubId());
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
                ModuleDispatcher.aspectOf().aroundClick(new SubjectClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                // Any Throwable, checked ones included, propagates unchanged through rethrow.
                throw rethrow(th);
            }
        }
    }

    /**
     * Tap handler for a single image, built the same way as TopicClickListener but dispatched
     * through an ImageClickClosure.
     */
    static class ImageClickListener implements View.OnClickListener {

        private static JoinPoint.StaticPart joinPointStaticPart = null;
        final TopicPostAdapter adapter;
        final PostingBean bean;

        static {
            ajc$preClinit();
        }

        ImageClickListener(TopicPostAdapter topicPostAdapter, PostingBean postingBean) {
            this.adapter = topicPostAdapter;
            this.bean = postingBean;
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("TopicPostAdapter.java", ImageClickListener.class);
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renviren.ui.adapter.TopicPostAdapter$ImageClickListener", "android.view.View", "v", "", "void"), 247);
        }

        static final void onClickBody(ImageClickListener clickListener, View view, JoinPoint joinPoint) {
            if (clickListener.adapter.listener == null) {
                return;
            }
            // Always reports index 0, the only image in the single-image layout.
            clickListener.adapter.listener.onImageClick(clickListener.bean, 0);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);

                ModuleDispatcher.aspectOf().aroundClick(new ImageClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable th) {
                throw rethrow(th);
            }
        }
    }

    /**
     * The generic cast lets a checked Throwable leave a method that declares none. Erasure makes
     * the cast do nothing at run time, so the same throwable propagates, and the RuntimeException
     * return type lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
