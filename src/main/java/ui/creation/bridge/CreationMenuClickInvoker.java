package ui.creation.bridge;

import android.view.View;

import com.renviren.ui.fragment.creation.MenuClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure through which AspectJ advice proceeds to the menu-click handling of a MenuClickListener.
 */
public class CreationMenuClickInvoker extends AroundClosure {
    public CreationMenuClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the listener, the clicked view and the join point, in that order; all three
        // go to the static handleMenuClick, and null is returned.
        Object[] stateSnapshot = this.state;
        MenuClickListener.handleMenuClick((MenuClickListener) stateSnapshot[0], (View) stateSnapshot[1], (JoinPoint) stateSnapshot[2]);
        return null;
    }
}
