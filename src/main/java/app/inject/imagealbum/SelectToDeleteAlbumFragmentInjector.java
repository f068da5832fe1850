/*
 * Stores the supplied ViewModelProvider.Factory in the given SelectToDeleteAlbumFragment's
 * viewModelFactory field. The same reference is kept and nothing is returned.
 */
package app.inject.imagealbum;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.imageAlbum.SelectToDeleteAlbumFragment;

public final class SelectToDeleteAlbumFragmentInjector {
  public static void injectViewModelFactory(SelectToDeleteAlbumFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
