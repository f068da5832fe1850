/*
 * Hands the given ViewModelProvider.Factory to AddPersonalInfoFragment by assigning it to the
 * fragment's viewModelFactory field.
 */
package app.login.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.login.AddPersonalInfoFragment;

public final class AddPersonalInfoFragmentInjector {
    public static void injectViewModelFactory(AddPersonalInfoFragment addPersonalInfoFragment, ViewModelProvider.Factory factory) {
        addPersonalInfoFragment.viewModelFactory = factory;
    }
}
