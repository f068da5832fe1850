/*
 * Stores the supplied ViewModelProvider.Factory in the given PostVideoDetailFragment's
 * viewModelFactory field. The same reference is kept and nothing is returned.
 */
package app.inject.post;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.post.PostVideoDetailFragment;

public final class PostVideoDetailFragmentInjector {
  public static void injectViewModelFactory(PostVideoDetailFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
