/*
 * Stores the supplied ViewModelProvider.Factory in a HomeRecFragment's viewModelFactory field,
 * overwriting any earlier value.
 */
package di.main.home;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.home.HomeRecFragment;

public final class HomeRecFragmentInjector {
   public static void setViewModelFactory(HomeRecFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
