package com.xy51.libcommon.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.renviren.R;

public class TvHorizontalScrollView extends HorizontalScrollView {
    public FocusSearchListener focusSearchListener;
    /**
     * Margin in pixels kept clear on each side when a focused child is scrolled into view.
     */
    public int fadingEdge = 0;

    public TvHorizontalScrollView(Context context) {
        this(context, null, 0);
    }

    public TvHorizontalScrollView(Context context,
            AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvHorizontalScrollView(Context context,
            AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TvHorizontalScrollView);
        // Read with getInt, so the attribute is an unscaled integer, not a dimension. It defaults
        // to 100.
        fadingEdge = a.getInt(R.styleable.TvHorizontalScrollView_fadingEdge, 100);
        a.recycle();
    }

    public void setOnFocusSearchListener(FocusSearchListener l) {
        this.focusSearchListener = l;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // The listener goes first. A non-null answer skips the framework search entirely, and null
        // falls back to it.
        if (focusSearchListener != null) {
            View right = focusSearchListener.onFocusSearch(focused, direction);
            if(right != null) {
                return right;
            }
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    public int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // With no content child there is nothing to scroll.
        if (getChildCount() == 0) return 0;

        int width = getWidth();
        int screenLeft = getScrollX();
        int screenRight = screenLeft + width;

        // ... then clip to the left and right fading edge, if not at the content's ends.
        if (rect.left > 0) {
            // The margin is applied only on a side where the rect is not already at the content's
            // edge. This lets the first and last items scroll flush.
            screenLeft += fadingEdge;
        }
        if (rect.right < getChildAt(0).getWidth()) {
            screenRight -= fadingEdge;
        }

        int scrollXDelta = 0;

        // For example, with width 1000, scrollX 0 and fadingEdge 100, the usable band is 100..900.
        // A rect at 850..1050 gives a delta of 150, limited by the remaining content to the right.
        if (rect.right > screenRight && rect.left > screenLeft) {
            // need to scroll right to get it in view: scroll just enough so
            // that the entire rectangle is in view (or at least the first
            // screen size chunk).

            if (rect.width() > width) {
                // just enough to get screen size chunk on
                scrollXDelta += (rect.left - screenLeft);
            } else {
                // get entire rect at right of screen
                scrollXDelta += (rect.right - screenRight);
            }

            // make sure we aren't scrolling beyond the end of our content
            int right = getChildAt(0).getRight();
            int distanceToRight = right - screenRight;
            // Stops at the content's right end even if the rect would need more.
            scrollXDelta = Math.min(scrollXDelta, distanceToRight);

        } else if (rect.left < screenLeft && rect.right < screenRight) {
            // need to scroll left to get it in view: scroll just enough so that
            // entire rectangle is in view (or at least the first screen
            // size chunk of it).

            if (rect.width() > width) {
                // screen size chunk
                scrollXDelta -= (screenRight - rect.right);
            } else {
                // entire rect at left
                scrollXDelta -= (screenLeft - rect.left);
            }

            // make sure we aren't scrolling any further than the left of our content
            scrollXDelta = Math.max(scrollXDelta, -getScrollX());
        }
        // A positive value scrolls right, a negative value scrolls left, and 0 means the rect
        // already fits.
        return scrollXDelta;
    }

    /**
     * Returning null lets the parent search; any other view is used directly as the new focus.
     */
    public interface FocusSearchListener{
        /**
         * 查找焦点。
         * @return View 如果为null ，使用父类查找。否则，直接使用改变后的焦点
         */
        View onFocusSearch(View focused, int direction);
    }
}
