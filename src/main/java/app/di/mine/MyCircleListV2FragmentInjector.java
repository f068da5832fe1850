/*
 * Sets a MyCircleListV2Fragment's viewModelFactory field to the given ViewModelProvider.Factory,
 * by plain assignment with no validation.
 */
package app.di.mine;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.mine.MyCircleListV2Fragment;

public final class MyCircleListV2FragmentInjector {
    public static void injectFactory(MyCircleListV2Fragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

}
