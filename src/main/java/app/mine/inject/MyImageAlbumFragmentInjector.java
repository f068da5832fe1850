/*
 * Writes the given view-model factory straight into the fragment's viewModelFactory field; a null
 * argument is stored unchanged, with no check.
 */
package app.mine.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.mine.MyImageAlbumFragment;

public final class MyImageAlbumFragmentInjector {
    public static void injectViewModelFactory(MyImageAlbumFragment target, ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }
}
