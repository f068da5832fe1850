/*
 * Stores the supplied ViewModelProvider.Factory in a HomeNovelFragment's viewModelFactory field,
 * overwriting any earlier value.
 */
package di.main.home;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.home.HomeNovelFragment;

public final class HomeNovelFragmentInjector {
   public static void setViewModelFactory(HomeNovelFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
