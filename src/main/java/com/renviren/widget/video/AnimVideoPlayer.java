/*
 * Wraps a StandardGSYVideoPlayer in a custom layout. Callers can resize or horizontally scale its
 * surface container and that container's parent, and tapping its cover image toggles the control
 * widgets. init looks up the extra views after the base setup, and the public fields, getters and
 * resize methods all depend on those lookups having run. Releasing playback also gives up audio
 * focus and clears the audio manager. The constructor fills the manager in from the application
 * context whenever the base left it null.
 */
package com.renviren.widget.video;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.renviren.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.xy51.libcommon.moduler.click.SingleClick;

public class AnimVideoPlayer extends StandardGSYVideoPlayer {
    public ImageView ivMore;
    public RelativeLayout surfaceContainer;
    public ImageView ivBgCover;
    public FrameLayout flVideo;
    public LinearLayout itemPay;
    public TextView itemPayUnlock;
    public TextView tvVideoStatus;


    public AnimVideoPlayer(Context context) {
        this(context, null);
    }

    public AnimVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        //重新音频焦点.
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
    }

    @Override
    public void init(Context context) {
        // The base init inflates the layout from getLayoutId(), so the lookups below can only find
        // views after it returns. Each id must exist in that layout, or the field stays null and
        // later calls such as isPlayUrl or scaleAnimation throw.
        super.init(context);
        itemPay = findViewById(R.id.item_pay);
        itemPayUnlock = findViewById(R.id.item_pay_unlock);
        ivMore = findViewById(R.id.iv_more);
        surfaceContainer = findViewById(R.id.surface_container);
        ivBgCover = findViewById(R.id.iv_bg_cover);
        flVideo = findViewById(R.id.fl_video);
        tvVideoStatus = findViewById(R.id.tv_video_status);
        ivBgCover.setOnClickListener(new CoverClickListener(this));
    }

    public void isPlayUrl(boolean isUrl) {
        tvVideoStatus.setVisibility(isUrl ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_anim_video_player;
    }

    public void scaleAnimation(float realWidth) {
        int width = surfaceContainer.getWidth();
        // realWidth is a scale factor, not a pixel width. For a 1080-pixel container the pivot is
        // 540, and 0.5 shrinks it to 540 pixels around that point. Before layout the width is 0,
        // so the scaling anchors at the left edge.
        surfaceContainer.setPivotX(width / 2);
        ViewCompat.animate(surfaceContainer).scaleX(realWidth).start();
    }

    public void changeVideoParams(int width, int height) {
        // The cast requires the surface container's parent to be a FrameLayout. A height of 0 or
        // less keeps the current height, so changeVideoParams(720, 0) only sets the width to 720.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) surfaceContainer.getLayoutParams();
        layoutParams.width = width;
        if (height > 0) {
            layoutParams.height = height;
        }
        surfaceContainer.requestLayout();
    }

    public void changeVideoParentParams(int width) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flVideo.getLayoutParams();
        layoutParams.width = width;
        flVideo.requestLayout();
    }

    public void stopTimerAndRelease() {
        releaseVideos();
    }

    public void showAllWidget() {
        // Each check returns early, so one null view stops every view after it from being shown,
        // in the order top, bottom, progress bar, start button.
        if (mTopContainer == null) return;
        mTopContainer.setVisibility(VISIBLE);
        if (mBottomContainer == null) return;
        mBottomContainer.setVisibility(VISIBLE);
        if (mBottomProgressBar == null) return;
        mBottomProgressBar.setVisibility(VISIBLE);
        if (mStartButton == null) return;
        mStartButton.setVisibility(VISIBLE);
    }

    @Override
    public void hideAllWidget() {
        super.hideAllWidget();
    }

    public void showOrHideAllWidget() {
        if (mTopContainer == null) return;
        // The top container's visibility stands for the whole set: if it is visible, everything is
        // hidden; otherwise everything is shown.
        if (mTopContainer.getVisibility() == VISIBLE) {
            hideAllWidget();
        } else {
            showAllWidget();
        }
    }

    @Override
    public void releaseVideos() {
        // The progress timer is cancelled before the base release. Audio focus is then abandoned
        // with the same listener and both references are cleared, so a second call skips the focus
        // step.
        cancelProgressTimer();
        super.releaseVideos();
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
            onAudioFocusChangeListener = null;
            mAudioManager = null;
        }
    }

    @Override
    public int getEnlargeImageRes() {
        // This and getShrinkImageRes return the same icon, so the fullscreen button looks
        // identical in both modes.
        return R.mipmap.video_shrink;
    }

    @Override
    public int getShrinkImageRes() {
        return R.mipmap.video_shrink;
    }

    public ImageView getIvMore() {
        return ivMore;
    }

    public ImageView getIvBgCover() {
        return ivBgCover;
    }

    /**
     * 更新开始按钮样式
     */
    @Override
    public void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // Only the playing state shows the pause icon; error and every other state fall
            // through to the play icon.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.icon_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.mipmap.icon_play);
            } else {
                imageView.setImageResource(R.mipmap.icon_play);
            }
        }
    }

    static class CoverClickListener implements OnClickListener {
        private final AnimVideoPlayer animVideoPlayer;

        public CoverClickListener(AnimVideoPlayer animVideoPlayer) {
            this.animVideoPlayer = animVideoPlayer;
        }

        @Override
        @SingleClick
        public void onClick(View v) {
            animVideoPlayer.showOrHideAllWidget();
        }
    }



}
