/*
 * Created by EditClickListener.onClick with state listener, view and join point; run casts them
 * back and calls EditClickListener.handleClick, which forwards onEdit.
 */
package app.ui.dialog;

import android.view.View;

import app.ui.dialog.MoreOptDialog.EditClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MoreOptEditClosure extends AroundClosure {
    public MoreOptEditClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        EditClickListener.handleClick((EditClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
