package app.ui.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Bridges the aspect's proceed call to PositiveClickListener.onPositiveClick.
 */
public class PostClickClosure extends AroundClosure {
    public PostClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The args are unused. The target, view and join point come from state, in the caller's
        // array order.
        PositiveClickListener.onPositiveClick((PositiveClickListener) this.state[0],(View) this.state[1],(JoinPoint) this.state[2]);
        return null;
    }
}
