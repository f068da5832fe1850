/*
 * Callback that reports a render configuration change: the GLRenderer, an action string, a tag and
 * a boolean result.
 */
package app.render.listener;

import app.render.gl.GLRenderer;

public interface RenderConfigListener {
    void onRenderConfigChanged(GLRenderer renderer, String action, int tag, boolean result);
}
