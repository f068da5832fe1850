/*
 * Linear layout whose focus queries and searches can be observed or redirected. Each hasFocus and
 * findFocus call first notifies an optional listener. A search starting from this layout itself
 * requests a layout when its target changes and lets an optional listener replace the target.
 * Searches started by its children go through the two-argument focusSearch, which is not
 * overridden here.
 */
package com.xy51.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.common.ui.listener.OnFocusHasListener;
import app.common.ui.listener.OnFocusSearchListener;

/**
 * TV线性布局
 */
public class TvLinearLayout  extends LinearLayout {

    public OnFocusHasListener focusHasListener;
    public OnFocusSearchListener focusSearchListener;

    /**
     * Previous parent-search result, kept so an unchanged target skips requestLayout.
     */
    public View lastFocusView = null;

    public TvLinearLayout(Context context) {
        super(context);
    }

    public TvLinearLayout(Context context,
                            AttributeSet attrs) {
        super(context, attrs);
    }

    public TvLinearLayout(Context context,
                            AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean hasFocus() {
        // The framework can call this often, so the listener must tolerate repeated calls.
        if(focusHasListener != null)
            focusHasListener.onHasFocus();
        return super.hasFocus();
    }

    @Override
    public View findFocus() {

        if(focusHasListener != null)
            focusHasListener.onHasFocus();

        return super.findFocus();
    }

    public void setOnFocusHasListener(OnFocusHasListener OnFocusHasListener) {
        this.focusHasListener = OnFocusHasListener;
    }

    @Override
    public View focusSearch(int direction) {
        View view = super.focusSearch(direction);
        if (view != lastFocusView) {
            // Only a changed target triggers a new layout pass.
            requestLayout();
        }
        lastFocusView = view;
        // A non-null listener always decides the result, even if it returns null.
        return focusSearchListener != null ? focusSearchListener.onFocusSearch(view,direction) : view;
    }

    public void setOnFocusSearchListener(OnFocusSearchListener o) {
        this.focusSearchListener = o;
    }

}
