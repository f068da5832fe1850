/*
 * Stores a ViewModelProvider.Factory in a HomeCommonFragment's viewModelFactory field by direct
 * assignment, with no null check.
 */
package app.di.home;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.home.HomeCommonFragment;

public final class HomeCommonFragmentInjector {
    public static void injectFactory(HomeCommonFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

}
