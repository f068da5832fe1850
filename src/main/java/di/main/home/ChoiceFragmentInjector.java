/*
 * Stores the supplied ViewModelProvider.Factory in a ChoiceFragment's viewModelFactory field,
 * overwriting any earlier value.
 */
package di.main.home;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.home.ChoiceFragment;

public final class ChoiceFragmentInjector {
   public static void setViewModelFactory(ChoiceFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
