/*
 * Two static setters write a view-model factory and a user view model straight into the fragment's
 * fields; they are independent, so either may come first.
 */
package app.mine.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.mine.MyDynamicFragment;
import com.renviren.viewModel.user.UserViewModel;

public final class MyDynamicFragmentInjector {
  public static void injectViewModelFactory(MyDynamicFragment target,
      ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }

  public static void injectUserViewModel(MyDynamicFragment target, UserViewModel userViewModel) {
    target.userViewModel = userViewModel;
  }
}
