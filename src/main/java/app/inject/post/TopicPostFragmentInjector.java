/*
 * Stores the supplied ViewModelProvider.Factory in the given TopicPostFragment's viewModelFactory
 * field. The same reference is kept and nothing is returned.
 */
package app.inject.post;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.post.TopicPostFragment;

public final class TopicPostFragmentInjector {
  public static void injectViewModelFactory(TopicPostFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
