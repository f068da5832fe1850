/*
 * Provides an empty static default for MorePlayCompleteCountListener's complete callback; both
 * arguments are ignored.
 */
package app.media.player;

import com.renviren.ui.v2.creation.music.MorePlayCompleteCountListener;

public final class CompleteListenerDefaults {
    public static void $default$complete(
        MorePlayCompleteCountListener morePlayCompleteCountListener, int count
    ) {
    }

}
