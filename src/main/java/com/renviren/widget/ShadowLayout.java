/*
 * FrameLayout that draws a rounded-rectangle shadow as its own background bitmap and pads its
 * children so they sit inside it. Corner radius, shadow radius, offsets and color are read from
 * XML attributes once at construction, and the padding is set from them at the same time. A new
 * background bitmap the size of the view is drawn on a size change. It is also drawn on the next
 * layout after invalidateShadow sets mForceInvalidateShadow. mInvalidateShadowOnSizeChanged
 * decides whether an ordinary resize rebuilds a background that already exists.
 */
package com.renviren.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.renviren.R;

public class ShadowLayout extends FrameLayout {

    public float mShadowRadius;
    /**
     * When true, every resize rebuilds the shadow. When false, only a missing background or a
     * forced rebuild does.
     */
    public boolean mInvalidateShadowOnSizeChanged = true;
    /**
     * Set by invalidateShadow and cleared by whichever of onLayout or onSizeChanged rebuilds
     * first.
     */
    public boolean mForceInvalidateShadow = false;
    public int mShadowColor;
    public float mCornerRadius;
    public float mDx;
    public float mDy;


    public ShadowLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius,
            float shadowRadius,
            float dx, float dy, int shadowColor, int fillColor) {

        // ALPHA_8 stores only the alpha of what is drawn, one byte per pixel.
        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Config.ALPHA_8);
        Canvas canvas = new Canvas(output);

        // The rectangle is inset by shadowRadius on every side so the blur stays inside the
        // bitmap.
        RectF shadowRect = new RectF(
                shadowRadius,
                shadowRadius,
                shadowWidth - shadowRadius,
                shadowHeight - shadowRadius);

        // Offsets shrink the rectangle by their magnitude on both sides, whatever the sign. For
        // example, a 200x100 bitmap with radius 10 and dy −4 gives top 14 and bottom 86.
        if (dy > 0) {
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0) {
            shadowRect.top += Math.abs(dy);
            shadowRect.bottom -= Math.abs(dy);
        }

        if (dx > 0) {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0) {
            shadowRect.left += Math.abs(dx);
            shadowRect.right -= Math.abs(dx);
        }

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Style.FILL);
        // The layout editor preview skips the shadow layer and draws only the fill.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }

        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
        return output;
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    public int getSuggestedMinimumHeight() {
        return 0;
    }

    private TypedArray getTypedArray(Context context, AttributeSet attributeSet, int[] attr) {
        return context.obtainStyledAttributes(attributeSet, attr, 0, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = getTypedArray(context, attrs, R.styleable.ShadowLayout);
        // Without attributes the fields stay at their defaults, all 0 for the shadow values.
        if (attributes == null) {
            return;
        }
        try {
            // Missing attributes become 0.
            mCornerRadius = attributes.getDimension(R.styleable.ShadowLayout_sl_cornerRadius, 0);
            mShadowRadius = attributes.getDimension(R.styleable.ShadowLayout_sl_shadowRadius, 0);
            mDx = attributes.getDimension(R.styleable.ShadowLayout_sl_dx, 0);
            mDy = attributes.getDimension(R.styleable.ShadowLayout_sl_dy, 0);
            mShadowColor = attributes.getColor(R.styleable.ShadowLayout_sl_shadowColor, 0);
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            attributes.recycle();
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        initAttributes(context, attrs);

        // Set padding as (shadowRadius + Math.abs(dy)) or (shadowRadius+ Math.abs(dx))
        int xPadding = (int) (mShadowRadius + Math.abs(mDx));
        // The cast truncates, so a radius of 10.5 with dy 2.7 gives a yPadding of 13.
        int yPadding = (int) (mShadowRadius + Math.abs(mDy));
        setPadding(xPadding, yPadding, xPadding, yPadding);
    }

    private void setBackgroundCompat(int w, int h) {
        Bitmap bitmap = createShadowBitmap(w, h, mCornerRadius, mShadowRadius, mDx, mDy,
                mShadowColor, Color.TRANSPARENT);
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        // Older platforms use setBackgroundDrawable and newer ones use setBackground.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(drawable);
        } else {
            setBackground(drawable);
        }
    }

    public void invalidateShadow() {
        // Setting the flag and then requesting layout makes the next onLayout rebuild at the
        // current size. invalidate then redraws.
        mForceInvalidateShadow = true;
        requestLayout();
        invalidate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mForceInvalidateShadow) {
            mForceInvalidateShadow = false;
            // The size comes from the layout bounds, so left 0 and right 300 give a width of 300.
            setBackgroundCompat(right - left, bottom - top);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects zero or negative sizes, so an unsized view keeps its old
        // background.
        if (w <= 0 || h <= 0) {
            return;
        }
        if (getBackground() == null || mInvalidateShadowOnSizeChanged
                || mForceInvalidateShadow) {
            // The flag is cleared here too, so a following onLayout does not render the same
            // bitmap again.
            mForceInvalidateShadow = false;
            setBackgroundCompat(w, h);
        }
    }

    /**
     * Pass false to keep the current shadow across resizes. invalidateShadow still forces a
     * rebuild.
     */
    public void setInvalidateShadowOnSizeChanged(boolean invalidateShadowOnSizeChanged) {
        this.mInvalidateShadowOnSizeChanged = invalidateShadowOnSizeChanged;
    }
}
