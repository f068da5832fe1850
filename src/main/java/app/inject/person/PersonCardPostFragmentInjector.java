/*
 * Stores the supplied ViewModelProvider.Factory in the given PersonCardPostFragment's
 * viewModelFactory field. The same reference is kept and nothing is returned.
 */
package app.inject.person;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.person.PersonCardPostFragment;

public final class PersonCardPostFragmentInjector {
  public static void injectViewModelFactory(PersonCardPostFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
