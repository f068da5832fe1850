/*
 * Sets the viewModelFactory field of CircleDetailFragment to the supplied factory, replacing any
 * value previously stored there.
 */
package app.circle.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.circle.CircleDetailFragment;

public final class CircleDetailFragmentInjector {
    public static void injectViewModelFactory(CircleDetailFragment circleDetailFragment, ViewModelProvider.Factory factory) {
        circleDetailFragment.viewModelFactory = factory;
    }
}
