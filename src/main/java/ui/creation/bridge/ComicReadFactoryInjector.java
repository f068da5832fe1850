/*
 * Writes a ViewModel factory straight into a ComicReadFragment's viewModelFactory field, storing
 * whatever is passed, null included.
 */
package ui.creation.bridge;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.creation.ComicReadFragment;

public final class ComicReadFactoryInjector {
    public static void setViewModelFactory(ComicReadFragment comicReadFragment, ViewModelProvider.Factory factory) {
        comicReadFragment.viewModelFactory = factory;
    }
}
