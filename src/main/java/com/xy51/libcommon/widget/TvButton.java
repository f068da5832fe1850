/*
 * Button for directional-key navigation whose focus queries and searches can be observed or
 * redirected. hasFocus and findFocus notify an optional listener on every call before delegating.
 * A focus search requests a layout when its target differs from the previous one, and then lets an
 * optional listener choose the final target. Only the two-argument constructor, which is the one
 * used for XML inflation, removes the state-list animator.
 */
package com.xy51.libcommon.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import app.common.ui.listener.OnFocusHasListener;
import app.common.ui.listener.OnFocusSearchListener;

/**
 * TV按钮
 * PS:此类为了解决使用TV盒子方向键操作界面按钮焦点问题。通过该类可以拦截焦点查找动作。
 */
public class TvButton extends Button {

    /**
     * Called on every hasFocus and findFocus query, not only when focus changes.
     */
    public OnFocusHasListener focusHasListener;

    public OnFocusSearchListener focusSearchListener;
    public View lastFocusView = null;

    public TvButton(Context context) {
        super(context);
    }

    public TvButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setStateListAnimator exists from API 21 on; removing it drops the default pressed and
        // elevation animation.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ){
            setStateListAnimator(null);
        }
    }

    public TvButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean hasFocus() {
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
        // Runs when a directional search starts from this button.
        View view = super.focusSearch(direction);
        if (view != lastFocusView) {
            requestLayout();
        }
        lastFocusView = view;
        // The listener's return value, null included, is used as the target.
        return focusSearchListener != null ? focusSearchListener.onFocusSearch(view,direction) : view;
    }

    public void setOnFocusSearchListener(OnFocusSearchListener o) {
        this.focusSearchListener = o;

    }
}
