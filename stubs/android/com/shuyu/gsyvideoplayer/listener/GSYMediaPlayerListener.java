/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) GSYMediaPlayerListener, written from the app's callers: what GSYVideoManager tells the player that owns the playback. */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    /** Playback was taken away or released: back to the idle state. */
    void onCompletion();

    void onBufferingUpdate(int percent);

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged();

    void onBackFullscreen();

    void onVideoPause();

    void onVideoResume();
}
