/*
 * Dagger Factory whose get and static newInstance both yield a brand-new AlbumFragment on every
 * call.
 */
package di.main.home;

import com.renviren.ui.fragment.main.home.AlbumFragment;

import dagger.internal.Factory;

public final class AlbumFragmentFactory implements Factory<AlbumFragment> {
   public static AlbumFragment newInstance() {
      return new AlbumFragment();
   }

   @Override
   public AlbumFragment get() {
      return newInstance();
   }
}
