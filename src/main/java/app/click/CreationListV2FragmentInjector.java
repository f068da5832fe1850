/*
 * Sets the given ViewModelProvider.Factory on CreationListV2Fragment by plain field assignment,
 * overwriting any factory already there.
 */
package app.click;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.creation.CreationListV2Fragment;

public final class CreationListV2FragmentInjector {
    public static void injectViewModelFactory(CreationListV2Fragment creationListV2Fragment, ViewModelProvider.Factory factory) {
        creationListV2Fragment.viewModelFactory = factory;
    }
}
