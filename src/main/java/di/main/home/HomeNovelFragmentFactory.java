/*
 * Dagger Factory for HomeNovelFragment; get forwards to newInstance, so each call builds a new
 * fragment.
 */
package di.main.home;

import com.renviren.ui.fragment.main.home.HomeNovelFragment;

import dagger.internal.Factory;

public final class HomeNovelFragmentFactory implements Factory<HomeNovelFragment> {
   public static HomeNovelFragment newInstance() {
      return new HomeNovelFragment();
   }

   @Override
   public HomeNovelFragment get() {
      return newInstance();
   }
}
