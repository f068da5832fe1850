/*
 * AspectJ around-advice closure that, when proceeded, calls onClick on the stored
 * CustomMaterialFragment with the stored view; state holds fragment then view, and run's arguments
 * are unused.
 */
package app.material.bind;

import android.view.View;

import com.renviren.ui.fragment.creation.material.CustomMaterialFragment;

import org.aspectj.runtime.internal.AroundClosure;

public class CustomMaterialClickTask extends AroundClosure {
    public CustomMaterialClickTask(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((CustomMaterialFragment) state[0]).onClick((View) state[1]);
        return null;
    }
}
