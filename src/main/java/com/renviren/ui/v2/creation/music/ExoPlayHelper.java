/*
 * Plays audio through ExoPlayer in two modes that share one weakly held Context. The first is a
 * single player whose queue is rebuilt on each playSingleMusic call, with mState driving pause,
 * resume and playOrPause. The second is a pool of independent players in mExoPlayerList that
 * playAddMusics uses to layer sounds. playAddMusics reuses a pooled player once it has ended or
 * gone idle, scanning forward from mUsePosition, and builds a new one when the scan passes the
 * list end. clear releases both modes and drops the Context, so every later call that needs a
 * Context returns without acting.
 */
package com.renviren.ui.v2.creation.music;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import app.media.player.PlayerState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

@Keep
public class ExoPlayHelper {

    /*********************************** 播放相关 ********************************/
    public SimpleExoPlayer mSimpleExoPlayer; // 单独播放音频源
    /**
     * Queue for the single player, cleared and refilled by each playSingleMusic call, so new
     * tracks replace the old ones rather than being appended.
     */
    public ConcatenatingMediaSource mConcatenatingMediaSource;
    /**
     * Kept by this class, not read from the player. Pause, resume and playOrPause act only when it
     * is exactly PLAY or PAUSE, so after stop or release they do nothing until a play call sets
     * PLAY again.
     */
    public PlayerState mState = PlayerState.STATE_DEFAULT; // 初始为默认状态
    /**
     * Held so it can be detached when replaced or when the single player is released.
     */
    public Player.EventListener mEventListener;
    // 多播放器管理器
    public volatile List<PlayInfo> mExoPlayerList; // 播放音频列表
    /**
     * Index where playAddMusics starts looking for a reusable pooled player. It only moves forward
     * until setCompleteCount or releaseListPlayer resets it to 0.
     */
    public volatile int mUsePosition = 0;
    /**
     * Held weakly so the helper does not keep the Context alive; getContext returns null once it
     * is gone.
     */
    public WeakReference<Context> mContextWeakReference;
    /**
     * Last non-zero volume seen by setMusicMute, restored on unmute.
     */
    public float mVolume = 0.5f;

    public Handler mHandler = new Handler();

    /**
     * A null context leaves the reference null, so every play call on this helper returns early.
     */
    public ExoPlayHelper(Context context) {
        if (context == null) {
            return;
        }
        this.mContextWeakReference = new WeakReference<>(context);
    }

    /*********************************** 播放相关 ********************************/

    /**
     * 设置完成播放数量变化接口(当前不做处理)
     *
     * @param listener listener
     */
    public void setCompleteCountListener(MorePlayCompleteCountListener listener) {
    }

    /**
     * 播放单个音频
     */
    public void playSingleMusic(String playUrl, boolean isLooping) {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (mSimpleExoPlayer == null) {
            this.mSimpleExoPlayer = new SimpleExoPlayer.Builder(context).build();
        } else {
            // Pausing before the queue is cleared stops the previous track; it only takes effect
            // when mState is PLAY.
            pauseSingleMusic();
        }
        if (mConcatenatingMediaSource == null) {
            mConcatenatingMediaSource = new ConcatenatingMediaSource();
        } else {
            mConcatenatingMediaSource.clear();
        }
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(
                new DefaultDataSourceFactory(context, "audio/mpeg")).createMediaSource(Uri.parse(playUrl));
        mConcatenatingMediaSource.addMediaSource(videoSource);

        // 2 and 0 are ExoPlayer's REPEAT_MODE_ALL and REPEAT_MODE_OFF, so looping repeats the
        // whole queue.
        mSimpleExoPlayer.setRepeatMode(isLooping ? 2 : 0);
        mSimpleExoPlayer.prepare(mConcatenatingMediaSource);
        mSimpleExoPlayer.setPlayWhenReady(true);
        // State becomes PLAY at once, before the player has buffered anything.
        mState = PlayerState.STATE_PLAY;
    }

    /**
     * Same flow as the single-URL version, but queues every URL in order; with looping, [a, b]
     * plays a, b, a, b and so on.
     */
    public void playSingleMusic(List<String> urls, boolean isLooping) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (mSimpleExoPlayer == null) {
            this.mSimpleExoPlayer = new SimpleExoPlayer.Builder(context).build();
        } else {
            pauseSingleMusic();
        }
        if (mConcatenatingMediaSource == null) {
            mConcatenatingMediaSource = new ConcatenatingMediaSource();
        } else {
            mConcatenatingMediaSource.clear();
        }
        for (String playUrl : urls) {
            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(
                    new DefaultDataSourceFactory(context, "audio/mpeg")).createMediaSource(Uri.parse(playUrl));
            mConcatenatingMediaSource.addMediaSource(videoSource);
        }

        mSimpleExoPlayer.setRepeatMode(isLooping ? 2 : 0);
        mSimpleExoPlayer.prepare(mConcatenatingMediaSource);
        mSimpleExoPlayer.setPlayWhenReady(true);
        mState = PlayerState.STATE_PLAY;
    }

    /**
     * 播放或暂停
     */
    public boolean playOrPause() {
        if (mSimpleExoPlayer == null) {
            return false;
        }
        // Returns true only when it toggled. DEFAULT or STOP returns false without touching the
        // player.
        if (mState == PlayerState.STATE_PLAY) {
            mSimpleExoPlayer.setPlayWhenReady(false);
            mState = PlayerState.STATE_PAUSE;
            return true;
        } else if (mState == PlayerState.STATE_PAUSE) {
            mSimpleExoPlayer.setPlayWhenReady(true);
            mState = PlayerState.STATE_PLAY;
            return true;
        }
        return false;
    }

    public void setState(PlayerState state) {
        mState = state;
    }

    /**
     * 继续播放
     */
    public void resumeSingleMusic() {
        // Acts only from PAUSE, so a stopped or never-started player is not restarted.
        if (mState != PlayerState.STATE_PAUSE) {
            return;
        }
        if (mSimpleExoPlayer != null && !mSimpleExoPlayer.isPlaying()) {
            mSimpleExoPlayer.setPlayWhenReady(true);
            mState = PlayerState.STATE_PLAY;
        }
    }

    /**
     * 暂停音频单音频播放
     */
    public void pauseSingleMusic() {
        // Acts only from PLAY, so repeated pauses are harmless no-ops.
        if (mState != PlayerState.STATE_PLAY) {
            return;
        }
        if (mSimpleExoPlayer != null) {
            mSimpleExoPlayer.setPlayWhenReady(false);
            mState = PlayerState.STATE_PAUSE;
        }
    }

    /**
     * 重置多播放器的使用位置, count 未使用
     *
     * @param count count
     */
    public void setCompleteCount(int count) {
        mUsePosition = 0;
    }

    /**
     * 释放单个音频资源
     */
    public void releaseSingleMusicMediaPlay() {
        if (mSimpleExoPlayer != null) {
            // The listener is detached first and mEventListener is dropped below, so a later play
            // needs setEventListener again to get callbacks.
            mSimpleExoPlayer.removeListener(mEventListener);
            mSimpleExoPlayer.setPlayWhenReady(false);
            mSimpleExoPlayer.stop(true);
            if (mConcatenatingMediaSource != null) {
                mConcatenatingMediaSource.clear();
                mConcatenatingMediaSource = null;
            }
            mSimpleExoPlayer.release();
            mSimpleExoPlayer = null;
            mEventListener = null;
            // DEFAULT makes pause, resume and playOrPause ignore the helper until the next play
            // call.
            mState = PlayerState.STATE_DEFAULT;
        }
    }

    /**
     * 停止音频单音频播放
     */
    public void stopSingleMusic() {
        if (mSimpleExoPlayer != null) {
            releaseSingleMusicMediaPlay();
            // Overwrites the DEFAULT left by the release with STOP.
            mState = PlayerState.STATE_STOP;
        }
    }

    /**
     * 暂停、运行所有播放
     *
     * @param play true-播放, false-暂停
     */
    public void playPauseMusics(boolean play) {
        if (mExoPlayerList == null || mExoPlayerList.isEmpty()) {
            return;
        }
        // Touches only the pooled players, not the single player, and leaves mState unchanged.
        for (PlayInfo info : mExoPlayerList) {
            if (info == null || info.player == null) {
                continue;
            }
            info.player.setPlayWhenReady(play);
        }
    }

    /**
     * 释放多音频资源
     */
    public void releaseListPlayer() {
        // Reset first so the position returns to 0 even when the list is already empty.
        mUsePosition = 0;
        if (mExoPlayerList == null || mExoPlayerList.isEmpty()) {
            return;
        }
        // Each non-null entry is stopped, released and removed while walking; null entries are
        // skipped and stay in the list.
        Iterator<PlayInfo> iterator = mExoPlayerList.iterator();
        while (iterator.hasNext()) {
            PlayInfo info = iterator.next();
            if (info == null) {
                continue;
            }
            if (info.mediaSources != null) {
                info.mediaSources.clear();
                info.mediaSources = null;
            }
            if (info.player != null) {
                info.player.setPlayWhenReady(false);
                info.player.stop(true);
                info.player.release();
                info.player = null;
            }
            iterator.remove();
        }
    }

    /**
     * 添加并播放音频
     */
    public void playAddMusics(String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (mExoPlayerList == null) {
            mExoPlayerList = new ArrayList<>();
        }
        // Reached when the scan has passed every pooled player. The new player lands at index
        // size, which equals mUsePosition here, because the index only advances past slots that
        // exist.
        if (mExoPlayerList.size() <= mUsePosition) {
            SimpleExoPlayer newPlayer = new SimpleExoPlayer.Builder(context).build();
            ConcatenatingMediaSource mediaSources = new ConcatenatingMediaSource();
            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context, "audio/mpeg"))
                    .createMediaSource(Uri.parse(playUrl));
            mediaSources.addMediaSource(videoSource);
            newPlayer.prepare(mediaSources);
            newPlayer.setPlayWhenReady(true);
            PlayInfo playInfo = new PlayInfo(newPlayer, mediaSources);
            mExoPlayerList.add(playInfo);
        } else {
            PlayInfo info = mExoPlayerList.get(mUsePosition);
            // A slot is reused only if its player exists and has ended or gone idle; otherwise the
            // call recurses with the next index. Example: slot 0 playing, slot 1 ended, start at 0
            // gives reuse of slot 1 and mUsePosition 1.
            if (info.player == null || (info.player.getPlaybackState() != Player.STATE_ENDED
                    && info.player.getPlaybackState() != Player.STATE_IDLE)) {
                mUsePosition++;
                playAddMusics(playUrl);
                return;
            }
            ConcatenatingMediaSource mediaSources = info.mediaSources;
            ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(
                    new DefaultDataSourceFactory(context, "audio/mpeg")).createMediaSource(Uri.parse(playUrl));
            if (mediaSources == null) {
                mediaSources = new ConcatenatingMediaSource();
                mediaSources.addMediaSource(videoSource);
                info.mediaSources = mediaSources;
            } else {
                // Cleared before adding, so the reused slot plays only the new sound.
                mediaSources.clear();
                mediaSources.addMediaSource(videoSource);
            }
            info.player.prepare(mediaSources);
            info.player.setPlayWhenReady(true);
        }
        LogUtils.d("mExoPlayerList.size:: " + mExoPlayerList.size());
    }

    /**
     * Drops null before delegating.
     */
    public void setListener(Player.EventListener listener) {
        if (listener != null) {
            setEventListener(listener);
        }
    }

    /**
     * 设置监听
     *
     * @param listener l
     */
    public void setEventListener(Player.EventListener listener) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Creates the single player early so a listener can be attached before the first play;
        // playSingleMusic then reuses this same player.
        if (this.mSimpleExoPlayer == null) {
            this.mSimpleExoPlayer = new SimpleExoPlayer.Builder(context).build();
        }
        // Detaches the previous listener so at most one of this helper's listeners stays attached.
        if (mEventListener != null) {
            mSimpleExoPlayer.removeListener(mEventListener);
        }
        mEventListener = listener;
        mSimpleExoPlayer.addListener(mEventListener);
    }

    /**
     * 静音/取消静音
     *
     * @return true-设置静音, false-取消静音
     */
    public boolean setMusicMute() {
        // Toggles on the current volume. Above zero, it saves the volume, mutes and returns true;
        // at zero, it restores the saved value, or 0.5 if that is zero or less. Example: 0.8 gives
        // mute and true; the next call gives 0.8 and false.
        float v = mSimpleExoPlayer.getVolume();
        boolean isCancelMute = v > 0;
        if (isCancelMute) {
            mVolume = v;
        }
        mSimpleExoPlayer.setVolume(!isCancelMute ? (mVolume <= 0 ? 0.5f : mVolume) : 0);
        return isCancelMute;
    }

    public PlayerState getState() {
        return mState;
    }

    public boolean isPlaying() {
        if (mSimpleExoPlayer == null) {
            return false;
        }
        return mSimpleExoPlayer.isPlaying();
    }

    /**
     * Players are released before the Context is dropped; after this the helper cannot build
     * players again.
     */
    public void clear() {
        releaseSingleMusicMediaPlay();
        releaseListPlayer();
        if (mContextWeakReference != null) {
            mContextWeakReference.clear();
        }
        mContextWeakReference = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }

    public Context getContext() {
        if (mContextWeakReference == null) {
            return null;
        }
        return mContextWeakReference.get();
    }

    public long getCurrentPosition() {
        // Returns 0 when no single player exists; pooled players are not consulted.
        if (mSimpleExoPlayer == null) {
            return 0;
        }
        return mSimpleExoPlayer.getCurrentPosition();
    }

    public long getDuration() {
        if (mSimpleExoPlayer == null) {
            return 0;
        }
        return mSimpleExoPlayer.getDuration();
    }

    /**
     * Pairs a pooled player with the queue it was prepared with, so the queue can be refilled on
     * reuse and cleared on release.
     */
    @Keep
    public static class PlayInfo {

        public SimpleExoPlayer player;
        public ConcatenatingMediaSource mediaSources;

        public PlayInfo(SimpleExoPlayer player, ConcatenatingMediaSource mediaSources) {
            this.player = player;
            this.mediaSources = mediaSources;
        }
    }
}
