package di.main.home;

import com.renviren.ui.fragment.main.home.HomeRecFragment;

import j.b.d_2;

public final class HomeRecFragmentFactory implements d_2<HomeRecFragment> {
   /**
    * Returns a fresh fragment on every call; nothing is cached or shared.
    */
   public static HomeRecFragment newInstance() {
      return new HomeRecFragment();
   }
}
