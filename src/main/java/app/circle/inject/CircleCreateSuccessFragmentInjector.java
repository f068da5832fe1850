/*
 * Gives CircleCreateSuccessFragment the view-model factory it should use by assigning the argument
 * to the fragment's viewModelFactory field.
 */
package app.circle.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.circle.CircleCreateSuccessFragment;

public final class CircleCreateSuccessFragmentInjector {
    public static void injectViewModelFactory(CircleCreateSuccessFragment circleCreateSuccessFragment, ViewModelProvider.Factory factory) {
        circleCreateSuccessFragment.viewModelFactory = factory;
    }
}
