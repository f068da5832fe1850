/*
 * Writes the creation view model and the ViewModel factory straight into a PortraitComicFragment's
 * fields.
 */
package ui.creation.bridge;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.creation.PortraitComicFragment;
import com.renviren.viewModel.creation.CreationViewModel;

public final class PortraitComicInjector {
    /**
     * Each setter stores its argument as given, null included, and the two are independent of each
     * other.
     */
    public static void setCreationViewModel(PortraitComicFragment portraitComicFragment, CreationViewModel creationViewModel) {
        portraitComicFragment.viewModel = creationViewModel;
    }

    public static void setViewModelFactory(PortraitComicFragment portraitComicFragment, ViewModelProvider.Factory factory) {
        portraitComicFragment.viewModelFactory = factory;
    }
}
