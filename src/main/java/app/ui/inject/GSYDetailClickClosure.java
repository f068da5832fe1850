package app.ui.inject;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * State is listener, view, join point in that order; run calls the listener's onClick and returns
 * null.
 */
public class GSYDetailClickClosure extends AroundClosure {
    public GSYDetailClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
