/*
 * Stores the supplied ViewModelProvider.Factory in a CommunityFragment's viewModelFactory field,
 * replacing any earlier value.
 */
package di.main;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.CommunityFragment;

public final class CommunityFragmentInjector {
   public static void setViewModelFactory(CommunityFragment instance, ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
