/*
 * Static helper that writes the given ViewModelProvider.Factory into the edit fragment's
 * viewModelFactory field, replacing any earlier value; neither argument is checked.
 */
package app.material.bind;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.creation.material.MaterialEditFragment;

public final class MaterialEditFragmentInjector {

    public static void injectViewModelFactory(MaterialEditFragment materialEditFragment, ViewModelProvider.Factory viewModelFactory) {
        materialEditFragment.viewModelFactory = viewModelFactory;
    }
}
