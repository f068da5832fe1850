/*
 * Stores the supplied ViewModelProvider.Factory in a MoreFragment's viewModelFactory field,
 * overwriting any earlier value.
 */
package di.main.home;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.home.MoreFragment;

public final class MoreFragmentInjector {
    public static void setViewModelFactory(MoreFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
