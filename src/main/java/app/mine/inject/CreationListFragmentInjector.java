/*
 * Writes the given view-model factory straight into the fragment's factory field; a null argument
 * is stored as is.
 */
package app.mine.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.mine.CreationListFragment;

public final class CreationListFragmentInjector {

    public static void injectViewModelFactory(CreationListFragment target, ViewModelProvider.Factory viewModelFactory) {
        target.factory = viewModelFactory;
    }

}
