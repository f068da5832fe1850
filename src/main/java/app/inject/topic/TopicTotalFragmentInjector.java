/*
 * Stores the supplied ViewModelProvider.Factory in the given TopicTotalFragment's viewModelFactory
 * field. The same reference is kept and nothing is returned.
 */
package app.inject.topic;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.topic.TopicTotalFragment;

public final class TopicTotalFragmentInjector {
  public static void injectViewModelFactory(TopicTotalFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
