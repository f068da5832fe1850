/*
 * Plain field injection: puts the passed factory into GenderFragment's viewModelFactory field.
 */
package app.login.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.login.GenderFragment;

public final class GenderFragmentInjector {
    public static void injectViewModelFactory(GenderFragment genderFragment, ViewModelProvider.Factory factory) {
        genderFragment.viewModelFactory = factory;
    }
}
