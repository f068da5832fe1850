package com.renviren.ui.v2.creation.music.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.renviren.R;

/**
 * One sound row: a play mark, the sound's name and its length in seconds. It is the play listener
 * handed to ExoAudioManager.playAudio, so the mark follows the playback.
 */
public class CommonSoundItemView extends LinearLayout implements AudioPlayListener {

    public final ImageView playIcon;
    public final TextView nameView;
    public final TextView durationView;
    public AudioEntity entity;

    public CommonSoundItemView(Context context) {
        this(context, null);
    }

    public CommonSoundItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playIcon = new ImageView(context);
        playIcon.setImageResource(R.mipmap.icon_play);
        nameView = new TextView(context);
        nameView.setPadding(16, 0, 16, 0);
        durationView = new TextView(context);
        addView(playIcon, new LayoutParams(48, 48));
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(durationView);
    }

    public void setSoundData(AudioEntity entity) {
        this.entity = entity;
        nameView.setText(entity == null ? "" : entity.name);
        durationView.setText(entity == null ? "" : entity.duration + "s");
        onPlayStop();
    }

    @Override
    public void onPlayStart() {
        playIcon.setImageResource(R.mipmap.icon_pause);
    }

    @Override
    public void onPlayStop() {
        playIcon.setImageResource(R.mipmap.icon_play);
    }

    @Override
    public void onPlayComplete() {
        onPlayStop();
    }

    /** A sound to show: its address, length in seconds and name. */
    public static class AudioEntity {
        public String url;
        public int duration;
        public String name;

        public AudioEntity() {
        }

        public AudioEntity(String url, int duration, String name) {
            this.url = url;
            this.duration = duration;
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
