/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) GSYVideoGLView, written from the app's callers: the GL render view and its shader hook. */
package com.shuyu.gsyvideoplayer.render.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GSYVideoGLView extends GLSurfaceView {
    /** Supplies the fragment shader of a video effect. */
    public interface ShaderInterface {
        String getShader(GLSurfaceView mSurfaceView);
    }

    private ShaderInterface effect;

    public GSYVideoGLView(Context context) { super(context); }

    public GSYVideoGLView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setEffect(ShaderInterface effect) { this.effect = effect; }

    public ShaderInterface getEffect() { return effect; }
}
