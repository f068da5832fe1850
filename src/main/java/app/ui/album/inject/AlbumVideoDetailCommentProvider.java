/*
 * Dagger factory that builds an AlbumVideoDetailCommentFragment with its no-argument constructor.
 */
package app.ui.album.inject;

import com.renviren.ui.fragment.function.album.AlbumVideoDetailCommentFragment;

import dagger.internal.Factory;

public final class AlbumVideoDetailCommentProvider implements Factory<AlbumVideoDetailCommentFragment> {
    public static AlbumVideoDetailCommentFragment create() {
        return new AlbumVideoDetailCommentFragment();
    }

    @Override
    public AlbumVideoDetailCommentFragment get() {
        // Delegates to create, so each get returns a new fragment rather than a shared one.
        return create();
    }
}
