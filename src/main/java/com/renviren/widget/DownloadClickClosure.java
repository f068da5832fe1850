/*
 * Lets proceeding through the aspect run DownloadClickListener's click body with the listener,
 * view and join point stored in state.
 */
package com.renviren.widget;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * @ClassName DownloadClickClosure
 */
public class DownloadClickClosure extends AroundClosure {

    public DownloadClickClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The indices must match the order onClick packs them: listener, view, then join point.
        // args is ignored, and null is returned because onClick is void.
        DownloadClickListener.onClickAroundBody((DownloadClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
