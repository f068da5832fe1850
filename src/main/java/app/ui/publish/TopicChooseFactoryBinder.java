/*
 * Writes the given ViewModelProvider.Factory straight into a TopicChooseActivity's
 * viewModelFactory field.
 */
package app.ui.publish;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.activity.publish.TopicChooseActivity;

public final class TopicChooseFactoryBinder {

	public static void setViewModelFactory(TopicChooseActivity target, ViewModelProvider.Factory viewModelFactory) {
		target.viewModelFactory = viewModelFactory;
	}
}
