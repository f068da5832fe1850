/*
 * Carries one tab click's arguments into SingleClickAspect's around advice and, when run, calls
 * ViewClick.onClickBody with them.
 */
package com.renviren.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickClosure extends AroundClosure
{
    public ViewClickClosure(Object[] state)
    {
        super(state);
    }

    /**
     * The argument array is ignored; the values come from the state given at construction.
     */
    public final java.lang.Object run(java.lang.Object[] obj)
    {
        Object[] state = this.state;
        TabTitleView.ViewClick.onClickBody ((TabTitleView.ViewClick)state[0], (View)state[1], (JoinPoint) state[2]);

        return null;
    }
}
