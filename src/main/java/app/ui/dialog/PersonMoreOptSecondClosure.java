/*
 * AroundClosure whose run ignores its args, casts the three saved state slots back into a
 * PersonMoreOptSecondClick.performClick call and returns null.
 */
package app.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonMoreOptSecondClosure extends AroundClosure {
    public PersonMoreOptSecondClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PersonMoreOptSecondClick.performClick((PersonMoreOptSecondClick) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
