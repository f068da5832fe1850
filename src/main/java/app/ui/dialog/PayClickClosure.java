/*
 * Holds a click for SingleClickAspect. run ignores its arguments and calls PayDialog.handleClick
 * with the dialog, view and join point stored in state.
 */
package app.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayClickClosure extends AroundClosure {
    public PayClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        PayDialog.handleClick((PayDialog) this.state[0],(View) this.state[1],(JoinPoint) this.state[2]);
        return null;
    }
}
