/*
 * AspectJ around-closure that, when run, calls onClick on the GenderFragment ClickListener in
 * state[0] with the View in state[1]; its args are unused.
 */
package app.login.inject;

import android.view.View;

import com.renviren.ui.login.GenderFragment.ClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GenderFragmentClickTask extends AroundClosure {
    public GenderFragmentClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ((ClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
