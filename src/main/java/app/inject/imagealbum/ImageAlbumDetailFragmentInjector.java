/*
 * Stores the supplied ViewModelProvider.Factory in the given ImageAlbumDetailFragment's
 * viewModelFactory field. The same reference is kept and nothing is returned.
 */
package app.inject.imagealbum;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.imageAlbum.ImageAlbumDetailFragment;

public final class ImageAlbumDetailFragmentInjector {
  public static void injectViewModelFactory(ImageAlbumDetailFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
