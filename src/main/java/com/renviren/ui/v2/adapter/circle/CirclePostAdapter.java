/*
 * Binds a multi-type post feed in a RecyclerView. The constructor picks a layout for each item
 * type, with displayMode 1 folding the one-, two- and three-image types into the big-image layout,
 * and it precomputes the pixel sizes later used for cover heights. A full bind dispatches on item
 * type to an image, video-cover or recommended-subject binder. For every type except recommended
 * subjects it then fills the author header, action counts and expandable text. Expand state lives
 * in expandStates keyed by adapter position: the onExpand/onShrink callbacks write it and the next
 * bind reads it back.
 */
package com.renviren.ui.v2.adapter.circle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.renviren.widget.ExpandableTextView;
import com.renviren.widget.flow.FlowLayout;
import com.renviren.widget.flow.TagAdapter;
import com.renviren.widget.flow.TagFlowLayout;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;

import app.common.base.util.RichTextUtils;
import app.ui.misc.ScreenUtils;
import app.ui.util.glide.ImageLoader;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

/**
 * 描述：帖子列表Adapter
 */
public class CirclePostAdapter extends BaseMultiItemQuickAdapter<PostingBean, BaseViewHolder> implements LoadMoreModule, ExpandableTextView.OnExpandListener {

    /**
     * Selects layout and binding variants. In mode 1 every image type uses the big-image layout
     * and binder. Mode 0 is the only mode that can show the follow button, and mode 3 is the only
     * mode in which the delete icon is not gone.
     */
    public int displayMode;

    /**
     * Maps an absolute adapter position to the ExpandableTextView state last reported for it, and
     * a position with no entry is bound as state 0. Keys are positions rather than post ids, so a
     * saved state belongs to whatever post is bound at that position.
     */
    public SparseArray<Integer> expandStates = new SparseArray<>();

    /**
     * Receives taps on a subject, either from a recommended-subject slot or from a tag in a post's
     * tag flow.
     */
    public interface OnSubjectClickListener {
        void onSubjectClick(PostingBean.SubjectListBean subject);
    }

    /**
     * May be null; both click paths check it and then do nothing.
     */
    public OnSubjectClickListener subjectClickListener;

    public void setSubjectClickListener(OnSubjectClickListener listener) {
        this.subjectClickListener = listener;
    }

    /**
     * Uses display mode 0.
     */
    public CirclePostAdapter() {
        this(0);
    }

    /**
     * Starts with null data and enables an alpha fade-in that replays every time a row appears,
     * not only the first time.
     */
    public CirclePostAdapter(int mode) {
        super(null);
        this.displayMode = mode;
        setAnimationFirstOnly(false);
        setAnimationEnable(true);
        setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

        // 1: 单图, 2: 两图, 3: 三图, 4: 大图, 5: 视频, 6: 推荐圈子
        addItemType(PostingBean.TYPE_ONE, mode == 1 ? R.layout.item_home_big_one : R.layout.item_home_one);
        addItemType(PostingBean.TYPE_ONE_BIG, R.layout.item_home_big_one);
        addItemType(PostingBean.TYPE_TWO, mode == 1 ? R.layout.item_home_big_one : R.layout.item_home_two);
        addItemType(PostingBean.TYPE_THREE, mode == 1 ? R.layout.item_home_big_one : R.layout.item_home_third);
        addItemType(PostingBean.TYPE_ONE_VIDEO, R.layout.item_home_one_video);
        addItemType(PostingBean.TYPE_REC_CIRCLE, R.layout.item_home_recommend_circle);

        // 图片大小全屏宽度32dp,高度在340-620 之间
        itemWidth = (int) ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(32f);
        // Bounds for expanded cover heights: loadCover clamps the height scaled to fullWidth into
        // this range.
        minImageHeight = ScreenUtils.dp2px(340f);
        maxImageHeight = ScreenUtils.dp2px(620f);
        // Target width for expanded covers; loadCover multiplies the original height by fullWidth
        // divided by the original width.
        fullWidth = (int) (ScreenUtils.getScreenWidth() - ScreenUtils.dp2pxFloat(30));
        // bindVideoCover scales this value by a portrait video's aspect ratio to size the
        // background view; see the worked example there.
        maxVideoWidth = ScreenUtils.dp2px(190f);

        // Taps on these child views are delivered to the adapter's child-click listener.
        addChildClickViewIds(R.id.item_iv_head,
                R.id.item_tv_follow,
                R.id.item_ll_share,
                R.id.ll_item_like,
                R.id.item_ll_comment,
                R.id.iv_delete);
    }

    /**
     * Screen width minus 32dp, passed as the width argument to
     * ExpandableTextView.updateForRecyclerView in convert.
     */
    public int itemWidth;
    public int minImageHeight;
    public int maxImageHeight;
    public int fullWidth;
    public int maxVideoWidth;

    /**
     * Partial rebind path: after the base call it refreshes only the follow, delete and
     * like/comment/share views. Recommended-subject rows are skipped, matching the full bind,
     * which never gives them counts.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, PostingBean item, @NonNull List<?> payloads) {
        super.convert(helper, item, payloads);
        if (item.getItemType() != PostingBean.TYPE_REC_CIRCLE) {
            bindActionCounts(helper, item);
        }
    }

    /**
     * Follow shows only in mode 0 for an author not yet followed, and delete is gone in every mode
     * except 3. The like flag picks both the icon and the count colour, so a recycled row always
     * gets both set for its own state.
     */
    public final void bindActionCounts(@NonNull BaseViewHolder helper, PostingBean item) {
        //是否关注
        TextView followView = helper.getView(R.id.item_tv_follow);
        followView.setVisibility(displayMode == 0 && !item.isFollow() ? View.VISIBLE : View.GONE);
        helper.setGone(R.id.iv_delete, displayMode != 3);
        //是否喜欢
        ImageView iv = helper.getView(R.id.iv_like);
        boolean isLike = item.isLike();
        ImageLoader.loadResId(iv, isLike ? R.mipmap.ic_like : R.mipmap.icon_post_item_like);
        TextView tvLike = helper.getView(R.id.tv_like_num);
        tvLike.setTextColor(ContextCompat.getColor(getContext(), isLike ? R.color.red_FD5F88 : R.color.gray_59595A));
        tvLike.setText(String.valueOf(item.getLikeNum()));
        // update comment and share counts
        TextView tvComment = helper.getView(R.id.tv_comment_num);
        tvComment.setText(String.valueOf(item.getCommentNum()));
        TextView tvShare = helper.getView(R.id.tv_share_num);
        tvShare.setText(String.valueOf(item.getTransmittedNum()));
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, PostingBean item) {
        switch (item.getItemType()) {
            case PostingBean.TYPE_ONE:
                bindSingleImage(holder, item);
                break;
            case PostingBean.TYPE_TWO:
                bindTwoImages(holder, item);
                break;
            case PostingBean.TYPE_THREE:
                bindThreeImages(holder, item);
                break;
            case PostingBean.TYPE_ONE_BIG:
                bindBigImage(holder, item);
                break;
            case PostingBean.TYPE_ONE_VIDEO:
                bindVideoCover(holder, item);
                break;
            case PostingBean.TYPE_REC_CIRCLE:
                bindSubjectItems(holder, item);
                break;
        }
        // Recommended-subject rows have no header or post text, so only the other types reach this
        // block.
        if (item.getItemType() != PostingBean.TYPE_REC_CIRCLE) {
            bindHeader(holder, item);
            ExpandableTextView tvContent = holder.getView(R.id.item_tv_content);
            // Empty text hides the view, but it is still given content, a tag and listeners below.
            tvContent.setVisibility(TextUtils.isEmpty(item.getTextContent()) ? View.GONE : View.VISIBLE);
            String content = RichTextUtils.format(item.getTextContent());
            tvContent.setText(content);
            // The position is stored as the view's tag so onExpand/onShrink know which
            // expandStates entry to write.
            int adapterPosition = holder.getAbsoluteAdapterPosition();
            tvContent.setTag(adapterPosition);
            tvContent.setExpandListener(this);
            // A tap on the text triggers the row's own click.
            tvContent.setOnClickListener(v -> {
                holder.itemView.performClick();
            });
            // A missing entry yields state 0.
            Integer state0 = expandStates.get(adapterPosition);
            int state = state0 == null ? 0 : state0;
            tvContent.updateForRecyclerView(content, itemWidth, state);
        }
    }

    /**
     * Shows up to three recommended-subject slots. With n subjects, slots 1 to min(n, 3) are shown
     * and filled; for example, two subjects show slots 1 and 2 and hide slot 3. Subjects past the
     * third are not shown, and a null or empty list hides all three slots.
     */
    public final void bindSubjectItems(BaseViewHolder helper, PostingBean item) {
        List<PostingBean.SubjectListBean> subjects = item.getSubjectList();
        if (subjects == null || subjects.isEmpty()) {
            helper.setVisible(R.id.item_ll1, false);
            helper.setVisible(R.id.item_ll2, false);
            helper.setVisible(R.id.item_ll3, false);
            return;
        }
        int count = subjects.size();
        helper.setVisible(R.id.item_ll1, subjects.size() > 0);
        helper.setVisible(R.id.item_ll2, subjects.size() > 1);
        helper.setVisible(R.id.item_ll3, subjects.size() > 2);
        if (count > 0) {
            bindSubjectItem(helper, R.id.item_ll1, R.id.item_iv1, R.id.item_tv_title1, R.id.item_tv_desc1, subjects.get(0));
        }
        if (count > 1) {
            bindSubjectItem(helper, R.id.item_ll2, R.id.item_iv2, R.id.item_tv_title2, R.id.item_tv_desc2, subjects.get(1));
        }
        if (count > 2) {
            bindSubjectItem(helper, R.id.item_ll3, R.id.item_iv3, R.id.item_tv_title3, R.id.item_tv_desc3, subjects.get(2));
        }
    }

    /**
     * In mode 1 this type uses the big layout, so it is bound as a big image. Otherwise loadCover
     * runs without a count badge and gives the cover a fixed 170dp height.
     */
    public final void bindSingleImage(BaseViewHolder helper, PostingBean item) {
        if (displayMode == 1) {
            bindBigImage(helper, item);
            return;
        }

        ImageView iv = helper.getView(R.id.item_iv);
        loadCover(iv, null, item, false);
    }

    /**
     * Loads the first three resources into the large slot and the two side slots, using the
     * placeholder for a null entry or an empty list. The badge shows the total only when there are
     * more than three resources; for example, five resources show 5.
     */
    public final void bindThreeImages(BaseViewHolder helper, PostingBean item) {
        if (displayMode == 1) {
            bindBigImage(helper, item);
            return;
        }

        ImageView iv1 = helper.getView(R.id.item_iv_big);
        ImageView iv2 = helper.getView(R.id.item_iv_top_right);
        ImageView iv3 = helper.getView(R.id.item_iv_bottom_right);
        List<PostResBean> array = item.getList();
        if (array == null || array.isEmpty()) {
            ImageLoader.loadResId(iv1, R.mipmap.img_placeholder);
            ImageLoader.loadResId(iv2, R.mipmap.img_placeholder);
            ImageLoader.loadResId(iv3, R.mipmap.img_placeholder);
        } else {
            int iconRes = R.mipmap.img_placeholder;
            PostResBean res0 = array.get(0);
            if (null == res0) {
                ImageLoader.loadResId(iv1, iconRes);
            } else {
                ImageLoader.loadUrlOrLocalPlain(iv1, res0.getNarrowGraphPath());
            }

            PostResBean res1 = array.get(1);
            if (null == res1) {
                ImageLoader.loadResId(iv2, iconRes);
            } else {
                ImageLoader.loadUrlOrLocalPlain(iv2, res1.getNarrowGraphPath());
            }

            PostResBean res2 = array.get(2);
            if (null == res2) {
                ImageLoader.loadResId(iv3, iconRes);
            } else {
                ImageLoader.loadUrlOrLocalPlain(iv3, res2.getNarrowGraphPath());
            }

            TextView tvSizeNum = helper.getView(R.id.item_resource_count);
            tvSizeNum.setVisibility(array.size() > 3 ? View.VISIBLE : View.GONE);
            tvSizeNum.setText(String.valueOf(array.size()));
        }

    }

    /**
     * Fills the left and right slots from the first two resources, with the placeholder for null
     * entries or an empty list. Unlike the three-image binder, it loads through loadIfNotEmpty.
     */
    public final void bindTwoImages(BaseViewHolder helper, PostingBean item) {
        if (displayMode == 1) {
            bindBigImage(helper, item);
            return;
        }
        ImageView iv = helper.getView(R.id.item_iv_left);
        ImageView iv1 = helper.getView(R.id.item_iv_right);
        List<PostResBean> array = item.getList();
        if (array == null || array.isEmpty()) {
            ImageLoader.loadResId(iv, R.mipmap.img_placeholder);
            ImageLoader.loadResId(iv1, R.mipmap.img_placeholder);
        } else {
            PostResBean res0 = array.get(0);
            if (null == res0) {
                ImageLoader.loadResId(iv, R.mipmap.img_placeholder);
            } else {
                ImageLoader.loadIfNotEmpty(iv, res0.getNarrowGraphPath());
            }

            PostResBean res1 = array.get(1);
            if (null == res1) {
                ImageLoader.loadResId(iv1, R.mipmap.img_placeholder);
            } else {
                ImageLoader.loadIfNotEmpty(iv1, res1.getNarrowGraphPath());
            }
        }
    }

    /**
     * The big cover's height follows the image's aspect ratio, and loadCover also manages the
     * resource-count badge.
     */
    public final void bindBigImage(BaseViewHolder helper, PostingBean item) {
        ImageView iv = helper.getView(R.id.item_iv_big);
        TextView tvSize = helper.getView(R.id.item_resource_count);
        loadCover(iv, tvSize, item, true);
    }

    /**
     * Horizontal or square videos load the cover straight into the main image and hide the
     * background view. Portrait videos fetch the cover once as a bitmap, show it in the background
     * view and pass the same bitmap to the main image.
     */
    public final void bindVideoCover(BaseViewHolder helper, PostingBean item) {
        ImageView iv = helper.getView(R.id.item_iv);
        ImageView ivBg = helper.getView(R.id.item_iv_video_bg);
        // A Glide target left by an earlier bind of this recycled view is cleared first, so a load
        // started for a previous post cannot land in this row.
        Object previous = ivBg.getTag();
        if (previous instanceof com.bumptech.glide.request.target.Target) {
            com.bumptech.glide.Glide.with(getContext()).clear((com.bumptech.glide.request.target.Target<?>) previous);
            ivBg.setTag(null);
        }

        List<PostResBean> resources = item.getList();
        if (resources == null || resources.isEmpty()) {
            ivBg.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageLoader.loadResId(iv, R.mipmap.img_placeholder);
        } else {
            PostResBean resource = resources.get(0);
            String coverForParent = resource == null ? null : resource.getNarrowGraphPath();
            // A null first resource or an empty cover path shows the placeholder, hides the
            // background and skips all sizing.
            if (resource == null || TextUtils.isEmpty(coverForParent)) {
                ImageLoader.loadResId(iv, R.mipmap.img_placeholder);
                ivBg.setVisibility(View.GONE);
                return;
            }
            int w = resource.getOriginalWidth();
            int h = resource.getOriginalHeight();
            // Width equal to height counts as horizontal.
            boolean isHorizontal = w >= h;
            helper.setGone(R.id.item_iv_video_bg, isHorizontal);

            if (isHorizontal) {
                ImageLoader.loadUrlOrLocalPlain(iv, coverForParent);
            } else {
                FrameLayout.LayoutParams ivBgLp = (FrameLayout.LayoutParams) ivBg.getLayoutParams();
                ivBgLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The background width is maxVideoWidth scaled by the original width-to-height
                // ratio. For a 720x1280 video with maxVideoWidth 570px, the width is 570 / 1280 *
                // 720 = 320px. Without valid sizes, or when the result truncates to 0, the width
                // stays MATCH_PARENT.
                if (h > 0 && w > 0 && maxVideoWidth > 0) {
                    int width = (int) (maxVideoWidth * 1.f / h * w);
                    if (width > 0) {
                        ivBgLp.width = width;
                    }
                }
                ivBg.setVisibility(View.VISIBLE);
                // The target is kept in the tag so the next bind of this view can clear it.
                ivBg.setTag(com.bumptech.glide.Glide.with(getContext())
                        .asBitmap()
                        .load(coverForParent)
                        .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                                // Shows the placeholder in the background view while the bitmap
                                // loads.
                                ivBg.setImageResource(R.mipmap.img_placeholder);
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                if (bitmap == null) {
                                    return;
                                }
                                ivBg.setImageBitmap(bitmap);
                                ImageLoader.loadObjectWithSize(iv, bitmap, 0);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                // When Glide clears the request, the view stops showing the
                                // delivered bitmap and shows the supplied placeholder instead.
                                ivBg.setImageDrawable(placeholder);
                            }
                        }));
            }

        }
    }

    /**
     * Loads a post's cover into iv and sizes its height. With needExpand, the height is scaled to
     * fullWidth and clamped between minImageHeight and maxImageHeight; otherwise it is a fixed
     * 170dp. Both views are hidden first, so each early return leaves the cover hidden: a null
     * item, a missing creation work, an empty resource list, a null first resource or an empty
     * path.
     */
    public final void loadCover(ImageView iv, TextView tvSize, PostingBean item, boolean needExpand) {
        if (item == null) {
            return;
        }
        if (iv != null) {
            iv.setVisibility(View.GONE);
        }
        if (tvSize != null) {
            tvSize.setVisibility(View.GONE);
        }

        String coverForParent = null;
        float width = 0;
        int height = 0;
        // 3: 创作作品
        if (item.getType() == PostingBean.TYPE_CREATION) {
            CreateWorkListBean createWorkListBean = item.getYfkjRenvirenCreateWork();
            if (null == createWorkListBean) {
                return;
            }
            coverForParent = createWorkListBean.getCoverUrl();
            iv.setVisibility(View.VISIBLE);
            width = createWorkListBean.getCoverWidth();
            height = createWorkListBean.getCoverHeight();
        } else {
            List<PostResBean> resources = item.getList();
            if (resources == null || resources.isEmpty()) {
                return;
            }
            PostResBean resource = resources.get(0);
            if (resource == null) {
                return;
            }
            coverForParent = resource.getNarrowGraphPath();
            iv.setVisibility(View.VISIBLE);

            width = resource.getOriginalWidth();
            height = resource.getOriginalHeight();
            // The badge shows the resource count only when there is more than one resource.
            if (tvSize != null) {
                if (item.getList() == null) {
                    tvSize.setVisibility(View.GONE);
                } else {
                    tvSize.setVisibility(item.getList().size() > 1 ? View.VISIBLE : View.GONE);
                    tvSize.setText(String.valueOf(item.getList().size()));
                }
            }
        }
        if (TextUtils.isEmpty(coverForParent)) {
            iv.setVisibility(View.GONE);
            return;
        }

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
        if (needExpand) {
            // Suppose fullWidth is 1000px and the original is 500x600: the scale is 2 and the
            // height 1200. With minImageHeight 1020 and maxImageHeight 1860, the height stays
            // 1200. An original width of 0 gives scale 0, so the height becomes minImageHeight.
            float scale = width > 0 ? (float) fullWidth / width : 0;
            height = (int) Math.max(Math.min(height * scale, maxImageHeight), minImageHeight);
            lp.height = height;
        } else {
            lp.height = ScreenUtils.dp2px(170f);
        }
        iv.setLayoutParams(lp);

        ImageLoader.loadUrlOrLocal(iv, coverForParent, 5);
    }

    /**
     * The click listener passes the captured subject on unchanged, even when it is null. A null
     * subject gets the placeholder image and single-space texts, so text left from a recycled row
     * is overwritten.
     */
    public final void bindSubjectItem(BaseViewHolder helper, int itemId, int imgId, int tvTitleId, int tvDescId, @Nullable PostingBean.SubjectListBean subject) {
        helper.getView(itemId).setOnClickListener(v -> {
            if (subjectClickListener == null) {
                return;
            }
            subjectClickListener.onSubjectClick(subject);
        });
        ImageView imageView = helper.getView(imgId);
        if (subject == null) {
            ImageLoader.loadResIdSized(imageView, R.mipmap.img_placeholder, 4);
            helper.setText(tvTitleId, " ");
            helper.setText(tvDescId, " ");
        } else {
            ImageLoader.loadUrlOrLocal(imageView, subject.getResourceUrl(), 4);
            helper.setText(tvTitleId, subject.getName());
            helper.setText(tvDescId, subject.getDescription());
        }
    }

    /**
     * Re-applies the action counts, then binds the avatar, the name and the user tag; the tag view
     * is gone when the trimmed tag is empty. The subject tag flow is hidden when there are no
     * subjects and otherwise gets a new TagAdapter on every bind.
     */
    public final void bindHeader(BaseViewHolder holder, PostingBean item) {
        bindActionCounts(holder, item);
        ImageView iv = holder.getView(R.id.item_iv_head);
        ImageLoader.loadStringOptional(iv, item.getPortraitUrl(), false);
        holder.setText(R.id.item_tv_username, item.getNickName());
        String userTag = item.getUserTagToString().trim();
        holder.setText(R.id.item_tv_tag, userTag);
        holder.setGone(R.id.item_tv_tag, TextUtils.isEmpty(userTag));
        TagFlowLayout tagFlowLayout = holder.getView(R.id.item_flowLayout);
        List<PostingBean.SubjectListBean> subjects = item.getSubjectList();
        if (subjects == null || subjects.isEmpty()) {
            tagFlowLayout.setVisibility(View.GONE);
            return;
        }
        tagFlowLayout.setVisibility(View.VISIBLE);
        // 设置标签
        tagFlowLayout.setAdapter(new TagAdapter<PostingBean.SubjectListBean>(subjects) {
            @Override
            public View getView(FlowLayout parent, int position, PostingBean.SubjectListBean o) {
                // Inflation casts the adapter's context to Activity, so the list must be hosted
                // with an Activity context.
                View parentView = ((Activity) CirclePostAdapter.this.getContext()).getLayoutInflater().inflate(R.layout.item_search_tag_name, tagFlowLayout, false);
                TextView textView = parentView.findViewById(R.id.tv_tag);
                textView.setText(RichTextUtils.format(o.getName()));
                return parentView;
            }
        });

        // A tag tap forwards the subject at the tapped position to the listener.
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (subjectClickListener == null) {
                return false;
            }
            subjectClickListener.onSubjectClick(subjects.get(position));
            return false;
        });
    }

    /**
     * Stores the view's current state under the position that convert saved as its tag; a view
     * without an Integer tag is ignored. onShrink does the same.
     */
    @Override
    public void onExpand(ExpandableTextView tv) {
        Object tag = tv.getTag();
        if (null != tag && tag instanceof Integer) {
            expandStates.put((Integer) tag, tv.getExpandState());
        }
    }

    @Override
    public void onShrink(ExpandableTextView tv) {
        Object tag = tv.getTag();
        if (null != tag && tag instanceof Integer) {
            expandStates.put((Integer) tag, tv.getExpandState());
        }
    }

    @Override
    public void onContentClick(View tv) {
    }

}
