/*
 * AspectJ around-closure whose run disregards its arguments and invokes onClick on the
 * ElementMenuClickListener in state[0] with the View in state[1].
 */
package app.click;

import android.view.View;

import com.renviren.ui.v2.creation.ElementMenuClickListener;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreationV2FragmentMenuClickTask extends AroundClosure {
    public CreationV2FragmentMenuClickTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ((ElementMenuClickListener) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
