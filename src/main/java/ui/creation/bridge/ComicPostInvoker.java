/*
 * Wraps a ComicPostFragment click as an AspectJ around-closure, so that advice can proceed to the
 * real onClick.
 */
package ui.creation.bridge;

import android.view.View;

import com.renviren.ui.fragment.creation.ComicPostFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ComicPostInvoker extends AroundClosure {
    public ComicPostInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // args is ignored: state[0] is the fragment and state[1] the clicked view.
        Object[] stateSnapshot = this.state;
        ((ComicPostFragment) stateSnapshot[0]).onClick((View) stateSnapshot[1]);
        return null;
    }
}
