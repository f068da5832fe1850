/*
 * An AspectJ AroundClosure that, when run, calls onClick on the stored BackClickListener with the
 * stored view, ignoring run's arguments and returning null.
 */
package di.main.home;

import android.view.View;

import com.renviren.ui.fragment.main.home.BackClickListener;

import org.aspectj.runtime.internal.AroundClosure;

public class MoreFragmentTask extends AroundClosure {

    public MoreFragmentTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

        Object[] state = this.state;

        ((BackClickListener) state[0]).onClick((View) state[1]);

        return null;
    }
}
