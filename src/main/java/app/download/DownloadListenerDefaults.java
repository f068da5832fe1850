package app.download;

import i.c.a.d_2;
import i.t.a.c_2;

public final class DownloadListenerDefaults {

    public static void onTaskWarn(DownloadListener2 listener, c_2 task) {
        d_2.c("warn " + task.toString());
    }

    public static void onTaskStart(DownloadListener2 listener, c_2 task) {

    }

    public static void onProgress(DownloadListener2 listener, c_2 task, long offset, long total) {

    }

    public static void onTaskConnected(DownloadListener2 listener, c_2 task) {

    }
}
