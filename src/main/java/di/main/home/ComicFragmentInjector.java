/*
 * Stores the supplied ViewModelProvider.Factory in a ComicFragment's viewModelFactory field,
 * overwriting any earlier value.
 */
package di.main.home;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.home.ComicFragment;

public final class ComicFragmentInjector {
   public static void setViewModelFactory(ComicFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
