/*
 * Static helpers that take a DownloadListener2 and a task. Only onTaskWarn does anything: it logs
 * the task at debug level. The other helpers are empty.
 */
package app.download;

import com.apkfuns.logutils.LogUtils;
import com.liulishuo.okdownload.DownloadTask;

public final class DownloadListenerDefaults {

    public static void onTaskWarn(DownloadListener2 listener, DownloadTask task) {
        LogUtils.d("warn " + task.toString());
    }

    public static void onTaskStart(DownloadListener2 listener, DownloadTask task) {

    }

    public static void onProgress(DownloadListener2 listener, DownloadTask task, long offset, long total) {

    }

    public static void onTaskConnected(DownloadListener2 listener, DownloadTask task) {

    }
}
