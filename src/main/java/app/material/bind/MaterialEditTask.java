/*
 * Keeps an argument array and, when run, calls onClick on the MaterialEditFragment in slot 0 with
 * the View in slot 1, returning null.
 */
package app.material.bind;

import android.view.View;

import com.renviren.ui.fragment.creation.material.MaterialEditFragment;

import org.aspectj.runtime.internal.AroundClosure;

public class MaterialEditTask extends AroundClosure {
    public MaterialEditTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((MaterialEditFragment) state[0]).onClick((View) state[1]);
        return null;
    }
}
