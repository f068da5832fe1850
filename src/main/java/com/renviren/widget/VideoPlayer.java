/*
 * Customizes the GSY standard video player. It supplies its own layout and enlarge and shrink
 * icons, and it shows a pause icon only while playing and a play icon in every other state. On
 * release it also cancels the progress timer and clears the audio-focus listener and audio manager
 * references.
 */
package com.renviren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renviren.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoPlayer extends StandardGSYVideoPlayer {
    public VideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.icon_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.icon_play);
            } else {
                imageView.setImageResource(R.mipmap.icon_play);
            }
        }
    }

    @Override
    protected void releaseVideos() {
        // The timer is cancelled before the superclass releases playback, and the audio fields are
        // cleared only after that release has run.
        cancelProgressTimer();
        super.releaseVideos();
        onAudioFocusChangeListener = null;
        mAudioManager = null;

    }

    /**
     * Gives callers outside the player's class hierarchy access to the protected release.
     */
    public void stopTimerAndRelease() {
        releaseVideos();
    }


    @Override
    public int getEnlargeImageRes() {
        // Returns the same icon as getShrinkImageRes, so the fullscreen toggle looks identical in
        // both directions.
        return R.mipmap.video_shrink;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_play;
    }

    @Override
    public int getShrinkImageRes() {
        return R.mipmap.video_shrink;
    }
}
