/*
 * Two static setters write a view-model factory and a user view model straight into the fragment's
 * fields; they are independent, so either may come first.
 */
package app.mine.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.mine.GambitFragment;
import com.renviren.viewModel.user.UserViewModel;

public final class GambitFragmentInjector {
    public static void injectViewModelFactory(GambitFragment target, ViewModelProvider.Factory viewModelFactory) {
        target.viewModelFactory = viewModelFactory;
    }

    public static void injectUserViewModel(GambitFragment target, UserViewModel userViewModel) {
        target.viewModel = userViewModel;
    }
}
