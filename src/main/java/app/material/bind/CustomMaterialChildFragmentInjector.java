/*
 * Static helper that stores the given ViewModelProvider.Factory in the fragment's viewModelFactory
 * field, overwriting any earlier value; a null fragment throws NullPointerException.
 */
package app.material.bind;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.creation.material.CustomMaterialChildFragment;

public final class CustomMaterialChildFragmentInjector {

    public static void injectViewModelFactory(CustomMaterialChildFragment customMaterialChildFragment, ViewModelProvider.Factory viewModelFactory) {
        customMaterialChildFragment.viewModelFactory = viewModelFactory;
    }
}
