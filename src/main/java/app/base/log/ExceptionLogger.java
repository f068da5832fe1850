package app.base.log;

import android.util.Log;

/** Logs a caught exception that the caller otherwise ignores. */
public final class ExceptionLogger {
    private ExceptionLogger() {
    }

    public static void log(Throwable e) {
        Log.w("ExceptionLogger", e);
    }
}
