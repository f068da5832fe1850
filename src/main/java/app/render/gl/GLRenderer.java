package app.render.gl;

import android.opengl.GLSurfaceView;

/** The GL renderer a VideoRenderer draws the video frames with. */
public interface GLRenderer extends GLSurfaceView.Renderer {
}
