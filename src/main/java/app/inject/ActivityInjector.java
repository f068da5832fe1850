package app.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.DemoActivity;

import dagger.android.DispatchingAndroidInjector;

/**
 * DemoActivity 的成员注入方法。
 */
public final class ActivityInjector {

    /**
     * Writes the field directly, so DemoActivity must keep it public for this cross-package
     * access; a later call overwrites the earlier value.
     */
    public static void setAndroidInjector(com.renviren.ui.DemoActivity activity, DispatchingAndroidInjector<Object> dispatchingInjector) {
        activity.dispatchingInjector = dispatchingInjector;
    }

    public static void setViewModelFactory(com.renviren.ui.DemoActivity activity, ViewModelProvider.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
