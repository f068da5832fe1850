/*
 * Writes the supplied ViewModelProvider.Factory into an OldHomeRecFragment's viewModelFactory
 * field, replacing whatever it held before.
 */
package di.main;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.OldHomeRecFragment;

public final class OldHomeRecFragmentInjector {
   public static void setViewModelFactory(OldHomeRecFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
