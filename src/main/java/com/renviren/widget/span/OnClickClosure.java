/*
 * Carries the span, the clicked view and the join point into SingleClickAspect; when the aspect
 * proceeds, run replays the span's click body from them.
 */
package com.renviren.widget.span;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        TextClickSpan.onClickAroundBody(((TextClickSpan) state[0]), ((View) state[1]), ((JoinPoint) state[2]));
        return null;
    }
}
