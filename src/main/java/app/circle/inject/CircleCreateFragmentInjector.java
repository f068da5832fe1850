/*
 * Injects a ViewModelProvider.Factory into CircleCreateFragment by writing it straight to the
 * fragment's viewModelFactory field, replacing any earlier value.
 */
package app.circle.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.circle.CircleCreateFragment;

public final class CircleCreateFragmentInjector {
    public static void injectViewModelFactory(CircleCreateFragment circleCreateFragment, ViewModelProvider.Factory factory) {
        circleCreateFragment.viewModelFactory = factory;
    }
}
