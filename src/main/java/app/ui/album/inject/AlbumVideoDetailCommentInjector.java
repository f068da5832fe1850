/*
 * A single static setter hands an AlbumVideoDetailCommentFragment its ViewModelProvider.Factory by
 * writing the field directly, and a later call replaces the earlier factory.
 */
package app.ui.album.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.album.AlbumVideoDetailCommentFragment;

public final class AlbumVideoDetailCommentInjector {
    public static void setViewModelFactory(AlbumVideoDetailCommentFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
