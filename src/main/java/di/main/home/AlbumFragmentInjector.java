/*
 * Stores the supplied ViewModelProvider.Factory in an AlbumFragment's viewModelFactory field,
 * overwriting any earlier value.
 */
package di.main.home;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.home.AlbumFragment;

public final class AlbumFragmentInjector {
    public static void setViewModelFactory(AlbumFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
