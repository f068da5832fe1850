/*
 * Writes the creation view model and the ViewModel factory straight into a PictureComicFragment's
 * fields.
 */
package ui.creation.bridge;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.creation.PictureComicFragment;
import com.renviren.viewModel.creation.CreationViewModel;

public final class PictureComicInjector {
    /**
     * Each setter stores its argument as given, null included, and the two are independent of each
     * other.
     */
    public static void setCreationViewModel(PictureComicFragment pictureComicFragment, CreationViewModel creationViewModel) {
        pictureComicFragment.viewModel = creationViewModel;
    }

    public static void setViewModelFactory(PictureComicFragment pictureComicFragment, ViewModelProvider.Factory factory) {
        pictureComicFragment.viewModelFactory = factory;
    }
}
