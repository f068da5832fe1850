package app.material.bind;

import android.view.View;

import com.renviren.ui.fragment.creation.material.MaterialEditFragment;

import q.a.b.a.a;

public class MaterialEditTask extends a {
    public MaterialEditTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the fragment, the clicked view and a third value, in that order; the casts
        // depend on it.
        Object[] state = this.state;
        MaterialEditFragment.handleClickAction((MaterialEditFragment) state[0], (View) state[1], (q.a.a.a) state[2]);
        return null;
    }
}
