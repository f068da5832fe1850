/*
 * A single static setter gives an AlbumVideoDetailPlayFragment its ViewModelProvider.Factory
 * through a direct field write that replaces any earlier value.
 */
package app.ui.album.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.album.AlbumVideoDetailPlayFragment;

public final class AlbumVideoDetailPlayInjector {
    public static void setViewModelFactory(AlbumVideoDetailPlayFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
