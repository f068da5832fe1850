package app.ui.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.activity.fanopera.CommentActivity;

public final class CommentActivityInjector {
    /**
     * Assigns the factory directly to the activity field.
     */
    public static void setViewModelFactory(CommentActivity activity, ViewModelProvider.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
