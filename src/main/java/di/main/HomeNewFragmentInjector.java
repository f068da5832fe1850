/*
 * Writes the supplied HomeCreationFragment into a HomeNewFragment's creationFragment field,
 * replacing any earlier value.
 */
package di.main;

import com.renviren.ui.fragment.main.HomeNewFragment;
import com.renviren.ui.fragment.main.home.HomeCreationFragment;

public final class HomeNewFragmentInjector {
   public static void setHomeCreationFragment(HomeNewFragment instance, HomeCreationFragment creationFragment) {
      instance.creationFragment = creationFragment;
   }
}
