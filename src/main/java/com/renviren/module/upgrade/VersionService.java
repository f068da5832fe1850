/*
 * Android service that hosts the APK download. startDownload launches it with the URL as an extra.
 * onStartCommand registers the service with UpgradeManager and runs onUpgrade on a single
 * background thread. onDestroy shuts that thread down and tells UpgradeManager the service is
 * gone.
 */
package com.renviren.module.upgrade;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VersionService extends Service {
    public ExecutorService executor;

    // 启动下载新版本的后台服务
    public static void startDownload(Context context, String apkUrl) {
        // An empty URL starts nothing. On O and later, startForegroundService is used only when
        // FOREGROUND_SERVICE is granted; otherwise a plain startService.
        if (TextUtils.isEmpty(apkUrl)) return;
        Intent intent = new Intent(context, VersionService.class);
        intent.putExtra("apk_url", apkUrl);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int result = ContextCompat.checkSelfPermission(context, Manifest.permission.FOREGROUND_SERVICE);
            if (result == PackageManager.PERMISSION_GRANTED) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onDestroy() {
        if (executor != null) {
            executor.shutdown();
        }
        UpgradeManager.getInstance().onServiceDestroy();
        // stopForeground(true) also removes the foreground notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A null intent makes this line throw, and the catch then stops the service.
            String apkUrl = intent.getStringExtra("apk_url");
            if (!TextUtils.isEmpty(apkUrl)) {
                UpgradeManager.getInstance().onStartCommand(this);
                // The executor is created once and reused by later start commands, so downloads
                // run one after another on the same thread.
                if (executor == null) executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> UpgradeManager.getInstance().onUpgrade(apkUrl , true));
            } else {
                // 柔和的关服操作
                final Handler handler = new Handler(getMainLooper());
                // Without a URL, stopSelf is posted to the main looper instead of being called
                // inside onStartCommand.
                handler.post(this::stopSelf);
            }
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
