package com.renviren.ui.v2.creation.music.record;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The recording mark of the recorder test page: it shows the countdown text, red while a
 * recording runs and dark grey once it stops.
 */
public class VoiceView extends AppCompatTextView {

    public VoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRecord() {
        setTextColor(Color.RED);
    }

    public void stopRecord() {
        setTextColor(Color.DKGRAY);
    }
}
