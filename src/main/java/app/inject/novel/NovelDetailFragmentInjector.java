/*
 * Stores the supplied ViewModelProvider.Factory in the given NovelDetailFragment's
 * viewModelFactory field. The same reference is kept and nothing is returned.
 */
package app.inject.novel;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.novel.NovelDetailFragment;

public final class NovelDetailFragmentInjector {
  public static void injectViewModelFactory(NovelDetailFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
