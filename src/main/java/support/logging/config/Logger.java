package support.logging.config;

import android.util.Log;

/**
 * The app's log switch: messages go to android.util.Log at or above the level (an android.util.Log
 * priority) set by builder().install(); debug(false) also mutes debug messages.
 */
public final class Logger {
    private static int level = Log.VERBOSE;
    private static boolean debugEnabled = true;

    public static Builder builder() {
        return new Builder();
    }

    public static void debug(String tag, String message) {
        if (debugEnabled && level <= Log.DEBUG) Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        if (level <= Log.WARN) Log.w(tag, message);
    }

    public static final class Builder {
        private int logLevel = Log.VERBOSE;
        private boolean debug = true;

        public Builder logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public void install() {
            level = logLevel;
            debugEnabled = debug;
        }
    }
}
