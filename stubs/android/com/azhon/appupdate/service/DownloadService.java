/* Stand-in for AppUpdate (com.azhon.appupdate) DownloadService, written from the app's callers: runs the apk download of DownloadManager. */
package com.azhon.appupdate.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.azhon.appupdate.manager.DownloadManager;

public class DownloadService extends Service {
    /** Starts the download that DownloadManager is set up for (no-op while one runs). */
    public static void start(Context context) {
        DownloadManager manager = DownloadManager.getInstance(context);
        manager.startDownload();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        start(this);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
