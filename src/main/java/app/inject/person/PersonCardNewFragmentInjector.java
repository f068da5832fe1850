/*
 * Stores the supplied ViewModelProvider.Factory in the given PersonCardNewFragment's
 * viewModelFactory field. The same reference is kept and nothing is returned.
 */
package app.inject.person;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.person.PersonCardNewFragment;

public final class PersonCardNewFragmentInjector {
  public static void injectViewModelFactory(PersonCardNewFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }
}
