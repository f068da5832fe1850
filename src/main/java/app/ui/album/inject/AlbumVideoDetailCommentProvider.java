package app.ui.album.inject;

import com.renviren.ui.fragment.function.album.AlbumVideoDetailCommentFragment;

import j.b.d_2;

public final class AlbumVideoDetailCommentProvider implements d_2<AlbumVideoDetailCommentFragment> {
    /**
     * Returns a new fragment on every call; nothing is cached or shared.
     */
    public static AlbumVideoDetailCommentFragment create() {
        return new AlbumVideoDetailCommentFragment();
    }
}
