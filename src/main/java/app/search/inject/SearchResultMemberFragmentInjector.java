/*
 * Stores the passed ViewModelProvider.Factory in the viewModelFactory field of a
 * SearchResultMemberFragment by direct assignment, replacing any earlier value held there.
 */
package app.search.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.search.SearchResultMemberFragment;

// Injector for com.renviren.ui.v2.search.SearchResultMemberFragment
public final class SearchResultMemberFragmentInjector {
    public static void injectViewModelFactory(SearchResultMemberFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
