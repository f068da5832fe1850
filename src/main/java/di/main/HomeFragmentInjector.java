/*
 * Static setters that fill five child-fragment fields of a HomeFragment: rec, novel, cartoon
 * wallpaper, album and comic. Each setter writes one field directly with no checks, so a null
 * argument just clears that field. The calls do not depend on one another and can run in any
 * order.
 */
package di.main;

import com.renviren.ui.fragment.main.CartoonWallpaperFragment;
import com.renviren.ui.fragment.main.HomeFragment;
import com.renviren.ui.fragment.main.home.AlbumFragment;
import com.renviren.ui.fragment.main.home.ComicFragment;
import com.renviren.ui.fragment.main.home.HomeNovelFragment;
import com.renviren.ui.fragment.main.home.HomeRecFragment;

public final class HomeFragmentInjector {
   public static void setHomeRecFragment(HomeFragment instance, HomeRecFragment recFragment) {
      instance.recFragment = recFragment;
   }

   public static void setHomeNovelFragment(HomeFragment instance, HomeNovelFragment novelFragment) {
      instance.novelFragment = novelFragment;
   }

   public static void setCartoonWallpaperFragment(HomeFragment instance, CartoonWallpaperFragment cartoonWallpaperFragment) {
      instance.cartoonWallpaperFragment = cartoonWallpaperFragment;
   }

   public static void setAlbumFragment(HomeFragment instance, AlbumFragment albumFragment) {
      instance.albumFragment = albumFragment;
   }

   public static void setComicFragment(HomeFragment instance, ComicFragment comicFragment) {
      instance.comicFragment = comicFragment;
   }
}
