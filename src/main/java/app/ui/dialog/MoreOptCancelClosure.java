/*
 * Built by CancelClickListener.onClick with state listener, view and join point; when the aspect
 * runs it, it calls CancelClickListener.handleClick, which dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

import app.ui.dialog.MoreOptDialog.CancelClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MoreOptCancelClosure extends AroundClosure {
    public MoreOptCancelClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CancelClickListener.handleClick((CancelClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
