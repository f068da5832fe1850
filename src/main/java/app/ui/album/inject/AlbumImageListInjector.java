/*
 * A single static setter writes the supplied ViewModelProvider.Factory straight into an
 * AlbumImageListFragment's viewModelFactory field, replacing any earlier value.
 */
package app.ui.album.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.album.AlbumImageListFragment;

public final class AlbumImageListInjector {
    public static void setViewModelFactory(AlbumImageListFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
