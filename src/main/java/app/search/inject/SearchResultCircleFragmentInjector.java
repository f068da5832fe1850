/*
 * Assigns the given ViewModelProvider.Factory directly to a SearchResultCircleFragment's public
 * viewModelFactory field, overwriting any factory that was already set there.
 */
package app.search.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.search.SearchResultCircleFragment;

// Injector for com.renviren.ui.v2.search.SearchResultCircleFragment
public final class SearchResultCircleFragmentInjector {
    public static void injectViewModelFactory(SearchResultCircleFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
