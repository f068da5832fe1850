package ui.creation.bridge;

import android.view.View;

import com.renviren.ui.fragment.creation.ComicReadFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Lets AspectJ advice around a ComicReadFragment click proceed to the real onClick.
 */
public class ComicReadInvoker extends AroundClosure {
    public ComicReadInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // args is unused; the fragment and view come from state slots 0 and 1, and null is always
        // returned.
        Object[] stateSnapshot = this.state;
        ((ComicReadFragment) stateSnapshot[0]).onClick((View) stateSnapshot[1]);
        return null;
    }
}
