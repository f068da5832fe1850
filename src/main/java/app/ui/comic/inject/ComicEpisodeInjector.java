/*
 * A single static setter writes a ViewModelProvider.Factory into a ComicEpisodeFragment's
 * viewModelFactory field, replacing any earlier value.
 */
package app.ui.comic.inject;

import androidx.lifecycle.ViewModelProvider;

import com.renviren.ui.fragment.function.comic.ComicEpisodeFragment;

public final class ComicEpisodeInjector {
    public static void setViewModelFactory(ComicEpisodeFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
