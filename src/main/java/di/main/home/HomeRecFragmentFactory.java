/*
 * Dagger Factory for HomeRecFragment; get forwards to newInstance, so each call builds a new
 * fragment.
 */
package di.main.home;

import com.renviren.ui.fragment.main.home.HomeRecFragment;

import dagger.internal.Factory;

public final class HomeRecFragmentFactory implements Factory<HomeRecFragment> {
   public static HomeRecFragment newInstance() {
      return new HomeRecFragment();
   }

   @Override
   public HomeRecFragment get() {
      return newInstance();
   }
}
