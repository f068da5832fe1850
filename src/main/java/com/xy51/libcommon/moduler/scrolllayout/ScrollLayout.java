package com.xy51.libcommon.moduler.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A panel that slides up and down over the screen between three stops: OPENED (minOffset from
 * the top), CLOSED (maxOffset from the top) and, when exit is supported, EXIT (only exitOffset
 * left above the bottom). Dragged by hand it settles on the nearest stop; a list inside it keeps
 * its own scrolling while the panel is open and the list is not at its top.
 */
public class ScrollLayout extends FrameLayout {
    public enum Status {OPENED, CLOSED, EXIT}

    public interface OnScrollChangedListener {
        /** 0 closed .. 1 opened; below 0 on the way out. */
        default void onScrollProgressChanged(float currentProgress) {
        }

        void onScrollFinished(Status currentStatus);

        default void onChildScroll(int top) {
        }
    }

    /** A listener that only wants the stop reached. */
    public interface ScrollListener extends OnScrollChangedListener {
        void onStatusChanged(Status status);

        @Override
        default void onScrollFinished(Status currentStatus) {
            onStatusChanged(currentStatus);
        }
    }

    private final Scroller scroller;
    private final int touchSlop, minFling;
    private int minOffset, maxOffset, exitOffset;
    private boolean supportExit, allowHorizontalScroll, placed;
    private Status status = Status.CLOSED;
    private Status settling;
    private OnScrollChangedListener listener;
    private float downX, downY, lastY;
    private VelocityTracker velocity;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity() * 4;
    }

    public void setMinOffset(int offset) {
        minOffset = offset;
    }

    public void setMaxOffset(int offset) {
        maxOffset = offset;
    }

    public void setExitOffset(int offset) {
        exitOffset = offset;
    }

    public void setIsSupportExit(boolean support) {
        supportExit = support;
    }

    /** Horizontal drags (e.g. a pager inside) are left to the children. */
    public void setAllowHorizontalScroll(boolean allow) {
        allowHorizontalScroll = allow;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public Status getCurrentStatus() {
        return status;
    }

    public boolean isOpened() {
        return status == Status.OPENED;
    }

    /** Puts the panel at CLOSED at once. */
    public void reset() {
        scroller.abortAnimation();
        settling = null;
        status = Status.CLOSED;
        scrollTo(0, target(Status.CLOSED));
    }

    public void open() {
        scrollToOpen();
    }

    public void scrollToOpen() {
        settle(Status.OPENED);
    }

    public void scrollToClose() {
        settle(Status.CLOSED);
    }

    public void scrollToExit() {
        settle(supportExit ? Status.EXIT : Status.CLOSED);
    }

    private int target(Status s) {
        switch (s) {
            case OPENED:
                return -minOffset;
            case EXIT:
                return -(getHeight() - exitOffset);
            default:
                return -maxOffset;
        }
    }

    private void settle(Status s) {
        settling = s;
        int dy = target(s) - getScrollY();
        scroller.abortAnimation();
        if (dy == 0) {
            finishAt(s);
            return;
        }
        scroller.startScroll(0, getScrollY(), 0, dy, 300);
        postInvalidateOnAnimation();
    }

    private void finishAt(Status s) {
        settling = null;
        status = s;
        if (listener != null) listener.onScrollFinished(s);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (settling != null) {
            finishAt(settling);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!placed && getHeight() > 0) {
            placed = true;
            scrollTo(0, target(status));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null || maxOffset == minOffset) return;
        listener.onScrollProgressChanged((t - target(Status.CLOSED)) / (float) (maxOffset - minOffset));
        listener.onChildScroll(-t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                if (Math.abs(dy) < touchSlop || (allowHorizontalScroll && Math.abs(dx) > Math.abs(dy))) return false;
                if (status == Status.OPENED && (dy < 0 || childCanScrollUp(this, ev))) return false;
                lastY = ev.getY();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int y = (int) (getScrollY() - (ev.getY() - lastY));
                int lowest = supportExit ? target(Status.EXIT) : target(Status.CLOSED);
                scrollTo(0, Math.max(lowest, Math.min(target(Status.OPENED), y)));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                float vy = velocity.getYVelocity();
                velocity.recycle();
                velocity = null;
                settle(nearest(vy));
                return true;
            default:
                return true;
        }
    }

    /** The stop to settle on after a drag: the next one in the fling's direction, else the nearest. */
    private Status nearest(float vy) {
        int s = getScrollY();
        if (Math.abs(vy) > minFling) {
            if (vy < 0) return s < target(Status.CLOSED) ? Status.CLOSED : Status.OPENED;
            if (s > target(Status.CLOSED)) return Status.CLOSED;
            return supportExit ? Status.EXIT : Status.CLOSED;
        }
        Status best = Status.OPENED;
        for (Status c : Status.values()) {
            if (c == Status.EXIT && !supportExit) continue;
            if (Math.abs(target(c) - s) < Math.abs(target(best) - s)) best = c;
        }
        return best;
    }

    private static boolean childCanScrollUp(View v, MotionEvent ev) {
        if (v.canScrollVertically(-1) && !(v instanceof ScrollLayout)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (c.getVisibility() == VISIBLE && childCanScrollUp(c, ev)) return true;
            }
        }
        return false;
    }
}
