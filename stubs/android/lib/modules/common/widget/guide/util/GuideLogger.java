/* Stand-in for the guide-overlay library (lib.modules.common.widget.guide), written from the app's callers. */
package lib.modules.common.widget.guide.util;

import android.util.Log;

public class GuideLogger {
    public static void log(String message) { Log.d("Guide", String.valueOf(message)); }
}
