/*
 * Mutable holder pairing a CountDownTimer with a delay, a play URL and a playing flag; it has no
 * logic beyond getters and setters, and @Keep stops code shrinking from removing or renaming it.
 */
package com.renviren.ui.v2.creation.music.record;

import android.os.CountDownTimer;

import androidx.annotation.Keep;

@Keep
public class DelayPlayerInfo {
    public CountDownTimer timer;
    public long delayTime;
    public String playUrl;
    public boolean playing;

    /**
     * Leaves every field at its default: null timer and URL, zero delay, not playing.
     */
    public DelayPlayerInfo(){

    }

    public DelayPlayerInfo(CountDownTimer timer, long delayTime, String playUrl) {
        this.timer = timer;
        this.delayTime = delayTime;
        this.playUrl = playUrl;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public CountDownTimer getTimer() {
        return timer;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setTimer(CountDownTimer timer) {
        this.timer = timer;
    }
}
