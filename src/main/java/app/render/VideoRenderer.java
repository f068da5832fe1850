/*
 * Declares what a video renderer must offer: its Android view, a render mode, a video source with
 * a looping flag, a GL matrix, an effect filter and a renderer, saving a frame to a file or
 * capturing a bitmap, and release.
 */
package app.render;

import android.graphics.Bitmap;
import android.view.View;

import com.shuyu.gsyvideoplayer.render.view.GSYVideoGLView;

import app.render.gl.GLRenderer;
import app.video.FrameSaveListener;
import app.video.VideoSource;

import java.io.File;

public interface VideoRenderer {

    View getRenderView();

    void setRenderMode(int mode);

    void setSource(VideoSource source, boolean inLooping);

    void setGLMVPMatrix(float[] MVPMatrix);

    void setGLEffectFilter(GSYVideoGLView.ShaderInterface effectFilter);

    void setGLRenderer(GLRenderer renderer);

    void saveFrame(File file, boolean high, FrameSaveListener listener);

    Bitmap captureBitmap();

    void release();
}
