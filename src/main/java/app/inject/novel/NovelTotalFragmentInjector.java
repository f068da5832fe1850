/*
 * Stores the supplied ViewModelProvider.Factory in the given NovelTotalFragment's factory field.
 * The same reference is kept and nothing is returned.
 */
package app.inject.novel;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.novel.NovelTotalFragment;

public final class NovelTotalFragmentInjector {
  public static void injectViewModelFactory(NovelTotalFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.factory = viewModelFactory;
  }
}
