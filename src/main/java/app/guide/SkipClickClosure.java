/*
 * Around closure for the skip button: run ignores its parameter and passes the stored listener,
 * view and join point to SkipClickListener.onSkipClick, returning null.
 */
package app.guide;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 编译期织入的点击分发闭包.
 */
public class SkipClickClosure extends AroundClosure {

    public SkipClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] args = this.state;
        SkipClickListener.onSkipClick(
                (SkipClickListener) args[0],
                (View) args[1],
                (JoinPoint) args[2]);
        return null;
    }
}
