/*
 * Callback contract reporting when audio playback starts, stops or completes.
 */
package com.renviren.ui.v2.creation.music.record;

import androidx.annotation.Keep;

/**
 * 播放接口
 */
@Keep
public interface AudioPlayListener {
    void onPlayStart();

    void onPlayStop();

    void onPlayComplete();
}
