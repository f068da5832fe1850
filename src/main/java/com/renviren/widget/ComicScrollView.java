package com.renviren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/** The work reader's scroll area: reports vertical scrolls and scrolls a child into view. */
public class ComicScrollView extends NestedScrollView {
    public interface OnVerticalScrollChangeListener {
        void onScrollChange(View v, int scrollY, int scrollX, int oldScrollY);
    }

    public ComicScrollView(Context context) {
        super(context);
    }

    public ComicScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVerticalScrollChangeListener(OnVerticalScrollChangeListener listener) {
        setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (listener != null && scrollY != oldScrollY) listener.onScrollChange(v, scrollY, scrollX, oldScrollY);
        });
    }

    /** Smoothly scrolls so that the given descendant's top comes to the top. */
    public void scrollToView(View child) {
        int top = 0;
        for (View v = child; v != null && v != this; v = v.getParent() instanceof View ? (View) v.getParent() : null) top += v.getTop();
        smoothScrollTo(0, top);
    }
}
