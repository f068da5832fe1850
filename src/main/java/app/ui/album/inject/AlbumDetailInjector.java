/*
 * Static setters that fill an AlbumDetailFragment's injected fields from outside the fragment,
 * with one plain field write per call.
 */
package app.ui.album.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.album.AlbumDetailFragment;
import com.renviren.viewModel.user.UserViewModel;

public final class AlbumDetailInjector {
    /**
     * Overwrites any earlier value without a null check, so passing null clears the field.
     */
    public static void setUserViewModel(AlbumDetailFragment instance, UserViewModel userViewModel) {
        instance.userViewModel = userViewModel;
    }

    public static void setViewModelFactory(AlbumDetailFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
