/*
 * Lets proceeding through the aspect call ShareClickListener's click body with the saved state.
 */
package com.renviren.widget;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * @ClassName ShareClickClosure
 */
public class ShareClickClosure extends AroundClosure {

    public ShareClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // state holds the listener, view and join point in the order onClick built it. Null is
        // returned because the click returns nothing.
        ShareClickListener.onClickAroundBody((ShareClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
