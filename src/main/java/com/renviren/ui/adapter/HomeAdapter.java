/*
 * Binds a home feed of RecommendInfoBean items into six row kinds, picked by each item's item
 * type: 0 is a planing image, 1 is a posting card, and 2 to 5 fill a shared cover, title and label
 * row from video, album, animation or book data. convert reads the sub-bean for the type and sizes
 * images from screenWidth. It also attaches LikeClickListener and SubjectClickListener objects
 * that hold this adapter and report through the OnHomeActionListener kept in listener. toggleLike
 * changes like state directly in the PostingBean objects held in the adapter's data list and then
 * rebinds every row.
 */
package com.renviren.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.common.base.Optional;
import com.renviren.R;
import com.xy51.libcommon.bean.PlaningBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.book.EBookBean;
import com.xy51.libcommon.moduler.textview.RoundTextView;
import com.xy51.libcommon.pkg.AlbumInfoBean;
import com.xy51.libcommon.pkg.AnimationInfoBean;
import com.xy51.libcommon.pkg.RecommendInfoBean;
import com.xy51.libcommon.pkg.VideoInfoBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import app.ui.util.glide.ImageLoader;

import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<RecommendInfoBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Base width for image sizing in types 0 and 1; it is read on each bind, so a new value
     * affects only rows bound afterwards.
     */
    public int screenWidth;

    public HomeAdapter(List<RecommendInfoBean> data, int screenWidth) {
        super(data);
        this.screenWidth = screenWidth;
        // Types 4 and 5 share item_animation, and the binding for types 2 to 5 looks up the same
        // ids (iv_video_bg, tv_video_title, tv_video_label), so item_video, item_alubm and
        // item_animation must all provide them; isValidItemType has to list the same six values.
        addItemType(0, R.layout.item_planing);
        addItemType(1, R.layout.item_posting);
        addItemType(2, R.layout.item_video);
        addItemType(3, R.layout.item_alubm);
        addItemType(4, R.layout.item_animation);
        addItemType(5, R.layout.item_animation);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RecommendInfoBean item) {
        // Each case checks its sub-bean for null (Optional.fromNullable(x).isPresent() equals x !=
        // null) and leaves the row's views untouched when it is missing; unknown types reach
        // default and are only logged.
        switch (item.getItemType()) {
            case 0:
                PlaningBean planing = item.getPlaning();
                if (Optional.fromNullable(planing).isPresent()) {
                    ImageView planingImageView = holder.getView(R.id.iv_planing);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) planingImageView.getLayoutParams();
                    if (params == null) {
                        com.apkfuns.logutils.LogUtils.e("null == params");
                        // This return leaves the whole bind, not just this case.
                        return;
                    }

                    // Computed before the asynchronous load so the callback uses the width at bind
                    // time; a screenWidth of 1080 gives 540.324.
                    final float targetWidth = (float) (screenWidth * 0.5003);

                    Glide.with(getContext())
                            .asBitmap()
                            .load(planing.getResourcePath())
                            .into(new SimpleTarget<Bitmap>() { // 自定义Target来实现动态适配
                                @Override
                                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {

                                    // Height keeps the bitmap's aspect ratio at the fixed width: a
                                    // 400×600 bitmap with targetWidth 540.324 gives width 540 and
                                    // height 600 × 1.35081 = 810, written into the params object
                                    // read at bind time.
                                    int imageWidth = resource.getWidth();
                                    int imageHeight = resource.getHeight();

                                    params.width = (int) targetWidth;
                                    params.height = (int) (imageHeight * (targetWidth / imageWidth));

                                    planingImageView.setImageBitmap(resource);
                                }
                            });
                }

                break;
            case 1:
                // Set before the null check, so the top marker follows isTop even when the posting
                // is missing.
                int isTopVisible = item.isTop() ? View.VISIBLE : View.GONE;
                holder.getView(R.id.iv_top).setVisibility(isTopVisible);
                PostingBean postingsList = item.getPostingsList();
                if (Optional.fromNullable(postingsList).isPresent()) {
                    int postingType = postingsList.getType();
                    // Only type 2 shows the player marker; the else branch also clears a marker
                    // left visible by a recycled holder.
                    if (postingType == 2) {
                        holder.getView(R.id.tv_posting_player).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.tv_posting_player).setVisibility(View.GONE);
                    }

                    ImageView postingImage = holder.getView(R.id.iv_posting_bg);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) postingImage.getLayoutParams();
                    if (params == null) {
                        com.apkfuns.logutils.LogUtils.e("null == params");
                        return;
                    }
                    // Cover height follows the narrow image's ratio: screenWidth 1080 gives
                    // 507.924, and a 300×400 narrow image gives 507.924 / 300 × 400 = 677.232,
                    // stored as 677. A narrowWidth of 0 makes the quotient infinite, so the cast
                    // yields Integer.MAX_VALUE, or 0 when narrowHeight is also 0 because the
                    // result is NaN.
                    float postImageWidth = (float) (screenWidth * 0.4703);
                    int narrowWidth = postingsList.getNarrowWidth();
                    int narrowHeight = postingsList.getNarrowHeight();
                    float postImageHeight = ((postImageWidth / narrowWidth) * narrowHeight);
                    params.width = (int) postImageWidth;
                    params.height = (int) postImageHeight;

                    ImageLoader.loadIfNotEmpty(postingImage, postingsList.getNarrowGraphPath());
                    ImageLoader.loadIfNotEmpty(holder.getView(R.id.iv_posting_header), postingsList.getPortraitUrl());

                    // Posting labels pass type 1 and the posting's own subId, while types 2 to 5
                    // pass -1 and read name and colour from the wrapping item.
                    if (postingsList.getSubjectName() != null) {
                        bindLabel(holder.getView(R.id.tv_posting_label), postingsList.getSubjectName(),
                                postingsList.getColor(), 1, postingsList.getSubId());
                    }

                    String textContent = postingsList.getTextContent();
                    if (!TextUtils.isEmpty(textContent)) {
                        holder.setText(R.id.tv_posting_title, textContent);
                        holder.setGone(R.id.tv_posting_title, false);
                    } else {
                        holder.setGone(R.id.tv_posting_title, true);
                    }
                    holder.setText(R.id.iv_posting_name, postingsList.getNickName());
                    boolean like = postingsList.isLike();
                    holder.setText(R.id.tv_comment_num, String.valueOf(postingsList.getCommentNum()));
                    holder.getView(R.id.iv_like).setSelected(like);
                    holder.getView(R.id.tv_like_num).setSelected(like);
                    holder.setText(R.id.tv_like_num, String.valueOf(postingsList.getLikeNum()));
                    // A new listener is made on every bind, so it always holds the PostingBean
                    // this holder currently shows.
                    holder.getView(R.id.iv_like).setOnClickListener(new LikeClickListener(this, postingsList));

                }

                break;
            case 2:
                VideoInfoBean videoInfoBean = item.getVideoInfo();
                if (Optional.fromNullable(videoInfoBean).isPresent()) {
                    ImageView iv_video_bg = holder.getView(R.id.iv_video_bg);
                    ImageLoader.loadIfNotEmpty(iv_video_bg, videoInfoBean.getIconUrlPath());
                    holder.setText(R.id.tv_video_title, videoInfoBean.getName());
                    RoundTextView tv_video_label = holder.getView(R.id.tv_video_label);
                    // Types 2 to 5 pass their own item type and a subid of -1 to bindLabel, with
                    // the label name and colour taken from the RecommendInfoBean rather than the
                    // sub-bean.
                    bindLabel(tv_video_label, item.getSubjectName(), item.getVideoColor(), 2, -1);
                }
                break;
            case 3:
                AlbumInfoBean albumInfoBean = item.getAlbumInfo();
                if (Optional.fromNullable(albumInfoBean).isPresent()) {
                    ImageView iv_album_bg = holder.getView(R.id.iv_video_bg);
                    ImageLoader.loadIfNotEmpty(iv_album_bg, albumInfoBean.getIconResource());
                    holder.setText(R.id.tv_video_title, albumInfoBean.getName());
                    RoundTextView roundTextView = holder.getView(R.id.tv_video_label);
                    bindLabel(roundTextView, item.getSubjectName(), item.getAlbumColor(), 3, -1);
                }

                break;
            case 4:
                AnimationInfoBean animationInfoBean = item.getAnimationInfo();
                if (Optional.fromNullable(animationInfoBean).isPresent()) {
                    ImageView iv_animation_bg = holder.getView(R.id.iv_video_bg);
                    ImageLoader.loadIfNotEmpty(iv_animation_bg, animationInfoBean.getResourceUrl());
                    holder.setText(R.id.tv_video_title, animationInfoBean.getName());
                    RoundTextView roundTextView = holder.getView(R.id.tv_video_label);
                    bindLabel(roundTextView, item.getSubjectName(), item.getAnimationColor(), 4, -1);
                }
                break;
            case 5:
                EBookBean bookBean = item.getBook();
                if (Optional.fromNullable(bookBean).isPresent()) {
                    ImageView iv_book_bg = holder.getView(R.id.iv_video_bg);
                    ImageLoader.loadIfNotEmpty(iv_book_bg, bookBean.getImage());
                    holder.setText(R.id.tv_video_title, bookBean.getTitle());
                    bindLabel(holder.getView(R.id.tv_video_label), item.getSubjectName(), item.getBookColor(), 5, -1);
                }
                break;
            default:
                com.apkfuns.logutils.LogUtils.e(item.getItemType());

        }
    }

    /*
       标签的绑定
    */
    public final void bindLabel(RoundTextView textView, String labelName, String color, int type, int subid) {
        // A null or empty name hides the label; otherwise it shows "# " plus the name.
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and an
        // empty colour keeps the view's current background.
        if (TextUtils.isEmpty(labelName)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText("# " + labelName);
            if (!TextUtils.isEmpty(color)) {
                textView.setBackgroungColor(Color.parseColor(color));
            }
            // The listener carries type and subid to OnHomeActionListener.onTagClick.
            textView.setOnClickListener(new SubjectClickListener(this, type, subid));
        }
    }

    /**
     * Mirrors the six types registered in the constructor.
     */
    public static boolean isValidItemType(int itemType) {
        return itemType == 0 ||
                itemType == 1 ||
                itemType == 2 ||
                itemType == 3 ||
                itemType == 4 ||
                itemType == 5;
    }

    /*
    切换某个posting的点赞状态
     */
    public void toggleLike(int id) {
        // Finds the first posting whose id matches, flips isLike and moves likeNum one step in the
        // new direction: liked with 10 becomes unliked with 9, and unliked with 10 becomes liked
        // with 11. Items without a posting are skipped.
        List<RecommendInfoBean> data = getData();
        for (RecommendInfoBean recommendInfoBean : data) {
            PostingBean postingsList = recommendInfoBean.getPostingsList();
            if (!Optional.fromNullable(postingsList).isPresent()) {
                continue;
            }
            if (id == postingsList.getId()) {
                boolean like = postingsList.isLike();
                postingsList.setLike(!like);
                int num = like ? -1 : 1;
                int likeNum = postingsList.getLikeNum();
                postingsList.setLikeNum(likeNum + num);
                break;
            }
        }
        // Runs even when no id matched, and rebinds every row rather than only the changed one.
        notifyDataSetChanged();
    }

    /**
     * onTagClick receives the label's type (1 to 5) and subid; onLike receives the posting id and
     * the requested like state, the opposite of the current one. Nothing in the click path changes
     * the bean before onLike, so the data changes only through toggleLike.
     */
    public interface OnHomeActionListener {
        void onTagClick(int type, int subid);

        void onLike(int id, boolean isLike);

    }

    /**
     * Read at click time through getListener and called without a null check, so setListener must
     * run before rows can be clicked.
     */
    public OnHomeActionListener listener;

    public void setListener(OnHomeActionListener listener) {
        this.listener = listener;
    }

    public static OnHomeActionListener getListener(HomeAdapter adapter) {
        return adapter.listener;
    }


}
