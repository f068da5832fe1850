/*
 * Stores the passed factory in CircleSquareFragment's viewModelFactory field through one direct
 * assignment.
 */
package app.circle.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.circle.CircleSquareFragment;

public final class CircleSquareFragmentInjector {
    public static void injectViewModelFactory(CircleSquareFragment circleSquareFragment, ViewModelProvider.Factory factory) {
        circleSquareFragment.viewModelFactory = factory;
    }
}
