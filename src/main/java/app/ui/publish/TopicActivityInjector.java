package app.ui.publish;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.publish.TopicActivity;

public final class TopicActivityInjector {

	/**
	 * Assigns the field directly, so viewModelFactory must be public on TopicActivity.
	 */
	public static void setViewModelFactory(TopicActivity target, ViewModelProvider.Factory viewModelFactory) {
		target.viewModelFactory = viewModelFactory;
	}
}
