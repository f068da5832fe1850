/*
 * Lays out its visible children as one vertical stack and scrolls that stack with a Scroller on an
 * accelerate-decelerate curve. Measuring gives the view exactly the spec sizes, so content taller
 * than the view can only be reached by scrolling. While the scroller runs, computeScroll moves the
 * content and reports state and progress to an optional ScrollListener. focusSearch first asks an
 * optional OnFocusSearchListener.
 */
package com.xy51.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * 该view装载要进行Scroll的内容
 */
public class InfoHolder extends RelativeLayout {

    public Scroller scroller;
    public OnFocusSearchListener focusSearchListener;

    public ScrollListener scrollListener;

    public InfoHolder(Context context) {
        super(context);
        initScroller();
    }

    public final void initScroller() {
        scroller = new Scroller(getContext(), new AccelerateDecelerateInterpolator());
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset advances the position and returns true while an animation runs;
        // scrolling then invalidating makes the framework call computeScroll again on the next
        // draw.
        if (scroller.computeScrollOffset()) {
            if (scrollListener != null) {
                // 4096: scrolling in progress
                scrollListener.onScrollState(4096);
                double max = scroller.getFinalY() - scroller.getStartY();
                // Fraction of the vertical distance covered: start 0, final 300 and current 150
                // give 0.5.
                double progress = (scroller.getCurrY() - scroller.getStartY()) / max;
                scrollListener.onScrollProgress(progress);
            }
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else if (scroller.isFinished()) {
            if (scrollListener != null) {
                scrollListener.onScrollProgress(1.0);
                // 4097: scrolling finished
                scrollListener.onScrollState(4097);
            }
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // A non-null view from the listener replaces the normal search; a null result falls back
        // to RelativeLayout's own focus search.
        if (focusSearchListener != null) {
            View view = focusSearchListener.onFocusSearch(focused, direction);
            if (view != null) {
                return view;
            }
        }
        return super.focusSearch(focused, direction);
    }

    public OnFocusSearchListener getOnFocusSearchListener() {
        return focusSearchListener;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children stack top to bottom in index order at x 0, ignoring left margins and padding.
        // Example: two children of heights 100 and 50, each with top margin 10 and bottom margin
        // 5, get tops 10 and 125.
        final int count = getChildCount();
        int currentTop = 0;
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);

            // GONE children take no space and add no margins; INVISIBLE ones still take their
            // height.
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            final int topMarginAndPadding = lp.topMargin;
            final int bottomMarginAndPadding = lp.bottomMargin;
            currentTop += topMarginAndPadding;
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            layoutChild(child, 0, currentTop, width, height);

            currentTop += height + bottomMarginAndPadding;
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes are used as given, whatever the children need; each child is measured
        // against the full specs, so the stacked height can exceed the view.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        final int count = getChildCount();
        for (int index = 0; index < count; ++index) {
            final View child = getChildAt(index);
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        setMeasuredDimension(maxWidth, maxHeight);
    }

    public void setOnFocusSearchListener(OnFocusSearchListener listener) {
        focusSearchListener = listener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnFocusSearchListener {
        View onFocusSearch(View focused, int direction);
    }

    public interface ScrollListener {
        void onScrollState(int state);

        void onScrollProgress(double progress);
    }

    public InfoHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    public InfoHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller();
    }

    /**
     * onLayout always passes 0 for left.
     */
    public final void layoutChild(View child, int left, int currentTop, int width, int height) {
        child.layout(left, currentTop,
                left + width, currentTop + height);
    }
}
