/*
 * Closure through which AspectJ advice proceeds to the bar-click handling of a BarClickListener.
 */
package ui.creation.bridge;

import android.view.View;

import com.renviren.ui.fragment.creation.BarClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreationBarClickInvoker extends AroundClosure {
    public CreationBarClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the listener, the clicked view and the join point, in that order, and all
        // three go to the static handleBarClick.
        Object[] stateSnapshot = this.state;
        BarClickListener.handleBarClick((BarClickListener) stateSnapshot[0], (View) stateSnapshot[1], (JoinPoint) stateSnapshot[2]);
        return null;
    }
}
