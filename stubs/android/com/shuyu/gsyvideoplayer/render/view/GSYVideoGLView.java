/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) GSYVideoGLView, written from the app's callers: the app names only its shader hook type, as a parameter type. */
package com.shuyu.gsyvideoplayer.render.view;

public class GSYVideoGLView {
    /** Supplies the shader of a video effect. */
    public interface ShaderInterface {
    }
}
