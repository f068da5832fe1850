/*
 * Receives the media picker's outcome for a ComicPostFragment: a result list goes unchanged to
 * onMediaSelected, and a cancel does nothing.
 */
package ui.creation.bridge;

import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.renviren.ui.fragment.creation.ComicPostFragment;

import java.util.List;

public final class ComicPostResultListener implements OnResultCallbackListener {
    private final ComicPostFragment comicPostFragment;

    public ComicPostResultListener(ComicPostFragment comicPostFragment) {
        this.comicPostFragment = comicPostFragment;
    }

    @Override
    public void onCancel() {
        // Cancelling picks nothing.
    }

    @Override
    public final void onResult(List list) {
        // The raw list is neither checked nor copied here.
        comicPostFragment.onMediaSelected(list);
    }
}
