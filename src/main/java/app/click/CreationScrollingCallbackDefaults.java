/*
 * Supplies an empty item-click body for CreationScrollingLayout.CustomizeCreationListener; the
 * view, tag and type arguments are all ignored.
 */
package app.click;

import android.view.View;

import com.renviren.ui.v2.creation.CreationScrollingLayout;

public final class CreationScrollingCallbackDefaults {
    public static void ignoreItemClick(CreationScrollingLayout.CustomizeCreationListener _this, View view, Object tag, int type) {
    }
}
