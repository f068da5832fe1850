/*
 * Stores the supplied ViewModelProvider.Factory in the given EditAlbumBriefFragment's
 * viewModelFactory field. The same reference is kept and nothing is returned.
 */
package app.inject.imagealbum;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.imageAlbum.EditAlbumBriefFragment;

public final class EditAlbumBriefFragmentInjector {
  public static void injectViewModelFactory(EditAlbumBriefFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
