/*
 * Stores the supplied ViewModelProvider.Factory in the given CommentDetailFragment's
 * viewModelFactory field. The same reference is kept and nothing is returned.
 */
package app.inject.topic;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.topic.CommentDetailFragment;

public final class CommentDetailFragmentInjector {
  public static void injectViewModelFactory(CommentDetailFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
