/*
 * Gives a HomeFollowFragmentK its ViewModelProvider.Factory by setting the viewModelFactory field
 * directly, overwriting whatever it held before.
 */
package app.di.home;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.home.HomeFollowFragmentK;

public final class HomeFollowFragmentKInjector {
    public static void injectFactory(HomeFollowFragmentK instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

}
