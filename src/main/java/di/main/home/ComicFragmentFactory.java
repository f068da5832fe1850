package di.main.home;

import com.renviren.ui.fragment.main.home.ComicFragment;

import j.b.d_2;

public final class ComicFragmentFactory implements d_2<ComicFragment> {
   /**
    * Returns a fresh fragment on every call; nothing is cached or shared.
    */
   public static ComicFragment newInstance() {
      return new ComicFragment();
   }
}
