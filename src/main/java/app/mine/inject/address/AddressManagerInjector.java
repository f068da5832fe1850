/*
 * Writes the given view-model factory straight into the fragment's viewModelFactory field; a null
 * argument is stored unchanged, with no check.
 */
package app.mine.inject.address;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.mine.address.AddressManagerFragment;

public final class AddressManagerInjector {
    public static void injectViewModelFactory(AddressManagerFragment target, ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
