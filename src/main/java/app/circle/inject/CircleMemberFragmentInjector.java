/*
 * Field injection for CircleMemberFragment: the given ViewModelProvider.Factory is written
 * directly into its viewModelFactory field.
 */
package app.circle.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.circle.CircleMemberFragment;

public final class CircleMemberFragmentInjector {
    public static void injectViewModelFactory(CircleMemberFragment circleMemberFragment, ViewModelProvider.Factory factory) {
        circleMemberFragment.viewModelFactory = factory;
    }
}
