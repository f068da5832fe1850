/*
 * A focusable frame that animates its scale to 1.2 when focused and back to 1 when not, over 200
 * ms. The pivot is on the right edge at mid-height, so the view grows toward the left and evenly
 * up and down while its right edge stays put.
 */
package com.renviren.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import app.ui.misc.ScreenUtils2;

public class FocusIv extends FrameLayout {
    public int width;
    public int padding;

    public FocusIv(Context context) {
        this(context, null);
    }

    public FocusIv(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusIv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Two dp converted to pixels, minus one pixel.
        padding = ScreenUtils2.dpToPx(2.0f) - 1;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        width = getWidth();
    }

    public void setFocus(boolean focus) {
        if (focus) {
            scale(1.2f);
        } else {
            scale(1f);
        }
    }

    private void scale(float ratio) {
        // Setting the pivot on each call uses the current size, so the pivot stays correct after
        // the view has been resized.
        setPivotX(getWidth());
        setPivotY(getHeight() / 2);
        // ViewCompat.animate returns the view's single animator, so a new call takes over scaleX
        // and scaleY from any animation still running.
        ViewCompat.animate(this).setDuration(200)
                .scaleX(ratio)
                .scaleY(ratio)
                .start();
    }

    private void stroke() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setStroke(ScreenUtils2.dpToPx(2.0f), Color.parseColor("#32D9F0"));
        setBackground(gradientDrawable);
    }
}
