/*
 * An AspectJ AroundClosure that, when run, calls onClick on the stored personal-click listener
 * with the stored view, ignoring run's arguments and returning null.
 */
package di.main;

import android.view.View;

import com.renviren.widget.MineCardsView;

import org.aspectj.runtime.internal.AroundClosure;

public class MineFragmentTask extends AroundClosure {

    public MineFragmentTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {

        Object[] state = this.state;

        ((MineCardsView.OnPersonalClickListener) state[0]).onClick((View) state[1]);

        return null;
    }
}
