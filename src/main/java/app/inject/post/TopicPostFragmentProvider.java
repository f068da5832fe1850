/*
 * Supplies TopicPostFragment instances to the injection graph. get delegates to the static
 * newTopicPostFragment.
 */
package app.inject.post;

import com.renviren.ui.fragment.function.post.TopicPostFragment;

import dagger.internal.Factory;

public final class TopicPostFragmentProvider implements Factory<TopicPostFragment> {
  public static TopicPostFragment newTopicPostFragment() {
    return new TopicPostFragment();
  }

  /**
   * Each call builds a fresh fragment, so two calls, for example for two slots of one screen,
   * never return the same instance.
   */
  @Override
  public TopicPostFragment get() {
    return newTopicPostFragment();
  }
}
