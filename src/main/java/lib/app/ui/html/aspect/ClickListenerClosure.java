package lib.app.ui.html.aspect;

import android.view.View;

import com.renviren.ui.fragment.html.ClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the click body of ClickListener when SingleClickAspect lets the click proceed.
public class ClickListenerClosure extends AroundClosure {
    /**
     * state holds the listener, the view and the join point, in that order, as run reads them.
     */
    public ClickListenerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ClickListener.handleClick((ClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
