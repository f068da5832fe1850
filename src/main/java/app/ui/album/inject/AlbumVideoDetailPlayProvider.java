package app.ui.album.inject;

import com.renviren.ui.fragment.function.album.AlbumVideoDetailPlayFragment;

import j.b.d_2;

public final class AlbumVideoDetailPlayProvider implements d_2<AlbumVideoDetailPlayFragment> {
    /**
     * Each call builds a fresh play fragment instance.
     */
    public static AlbumVideoDetailPlayFragment create() {
        return new AlbumVideoDetailPlayFragment();
    }
}
