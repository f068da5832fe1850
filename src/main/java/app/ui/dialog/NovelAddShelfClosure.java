/*
 * AroundClosure whose run ignores its args, casts the three saved state slots into an
 * OrderClickListener.performOrderClick call and returns null.
 */
package app.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NovelAddShelfClosure extends AroundClosure {
    public NovelAddShelfClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        OrderClickListener.performOrderClick((OrderClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
