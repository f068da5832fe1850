/*
 * Writes the given view-model factory straight into the fragment's viewModelFactory field; a null
 * argument is stored as is.
 */
package app.mine.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.mine.MyConcernFragment;

public final class MyConcernFragmentInjector {
    public static void injectViewModelFactory(MyConcernFragment target, ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
