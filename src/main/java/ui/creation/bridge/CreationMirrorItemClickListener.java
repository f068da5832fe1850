package ui.creation.bridge;

import android.view.View;

import com.renviren.ui.fragment.creation.CreationMirrorFragment;
import com.renviren.ui.v2.creation.CreationScrollingLayout.CustomizeCreationListener;
import com.xy51.libcommon.bean.material.MaterialSource;

import app.click.CreationScrollingCallbackDefaults;

/**
 * Adapts a CreationMirrorFragment to the item callbacks of the creation scrolling layout.
 */
public final class CreationMirrorItemClickListener implements CustomizeCreationListener {
    private final CreationMirrorFragment creationMirrorFragment;

    public CreationMirrorItemClickListener(CreationMirrorFragment creationMirrorFragment) {
        this.creationMirrorFragment = creationMirrorFragment;
    }

    @Override
    public void onCustomizeAction(View clickView, Object data, int position) {
        // Custom actions are not sent to the fragment; this listener and every argument go to the
        // shared CreationScrollingCallbackDefaults helper.
        CreationScrollingCallbackDefaults.ignoreItemClick(this, clickView, data, position);
    }

    @Override
    public final void onClick(View clickView, MaterialSource materialSource, int position) {
        // A material tap passes the view, item and position to onMaterialAction unchanged.
        creationMirrorFragment.onMaterialAction(clickView, materialSource, position);
    }
}
