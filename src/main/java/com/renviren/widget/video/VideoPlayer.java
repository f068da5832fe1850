/*
 * Offers the same pay flow as VideoNotPlayer but inflates layout_video_play. startPlay loads the
 * URL, then plays it when paid, or pauses with the pay panel showing when not.
 * setItemPayUnlockPrice writes the unlock text into that panel. The panel views are looked up in
 * init after the base layout is inflated. Releasing cancels the progress timer and gives up audio
 * focus.
 */
package com.renviren.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renviren.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.common.lib.util.SpanTextBuilder;

public class VideoPlayer extends StandardGSYVideoPlayer {
    public LinearLayout itemPay;
    public TextView itemPayUnlock;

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
    public void init(Context context) {
        super.init(context);
        itemPay = findViewById(R.id.item_pay);
        itemPayUnlock = findViewById(R.id.item_pay_unlock);
    }

    public void startPlay(String url,boolean isPayOk) {
        setUp(url, false, "");
        // The pay panel is hidden for paid episodes and shown otherwise. setUp runs first either
        // way, so the URL is loaded before playback starts or pauses.
        itemPay.setVisibility(isPayOk ? View.GONE : View.VISIBLE);
        if (isPayOk) {
            startPlayLogic();
        }else{
            onVideoPause();
        }
    }

    public TextView getItemPayUnlock() {
        return itemPayUnlock;
    }

    @Override
    public boolean isVerticalVideo() {
        return super.isVerticalVideo();
    }

    public void stopTimerAndRelease() {
        releaseVideos();
    }

    @Override
    public void releaseVideos() {
        cancelProgressTimer();
        super.releaseVideos();
        // After the base release, audio focus is given up with the saved listener and both
        // references are nulled, so repeat calls only cancel the timer and release.
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
            onAudioFocusChangeListener = null;
            mAudioManager = null;
        }
    }

    @Override
    public int getEnlargeImageRes() {
        // Enlarge and shrink return the same icon, so the fullscreen button does not change
        // between modes.
        return R.mipmap.video_shrink;
    }

    @Override
    public int getShrinkImageRes() {
        return R.mipmap.video_shrink;
    }

    /**
     * 更新开始按钮样式
     */
    @Override
    public void updateStartImage() {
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
    public int getLayoutId() {
        return R.layout.layout_video_play;
    }

    public void setItemPayUnlockPrice(String price) {
        SpanTextBuilder.Builder builder = SpanTextBuilder.from(price);
        // Appends the fixed suffix after the price, so "12" displays as "12元解锁本集".
        builder.append("元解锁本集");
        itemPayUnlock.setText(builder.create());
    }
}
