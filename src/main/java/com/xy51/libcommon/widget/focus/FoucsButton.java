/*
 * Button that overrides directional focus moves: a left search yields no target, a right search
 * yields the view given to setRightFocusView, and other directions use the normal search. The
 * right target is returned as stored, so it stays null until one is set.
 */
package com.xy51.libcommon.widget.focus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

public class FoucsButton<T> extends AppCompatButton{

    /**
     * Target for right-key searches; null until set.
     */
    public View rightFocusView;


    public FoucsButton(final Context context) {
        super(context);
    }

    public FoucsButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FoucsButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View focusSearch(int direction) {
        switch (direction) {
            case FOCUS_LEFT:
                // A null result means no target is found to the left of this button.
                return null;
            case FOCUS_RIGHT:
                // Returned without any check, so null when no view has been set.
                return getRightFocusView();
        }
        return super.focusSearch(direction);
    }

    public View getRightFocusView() {
        return rightFocusView;
    }

    public void setRightFocusView(View rightFocusView) {
        this.rightFocusView = rightFocusView;
    }
}
