/*
 * Two static setters write a user view model and a view-model factory straight into the fragment's
 * fields; they touch different fields, so their call order does not matter.
 */
package app.mine.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.main.mine.BoughtAlbumListFragment;
import com.renviren.viewModel.user.UserViewModel;

public final class BoughtAlbumListFragmentInjector {
    public static void injectUserViewModel(BoughtAlbumListFragment target, UserViewModel userViewModel) {
        target.viewModel = userViewModel;
    }

    public static void injectViewModelFactory(BoughtAlbumListFragment target, ViewModelProvider.Factory viewModelFactory) {
        target.factory = viewModelFactory;
    }
}
