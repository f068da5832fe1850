/*
 * Puts the given ViewModelProvider.Factory into a SearchResultPostFragment's viewModelFactory
 * field through a plain field write, overwriting any factory assigned earlier.
 */
package app.search.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.search.SearchResultPostFragment;

// Injector for com.renviren.ui.v2.search.SearchResultPostFragment
public final class SearchResultPostFragmentInjector {
    public static void injectViewModelFactory(SearchResultPostFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
