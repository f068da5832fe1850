/*
 * Writes the given view-model factory straight into the fragment's viewModelFactory field; a null
 * argument is stored unchanged, with no check at all.
 */
package app.mine.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.mine.PersonalInformationFragment;

public final class PersonalInformationFragmentInjector {
    public static void injectViewModelFactory(PersonalInformationFragment target, ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
