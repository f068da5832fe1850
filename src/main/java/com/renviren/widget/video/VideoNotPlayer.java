/*
 * Plays an episode in its own layout, with a pay panel over unpaid episodes. startPlay loads the
 * URL and then either starts playback, or pauses and shows the panel. setItemPayUnlockPrice fills
 * the panel's unlock text. Both need init to have run so the panel views are found, and releasing
 * also cancels the progress timer and abandons audio focus.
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

public class VideoNotPlayer extends StandardGSYVideoPlayer {
    public LinearLayout itemPay;
    public TextView itemPayUnlock;


    public VideoNotPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }


    public VideoNotPlayer(Context context) {
        super(context);
    }

    public VideoNotPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        itemPay = findViewById(R.id.item_pay);
        itemPayUnlock = findViewById(R.id.item_pay_unlock);
    }

    public void startPlay(String url, boolean isPayOk) {
        // setUp runs first, so the URL is loaded whether or not the episode is paid. Only a paid
        // episode goes on to startPlayLogic; an unpaid one is paused with the pay panel visible.
        setUp(url, false, "");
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


    public void stopTimerAndRelease() {
        releaseVideos();
    }

    @Override
    public void releaseVideos() {
        // Cancels the progress timer and runs the base release. It then abandons audio focus and
        // clears the listener and manager, so later calls skip that step.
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
            // Only the playing state shows the pause icon; every other state, error included,
            // shows play.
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
        return R.layout.layout_video_no_play;
    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
    }

    @Override
    public void setLooping(boolean isLooping) {
        super.setLooping(isLooping);
    }

    public void setItemPayUnlockPrice(String price) {
        // The price is followed by a fixed suffix, so "3" becomes "3元解锁本集".
        SpanTextBuilder.Builder builder = SpanTextBuilder.from(price);
        builder.append("元解锁本集");
        itemPayUnlock.setText(builder.create());
    }
}
