/*
 * Dagger factory that builds an AlbumVideoDetailPlayFragment with its no-argument constructor.
 */
package app.ui.album.inject;

import com.renviren.ui.fragment.function.album.AlbumVideoDetailPlayFragment;

import dagger.internal.Factory;

public final class AlbumVideoDetailPlayProvider implements Factory<AlbumVideoDetailPlayFragment> {
    public static AlbumVideoDetailPlayFragment create() {
        return new AlbumVideoDetailPlayFragment();
    }

    @Override
    public AlbumVideoDetailPlayFragment get() {
        // Calls create, so every get yields a separate new fragment.
        return create();
    }
}
