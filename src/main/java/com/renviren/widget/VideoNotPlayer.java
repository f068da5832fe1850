/*
 * Video player built on StandardGSYVideoPlayer with its own layout, which adds a pay-to-unlock
 * panel over the video. init binds that panel. startPlay loads a URL and either plays it or shows
 * the panel and pauses, depending on whether the episode is bought. releaseVideos also gives up
 * audio focus, and the start button icon follows the playing state.
 */
package com.renviren.widget;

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

    public VideoNotPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public VideoNotPlayer(Context context) {
        super(context);
    }

    public VideoNotPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayout itemPay;

    public TextView itemPayUnlock;


    public TextView getItemPayUnlock() {
        return itemPayUnlock;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Both ids are looked up in the layout returned by getLayoutId, so that layout must
        // contain them with matching view types or the casts fail.
        itemPay= (LinearLayout) findViewById(R.id.item_pay);
        itemPayUnlock= (TextView) findViewById(R.id.item_pay_unlock);

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_no_play;
    }


    public void setItemPayUnlockPrice(String price){
        // The price string is used as given, followed by a fixed per-episode unlock label.
        itemPayUnlock.setText(SpanTextBuilder.from(price).append("元解锁本集").build());
    }

    /**
     * 播放URL
     *
     * @param url 视频地址
     */
    public void startPlay(String url,boolean buy) {

        // Loads the URL without caching and with an empty title before deciding whether to play.
        setUp(url, false, "");
        // With buy true the pay panel is hidden and playback starts; with false the panel is shown
        // and the video is paused so it stays stopped behind it.
        if (buy){
            itemPay.setVisibility(View.GONE);
            startPlayLogic();
        }else {
            itemPay.setVisibility(View.VISIBLE);
            onVideoPause();
        }
    }


    public void stopTimerAndRelease() {
        releaseVideos();
    }

    @Override
    public void releaseVideos() {
        cancelProgressTimer();
        super.releaseVideos();
        // Abandons audio focus and clears both references, so a second release skips this block.
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
            onAudioFocusChangeListener=null;
            mAudioManager = null;
        }
    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
    }

    @Override
    public void setLooping(boolean isLooping) {
        super.setLooping(isLooping);
    }

    @Override
    public void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // Only the playing state shows the pause icon; every other state, error included,
            // shows the play icon.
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
    public int getEnlargeImageRes() {
        return R.mipmap.video_shrink;
    }

    @Override
    public int getShrinkImageRes() {
        return R.mipmap.video_shrink;
    }


}
