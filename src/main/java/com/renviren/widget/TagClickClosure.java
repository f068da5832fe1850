/*
 * Lets proceeding through the aspect call TagClickListener's click body with the saved state.
 */
package com.renviren.widget;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * @ClassName TagClickClosure
 */
public class TagClickClosure extends AroundClosure {

    public TagClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The listener, view and join point are read back by position, matching onClick's order.
        // Null stands for the void result.
        TagClickListener.onClickAroundBody((TagClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
