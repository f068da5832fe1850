/*
 * Sets a SearchResultTotalFragment's viewModelFactory field to the supplied
 * ViewModelProvider.Factory by direct assignment, replacing any value the field held before.
 */
package app.search.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.search.SearchResultTotalFragment;

// Injector for com.renviren.ui.v2.search.SearchResultTotalFragment
public final class SearchResultTotalFragmentInjector {
    public static void injectViewModelFactory(SearchResultTotalFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
