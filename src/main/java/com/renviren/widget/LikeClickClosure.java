/*
 * Lets proceeding through the aspect call LikeClickListener's click body with the state packed by
 * its onClick.
 */
package com.renviren.widget;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * @ClassName LikeClickClosure
 */
public class LikeClickClosure extends AroundClosure {

    public LikeClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // state is ordered listener, view, join point, and a different order fails the casts here.
        // Null is returned for the void click.
        LikeClickListener.onClickAroundBody((LikeClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
