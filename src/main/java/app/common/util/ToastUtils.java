package app.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.renviren.RenvirenApp;

/**
 * Short toasts on the main thread, and the log lines (d, debug, info, error) the screens write.
 */
public final class ToastUtils {
    private static final String TAG = "ToastUtils";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(Object message) {
        showSafely(text(message));
    }

    public static void show(Context context, Object message) {
        show(message);
    }

    public static void showToast(Object message) {
        show(message);
    }

    public static void showShort(Object message) {
        show(message);
    }

    public static void showMessage(Object message) {
        show(message);
    }

    public static void showError(Object error) {
        error(error);
        show(error);
    }

    public static void showException(Throwable e) {
        showError(e);
    }

    /** Shows a string resource; false when there is no context to show it with. */
    public static boolean showSafely(int resId) {
        Context context = context();
        if (context == null || resId == 0) return false;
        try {
            return showSafely(context.getString(resId));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Shows the text; false when it is empty or there is no context to show it with. */
    public static boolean showSafely(CharSequence text) {
        final Context context = context();
        if (context == null || TextUtils.isEmpty(text)) return false;
        final CharSequence shown = text;
        Runnable r = () -> Toast.makeText(context, shown, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
        return true;
    }

    public static void d(Object message) {
        Log.d(TAG, text(message));
    }

    public static void debug(Object message) {
        Log.d(TAG, text(message));
    }

    public static void debug(String tag, Object message) {
        Log.d(tag, text(message));
    }

    public static void logDebug(Object message) {
        Log.d(TAG, text(message));
    }

    public static void info(Object message) {
        Log.i(TAG, text(message));
    }

    public static void error(Object message) {
        if (message instanceof Throwable) Log.e(TAG, String.valueOf(message), (Throwable) message);
        else Log.e(TAG, text(message));
    }

    public static void logError(Object message) {
        error(message);
    }

    private static String text(Object message) {
        if (message instanceof Throwable) {
            Throwable t = (Throwable) message;
            return t.getMessage() != null ? t.getMessage() : t.toString();
        }
        return message == null ? "" : String.valueOf(message);
    }

    private static Context context() {
        try {
            return RenvirenApp.getApp();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
