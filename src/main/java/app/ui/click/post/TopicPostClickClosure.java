package app.ui.click.post;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the listener, view and join point, in that order; run calls the listener's onClick and ignores its
 * argument.
 */
public class TopicPostClickClosure extends AroundClosure {
    public TopicPostClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((View.OnClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
