package di.main;

import com.renviren.ui.fragment.main.CartoonWallpaperFragment;

import j.b.d_2;

public final class CartoonWallpaperFragmentFactory implements d_2<CartoonWallpaperFragment> {
   /**
    * Returns a fresh fragment on every call; nothing is cached or shared.
    */
   public static CartoonWallpaperFragment newInstance() {
      return new CartoonWallpaperFragment();
   }
}
