/*
 * Starts a service that prepares the shared UpgradeManager and runs its version check on a
 * background thread. When the service is destroyed, it releases the manager and leaves the
 * foreground state. Each start command runs init first and then queues one checkVersion task.
 */
package com.renviren.upgrade;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VersionService extends Service {

    private ExecutorService executor;

    /**
     * On API 26 and above, the service is started in the foreground only when FOREGROUND_SERVICE
     * is granted. Otherwise, and on older releases, a plain start is used.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VersionService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.FOREGROUND_SERVICE) == PackageManager.PERMISSION_GRANTED) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }else{
            context.startService(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // init runs on the calling thread before the task is queued, so checkVersion runs on an
        // initialized manager.
        UpgradeManager.getInstance().init(this);
        // The executor is created once and reused, so repeated starts queue their checks one after
        // another on the same single thread.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UpgradeManager.getInstance().checkVersion();
            }
        });
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (executor != null) {
            // shutdown refuses new tasks, but a check that is already queued still runs.
            executor.shutdown();
        }
        UpgradeManager.getInstance().release();
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; clients can only start it.
        return null;
    }

}
