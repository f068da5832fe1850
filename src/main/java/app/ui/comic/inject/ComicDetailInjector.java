/*
 * A single static setter writes a ViewModelProvider.Factory into a ComicDetailFragment's
 * viewModelFactory field, replacing any earlier value.
 */
package app.ui.comic.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.comic.ComicDetailFragment;

public final class ComicDetailInjector {
    public static void setViewModelFactory(ComicDetailFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
