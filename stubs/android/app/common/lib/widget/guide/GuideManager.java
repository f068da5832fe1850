/* Stand-in for the guide-overlay library (app.common.lib.widget.guide), written from the app's callers. */
package app.common.lib.widget.guide;

import android.app.Activity;

import app.common.lib.widget.guide.core.GuideBuilder;

public class GuideManager {
    public static GuideBuilder with(Activity activity) { return new GuideBuilder(activity); }
}
