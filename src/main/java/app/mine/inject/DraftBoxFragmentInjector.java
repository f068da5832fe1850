/*
 * Writes the given view-model factory straight into the fragment's factory field; a null argument
 * is stored as is.
 */
package app.mine.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.mine.DraftBoxFragment;

public final class DraftBoxFragmentInjector {
    public static void injectViewModelFactory(DraftBoxFragment target, ViewModelProvider.Factory viewModelFactory) {
        target.factory = viewModelFactory;
    }
}
