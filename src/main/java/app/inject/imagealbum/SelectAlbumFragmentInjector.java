/*
 * Stores the supplied ViewModelProvider.Factory in the given SelectAlbumFragment's
 * viewModelFactory field. The same reference is kept and nothing is returned.
 */
package app.inject.imagealbum;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.imageAlbum.SelectAlbumFragment;

public final class SelectAlbumFragmentInjector {
  public static void injectViewModelFactory(SelectAlbumFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
