/* Stand-in for the skeleton-screen library (libs.skeleton.core), written from the app's callers. */
package libs.skeleton.core;

import android.view.View;

public class Skeleton {
    /** Starts a skeleton screen that will stand in the place of view while it shows. */
    public static SkeletonScreen.Builder bind(View view) {
        return new SkeletonScreen.Builder(view);
    }
}
