package di.main.home;

import com.renviren.ui.fragment.main.home.AlbumFragment;

import j.b.d_2;

public final class AlbumFragmentFactory implements d_2<AlbumFragment> {
   /**
    * Returns a fresh fragment on every call; nothing is cached or shared.
    */
   public static AlbumFragment newInstance() {
      return new AlbumFragment();
   }
}
