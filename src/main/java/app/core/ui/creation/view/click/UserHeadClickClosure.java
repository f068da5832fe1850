package app.core.ui.creation.view.click;

import android.view.View;

import com.renviren.ui.fragment.creation.adapter.UserHeadClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the click body of UserHeadClickListener when SingleClickAspect lets the click proceed.
public class UserHeadClickClosure extends AroundClosure {
    /**
     * state holds the listener, the view and the join point, in that order, as run reads them.
     */
    public UserHeadClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        UserHeadClickListener.onClickBody((UserHeadClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
