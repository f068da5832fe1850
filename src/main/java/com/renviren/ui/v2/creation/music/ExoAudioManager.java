/*
 * Singleton that drives background music and delayed sound effects through a bound
 * ExoPlayerService and reports results back to the UI. Activities call bindServiceConnection and
 * unBindService; one shared binding is made through the application context and kept while any
 * recorded activity name remains. A play request made before the service connects is kept in
 * bgMusicUrl, repeat and isNeedPlayer and replayed in onServiceConnected. The service gets this
 * manager as its player listener; changes go out as integers on playState, as start/stop calls to
 * an AudioPlayListener, and as positions polled every 100 ms on the main thread to a
 * ProgressListener. Sound effects are DelayPlayerInfo entries started on the service when their
 * own countdowns end, and these countdowns can be paused and resumed.
 */
package com.renviren.ui.v2.creation.music;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.frank.creation.bean.SoundEffectBean;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.renviren.ui.v2.creation.music.record.AudioPlayListener;
import com.renviren.ui.v2.creation.music.record.DelayPlayerInfo;
import com.xy51.libcommon.moduler.livedatabus.BusMutableLiveData;

import app.common.util.ToastUtils;
import app.media.player.PlayerState;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ExoAudioManager implements Player.EventListener {

    /**
     * Values posted here: 4 on connect or shared bind, 1 on resume, 2 on pause, 3 when the player
     * reports state 4.
     */
    public BusMutableLiveData<Integer> playState = new BusMutableLiveData<>();
    public boolean repeat;
    /**
     * Simple class names of activities using the binding; an activity already in the list returns
     * early, so it is not added twice.
     */
    public List<String> bindList;
    /**
     * isNeedPlayer marks a start request that arrived before the service connected.
     */
    public volatile boolean isBindService, isNeedPlayer;
    /**
     * The last requested URL; a repeat request for it toggles pause/play, and it is reset to "" so
     * the next request for it starts fresh.
     */
    public String bgMusicUrl;
    public ExoPlayerService musicService;
    public ServiceConnection sc = new ServiceConnection() {
        public void onServiceDisconnected(ComponentName componentName) {
            musicService = null;
        }

        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to the service's LocalBinder, so the service must run in this
            // process.
            musicService = ((ExoPlayerService.LocalBinder) iBinder).getService();
            musicService.initAudioFocus();
            musicService.setListener(ExoAudioManager.this);
            playState.setValue(4);
            // isNeedPlayer is still true during this call, which makes playSingleMusic skip the
            // same-URL toggle and actually start the track; it is cleared afterwards.
            if (isNeedPlayer) {
                playSingleMusic(bgMusicUrl, repeat);
                isNeedPlayer = false;
            }
        }
    };

    public Handler handler;
    public ProgressListener progressListener;
    public AudioPlayListener playListener;
    /**
     * Reposts itself every 100 ms until updateProgress(false) or destroy removes it from the
     * handler.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (null != progressListener) {
                progressListener.onCurrentDuration(getCurrentPosition());
            }
            if (null != handler)
                handler.postDelayed(runnable, 100);
        }
    };

    public ExoAudioManager() {

        // Bound to the main looper, so the polling runnable and its listener calls run on the UI
        // thread.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
            }
        };
    }


    /**
     * 多音效播放
     */
    public List<DelayPlayerInfo> delayPlayerInfos;

    /**
     * The holder class is initialised on first getInstance, and JVM class initialisation creates
     * the instance exactly once.
     */
    public static class InstanceHolder {
        public static final ExoAudioManager instance = new ExoAudioManager();

        public static ExoAudioManager getInstance() {
            return instance;
        }

    }

    public static ExoAudioManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 绑定音乐服务
     */
    public void bindServiceConnection(AppCompatActivity activity) {
        if (activity == null) return;
        String simpleName = activity.getClass().getSimpleName();
        if (TextUtils.isEmpty(simpleName)) return;

        // Bindings are tracked by the activity's simple class name. While any binding is open,
        // another activity shares it: its name is recorded and it gets the state notice.
        if (null != bindList && !bindList.isEmpty() && bindList.contains(simpleName)) {
            // An activity already recorded just gets the state notice again.
            playState.setValue(4);
            return;
        }
        // isBindService is set as soon as bindService is requested, before any connection, so
        // later activities share the pending binding.
        if (isBindService) {
            bindList.add(simpleName);
            playState.setValue(4);
            return;
        }

        if (null == bindList)
            bindList = new ArrayList<>();

        bindList.add(simpleName);
        // Bound through the application context so the binding is not tied to this activity;
        // unBindService unbinds through the application context as well.
        activity.getApplicationContext().bindService(new Intent(activity, ExoPlayerService.class), this.sc, 1);
        this.isBindService = true;
    }

    public ServiceConnection getSc() {
        return this.sc;
    }

    /**
     * 解除音乐服务
     */
    public void unBindService(AppCompatActivity activity) {
        if (activity == null) return;
        String simpleName = activity.getClass().getSimpleName();
        if (TextUtils.isEmpty(simpleName)) return;
        if (null == bindList || bindList.isEmpty() || !bindList.contains(simpleName))
            return;
        // Removes the one entry with this name.
        bindList.remove(simpleName);
        if (isBindService && bindList.isEmpty()) {
            // The shared binding is released once no recorded activity uses it, whether or not
            // the service has connected yet.
            activity.getApplicationContext().unbindService(sc);
            // onServiceDisconnected is not called for a normal unbind, so the service reference is
            // dropped here.
            musicService = null;
            isBindService = false;
        }
    }

    /**
     * 获取播放状态
     *
     */
    public PlayerState getState() {
        if (musicService == null) return PlayerState.STATE_DEFAULT;
        return musicService.getState();
    }

    /**
     * 获取当前播放时间
     *
     */

    public int getCurrentPosition() {
        if (musicService == null) return 0;
        // The service position is narrowed to int.
        return (int) musicService.getCurrentPosition();
    }

    /**
     * False while a bind is still pending, since it also needs the connected service.
     */
    public boolean isBindService() {
        if (musicService == null) return false;
        return isBindService;
    }

    /**
     * 播放单个音频
     *
     * @param url 音频的路径
     */
    public void playAudio(String url, final AudioPlayListener listener) {
        // The previous listener is told to stop even if the new request is then rejected.
        if (null != playListener) playListener.onPlayStop();
        boolean accepted = playSingleMusic(url, false);
        // On rejection (empty URL, or the same URL toggled by playOrPause) the old listener is
        // kept.
        if (!accepted) return;
        playListener = listener;
        playListener.onPlayStart();
    }

    /**
     * 播放
     */
    public boolean playSingleMusic(String playUrl, boolean repeat, boolean notify) {
        if (TextUtils.isEmpty(playUrl)) {
            ToastUtils.show("没有找到播放源");
            return false;
        }

        // 同一音源时切换暂停 / 播放
        if (!notify && !isNeedPlayer && playUrl.equals(bgMusicUrl)) {
            // E.g. playing "a" and asking for "a" again toggles it; if the toggle returns false
            // (also when no service is connected), the URL is cleared and the recursive call goes
            // down the full start path.
            if (!playOrPause()) {
                this.bgMusicUrl = "";
                playSingleMusic(playUrl, repeat);
                return true;
            }
            return false;
        }

        this.bgMusicUrl = playUrl;
        this.repeat = repeat;
        // Not connected yet: the request is stored and reported as accepted; onServiceConnected
        // will start it.
        if (null == musicService) {
            this.isNeedPlayer = true;
            return true;
        }
        musicService.setListener(this);
        musicService.playSingleMusic(playUrl, repeat);
        // Position polling starts only when a ProgressListener is set.
        if (null == progressListener)
            return true;

        updateProgress(true);
        return true;
    }


    /**
     * 播放音乐
     */

    public boolean playSingleMusic(String playUrl, boolean repeat) {
        return playSingleMusic(playUrl, repeat, false);
    }

    /**
     * 暂停和播放， 当前状态取反
     */
    public boolean playOrPause() {
        if (musicService == null) return false;
        // The listener and polling follow the state read after the toggle, not the returned value.
        boolean pause = musicService.playOrPause();

        if (playListener != null) {
            if (getState() == PlayerState.STATE_PLAY) {
                playListener.onPlayStart();
                updateProgress(true);
            } else {
                playListener.onPlayStop();
                updateProgress(false);

            }
        }
        return pause;
    }

    public void pauseAudios() {
        // Countdowns are cancelled first; each entry keeps the seconds stored by its last tick, so
        // resumeAudios restarts from there.
        clearCountDownTimer();
        playState.setValue(2);
        if (musicService == null) return;
        musicService.playPauseMusics(false);
    }

    /**
     * 恢复倒计时
     */

    private void startTimer(DelayPlayerInfo delayPlayerInfo) {
        if (null == delayPlayerInfo || null == musicService)
            return;

        // The delay is in seconds. A delay of 3 gives a 3000 ms timer ticking once per second,
        // with each tick storing the whole seconds still left. Effects already playing are skipped,
        // so a resume does not add them again.
        final long countTime = delayPlayerInfo.getDelayTime();
        // 已经在播放
        if (delayPlayerInfo.isPlaying())
            return;

        // 时间到
        if (countTime <= 0) {
            musicService.playAddMusics(delayPlayerInfo.getPlayUrl());
            delayPlayerInfo.setPlaying(true);
            return;
        }

        CountDownTimer timer = new CountDownTimer(countTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 2400 ms left gives (2400 + 999) / 1000 = 3, while exactly 2000 ms
                // gives 2.
                delayPlayerInfo.setDelayTime((int) ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                delayPlayerInfo.setDelayTime(0);
                // The service may have been disconnected or unbound while counting down.
                if (null == musicService)
                    return;
                musicService.playAddMusics(delayPlayerInfo.getPlayUrl());
                delayPlayerInfo.setPlaying(true);
            }

        };
        timer.start();
        // Kept on the entry so clearCountDownTimer can cancel it.
        delayPlayerInfo.setTimer(timer);
    }

    /**
     * 恢复播放
     */
    public void resumeAudios(boolean isFirst) {
        // Posted even when no service is connected.
        playState.setValue(1);
        if (musicService != null) {
            // 不是第一次 才开始音乐
            musicService.playPauseMusics(!isFirst);
        }

        if (null == delayPlayerInfos || delayPlayerInfos.isEmpty())
            return;

        // Entries already playing are skipped; the rest restart from their stored delay.
        for (DelayPlayerInfo delayPlayerInfo : delayPlayerInfos) {
            startTimer(delayPlayerInfo);
        }
    }

    /**
     * 设置播放状态
     */
    public void setState(PlayerState state) {
        if (musicService == null) return;
        musicService.setState(state);
    }

    public void stopSingleMusic() {
        // Cleared before the service check, so the next request for this URL starts it instead of
        // toggling.
        bgMusicUrl = "";
        if (musicService == null) return;
        musicService.stopSingleMusic();

        if (null != playListener) {
            playListener.onPlayStop();
        }
        updateProgress(false);
    }

    public void pauseSingleMusic() {
        if (musicService == null) return;
        musicService.pauseSingleMusic();
        if (null != playListener) {
            playListener.onPlayStop();
        }
    }

    public void resumeSingleMusic() {
        if (musicService == null) return;
        musicService.resumeSingleMusic();
        if (null != playListener) {
            playListener.onPlayStart();
        }
        updateProgress(true);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * These overrides only call the interface defaults; onPlayerStateChanged and onPlayerError are
     * the two that act.
     */
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        Player.EventListener.super.onPlaybackParametersChanged(parameters);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroupArray, trackSelections);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 播放结束
        if (playbackState == 4) {
            // stopSingleMusic then clears bgMusicUrl, tells the play listener to stop and stops
            // polling.
            playState.setValue(3);
            stopSingleMusic();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Marks the service state as error, tells the user, and stops polling and the play
        // listener.
        setState(PlayerState.STATE_ERROR);
        ToastUtils.show("播放异常");
        updateProgress(false);
        if (null != playListener) {
            playListener.onPlayStop();
        }
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(reason);
    }

    @Override
    public void onIsPlayingChanged(boolean isLoading) {
        Player.EventListener.super.onIsPlayingChanged(isLoading);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    @Deprecated
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    public void setCompleteCountListener(MorePlayCompleteCountListener listener) {
    }


    @Keep
    public interface ProgressListener {

        /**
         * No-op by default; the polling runnable calls only onCurrentDuration, passing
         * getCurrentPosition.
         */
        default void onCurrentProgress(int progress) {}

        void onCurrentDuration(long duration);
    }

    /**
     * 结束多个播放器
     */
    public void clearMusics() {
        // Nothing is cleared while no service is connected.
        if (null == musicService)
            return;
        clearCountDownTimer();
        if (null != delayPlayerInfos)
            delayPlayerInfos.clear();

        // With the list null, resumeAudios has no entries to restart.
        delayPlayerInfos = null;
        musicService.releaseListPlayer();
    }

    /**
     * 销毁
     */
    public void destroy() {
        // removeCallbacksAndMessages(null) clears everything pending on the handler, so no poll
        // reaches a dropped listener.
        if (null != handler) {
            handler.removeMessages(1);
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        if (null != musicService) {
            // The service is released but the binding and the musicService reference are kept.
            musicService.release();
        }
        clearCountDownTimer();
        if (null != delayPlayerInfos)
            delayPlayerInfos.clear();
        delayPlayerInfos = null;
        bgMusicUrl = "";
        playListener = null;
        progressListener = null;
    }

    public void clearMusic() {
        if (musicService == null)
            return;

        // Only the single-track player is released; sound-effect players are released by
        // clearMusics.
        musicService.releaseSingleMusicMediaPlay();
        if (null != playListener) {
            playListener.onPlayStop();
        }
        playListener = null;
        bgMusicUrl = "";
        progressListener = null;

    }

    /**
     * 多音效 静音、恢复
     */

    public boolean setBgMusicPlayerMute() {

        if (null == musicService)
            return false;

        // False when not connected, otherwise whatever the service returns.
        return musicService.setMusicMute();
    }

    /**
     * 多音效
     */
    public void startPlayAudios(List<SoundEffectBean> soundEffectBeans) {

        if (null == soundEffectBeans ||
                soundEffectBeans.isEmpty() || null == musicService)
            return;

        // The service's complete count is reset before a new batch.
        musicService.setCompleteCount(0);

        // Timers of the old entries are cancelled before the list is replaced, otherwise they
        // would still fire and start their effects.
        clearCountDownTimer();
        delayPlayerInfos = new ArrayList<>();
        DelayPlayerInfo playerInfo;
        for (SoundEffectBean soundEffectBean : soundEffectBeans) {

            playerInfo = new DelayPlayerInfo();
            // Delay in seconds; startTimer multiplies it by 1000 for the countdown.
            playerInfo.setDelayTime(soundEffectBean.getSoundDelayTime());
            playerInfo.setPlayUrl(soundEffectBean.getPlayUrl());
            delayPlayerInfos.add(playerInfo);
        }
        // isFirst true makes resumeAudios pass false to playPauseMusics.
        resumeAudios(true);
    }

    /**
     * 停止倒计时
     */
    private void clearCountDownTimer() {
        if (null == delayPlayerInfos)
            return;
        for (DelayPlayerInfo playerInfo : delayPlayerInfos) {
            // Null entries and entries without a running timer are skipped.
            if (null != playerInfo && null != playerInfo.getTimer()) {
                playerInfo.getTimer().cancel();
                playerInfo.setTimer(null);
            }
        }
    }

    /**
     * 更新进度条
     */
    private void updateProgress(boolean isStartProgress) {
        // Without a ProgressListener polling is neither started nor stopped here.
        if (null != handler && null != runnable && null != progressListener) {
            if (isStartProgress) {
                handler.postDelayed(runnable, 100);
            } else {
                handler.removeCallbacks(runnable);
            }
        }
    }
}
