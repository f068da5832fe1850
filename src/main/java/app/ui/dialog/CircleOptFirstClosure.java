/*
 * AroundClosure whose run ignores its args, casts the three saved state slots back into a
 * CircleOptFirstClick.performClick call and returns null.
 */
package app.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CircleOptFirstClosure extends AroundClosure {
    public CircleOptFirstClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CircleOptFirstClick.performClick((CircleOptFirstClick) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
