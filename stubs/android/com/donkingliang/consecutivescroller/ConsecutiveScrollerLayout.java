/* Stand-in for ConsecutiveScroller (com.donkingliang.consecutivescroller), written from the app's callers: a vertical layout whose children are stacked at full height and scrolled together as one. */
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

public class ConsecutiveScrollerLayout extends LinearLayout {
    private final OverScroller scroller;
    private final int touchSlop;
    private float lastY, downY;
    private boolean dragging;
    private android.view.VelocityTracker tracker;

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int ws = getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
        int hs = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(ws, hs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? getMeasuredHeight() : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), h);
    }

    private int contentHeight() {
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() != GONE) bottom = Math.max(bottom, c.getBottom() + ((LayoutParams) c.getLayoutParams()).bottomMargin);
        }
        return bottom + getPaddingBottom();
    }

    public int getScrollRange() { return Math.max(0, contentHeight() - getHeight()); }

    /** Scrolls so that the given direct child sits at the top (as far as the range allows). */
    public void scrollToChild(View child) { scrollTo(0, child.getTop()); }

    @Override
    public void scrollTo(int x, int y) { super.scrollTo(x, Math.max(0, Math.min(y, getScrollRange()))); }

    @Override
    public boolean canScrollVertically(int direction) { return direction < 0 ? getScrollY() > 0 : getScrollY() < getScrollRange(); }

    @Override
    protected int computeVerticalScrollRange() { return contentHeight(); }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) { scrollTo(0, scroller.getCurrY()); postInvalidateOnAnimation(); }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = ev.getY();
                dragging = false;
                if (!scroller.isFinished()) scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - downY) > touchSlop && getScrollRange() > 0) { dragging = true; lastY = ev.getY(); }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (tracker == null) tracker = android.view.VelocityTracker.obtain();
        tracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (lastY - ev.getY()));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                scroller.fling(0, getScrollY(), 0, (int) -tracker.getYVelocity(), 0, 0, 0, getScrollRange());
                postInvalidateOnAnimation();
                tracker.recycle();
                tracker = null;
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
