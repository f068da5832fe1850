/*
 * Stores the supplied ViewModelProvider.Factory in a HomeBestNewFragment's viewModelFactory field,
 * overwriting any earlier value.
 */
package di.main.home;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.home.HomeBestNewFragment;

public final class HomeBestNewFragmentInjector {
   public static void setViewModelFactory(HomeBestNewFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
