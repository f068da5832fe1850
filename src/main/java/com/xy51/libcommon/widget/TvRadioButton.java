/*
 * Radio button whose focus searches can be redirected and whose hasFocus queries are reported. A
 * search asks the parent first, requests a layout if the target differs from the previous one, and
 * then passes the target to an optional listener. Unlike the button and layout variants, findFocus
 * is not overridden, so only hasFocus notifies.
 */
package com.xy51.libcommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.common.ui.listener.OnFocusHasListener;
import app.common.ui.listener.OnFocusSearchListener;

public class TvRadioButton  extends AppCompatRadioButton {

    public OnFocusSearchListener focusSearchListener;
    public OnFocusHasListener focusHasListener;
    /**
     * Holds the parent-search target, not the listener's replacement.
     */
    public View lastFocusView = null;

    public TvRadioButton(Context context) {
        super(context);
    }

    public TvRadioButton(Context context,
                            AttributeSet attrs) {
        super(context, attrs);
    }

    public TvRadioButton(Context context,
                            AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean hasFocus() {
        // Fires on every query, whether or not focus changed.
        if(focusHasListener != null)
            focusHasListener.onHasFocus();
        return super.hasFocus();
    }

    public void setOnFocusHasListener(OnFocusHasListener OnFocusHasListener) {
        this.focusHasListener = OnFocusHasListener;
    }

    @Override
    public View focusSearch(int direction) {
        View view = super.focusSearch(direction);
        if (view != lastFocusView) {
            requestLayout();
        }
        lastFocusView = view;
        // The listener may swap the target or return null.
        return focusSearchListener != null ? focusSearchListener.onFocusSearch(view,direction) : view;
    }

    public void setOnFocusSearchListener(OnFocusSearchListener o) {
        this.focusSearchListener = o;
    }

}
