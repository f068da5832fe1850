/*
 * Dagger Factory whose get and static newInstance both yield a brand-new ComicFragment on every
 * call.
 */
package di.main.home;

import com.renviren.ui.fragment.main.home.ComicFragment;

import dagger.internal.Factory;

public final class ComicFragmentFactory implements Factory<ComicFragment> {
   public static ComicFragment newInstance() {
      return new ComicFragment();
   }

   @Override
   public ComicFragment get() {
      return newInstance();
   }
}
