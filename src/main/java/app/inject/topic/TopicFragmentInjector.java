/*
 * Fills a TopicFragment's fields: the view-model factory and two TopicPostFragment slots, each set
 * by its own static method.
 */
package app.inject.topic;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.post.TopicPostFragment;
import com.renviren.ui.fragment.function.topic.TopicFragment;

public final class TopicFragmentInjector {
  public static void injectViewModelFactory(TopicFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }

  /**
   * The "first" fragment goes into recommendPostFragment.
   */
  public static void injectFirstPostFragment(TopicFragment target,
      TopicPostFragment firstPostFragment) {
    target.recommendPostFragment = firstPostFragment;
  }

  /**
   * The "second" fragment goes into latestPostFragment. Passing one instance to both methods would
   * leave the two slots sharing a single fragment.
   */
  public static void injectSecondPostFragment(TopicFragment target,
      TopicPostFragment secondPostFragment) {
    target.latestPostFragment = secondPostFragment;
  }
}
