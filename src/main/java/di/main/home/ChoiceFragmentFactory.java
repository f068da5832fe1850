/*
 * Dagger Factory whose get and static newInstance both yield a brand-new ChoiceFragment on every
 * call.
 */
package di.main.home;

import com.renviren.ui.fragment.main.home.ChoiceFragment;

import dagger.internal.Factory;

public final class ChoiceFragmentFactory implements Factory<ChoiceFragment> {
   public static ChoiceFragment newInstance() {
      return new ChoiceFragment();
   }

   @Override
   public ChoiceFragment get() {
      return newInstance();
   }
}
