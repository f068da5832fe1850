/*
 * Stores the given ViewModelProvider.Factory in a HomeV2VideoFragment's viewModelFactory field;
 * repeat calls simply replace the earlier factory.
 */
package app.di.post;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.post.HomeV2VideoFragment;

public final class HomeV2VideoFragmentInjector {
    public static void injectFactory(HomeV2VideoFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

}
