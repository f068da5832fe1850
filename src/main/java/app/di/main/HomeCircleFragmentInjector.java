/*
 * Sets a HomeCircleFragment's viewModelFactory field to the supplied ViewModelProvider.Factory;
 * the method keeps no reference and returns nothing.
 */
package app.di.main;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.main.HomeCircleFragment;

public final class HomeCircleFragmentInjector {
    public static void injectFactory(HomeCircleFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

}
