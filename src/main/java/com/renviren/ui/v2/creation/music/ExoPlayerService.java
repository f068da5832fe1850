/*
 * Android service that owns one ExoPlayHelper and hands itself to bound clients through
 * LocalBinder.getService. Most calls run ensureHelper first, so after release a new helper is
 * built on demand, with no listener and default state. Reads, playOrPause and setMusicMute instead
 * return a default when no helper exists, and the release methods then do nothing. onCreate and
 * onStartCommand create the helper; onDestroy releases it together with audio focus.
 */
package com.renviren.ui.v2.creation.music;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.google.android.exoplayer2.Player;
import app.media.player.AudioFocusHelper;
import app.media.player.PlayerState;

/**
 * App运行时在后台使用Service维持音乐播放,提供统一的API方便进行跨组件调用
 */
public class ExoPlayerService extends Service implements AudioFocusHelper.FocusChangeListener,
        AudioFocusHelper.FocusToken {

    // 对外暴露一个Binder对象来进行Service与Activity进行绑定
    public final IBinder binder = new LocalBinder();
    /**
     * Created by initAudioFocus and nulled by releaseAudioFocus, so null means focus handling is
     * not set up.
     */
    public AudioFocusHelper audioFocusManager;
    /**
     * 音频播放相关对象
     * 注意对象的创建和销毁的时机
     */
    public ExoPlayHelper player;

    /**
     * Service创建的时候同时创建音频播放相关对象
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Guarded like onStartCommand, so a restart keeps the existing helper.
        if (player == null)
            player = new ExoPlayHelper(this);
    }

    /**
     * 重新创建Service的情况下判断音频对象是否存在以免重复创建
     *
     * @param intent  intent
     * @param flags   flags
     * @param startId startId
     * @return 父类的返回值
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (player == null)
            player = new ExoPlayHelper(this);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Service销毁的时候一并销毁音频播放相关对象
     */
    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    /**
     * Public, so a client can tear down before onDestroy; any later ensureHelper call builds a
     * fresh helper.
     */
    public void release() {
        releaseAudioFocus();
        if (player != null) {
            // Releases both playback modes and drops the helper's Context before the reference is
            // nulled.
            player.clear();
            player = null;
        }
    }

    /**
     * 返回用于绑定的Binder对象
     *
     * @param intent Intent
     * @return 对象 Binder对象
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public void releaseListPlayer() {
        if (player != null) {
            player.releaseListPlayer();
        }
    }

    /**
     * Creates a helper if needed only so the pool index can be reset.
     */
    public void setCompleteCount(int count) {
        this.ensureHelper();
        this.player.setCompleteCount(count);
    }

    public void releaseSingleMusicMediaPlay() {
        if (player != null) {
            player.releaseSingleMusicMediaPlay();
        }
    }

    public void playAddMusics(String playUrl) {
        this.ensureHelper();
        this.player.playAddMusics(playUrl);
    }

    public void setListener(Player.EventListener listener) {
        if (listener != null) {
            setEventListener(listener);
        }
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void pauseSingleMusic() {
        this.ensureHelper();
        this.player.pauseSingleMusic();
    }

    public void resumeSingleMusic() {
        this.ensureHelper();
        this.player.resumeSingleMusic();
    }

    public void stopSingleMusic() {
        this.ensureHelper();
        this.player.stopSingleMusic();
    }

    public void playPauseMusics(boolean play) {
        this.ensureHelper();
        this.player.playPauseMusics(play);
    }

    public void playSingleMusic(String playUrl, boolean isLooping) {
        this.ensureHelper();
        this.player.playSingleMusic(playUrl, isLooping);
    }

    /**
     * The service is passed as the Context, and the helper holds it weakly.
     */
    public final void ensureHelper() {
        if (player == null)
            player = new ExoPlayHelper(this);
    }

    public void setState(PlayerState state) {
        this.ensureHelper();
        this.player.setState(state);
    }

    public PlayerState getState() {
        return player == null ? PlayerState.STATE_DEFAULT : player.getState();
    }

    /**
     * False without a helper, matching the helper's own result when it has no player.
     */
    public boolean playOrPause() {
        return player == null ? false : player.playOrPause();
    }

    public void setEventListener(Player.EventListener listener) {
        this.ensureHelper();
        this.player.setEventListener(listener);
    }

    /**
     * Avoids building a helper just to toggle mute.
     */
    public boolean setMusicMute() {
        return player == null ? false : player.setMusicMute();
    }

    /**
     * 对外提供当前Service实例的Binder
     */
    public class LocalBinder extends Binder {
        /**
         * Binding clients call service methods directly through this reference.
         */
        public ExoPlayerService getService() {
            // 返回当前Service对象,这样我们就可在客户端调用Service公共方法了
            return ExoPlayerService.this;
        }
    }

    public void initAudioFocus() {
        if (audioFocusManager == null) {
            audioFocusManager = new AudioFocusHelper(this);
            // The service serves as both token and listener; releaseAudioFocus detaches both
            // before abandoning focus.
            audioFocusManager.setFocusToken(this);
            audioFocusManager.setFocusListener(this);
        }
    }

    public void releaseAudioFocus() {
        if (audioFocusManager != null) {
            audioFocusManager.setFocusListener(null);
            audioFocusManager.setFocusToken(null);
            audioFocusManager.abandonFocus();
            audioFocusManager = null;
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }
}
