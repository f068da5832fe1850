/*
 * Around closure that carries the listener, clicked view and join point, and whose run forwards
 * them to DismissClickListener.dismissGuide and returns null.
 */
package app.guide;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DismissClickClosure extends AroundClosure {
    public DismissClickClosure(Object args[]) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DismissClickListener.dismissGuide((DismissClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
