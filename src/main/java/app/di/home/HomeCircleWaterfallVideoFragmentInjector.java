/*
 * Assigns the given ViewModelProvider.Factory to a HomeCircleWaterfallVideoFragment's
 * viewModelFactory field; a second call overwrites the first value.
 */
package app.di.home;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.home.HomeCircleWaterfallVideoFragment;

public final class HomeCircleWaterfallVideoFragmentInjector {
    public static void injectFactory(HomeCircleWaterfallVideoFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

}
