/*
 * Writes the creation view model and the ViewModel factory straight into a
 * CreativeMaterialFragment's fields.
 */
package ui.creation.bridge;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.creation.CreativeMaterialFragment;
import com.renviren.viewModel.creation.CreationViewModel;

public final class CreativeMaterialInjector {
    /**
     * Each setter stores its argument as given, null included, and the two are independent of each
     * other.
     */
    public static void setCreationViewModel(CreativeMaterialFragment creativeMaterialFragment, CreationViewModel creationViewModel) {
        creativeMaterialFragment.viewModel = creationViewModel;
    }

    public static void setViewModelFactory(CreativeMaterialFragment creativeMaterialFragment, ViewModelProvider.Factory factory) {
        creativeMaterialFragment.viewModelFactory = factory;
    }
}
