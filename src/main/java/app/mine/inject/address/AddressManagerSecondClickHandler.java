/*
 * An AspectJ around-closure for a click: the constructor keeps the state array, and run casts slot
 * 0 to the add-address listener and calls its onClick with the view.
 */
package app.mine.inject.address;

import android.view.View;

import com.renviren.ui.fragment.main.mine.address.AddressManagerFragment;

import org.aspectj.runtime.internal.AroundClosure;

public class AddressManagerSecondClickHandler extends AroundClosure {
    public AddressManagerSecondClickHandler(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state holds the listener, the clicked view and the join point
        Object[] state = this.state;
        ((AddressManagerFragment.AddAddressClickListener) state[0]).onClick((View) state[1]);
        // The join point in state[2] is not passed on, and run always returns null.
        return null;
    }
}
