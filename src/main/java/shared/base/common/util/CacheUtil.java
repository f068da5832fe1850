package shared.base.common.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** Size and clearing of the app's cache folders (internal and external). */
public final class CacheUtil {
    private CacheUtil() {
    }

    /** e.g. "0.00k", "12.50k", "3.20M", "1.05G". */
    public static String getTotalCacheSize(Context context) {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        double kb = size / 1024.0;
        if (kb < 1024) return String.format(Locale.US, "%.2fk", kb);
        if (kb < 1024 * 1024) return String.format(Locale.US, "%.2fM", kb / 1024);
        return String.format(Locale.US, "%.2fG", kb / 1024 / 1024);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File f) {
        if (f == null || !f.exists()) return 0;
        if (f.isFile()) return f.length();
        long sum = 0;
        File[] children = f.listFiles();
        if (children != null) for (File c : children) sum += size(c);
        return sum;
    }

    /** Deletes what the folder holds, keeping the folder. */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File c : children) {
            if (c.isDirectory()) delete(c);
            c.delete();
        }
    }
}
