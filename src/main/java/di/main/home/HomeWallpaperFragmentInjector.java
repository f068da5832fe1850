/*
 * Static setters that give a HomeWallpaperFragment its album and choice child fragments through
 * mAlbumFragment and mChoiceFragment; the writes are independent and unchecked, so null clears a
 * field.
 */
package di.main.home;

import com.renviren.ui.fragment.main.home.AlbumFragment;
import com.renviren.ui.fragment.main.home.ChoiceFragment;
import com.renviren.ui.fragment.main.home.HomeWallpaperFragment;

public final class HomeWallpaperFragmentInjector {
   public static void setAlbumFragment(HomeWallpaperFragment instance, AlbumFragment albumFragment) {
      instance.mAlbumFragment = albumFragment;
   }

   public static void setChoiceFragment(HomeWallpaperFragment instance, ChoiceFragment choiceFragment) {
      instance.mChoiceFragment = choiceFragment;
   }
}
