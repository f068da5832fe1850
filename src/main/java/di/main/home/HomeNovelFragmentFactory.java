package di.main.home;

import com.renviren.ui.fragment.main.home.HomeNovelFragment;

import j.b.d_2;

public final class HomeNovelFragmentFactory implements d_2<HomeNovelFragment> {
   /**
    * Returns a fresh fragment on every call; nothing is cached or shared.
    */
   public static HomeNovelFragment newInstance() {
      return new HomeNovelFragment();
   }
}
