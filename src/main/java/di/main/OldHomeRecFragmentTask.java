/*
 * An AspectJ AroundClosure that replays a stored TabSwitchClickListener.handleClick call, ignoring
 * run's arguments.
 */
package di.main;

import android.view.View;

import com.renviren.ui.fragment.main.TabSwitchClickListener;

import org.aspectj.runtime.internal.AroundClosure;

public class OldHomeRecFragmentTask extends AroundClosure {

    public OldHomeRecFragmentTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

        Object[] state = this.state;

        // The slots must hold the listener, the view and the join point in that order; a mismatch
        // throws ClassCastException.
        TabSwitchClickListener.handleClick((TabSwitchClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);

        return null;
    }
}
