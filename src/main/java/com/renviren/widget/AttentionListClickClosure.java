/*
 * Carries the click state packed by AttentionListClickListener and, when the around advice
 * proceeds, passes it to onClickBody.
 */
package com.renviren.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the click body when SingleClickAspect lets the click proceed.
public class AttentionListClickClosure extends AroundClosure {
    public AttentionListClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slot order (listener, view, join point) must match the array built in onClick.
        Object[] state = this.state;
        AttentionListClickListener.onClickBody((AttentionListClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
