/*
 * Vertical grid used as a navigation bar that, after each layout, fades every child by its
 * vertical distance from the focused child. A focus search whose target differs from the previous
 * one requests a new layout, so the fade is recomputed, and an optional listener may replace the
 * target. The listener set here is kept in this class's own field, so the parent's search returns
 * its target unchanged unless the parent field is assigned directly. setFocusPos moves focus and
 * scrolls only while the grid already holds focus.
 */
package com.xy51.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.common.ui.listener.OnFocusSearchListener;

/**
 * 导航栏控件（垂直GridView）
 */
public class NewNavigationBar extends NewVerticalGridView{

    public OnFocusSearchListener focusSearchListener2;
    public View lastFocusView2 = null;

    public NewNavigationBar(Context context) {
        super(context);
    }

    public NewNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // With no focused child, the alphas from the last pass are left as they are.
        View focusedView =  getFocusedChild();
        if (focusedView == null) {
            return;
        }

        final int childCount = getChildCount();

        // 离焦点项越远越透明
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int distance = Math.abs(child.getTop() - focusedView.getTop());

            // Alpha drops by 0.2 for each focused-item height of distance. The focused child gets
            // 1.0, one height away gets 0.8, two heights gets 0.6, and from 4.5 heights on the
            // value is held at 0.1.
            float alpha = 1 - (float) distance / focusedView.getMeasuredHeight() * 0.2f;
            if(alpha < 0.1f)
                alpha = 0.1f;
            child.setAlpha(alpha);
        }
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View view = super.focusSearch(focused, direction);
        // The new layout pass re-runs onLayout, so the fade follows the moving focus.
        if (view != lastFocusView2) {
            requestLayout();
        }
        lastFocusView2 = view;
        return focusSearchListener2 != null ? focusSearchListener2.onFocusSearch(view,direction) : view;
    }

    @Override
    public void setOnFocusSearchListener(OnFocusSearchListener o) {
        this.focusSearchListener2 = o;
    }


    public void setFocusPos(int pos){

        // Does nothing unless a child of this grid currently has focus.
        if (getFocusedChild() == null) {
            return;
        }
        // Returns null when the position is not laid out; then only the scroll happens.
        View view = layoutManager.findViewByPosition(pos);
        if (view != null) {
            view.requestFocus();
        }
        smoothScrollToPosition(pos);
    }
}
