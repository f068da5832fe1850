/*
 * Stores the supplied ViewModelProvider.Factory in a MineFragment's viewModelFactory field,
 * overwriting any earlier one.
 */
package di.main;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.MineFragment;

public final class MineFragmentInjector {
    public static void setViewModelFactory(MineFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
