/*
 * Card widget for one recommended resource, showing its picture, tag icon and name, description,
 * and download, like and forward counts. Every constructor inflates the same layout and attaches
 * five click listeners: one for the picture and one each for download, share, like and tag.
 * setData stores the ResourceInfoBean that those listeners read at click time, fills in the texts,
 * and loads both images through ImageLoader. The main picture goes into a single reusable
 * BitmapImageViewTarget, which picks a scale type from the bitmap's shape.
 */
package com.renviren.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.renviren.R;
import com.xy51.libcommon.bean.ResourceInfoBean;

import app.ui.util.glide.ImageLoader;
import app.media.MediaUtils2;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class RecommendPicture extends FrameLayout {

    public CardView cardView;
    public RelativeLayout rlContainer;
    public ImageView rivPicture;
    public ImageView ivLike;
    public TextView tvLikeNum;
    public ImageView ivDownload;
    public TextView tvDownloadNum;
    public ImageView ivShare;
    public TextView tvForwardNum;
    public ImageView rivTheme;
    public ImageView ivStatus;
    public FrameLayout flSubscribe;
    public TextView tvTheme;
    public TextView tvThemeIntroduce;
    public LinearLayout llBtnDownload;
    public LinearLayout llBtnLike;
    public LinearLayout llBtnShare;
    public RelativeLayout rlBtnTag;
    public RecommendPicture(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RecommendPicture(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendPicture(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(@NonNull Context context){
        // With attachToRoot true, inflate returns this view itself, so the lookups through view
        // and the plain findViewById calls below search the same tree.
        View view = LayoutInflater.from(context).inflate(R.layout.widght_recommend_picture, this, true);
        cardView = view.findViewById(R.id.card_view);
        rlContainer = view.findViewById(R.id.rl_container);
        rivPicture = view.findViewById(R.id.riv_picture);
        ivLike = view.findViewById(R.id.iv_like);
        tvLikeNum = view.findViewById(R.id.tv_like_num);
        ivDownload = view.findViewById(R.id.iv_download);
        tvDownloadNum = view.findViewById(R.id.tv_download_num);
        ivShare = view.findViewById(R.id.iv_share);
        tvForwardNum = view.findViewById(R.id.tv_forward_num);
        rivTheme = view.findViewById(R.id.riv_theme);
        ivStatus = view.findViewById(R.id.iv_status);
        flSubscribe = view.findViewById(R.id.fl_subscribe);
        tvTheme = view.findViewById(R.id.tv_theme);
        tvThemeIntroduce = view.findViewById(R.id.tv_theme_introduce);

        llBtnLike = findViewById(R.id.ll_btn_like);
        llBtnDownload = findViewById(R.id.ll_btn_download);
        llBtnShare = findViewById(R.id.ll_btn_share);
        rlBtnTag = findViewById(R.id.rl_btn_tag);

        // The listener keeps a reference to this widget and reads recommendItem only when tapped,
        // not now.
        rivPicture.setOnClickListener(new PictureClickListener(this));

        imageViewTarget = new com.bumptech.glide.request.target.BitmapImageViewTarget(rivPicture){
            @Override
            public void setResource(Bitmap resource) {
                // A null bitmap is ignored, which leaves the current image and scale type in
                // place.
                if(resource == null)
                    return;
                super.setResource(resource);

                // Portrait bitmaps such as 1080x1920 fill the frame with CENTER_CROP. Landscape or
                // square ones such as 1920x1080 use FIT_CENTER, and the container behind the empty
                // bands takes the color returned by MediaUtils2.getPaletteColor.
                if (resource.getWidth() < resource.getHeight()) {
                    rivPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }else {
                    rivPicture.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    int color = MediaUtils2.getPaletteColor(resource);
                    rlContainer.setBackgroundColor(color);
                }
            }
        };

        llBtnDownload.setOnClickListener(new DownloadClickListener(this));
        llBtnShare.setOnClickListener(new ShareClickListener(this));
        llBtnLike.setOnClickListener(new LikeClickListener(this));
        rlBtnTag.setOnClickListener(new TagClickListener(this));
    }

    /**
     * Null until setData runs, yet the picture and download listeners dereference it when clicked.
     */
    public ResourceInfoBean recommendItem;
    /**
     * Built once in initView and reused by each setData call. Loading into the same Glide target
     * replaces the earlier request for this view.
     */
    public com.bumptech.glide.request.target.BitmapImageViewTarget imageViewTarget;

    public void setData(ResourceInfoBean recommendItem){
        this.recommendItem = recommendItem;

        // Loaded as a Bitmap so that the target's setResource receives one for its width and
        // height check. The placeholder is shown while loading and on error.
        ImageLoader.with(getContext()).asBitmap().load(this.recommendItem.getNarrowGraphPath())
                .placeholder(R.mipmap.img_placeholder).error(R.mipmap.img_placeholder).into(imageViewTarget);

        // The theme icon is drawn with a corner radius of 150 pixels.
        ImageLoader.with(getContext()).load(this.recommendItem.getTagResource1Url())
                .placeholder(R.mipmap.img_placeholder).error(R.mipmap.img_placeholder)
                .transform(new RoundedCorners(150)).into(rivTheme);

        // Concatenating with "" turns each getter's result into text before setText.
        tvTheme.setText("" + this.recommendItem.getTagName());
        tvThemeIntroduce.setText("" + this.recommendItem.getDescription());
        tvDownloadNum.setText(String.valueOf(this.recommendItem.getDownLoadNum()));
        tvLikeNum.setText(String.valueOf(this.recommendItem.getLikesNum()));
        tvForwardNum.setText(String.valueOf(this.recommendItem.getTransmittedNum()));

        // Only the value 1 shows the red heart, and every other value, 0 included, shows the white
        // one.
        if(this.recommendItem.getUserLike() == 1){
            ivLike.setBackgroundResource(R.mipmap.icon_heart_red);
        }else {
            ivLike.setBackgroundResource(R.mipmap.icon_heart_white);
        }
    }

}
