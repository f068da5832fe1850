/*
 * Writes the supplied ViewModelProvider.Factory straight into the viewModelFactory field of a
 * GlobalSearchFragment, replacing whatever value that field held before.
 */
package app.search.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.search.GlobalSearchFragment;

// Injector for com.renviren.ui.v2.search.GlobalSearchFragment
public final class GlobalSearchFragmentInjector {
    public static void injectViewModelFactory(GlobalSearchFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
