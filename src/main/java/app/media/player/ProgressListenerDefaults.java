/*
 * Provides empty static defaults for ExoAudioManager.ProgressListener's two callbacks,
 * onCurrentProgress taking an int and onCurrentDuration taking a long; each ignores its arguments
 * and returns at once.
 */
package app.media.player;

import com.renviren.ui.v2.creation.music.ExoAudioManager;

public final class ProgressListenerDefaults {
    public static void $default$onCurrentProgress(
        ExoAudioManager.ProgressListener progressListener, int progress
    ) {
    }

    public static void $default$onCurrentDuration(
        ExoAudioManager.ProgressListener progressListener, long duration
    ) {
    }

}
