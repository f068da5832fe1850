/*
 * Gives SearchMaterialFragment its view-model factory by assigning the passed
 * ViewModelProvider.Factory directly to the fragment's viewModelFactory field.
 */
package app.click;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.creation.SearchMaterialFragment;

public final class SearchMaterialFragmentInjector {
    public static void injectViewModelFactory(SearchMaterialFragment searchMaterialFragment, ViewModelProvider.Factory factory) {
        searchMaterialFragment.viewModelFactory = factory;
    }
}
