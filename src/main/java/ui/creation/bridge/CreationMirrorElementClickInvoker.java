package ui.creation.bridge;

import android.view.View;

import com.renviren.ui.fragment.creation.ElementClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure through which AspectJ advice proceeds to the element-click dispatch of an
 * ElementClickListener.
 */
public class CreationMirrorElementClickInvoker extends AroundClosure {
    public CreationMirrorElementClickInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the listener, the clicked view and the join point, in that order; args is
        // ignored and all three go to the static dispatchClick.
        Object[] stateSnapshot = this.state;
        ElementClickListener.dispatchClick((ElementClickListener) stateSnapshot[0], (View) stateSnapshot[1], (JoinPoint) stateSnapshot[2]);
        return null;
    }
}
