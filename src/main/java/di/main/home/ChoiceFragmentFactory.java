package di.main.home;

import com.renviren.ui.fragment.main.home.ChoiceFragment;

import j.b.d_2;

public final class ChoiceFragmentFactory implements d_2<ChoiceFragment> {
   /**
    * Returns a fresh fragment on every call; nothing is cached or shared.
    */
   public static ChoiceFragment newInstance() {
      return new ChoiceFragment();
   }
}
