package app.media.player;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

/** Audio focus request to abandon. */
public AudioFocusRequest focusRequest;

public void setFocusToken(FocusToken focusToken) {
    // No-op.
}

/** The system AudioManager. */
public AudioManager audioManager;

/** Obtains the system AudioManager. */
public AudioFocusHelper(Context context) {
    // getSystemService may return null, which is why abandonFocus checks audioManager first.
    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
}

/** release the audio focus when done. */
public void abandonFocus() {
    // Does nothing without a manager; API 26 and up also need a request to be set.
    if (audioManager != null && (focusRequest != null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O)) {
        // API 26 and up release by request; older levels release by this listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else {
            audioManager.abandonAudioFocus(this);
        }
    }
}

@Override
public void onAudioFocusChange(int focusChange) {
    // Focus changes that arrive before a listener is set are dropped.
    if (focusListener != null) {
        focusListener.onAudioFocusChange(focusChange);
    }
}

public FocusChangeListener focusListener;

public interface FocusChangeListener {
    /** focus Change callback. */
    void onAudioFocusChange(int focusChange);
}

public void setFocusListener(FocusChangeListener listener) {
    this.focusListener = listener;
}

public interface FocusToken {
}
}
