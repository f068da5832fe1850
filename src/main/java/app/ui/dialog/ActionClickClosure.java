/*
 * Around closure whose state is a PersonMoreOptFirstClick, a View and a JoinPoint; run forwards
 * them to PersonMoreOptFirstClick.performClick and returns null.
 */
package app.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ActionClickClosure extends AroundClosure {
    public ActionClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PersonMoreOptFirstClick.performClick((PersonMoreOptFirstClick) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
