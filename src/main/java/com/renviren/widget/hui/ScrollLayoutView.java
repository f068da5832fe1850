/*
 * A text view the user can drag around its parent. On DOWN it records the touch point inside the
 * view. On each MOVE it shifts itself by the distance from that point, either through layout or
 * through edge offsets, as chosen by isLayout through setLayout.
 */
package com.renviren.widget.hui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class ScrollLayoutView extends AppCompatTextView {

    public int mLastX;
    public int mLastY;
    public boolean isLayout = true;

    public boolean isLayout() {
        return isLayout;
    }

    public void setLayout(boolean layout) {
        isLayout = layout;
    }

    public ScrollLayoutView(Context context) {
        this(context, null);
    }

    public ScrollLayoutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = x;
                mLastY = y;
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Touch coordinates are relative to this view, which has already moved with the
                // finger, so the difference from the DOWN point is the step since the last MOVE
                // and mLastX needs no update; e.g. DOWN at x=20, finger now at x=35 gives a 15 px
                // shift.
                int xOffset = x - mLastX;
                int yOffset = y - mLastY;
                if (isLayout) {
                    layout(getLeft() + xOffset, getTop() + yOffset,
                            getRight() + xOffset, getBottom() + yOffset);
                } else {
                    offsetLeftAndRight(xOffset);
                    offsetTopAndBottom(yOffset);
                }
                // MOVE is consumed here; DOWN is passed to the superclass and consumed, and every
                // other action falls through to the superclass.
                return true;
        }
        return super.onTouchEvent(event);
    }
}
