package app.inject.post;

import com.renviren.ui.fragment.function.post.TopicPostFragment;

import j.b.d_2;

public final class TopicPostFragmentProvider implements d_2<TopicPostFragment> {
  public static TopicPostFragment newTopicPostFragment() {
    // Each call builds a new fragment, so two callers never share one instance.
    return new TopicPostFragment();
  }
}
