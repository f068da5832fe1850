/*
 * A text view whose content scrolls with a drag while the view itself stays put. DOWN stores the
 * start point, MOVE scrolls to the saved offset plus the distance dragged, and UP saves the
 * resulting scroll position as the base for the next drag. Every event is consumed, so the
 * superclass never handles touches.
 */
package com.renviren.widget.hui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class ScrollTextView extends AppCompatTextView {
    public int mFirstX, mFirstY, sumX, sumY;

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
                mFirstX = x;
                mFirstY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Start minus current, so dragging left scrolls the content right; e.g. sumX=30,
                // DOWN at x=100, finger at x=60 gives scrollTo(70, ...).
                int moveX = mFirstX - x;
                int moveY = mFirstY - y;
                scrollTo(sumX + moveX, sumY + moveY);
                break;
            case MotionEvent.ACTION_UP:
                sumX = getScrollX();
                sumY = getScrollY();
                break;
        }
        return true;
    }
}
