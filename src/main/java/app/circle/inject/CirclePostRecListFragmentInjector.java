/*
 * Assigns a ViewModelProvider.Factory to CirclePostRecListFragment's viewModelFactory field, so
 * the fragment can create its view models from it.
 */
package app.circle.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.circle.CirclePostRecListFragment;

public final class CirclePostRecListFragmentInjector {
    public static void injectViewModelFactory(CirclePostRecListFragment circlePostRecListFragment, ViewModelProvider.Factory factory) {
        circlePostRecListFragment.viewModelFactory = factory;
    }
}
