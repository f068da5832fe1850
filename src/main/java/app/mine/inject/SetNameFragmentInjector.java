/*
 * Writes the given view-model factory straight into the fragment's viewModelFactory field; a null
 * argument is stored as is.
 */
package app.mine.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.mine.SetNameFragment;

public final class SetNameFragmentInjector {
    public static void injectViewModelFactory(SetNameFragment target, ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
