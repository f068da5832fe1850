/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) GSYSampleCallBack, written from the app's callers: a VideoAllCallBack that does nothing, to override in part. */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    @Override public void onStartPrepared(String url, Object... objects) { }

    @Override public void onPrepared(String url, Object... objects) { }

    @Override public void onClickStartIcon(String url, Object... objects) { }

    @Override public void onClickStop(String url, Object... objects) { }

    @Override public void onClickResume(String url, Object... objects) { }

    @Override public void onAutoComplete(String url, Object... objects) { }

    @Override public void onComplete(String url, Object... objects) { }

    @Override public void onEnterFullscreen(String url, Object... objects) { }

    @Override public void onQuitFullscreen(String url, Object... objects) { }

    @Override public void onPlayError(String url, Object... objects) { }
}
