package app.material.bind;

import android.view.View;

import com.renviren.ui.fragment.creation.material.CustomMaterialFragment;

import q.a.b.a.a;

public class CustomMaterialClickTask extends a {
    public CustomMaterialClickTask(Object[] o) {
        super(o);
    }
    @Override
    public Object run(Object[] operands) {
        Object[] state = this.state;
        CustomMaterialFragment.handleClick((CustomMaterialFragment) state[0],
                (View) state[1], (q.a.a.a) state[2]);
        return null;
    }
}
