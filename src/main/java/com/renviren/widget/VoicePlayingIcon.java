package com.renviren.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.renviren.R;

/** The playing mark of an audio row: a pause sign that pulses while playing, a play sign when stopped. */
public class VoicePlayingIcon extends AppCompatImageView {

    public VoicePlayingIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.mipmap.icon_play);
    }

    public void startPlaying() {
        setImageResource(R.mipmap.icon_pause);
        animate().cancel();
        setAlpha(1f);
        animate().alpha(0.4f).setDuration(600).withEndAction(() -> {
            if (getAlpha() < 1f) startPlaying();
        }).start();
    }

    public void stopPlaying() {
        animate().cancel();
        setAlpha(1f);
        setImageResource(R.mipmap.icon_play);
    }
}
