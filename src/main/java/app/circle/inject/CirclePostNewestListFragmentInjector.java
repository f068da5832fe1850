/*
 * Puts the supplied ViewModelProvider.Factory into CirclePostNewestListFragment's viewModelFactory
 * field; no other state is read or changed.
 */
package app.circle.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.circle.CirclePostNewestListFragment;

public final class CirclePostNewestListFragmentInjector {
    public static void injectViewModelFactory(CirclePostNewestListFragment circlePostNewestListFragment, ViewModelProvider.Factory factory) {
        circlePostNewestListFragment.viewModelFactory = factory;
    }
}
