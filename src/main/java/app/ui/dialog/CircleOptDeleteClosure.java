/*
 * Holds a click for SingleClickAspect. run ignores its arguments and calls
 * CircleOptDeleteClick.performClick with the listener, view and join point stored in state, in
 * that order.
 */
package app.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CircleOptDeleteClosure extends AroundClosure {
    public CircleOptDeleteClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CircleOptDeleteClick.performClick((CircleOptDeleteClick) this.state[0],(View) this.state[1],(JoinPoint) this.state[2]);
        return null;
    }
}
