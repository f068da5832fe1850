/*
 * Callback for a Surface's lifecycle: availability, size changes, destruction and updates, where
 * the destruction callback returns a boolean to its caller.
 */
package app.render.listener;

import android.view.Surface;

public interface SurfaceListener {
    void onSurfaceAvailable(Surface surface);

    void onSurfaceSizeChanged(Surface surface, int width, int height);

    boolean onSurfaceDestroyed(Surface surface);

    void onSurfaceUpdated(Surface surface);
}
