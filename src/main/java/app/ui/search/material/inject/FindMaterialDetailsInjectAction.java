/*
 * Lets around advice proceed with an intercepted click: the state array holds the
 * FindMaterialDetailsFragment in slot 0 and the clicked View in slot 1.
 */
package app.ui.search.material.inject;

import android.view.View;

import com.renviren.ui.fragment.creation.searchmater.FindMaterialDetailsFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the fragment's click handler with the captured state.
public class FindMaterialDetailsInjectAction extends AroundClosure {
    public FindMaterialDetailsInjectAction(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // The args parameter is never read. Everything comes from the state fixed at construction,
        // so a wrong slot order or type there fails with ClassCastException.
        Object[] state = this.state;
        ((FindMaterialDetailsFragment) state[0]).onClick((View) state[1]);
        return null;
    }
}
