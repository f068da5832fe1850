package app.mine.inject.address;

import android.view.View;

import com.renviren.ui.fragment.main.mine.address.AddressEditFragment;

import org.aspectj.runtime.internal.AroundClosure;

public class AddressEditClickHandler extends AroundClosure {
    public AddressEditClickHandler(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the fragment, the clicked view and the join point
        Object[] state = this.state;
        // args is unused; wrong types in state[0..2] throw ClassCastException before the
        // fragment's handler runs.
        ((AddressEditFragment) state[0]).onClick((View) state[1]);
        return null;
    }
}
