/*
 * Created by DeleteClickListener.onClick; run casts the stored listener, view and join point back
 * and calls DeleteClickListener.handleClick, which forwards onDelete.
 */
package app.ui.dialog;

import android.view.View;

import app.ui.dialog.MoreOptDialog.DeleteClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MoreOptDeleteClosure extends AroundClosure {
    public MoreOptDeleteClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DeleteClickListener.handleClick((DeleteClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
