/*
 * Stores the supplied ViewModelProvider.Factory in the given ConcernFragment's factory field. The
 * same reference is kept and nothing is returned.
 */
package app.inject.goodpicture;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.goodpicture.ConcernFragment;

public final class ConcernFragmentInjector {
  public static void injectViewModelFactory(ConcernFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.factory = viewModelFactory;
  }
}
