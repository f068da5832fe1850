/*
 * Writes the provided view-model factory into CreationV2Fragment's viewModelFactory field,
 * replacing whatever value it held.
 */
package app.click;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.creation.CreationV2Fragment;

public final class CreationV2FragmentInjector {
    public static void injectViewModelFactory(CreationV2Fragment creationV2Fragment, ViewModelProvider.Factory factory) {
        creationV2Fragment.viewModelFactory = factory;
    }
}
