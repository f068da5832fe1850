/*
 * Writes the supplied ViewModelProvider.Factory into a CirclePostImageFragment's viewModelFactory
 * field, replacing any factory already set there.
 */
package app.di.mine;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.v2.mine.CirclePostImageFragment;

public final class CirclePostImageFragmentInjector {
    public static void injectFactory(CirclePostImageFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }

}
