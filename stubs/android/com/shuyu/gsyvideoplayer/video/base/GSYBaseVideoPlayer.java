/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) GSYBaseVideoPlayer, written from the app's callers: a FrameLayout player view.
 * It inflates getLayoutId() (views found by the library's id names: surface_container, start, loading, thumb, layout_top, back, title,
 * layout_bottom, current, progress, total, fullscreen, bottom_progressbar, lock_screen) and builds any of them that the layout lacks;
 * plays through GSYVideoManager's MediaPlayer on a TextureView; full screen puts a second player of the same class over the activity. */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.Locale;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements GSYMediaPlayerListener, View.OnClickListener, TextureView.SurfaceTextureListener {
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PREPAREING = 1, CURRENT_STATE_PLAYING = 2,
            CURRENT_STATE_PLAYING_BUFFERING_START = 3, CURRENT_STATE_PAUSE = 5, CURRENT_STATE_AUTO_COMPLETE = 6, CURRENT_STATE_ERROR = 7;
    /** View id of the full-screen player put over the activity's content. */
    public static final int FULLSCREEN_ID = 0x00fa5a01;

    protected int mCurrentState = -1;
    protected String mUrl = "", mTitle = "";
    protected long mSeekOnStart = -1;
    protected boolean mCache, mLooping, mIfCurrentIsFullscreen, mNeedLockFull, mLockLand,
            mAutoFullWithSize, mIsTouchWiget = true, mActionBar, mStatusBar;
    protected AudioManager mAudioManager;
    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) post(this::onVideoPause);
    };
    protected VideoAllCallBack mVideoAllCallBack;

    protected ViewGroup mTextureViewContainer, mTopContainer, mBottomContainer, mThumbImageViewLayout;
    protected View mStartButton, mLoadingProgressBar;
    protected ImageView mBackButton, mFullscreenButton, mLockScreen;
    protected TextView mTitleTextView, mCurrentTimeTextView, mTotalTimeTextView;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected TextureView mTextureView;
    protected Surface mSurface;

    /** While full screen: the player it came from; in the small player: its full-screen copy. */
    protected GSYBaseVideoPlayer mSmallPlayer, mFullPlayer;
    private int mSystemUiVisibility, mOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                setTextAndProgress();
                handler.postDelayed(this, 300);
            }
        }
    };
    private final Runnable hideTask = this::hideAllWidget;

    public GSYBaseVideoPlayer(Context context) { this(context, (AttributeSet) null); }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    /** The layout of the controls; 0 builds the default controls in code. */
    public int getLayoutId() { return 0; }

    protected void init(Context context) {
        int layout = getLayoutId();
        if (layout != 0) LayoutInflater.from(context).inflate(layout, this, true);
        setBackgroundColor(Color.BLACK);
        float dp = getResources().getDisplayMetrics().density;
        mTextureViewContainer = find("surface_container", ViewGroup.class);
        if (mTextureViewContainer == null) addView(mTextureViewContainer = new FrameLayout(context), 0, new LayoutParams(-1, -1));
        mThumbImageViewLayout = find("thumb", ViewGroup.class);
        mTopContainer = find("layout_top", ViewGroup.class);
        if (mTopContainer == null) {
            LinearLayout top = new LinearLayout(context);
            top.setGravity(Gravity.CENTER_VERTICAL);
            addView(mTopContainer = top, new LayoutParams(-1, (int) (48 * dp), Gravity.TOP));
        }
        mBackButton = find("back", ImageView.class);
        if (mBackButton == null) {
            mBackButton = new ImageView(context);
            mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
            mTopContainer.addView(mBackButton, new LinearLayout.LayoutParams((int) (48 * dp), -1));
        }
        mTitleTextView = find("title", TextView.class);
        if (mTitleTextView == null) {
            mTitleTextView = new TextView(context);
            mTitleTextView.setTextColor(Color.WHITE);
            mTopContainer.addView(mTitleTextView);
        }
        mBottomContainer = find("layout_bottom", ViewGroup.class);
        if (mBottomContainer == null) {
            LinearLayout bottom = new LinearLayout(context);
            bottom.setGravity(Gravity.CENTER_VERTICAL);
            addView(mBottomContainer = bottom, new LayoutParams(-1, (int) (40 * dp), Gravity.BOTTOM));
        }
        mCurrentTimeTextView = find("current", TextView.class);
        if (mCurrentTimeTextView == null) mBottomContainer.addView(mCurrentTimeTextView = timeText(context));
        mProgressBar = find("progress", SeekBar.class);
        if (mProgressBar == null) mBottomContainer.addView(mProgressBar = new SeekBar(context), new LinearLayout.LayoutParams(0, -2, 1));
        mTotalTimeTextView = find("total", TextView.class);
        if (mTotalTimeTextView == null) mBottomContainer.addView(mTotalTimeTextView = timeText(context));
        mFullscreenButton = find("fullscreen", ImageView.class);
        if (mFullscreenButton == null) {
            mFullscreenButton = new ImageView(context);
            mBottomContainer.addView(mFullscreenButton, new LinearLayout.LayoutParams((int) (40 * dp), -1));
        }
        mBottomProgressBar = find("bottom_progressbar", ProgressBar.class);
        if (mBottomProgressBar == null) {
            mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            addView(mBottomProgressBar, new LayoutParams(-1, (int) (2 * dp), Gravity.BOTTOM));
        }
        mBottomProgressBar.setMax(100);
        mLoadingProgressBar = find("loading", View.class);
        if (mLoadingProgressBar == null) addView(mLoadingProgressBar = new ProgressBar(context), new LayoutParams(-2, -2, Gravity.CENTER));
        mStartButton = find("start", View.class);
        if (mStartButton == null) addView(mStartButton = new ImageView(context), new LayoutParams((int) (56 * dp), (int) (56 * dp), Gravity.CENTER));
        mLockScreen = find("lock_screen", ImageView.class);

        mStartButton.setOnClickListener(this);
        mFullscreenButton.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        mTextureViewContainer.setOnClickListener(this);
        mProgressBar.setMax(100);
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && getGSYVideoManager().listener() == GSYBaseVideoPlayer.this) {
                    long duration = getDuration();
                    getGSYVideoManager().seekTo(duration * progress / 100);
                    setTextAndProgress();
                }
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) { handler.removeCallbacks(hideTask); }

            @Override public void onStopTrackingTouch(SeekBar seekBar) { startDismissTask(); }
        });
        if (getEnlargeImageRes() != 0) mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes());
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    private <T extends View> T find(String name, Class<T> type) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        View v = id == 0 ? null : findViewById(id);
        return type.isInstance(v) ? type.cast(v) : null;
    }

    private static TextView timeText(Context context) {
        TextView t = new TextView(context);
        t.setTextColor(Color.WHITE);
        t.setText("00:00");
        t.setPadding(16, 0, 16, 0);
        return t;
    }

    protected GSYVideoManager getGSYVideoManager() { return GSYVideoManager.instance(); }

    // ---- set up and play ----

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url == null ? "" : url;
        mCache = cacheWithPlay;
        mTitle = title == null ? "" : title;
        mTitleTextView.setText(mTitle);
        if (getGSYVideoManager().listener() != this && !mIfCurrentIsFullscreen) setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        if (mUrl.isEmpty()) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        if (mAudioManager != null) mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        getGSYVideoManager().prepare(getContext(), mUrl, mLooping, this);
        addTextureView();
    }

    protected void addTextureView() {
        if (mTextureView != null && mTextureView.getParent() == mTextureViewContainer) {
            if (mTextureView.isAvailable()) setDisplay();
            return;
        }
        mTextureViewContainer.removeAllViews();
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        mTextureViewContainer.addView(mTextureView, 0, surfaceParams(-1, -1));
        resizeTextureView();
    }

    private void setDisplay() {
        if (mSurface == null && mTextureView != null && mTextureView.getSurfaceTexture() != null) mSurface = new Surface(mTextureView.getSurfaceTexture());
        if (getGSYVideoManager().listener() == this && mSurface != null) getGSYVideoManager().setDisplay(mSurface);
    }

    /** Sizes the video surface to the video and GSYVideoType's show type. */
    protected void resizeTextureView() {
        int vw = getGSYVideoManager().listener() == this ? getGSYVideoManager().getVideoWidth() : 0;
        int vh = getGSYVideoManager().listener() == this ? getGSYVideoManager().getVideoHeight() : 0;
        int cw = mTextureViewContainer.getWidth(), ch = mTextureViewContainer.getHeight();
        if (mTextureView == null) return;
        int w = -1, h = -1;
        int type = GSYVideoType.getShowType();
        float ratio = type == GSYVideoType.SCREEN_TYPE_16_9 ? 16f / 9 : type == GSYVideoType.SCREEN_TYPE_4_3 ? 4f / 3 : type == GSYVideoType.SCREEN_TYPE_18_9 ? 2f
                : vw > 0 && vh > 0 ? vw / (float) vh : 0;
        if (ratio > 0 && cw > 0 && ch > 0 && type != GSYVideoType.SCREEN_MATCH_FULL) {
            boolean wide = ratio > cw / (float) ch;
            if (type == GSYVideoType.SCREEN_TYPE_FULL) wide = !wide;
            w = wide ? cw : Math.round(ch * ratio);
            h = wide ? Math.round(cw / ratio) : ch;
        }
        mTextureView.setLayoutParams(surfaceParams(w, h));
    }

    /** The surface centred in its container, which a layout may make a RelativeLayout or a FrameLayout. */
    private ViewGroup.LayoutParams surfaceParams(int w, int h) {
        if (!(mTextureViewContainer instanceof android.widget.RelativeLayout)) return new FrameLayout.LayoutParams(w, h, Gravity.CENTER);
        android.widget.RelativeLayout.LayoutParams lp = new android.widget.RelativeLayout.LayoutParams(w, h);
        lp.addRule(android.widget.RelativeLayout.CENTER_IN_PARENT);
        return lp;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::resizeTextureView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) handler.post(progressTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(progressTask);
        handler.removeCallbacks(hideTask);
        super.onDetachedFromWindow();
    }

    @Override public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurface = new Surface(surface);
        setDisplay();
    }

    @Override public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) { }

    @Override public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (getGSYVideoManager().listener() == this) getGSYVideoManager().setDisplay(null);
        if (mSurface != null) mSurface.release();
        mSurface = null;
        return true;
    }

    @Override public void onSurfaceTextureUpdated(SurfaceTexture surface) { }

    // ---- what the manager reports ----

    @Override public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        if (mSeekOnStart > 0) {
            getGSYVideoManager().seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        getGSYVideoManager().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
    }

    @Override public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
    }

    @Override public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onComplete(mUrl, mTitle, this);
        if (mTextureView != null) mTextureViewContainer.removeView(mTextureView);
        mTextureView = null;
    }

    @Override public void onBufferingUpdate(int percent) {
        if (mBottomProgressBar != null) mBottomProgressBar.setSecondaryProgress(percent);
        if (mProgressBar != null) mProgressBar.setSecondaryProgress(percent);
    }

    @Override public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
    }

    @Override public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mCurrentState == CURRENT_STATE_PLAYING) setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
        else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) setStateAndUi(CURRENT_STATE_PLAYING);
    }

    @Override public void onVideoSizeChanged() { resizeTextureView(); }

    @Override public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) return;
        if (getGSYVideoManager().listener() == this && getGSYVideoManager().isPlaying()) {
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE && getGSYVideoManager().listener() == this) {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Back to the idle state (e.g. before another video is set up). */
    public void onVideoReset() { setStateAndUi(CURRENT_STATE_NORMAL); }

    // ---- states and their UI ----

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        handler.removeCallbacks(progressTask);
        switch (state) {
            case CURRENT_STATE_NORMAL: changeUiToNormal(); break;
            case CURRENT_STATE_PREPAREING: changeUiToPreparingShow(); break;
            case CURRENT_STATE_PLAYING: changeUiToPlayingShow(); handler.post(progressTask); startDismissTask(); break;
            case CURRENT_STATE_PAUSE: changeUiToPauseShow(); handler.post(progressTask); break;
            case CURRENT_STATE_PLAYING_BUFFERING_START: changeUiToPlayingBufferingShow(); handler.post(progressTask); break;
            case CURRENT_STATE_AUTO_COMPLETE: changeUiToCompleteShow(); mBottomProgressBar.setProgress(100); break;
            case CURRENT_STATE_ERROR: changeUiToError(); break;
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    private void showUi(boolean bars, boolean start, boolean loading, boolean thumb) {
        setViewShowState(mTopContainer, bars ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, bars ? VISIBLE : INVISIBLE);
        setViewShowState(mStartButton, start ? VISIBLE : INVISIBLE);
        setViewShowState(mLoadingProgressBar, loading ? VISIBLE : INVISIBLE);
        setViewShowState(mThumbImageViewLayout, thumb ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomProgressBar, bars ? INVISIBLE : VISIBLE);
        setViewShowState(mLockScreen, mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        updateStartImage();
    }

    protected void changeUiToNormal() { showUi(true, true, false, true); }

    protected void changeUiToPreparingShow() { showUi(true, false, true, false); }

    protected void changeUiToPlayingShow() { showUi(true, true, false, false); }

    protected void changeUiToPauseShow() { showUi(true, true, false, false); updatePauseCover(); }

    protected void changeUiToPlayingBufferingShow() { showUi(true, false, true, false); }

    protected void changeUiToCompleteShow() { showUi(true, true, false, true); }

    protected void changeUiToError() { showUi(true, true, false, false); }

    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    private void startDismissTask() {
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, 2500);
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    /** The paused frame stays on the TextureView, so there is nothing to draw over it. */
    protected void updatePauseCover() { }

    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) { }

    protected void showBrightnessDialog(float percent) { }

    protected void showVolumeDialog(float deltaY, int volumePercent) { }

    public boolean isShowDragProgressTextOnSeekBar() { return false; }

    public int getEnlargeImageRes() { return 0; }

    public int getShrinkImageRes() { return 0; }

    protected void setTextAndProgress() {
        long position = getCurrentPositionWhenPlaying(), duration = getDuration();
        int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
        if (mProgressBar != null && !mProgressBar.isPressed()) mProgressBar.setProgress(progress);
        if (mBottomProgressBar != null) mBottomProgressBar.setProgress(progress);
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(stringForTime(position));
        if (mTotalTimeTextView != null && duration > 0) mTotalTimeTextView.setText(stringForTime(duration));
    }

    private static String stringForTime(long ms) {
        long s = ms / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60) : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    protected void cancelProgressTimer() { handler.removeCallbacks(progressTask); }

    // ---- clicks ----

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                onVideoPause();
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                onVideoResume();
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
            } else if (mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState != CURRENT_STATE_PLAYING_BUFFERING_START) {
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
                startPlayLogic();
            }
        } else if (v == mFullscreenButton) {
            if (mIfCurrentIsFullscreen) onBackFullscreen();
            else startWindowFullscreen(getContext(), mActionBar, mStatusBar);
        } else if (v == mBackButton) {
            if (mIfCurrentIsFullscreen) onBackFullscreen();
        } else if (v == mTextureViewContainer && mIsTouchWiget) {
            if (mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE) hideAllWidget();
            else {
                setStateAndUi(mCurrentState);
                startDismissTask();
            }
        }
    }

    // ---- full screen ----

    /** Shows a copy of this player (same class) over the whole activity; the playback moves to it. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = GSYVideoManager.scanForActivity(context);
        if (activity == null || mIfCurrentIsFullscreen) return this;
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewById(FULLSCREEN_ID);
        if (old != null) content.removeView(old);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (Exception e) {
            try {
                full = getClass().getConstructor(Context.class).newInstance(context);
                full.mIfCurrentIsFullscreen = true;
            } catch (Exception e2) {
                return this;
            }
        }
        full.setId(FULLSCREEN_ID);
        full.mSmallPlayer = this;
        mFullPlayer = full;
        full.mLooping = mLooping;
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mNeedLockFull = mNeedLockFull;
        full.mIsTouchWiget = mIsTouchWiget;
        full.setUp(mUrl, mCache, mTitle);
        if (full.getShrinkImageRes() != 0) full.mFullscreenButton.setImageResource(full.getShrinkImageRes());
        mSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        mOrientation = activity.getRequestedOrientation();
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (mLockLand || (mAutoFullWithSize && !isVerticalVideo() && getGSYVideoManager().getVideoWidth() > 0))
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        content.addView(full, new FrameLayout.LayoutParams(-1, -1));
        if (getGSYVideoManager().listener() == this) {
            getGSYVideoManager().setListener(full);
            full.addTextureView();
            full.setStateAndUi(mCurrentState);
        }
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        return full;
    }

    /** In the full-screen copy: goes back to the small player, which takes the playback again. */
    @Override public void onBackFullscreen() {
        GSYBaseVideoPlayer small = mSmallPlayer;
        if (!mIfCurrentIsFullscreen || small == null) return;
        Activity activity = GSYVideoManager.scanForActivity(getContext());
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        handler.removeCallbacksAndMessages(null);
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().getDecorView().setSystemUiVisibility(small.mSystemUiVisibility);
            activity.setRequestedOrientation(small.mOrientation);
        }
        small.mFullPlayer = null;
        mSmallPlayer = null;
        if (getGSYVideoManager().listener() == this) {
            getGSYVideoManager().setListener(small);
            small.addTextureView();
            small.setStateAndUi(mCurrentState);
        }
        if (small.mVideoAllCallBack != null) small.mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, small);
    }

    public GSYBaseVideoPlayer getCurrentPlayer() { return mFullPlayer != null ? mFullPlayer : this; }

    public boolean isIfCurrentIsFullscreen() { return mIfCurrentIsFullscreen; }

    /** There is no floating small window in this player; nothing to hide. */
    public void hideSmallVideo() { }

    // ---- release ----

    /** Stops the playback if this player owns it. */
    protected void releaseVideos() {
        if (getGSYVideoManager().listener() == this || getGSYVideoManager().listener() == mFullPlayer) GSYVideoManager.releaseAllVideos();
    }

    public void release() {
        mSeekOnStart = 0;
        releaseVideos();
        handler.removeCallbacksAndMessages(null);
    }

    // ---- plain settings ----

    public boolean isVerticalVideo() {
        GSYVideoManager m = getGSYVideoManager();
        return m.listener() == this && m.getVideoHeight() > m.getVideoWidth();
    }

    public long getCurrentPositionWhenPlaying() {
        return getGSYVideoManager().listener() == this ? getGSYVideoManager().getCurrentPosition() : 0;
    }

    public long getDuration() { return getGSYVideoManager().listener() == this ? getGSYVideoManager().getDuration() : 0; }

    public void setSeekOnStart(long seekOnStart) { mSeekOnStart = seekOnStart; }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (getGSYVideoManager().listener() == this) getGSYVideoManager().setLooping(looping);
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) { mVideoAllCallBack = callBack; }

    public void setIsTouchWiget(boolean isTouchWiget) { mIsTouchWiget = isTouchWiget; }

    /** Full screen here neither rotates with the device nor animates, so these are not kept. */
    public void setRotateViewAuto(boolean rotateViewAuto) { }

    public void setLockLand(boolean lockLand) { mLockLand = lockLand; }

    public void setShowFullAnimation(boolean showFullAnimation) { }

    public void setAutoFullWithSize(boolean autoFullWithSize) { mAutoFullWithSize = autoFullWithSize; }

    public boolean isFullHideActionBar() { return mActionBar; }

    public void setFullHideStatusBar(boolean statusBar) { mStatusBar = statusBar; }

    public ImageView getBackButton() { return mBackButton; }

    public ImageView getFullscreenButton() { return mFullscreenButton; }

    public TextView getTitleTextView() { return mTitleTextView; }

}
