/*
 * Stores the supplied ViewModelProvider.Factory in a HomeNewestFragment's viewModelFactory field,
 * overwriting any earlier value.
 */
package di.main.home;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.home.HomeNewestFragment;

public final class HomeNewestFragmentInjector {
   public static void setViewModelFactory(HomeNewestFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
