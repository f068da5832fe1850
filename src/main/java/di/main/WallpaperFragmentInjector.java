/*
 * Stores the supplied ViewModelProvider.Factory in a WallpaperFragment's viewModelFactory field,
 * overwriting any earlier value.
 */
package di.main;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.WallpaperFragment;

public final class WallpaperFragmentInjector {
   public static void setViewModelFactory(WallpaperFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
