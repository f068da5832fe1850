package app.material.bind;

import android.view.View;

import com.renviren.ui.fragment.creation.material.CustomMaterialFragment;

import org.aspectj.runtime.internal.AroundClosure;

public class CustomMaterialClickTask extends AroundClosure {
    public CustomMaterialClickTask(Object[] o) {
        super(o);
    }
    @Override
    public Object run(Object[] operands) {
        Object[] state = this.state;
        CustomMaterialFragment.handleClick((CustomMaterialFragment) state[0],
                (View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
