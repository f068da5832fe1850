/*
 * Hands a ViewModelProvider.Factory to a HomeChoiceFragment by assigning its viewModelFactory
 * field directly, replacing any earlier value.
 */
package app.di.home;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.home.HomeChoiceFragment;

public final class HomeChoiceFragmentInjector {
    public static void injectFactory(HomeChoiceFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

}
