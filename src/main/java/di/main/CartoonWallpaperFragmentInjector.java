/*
 * Writes the given ViewModelProvider.Factory into a CartoonWallpaperFragment's viewModelFactory
 * field, replacing any earlier value.
 */
package di.main;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.CartoonWallpaperFragment;

public final class CartoonWallpaperFragmentInjector {
   public static void setViewModelFactory(CartoonWallpaperFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
