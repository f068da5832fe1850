/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) StandardGSYVideoPlayer, written from the app's callers: the standard player view; everything it does is in GSYBaseVideoPlayer. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) { super(context, fullFlag); }

    public StandardGSYVideoPlayer(Context context) { super(context); }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) { super(context, attrs); }
}
