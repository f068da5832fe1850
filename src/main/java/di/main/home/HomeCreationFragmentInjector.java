/*
 * Writes the supplied ViewModelProvider.Factory into a HomeCreationFragment's viewModelFactory
 * field, replacing any value set earlier.
 */
package di.main.home;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.home.HomeCreationFragment;

public final class HomeCreationFragmentInjector {
    public static void setViewModelFactory(HomeCreationFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
