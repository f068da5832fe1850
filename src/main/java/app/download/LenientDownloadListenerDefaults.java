package app.download;

import i.c.a.d_2;
import i.t.a.c_2;

public final class LenientDownloadListenerDefaults {

    public static void onTaskWarn(LenientDownloadListener listener, c_2 task) {
        d_2.d("warn " + task.toString());
    }

    public static void onTaskStart(LenientDownloadListener listener, c_2 task) {

    }

    public static void onProgress(LenientDownloadListener listener, c_2 task, long offset, long total) {

    }

    public static void onTaskConnected(LenientDownloadListener listener, c_2 task) {

    }
}
