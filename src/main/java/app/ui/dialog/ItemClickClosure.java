/*
 * Holds a click for SingleClickAspect. run ignores its arguments and calls
 * CircleOptDismissClick.performClick with the listener, view and join point stored in state, in
 * that order.
 */
package app.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemClickClosure extends AroundClosure {
    public ItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CircleOptDismissClick.performClick((CircleOptDismissClick) this.state[0],(View) this.state[1],(JoinPoint) this.state[2]);
        return null;
    }
}
