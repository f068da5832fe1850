/*
 * Injects a ViewModelProvider.Factory into a HomeFollowFragment by writing its viewModelFactory
 * field; a null instance throws NullPointerException.
 */
package app.di.home;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.home.HomeFollowFragment;

public final class HomeFollowFragmentInjector {
    public static void injectFactory(HomeFollowFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

}
