/*
 * Forwards the creation loader's finish callback to a CreationFragment as onLoadFinished(success).
 */
package ui.creation.bridge;

import com.frank.creation.OnLoadListener;
import com.renviren.ui.fragment.creation.CreationFragment;

public final class CreationLoadListener implements OnLoadListener {
    private final CreationFragment creationFragment;

    public CreationLoadListener(CreationFragment creationFragment) {
        this.creationFragment = creationFragment;
    }

    @Override
    public final void onLoaded(boolean success) {
        creationFragment.onLoadFinished(success);
    }

    @Override
    public void startLoad() {
        // The start of loading is left to the interface's default behaviour.
        OnLoadListener.super.startLoad();
    }
}
