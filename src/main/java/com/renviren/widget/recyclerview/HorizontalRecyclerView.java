package com.renviren.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A RecyclerView for sideways lists inside vertical pages: while the finger moves more sideways
 * than up or down, the parents (and the given SwipeRefreshLayout) do not take the gesture.
 */
public class HorizontalRecyclerView extends RecyclerView {
    private SwipeRefreshLayout swipeRefreshLayout;
    private float startX, startY;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout layout) {
        swipeRefreshLayout = layout;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                boolean sideways = Math.abs(ev.getX() - startX) > Math.abs(ev.getY() - startY);
                getParent().requestDisallowInterceptTouchEvent(sideways);
                if (swipeRefreshLayout != null) swipeRefreshLayout.setEnabled(!sideways);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (swipeRefreshLayout != null) swipeRefreshLayout.setEnabled(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
