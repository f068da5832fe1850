package app.mine.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.main.mine.MineReviseActivity;

import dagger.android.DispatchingAndroidInjector;

public final class MineReviseActivityInjector {
    /**
     * Assigns the field directly; a null factory is stored unchanged.
     */
    public static void injectViewModelFactory(MineReviseActivity target, ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }

    /**
     * The activity's own injector field, which its androidInjector() returns.
     */
    public static void injectAndroidInjector(MineReviseActivity target, DispatchingAndroidInjector<Object> injector) {
        target.injector = injector;
    }
}
