/*
 * A single static setter gives a FindMaterialDetailsFragment its ViewModelProvider.Factory through
 * a direct field write that replaces any earlier value.
 */
package app.ui.search.material.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.creation.searchmater.FindMaterialDetailsFragment;

public final class FindMaterialDetailsInjector {

    public static void setViewModelFactory(FindMaterialDetailsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
