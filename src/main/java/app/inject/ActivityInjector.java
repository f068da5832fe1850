package app.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.MainActivity;

import dagger.android.DispatchingAndroidInjector;

/**
 * MainActivity 的成员注入方法。
 */
public final class ActivityInjector {

    /**
     * Writes the field directly, so MainActivity must keep it public for this cross-package
     * access; a later call overwrites the earlier value.
     */
    public static void setAndroidInjector(com.renviren.ui.MainActivity activity, DispatchingAndroidInjector<Object> dispatchingInjector) {
        activity.dispatchingInjector = dispatchingInjector;
    }

    public static void setViewModelFactory(com.renviren.ui.MainActivity activity, ViewModelProvider.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
