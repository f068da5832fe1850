/*
 * Lets proceeding through the aspect call PictureClickListener's click body with the stored state.
 */
package com.renviren.widget;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class PictureClickClosure extends AroundClosure {

    public PictureClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // state holds the listener, view and join point in that order, as built in onClick. Null
        // stands in for the void result.
        PictureClickListener.onClickAroundBody((PictureClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
