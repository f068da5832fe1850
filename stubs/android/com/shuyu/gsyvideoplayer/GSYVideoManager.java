/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) GSYVideoManager, written from the app's callers: the one android.media.MediaPlayer all player views share; the view that started last owns it. */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnBufferingUpdateListener {
    private static GSYVideoManager videoManager;

    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private GSYMediaPlayerListener listener;
    private int videoWidth, videoHeight;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) videoManager = new GSYVideoManager();
        return videoManager;
    }

    public GSYMediaPlayerListener listener() { return listener; }

    public void setListener(GSYMediaPlayerListener listener) { this.listener = listener; }

    /** Drops any current playback (its owner goes idle) and prepares url for owner. */
    public void prepare(Context context, String url, boolean looping, GSYMediaPlayerListener owner) {
        GSYMediaPlayerListener old = listener;
        listener = null;
        releaseMediaPlayer();
        if (old != null && old != owner) old.onCompletion();
        listener = owner;
        videoWidth = videoHeight = 0;
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        try {
            String asset = "file:///android_asset/";
            if (url.startsWith(asset)) {
                try (AssetFileDescriptor fd = context.getAssets().openFd(url.substring(asset.length()))) {
                    mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                }
            } else if (url.startsWith("/")) {
                mp.setDataSource(url);
            } else {
                mp.setDataSource(context.getApplicationContext(), Uri.parse(url));
            }
            mp.setLooping(looping);
            mp.setOnPreparedListener(this);
            mp.setOnCompletionListener(this);
            mp.setOnErrorListener(this);
            mp.setOnInfoListener(this);
            mp.setOnVideoSizeChangedListener(this);
            mp.setOnBufferingUpdateListener(this);
            mp.prepareAsync();
        } catch (Exception e) {
            onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    public void setDisplay(Surface surface) {
        if (mediaPlayer != null) {
            try { mediaPlayer.setSurface(surface); } catch (IllegalStateException ignored) { }
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            try { mediaPlayer.release(); } catch (Exception ignored) { }
            mediaPlayer = null;
        }
        prepared = false;
    }

    public boolean isPlaying() {
        try { return prepared && mediaPlayer != null && mediaPlayer.isPlaying(); } catch (IllegalStateException e) { return false; }
    }

    public void start() { if (prepared && mediaPlayer != null) mediaPlayer.start(); }

    public void pause() { if (isPlaying()) mediaPlayer.pause(); }

    public void seekTo(long position) { if (prepared && mediaPlayer != null) mediaPlayer.seekTo((int) position); }

    public void setLooping(boolean looping) { if (mediaPlayer != null) mediaPlayer.setLooping(looping); }

    public long getCurrentPosition() {
        try { return prepared && mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0; } catch (IllegalStateException e) { return 0; }
    }

    public long getDuration() {
        try { return prepared && mediaPlayer != null ? mediaPlayer.getDuration() : 0; } catch (IllegalStateException e) { return 0; }
    }

    public int getVideoWidth() { return videoWidth; }

    public int getVideoHeight() { return videoHeight; }

    @Override public void onPrepared(MediaPlayer mp) {
        if (mp != mediaPlayer) return;
        prepared = true;
        if (listener != null) listener.onPrepared();
    }

    @Override public void onCompletion(MediaPlayer mp) { if (mp == mediaPlayer && listener != null) listener.onAutoCompletion(); }

    @Override public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp == mediaPlayer) {
            prepared = false;
            if (listener != null) listener.onError(what, extra);
        }
        return true;
    }

    @Override public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (mp == mediaPlayer && listener != null) listener.onInfo(what, extra);
        return false;
    }

    @Override public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (mp != mediaPlayer) return;
        videoWidth = width;
        videoHeight = height;
        if (listener != null) listener.onVideoSizeChanged();
    }

    @Override public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (mp != mediaPlayer) return;
        if (listener != null) listener.onBufferingUpdate(percent);
    }

    /** Pauses the current playback (e.g. in the page's onPause). */
    public static void onPause() {
        if (instance().listener != null) instance().listener.onVideoPause();
    }

    public static void onResume() {
        if (instance().listener != null) instance().listener.onVideoResume();
    }

    /** Stops and frees the playback; its owner goes idle. */
    public static void releaseAllVideos() {
        GSYVideoManager m = instance();
        GSYMediaPlayerListener owner = m.listener;
        m.listener = null;
        m.releaseMediaPlayer();
        if (owner != null) owner.onCompletion();
    }

    /** Leaves the full-screen player of the activity if one shows; true if it did. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) return false;
        View full = activity.findViewById(GSYBaseVideoPlayer.FULLSCREEN_ID);
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).onBackFullscreen();
            return true;
        }
        return false;
    }

    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
