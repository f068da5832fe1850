/*
 * Shows up to showCount image URLs as overlapping round images, each placed margin pixels to the
 * right of the one before. Sizes come from XML attributes in dp, or the field defaults, and init
 * converts them to pixels once. setData clears the children and adds new ones from the last image
 * to the first. Because FrameLayout draws later children on top, the first image is added last and
 * ends up leftmost and on top.
 */
package com.renviren.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renviren.R;

import com.bumptech.glide.Glide;
import app.ui.misc.ScreenUtils2;

import java.util.List;

public class ImageOverlapView extends FrameLayout {
    public Context context;

    /**
     * 边线的尺寸
     */
    public float borderWidth = 1;

    /**
     * 边线颜色
     */
    public int borderColor = 0xffffffff;

    /**
     * 圆角的尺寸
     */
    public int width = 30;

    public int height = 30;

    /**
     * 圆角横向距离
     */
    public int margin = 12;

    /**
     * 展示头像数量
     */
    public int showCount = 10;

    public ImageOverlapView(Context context) {
        this(context, null);
    }

    public ImageOverlapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageOverlapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageOverlapView);
            //获取接口中定义的属性并赋值
            borderColor = typedArray.getColor(R.styleable.ImageOverlapView_iov_borderColor, borderColor);
            // The sizes are read as plain numbers and treated as dp, not as dimension resources.
            borderWidth = typedArray.getFloat(R.styleable.ImageOverlapView_iov_borderWidth, borderWidth);
            width = typedArray.getInt(R.styleable.ImageOverlapView_iov_width, width);
            height = typedArray.getInt(R.styleable.ImageOverlapView_iov_height, height);
            margin = typedArray.getInt(R.styleable.ImageOverlapView_iov_margin, margin);
            showCount = typedArray.getInt(R.styleable.ImageOverlapView_iov_showCount, showCount);
            typedArray.recycle();
        }
        // The offset is capped at half the width while both values are still in dp, so neighbours
        // overlap by at least half. For example, width 30 with margin 20 gives an offset of 15.
        margin = margin > width / 2 ? width / 2 : margin;
        // The conversion runs once, from the constructor. Later assignments to these public fields
        // are taken as pixels.
        borderWidth = ScreenUtils2.dpToPx(borderWidth);
        width = ScreenUtils2.dpToPx(width);
        height = ScreenUtils2.dpToPx(height);
        margin = ScreenUtils2.dpToPx(margin);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setData(List<String> images) {
        // The images of an earlier call are removed first, so null or empty input leaves no child.
        removeAllViews();
        if (images == null || images.isEmpty()) {
            return;
        }
        // With showCount 0 the list becomes empty and no image is added.
        if (images.size() > showCount) {
            images = images.subList(0, showCount);
        }
        // For 3 images with offset m, length is 2 and marginW starts at 2m. Index 2 goes at 2m,
        // index 1 at m and index 0 at 0.
        int length = images.size() - 1;
        int marginW = margin * length;
        for (int i = length; i >= 0; i--) {
            RoundedImageView iv = new RoundedImageView(context);
            iv.setBorderColor(borderColor);
            iv.setBorderWidth(borderWidth);
            // The corner radius is set to the full width, which is larger than half the width.
            iv.setCornerRadius(width);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(width, height);
            params.setMargins(marginW, 0, 0, 0);

            // Glide gets the application context, so these loads are not tied to the host screen's
            // lifecycle.
            Glide.with(context.getApplicationContext()).load(images.get(i)).into(iv);
            addView(iv, params);
            marginW -= margin;
        }
    }
}
