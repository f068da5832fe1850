/*
 * Stores the supplied ViewModelProvider.Factory in the given PostImageDetailFragment's
 * viewModelFactory field. The same reference is kept and nothing is returned.
 */
package app.inject.post;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.post.PostImageDetailFragment;

public final class PostImageDetailFragmentInjector {
  public static void injectViewModelFactory(PostImageDetailFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
