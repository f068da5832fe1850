/*
 * Stores the supplied ViewModelProvider.Factory in the given PersonCardAlbumFragment's factory
 * field. The same reference is kept and nothing is returned.
 */
package app.inject.person;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.person.PersonCardAlbumFragment;

public final class PersonCardAlbumFragmentInjector {
  public static void injectViewModelFactory(PersonCardAlbumFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.factory = viewModelFactory;
  }
}
