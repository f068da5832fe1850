package ui.creation.bridge;

import android.view.View;

import com.renviren.ui.fragment.creation.CreationFragment;
import com.renviren.ui.v2.creation.CreationScrollingLayout.CustomizeCreationListener;
import com.xy51.libcommon.bean.material.MaterialSource;

import app.click.CreationScrollingCallbackDefaults;

/**
 * Adapts a CreationFragment to the item callbacks of the creation scrolling layout.
 */
public final class CreationItemClickListener implements CustomizeCreationListener {
    private final CreationFragment creationFragment;

    public CreationItemClickListener(CreationFragment creationFragment) {
        this.creationFragment = creationFragment;
    }

    @Override
    public void onCustomizeAction(View clickView, Object data, int position) {
        // Custom actions are not sent to the fragment; this listener and every argument go to the
        // shared CreationScrollingCallbackDefaults helper.
        CreationScrollingCallbackDefaults.ignoreItemClick(this, clickView, data, position);
    }

    @Override
    public final void onClick(View clickView, MaterialSource materialSource, int position) {
        // A material tap passes the view, item and position to openCustomMaterial unchanged.
        creationFragment.openCustomMaterial(clickView, materialSource, position);
    }
}
