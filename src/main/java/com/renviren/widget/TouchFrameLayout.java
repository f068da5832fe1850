/*
 * Intercepts every touch event, so its children never receive touches and each gesture goes to
 * this layout's own onTouchEvent instead.
 */
package com.renviren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TouchFrameLayout extends FrameLayout {
    public TouchFrameLayout(@NonNull Context context) {
        this(context,null);
    }

    public TouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TouchFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
