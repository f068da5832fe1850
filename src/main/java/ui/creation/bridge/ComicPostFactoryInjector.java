/*
 * Writes a ViewModel factory straight into a ComicPostFragment's viewModelFactory field, storing
 * whatever is passed, null included.
 */
package ui.creation.bridge;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.creation.ComicPostFragment;

public final class ComicPostFactoryInjector {
    public static void setViewModelFactory(ComicPostFragment comicPostFragment, ViewModelProvider.Factory factory) {
        comicPostFragment.viewModelFactory = factory;
    }
}
