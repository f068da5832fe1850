package app.ui.inject;

import android.view.View;

import com.renviren.ui.base.GSYBaseDetailActivity.DetailClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * State is listener, view, join point in that order; run calls handleClick and always returns
 * null.
 */
public class GSYDetailClickClosure extends AroundClosure {
    public GSYDetailClickClosure(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        DetailClickListener.handleClick((DetailClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
