/*
 * Single-method callback that is handed an Android Surface when it becomes available.
 */
package app.render.listener;

import android.view.Surface;

public interface SurfaceAvailableListener {
    void onSurfaceAvailable(Surface surface);
}
