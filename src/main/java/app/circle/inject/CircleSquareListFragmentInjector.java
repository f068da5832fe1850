/*
 * Injects the ViewModelProvider.Factory argument into CircleSquareListFragment by setting its
 * viewModelFactory field, overwriting any earlier one.
 */
package app.circle.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.circle.CircleSquareListFragment;

public final class CircleSquareListFragmentInjector {
    public static void injectViewModelFactory(CircleSquareListFragment circleSquareListFragment, ViewModelProvider.Factory factory) {
        circleSquareListFragment.viewModelFactory = factory;
    }
}
