/*
 * Stores the supplied ViewModelProvider.Factory in the given FansFragment's factory field. The
 * same reference is kept and nothing is returned.
 */
package app.inject.goodpicture;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.goodpicture.FansFragment;

public final class FansFragmentInjector {
  public static void injectViewModelFactory(FansFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.factory = viewModelFactory;
  }
}
