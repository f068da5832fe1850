/*
 * Writes an injected ViewModel factory into PublishActivity's viewModelFactory field, replacing
 * any earlier value.
 */
package app.ui.publish;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.activity.publish.PublishActivity;

/**
 * PublishActivity 的成员注入方法。
 */
public final class PublishActivityInjector {
    public static void setViewModelFactory(PublishActivity activity, ViewModelProvider.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
