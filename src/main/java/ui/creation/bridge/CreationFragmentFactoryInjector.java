/*
 * Writes a ViewModel factory straight into a CreationFragment's viewModelFactory field, storing
 * whatever is passed, null included.
 */
package ui.creation.bridge;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.creation.CreationFragment;

public final class CreationFragmentFactoryInjector {
    public static void setViewModelFactory(CreationFragment creationFragment, ViewModelProvider.Factory factory) {
        creationFragment.viewModelFactory = factory;
    }
}
