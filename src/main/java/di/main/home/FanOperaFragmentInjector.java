/*
 * Stores the supplied ViewModelProvider.Factory in a FanOperaFragment's viewModelFactory field,
 * overwriting any earlier value.
 */
package di.main.home;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.home.FanOperaFragment;

public final class FanOperaFragmentInjector {
   public static void setViewModelFactory(FanOperaFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
