/*
 * Stores the supplied ViewModelProvider.Factory in the given SelectToAddAlbumFragment's
 * viewModelFactory field. The same reference is kept and nothing is returned.
 */
package app.inject.imagealbum;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.imageAlbum.SelectToAddAlbumFragment;

public final class SelectToAddAlbumFragmentInjector {
  public static void injectViewModelFactory(SelectToAddAlbumFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
