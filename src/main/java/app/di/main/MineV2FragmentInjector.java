/*
 * Puts a ViewModelProvider.Factory into a MineV2Fragment by assigning the viewModelFactory field
 * directly.
 */
package app.di.main;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.main.MineV2Fragment;

public final class MineV2FragmentInjector {
    public static void injectFactory(MineV2Fragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

}
