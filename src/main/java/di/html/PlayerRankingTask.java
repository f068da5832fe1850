/*
 * An AspectJ AroundClosure that replays a stored ClickListener.handleClick call when run, ignoring
 * run's own arguments and returning null.
 */
package di.html;

import android.view.View;

import com.renviren.ui.fragment.html.ClickListener;

import org.aspectj.runtime.internal.AroundClosure;

public class PlayerRankingTask extends AroundClosure {

    public PlayerRankingTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

        Object[] state = this.state;

        // The slots must hold the listener, the view and the join point in that order, or the
        // casts throw ClassCastException.
        ClickListener.handleClick((ClickListener) state[0], (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);

        return null;
    }
}
