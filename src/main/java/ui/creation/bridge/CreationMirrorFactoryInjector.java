/*
 * Writes a ViewModel factory straight into a CreationMirrorFragment's viewModelFactory field,
 * storing whatever is passed, null included.
 */
package ui.creation.bridge;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.creation.CreationMirrorFragment;

public final class CreationMirrorFactoryInjector {
    public static void setViewModelFactory(CreationMirrorFragment creationMirrorFragment, ViewModelProvider.Factory factory) {
        creationMirrorFragment.viewModelFactory = factory;
    }
}
