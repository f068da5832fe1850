/*
 * Static setters that wire an AlbumVideoDetailFragment with its play and comment child fragments,
 * a UserViewModel, an AlbumViewModel and a ViewModelProvider.Factory. Each setter is one field
 * write with no checks or side effects. The calls can therefore run in any order, and a repeated
 * call simply replaces the earlier value.
 */
package app.ui.album.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.album.AlbumVideoDetailCommentFragment;
import com.renviren.ui.fragment.function.album.AlbumVideoDetailFragment;
import com.renviren.ui.fragment.function.album.AlbumVideoDetailPlayFragment;
import com.renviren.viewModel.album.AlbumViewModel;
import com.renviren.viewModel.user.UserViewModel;

public final class AlbumVideoDetailInjector {
    /**
     * Stores the given play fragment as is; this class neither creates nor attaches it.
     */
    public static void setPlayFragment(AlbumVideoDetailFragment instance, AlbumVideoDetailPlayFragment playFragment) {
        instance.playFragment = playFragment;
    }

    public static void setCommentFragment(AlbumVideoDetailFragment instance, AlbumVideoDetailCommentFragment commentFragment) {
        instance.commentFragment = commentFragment;
    }

    public static void setUserViewModel(AlbumVideoDetailFragment instance, UserViewModel userViewModel) {
        instance.userViewModel = userViewModel;
    }

    public static void setAlbumViewModel(AlbumVideoDetailFragment instance, AlbumViewModel albumViewModel) {
        instance.albumViewModel = albumViewModel;
    }

    public static void setViewModelFactory(AlbumVideoDetailFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
