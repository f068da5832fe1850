/*
 * Static helpers that take a LenientDownloadListener and a task. Only onTaskWarn does anything,
 * logging the task at warning level. The other three helpers are empty.
 */
package app.download;

import com.apkfuns.logutils.LogUtils;
import com.liulishuo.okdownload.DownloadTask;

public final class LenientDownloadListenerDefaults {

    public static void onTaskWarn(LenientDownloadListener listener, DownloadTask task) {
        LogUtils.w("warn " + task.toString());
    }

    public static void onTaskStart(LenientDownloadListener listener, DownloadTask task) {

    }

    public static void onProgress(LenientDownloadListener listener, DownloadTask task, long offset, long total) {

    }

    public static void onTaskConnected(LenientDownloadListener listener, DownloadTask task) {

    }
}
