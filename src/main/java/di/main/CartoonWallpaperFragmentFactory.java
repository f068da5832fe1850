/*
 * Dagger Factory that builds a CartoonWallpaperFragment; get delegates to newInstance, so every
 * call returns a fresh fragment instead of a shared one.
 */
package di.main;

import com.renviren.ui.fragment.main.CartoonWallpaperFragment;

import dagger.internal.Factory;

public final class CartoonWallpaperFragmentFactory implements Factory<CartoonWallpaperFragment> {
   public static CartoonWallpaperFragment newInstance() {
      return new CartoonWallpaperFragment();
   }

   @Override
   public CartoonWallpaperFragment get() {
      return newInstance();
   }
}
