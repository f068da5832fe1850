package app.ui.click;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.activity.ReadActivity;

import dagger.android.DispatchingAndroidInjector;

/**
 * ReadActivity 的成员注入方法。
 */
public final class ReadActivityInjector {

    public static void setViewModelFactory(ReadActivity activity, ViewModelProvider.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }

    /**
     * The injector goes into the field named injector, which must stay public for this
     * cross-package write.
     */
    public static void setAndroidInjector(ReadActivity activity, DispatchingAndroidInjector<Object> injector) {
        activity.injector = injector;
    }
}
