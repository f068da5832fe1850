package com.renviren;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.frank.creation.db.CreationDbHandle;
import com.renviren.ad.TTAdManagerHolder;
import com.renviren.di.AppInjector;
import com.renviren.module.im.NotificationClickEventReceiver;
import com.renviren.service.BookMarkService;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.push.StatisticUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.db.DatabaseManager;
import cn.jpush.im.android.api.JMessageClient;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * The application: builds the dependency graph, opens both Room databases and starts the SDKs
 * that nothing else starts.
 */
public class RenvirenApp extends Application implements HasAndroidInjector {

    public static RenvirenApp app;

    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    public static RenvirenApp getApp() {
        return app;
    }

    /**
     * Pulls the reading records of the signed-in user from the server and pushes the local ones.
     */
    public static void syncBookmark() {
        BookMarkService.startService(app);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        AppInjector.init(this);
        DatabaseManager.getInstance().init(this);
        CreationDbHandle.init(this);
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        StatisticUtils.init(this, getAppChannel(), debug, true, debug);
        JMessageClient.init(this);
        new NotificationClickEventReceiver(this);
        initTTAd();
        if (!debug) {
            QbSdk.initX5Environment(this, null);
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }

    public void initTTAd() {
        TTAdManagerHolder.init(this);
    }

    /**
     * The store channel this build was made for (meta-data UMENG_CHANNEL), "official" when none.
     */
    public String getAppChannel() {
        try {
            Bundle meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            String channel = meta == null ? null : meta.getString("UMENG_CHANNEL");
            return TextUtils.isEmpty(channel) ? "official" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return "official";
        }
    }

    /**
     * Downloads the splash cover in the background and keeps it for the next start.
     */
    public void saveSplashNetImage(final String url) {
        if (TextUtils.isEmpty(url)) return;
        new Thread(() -> {
            File file = new File(getFilesDir(), "splash_cover");
            File part = new File(getFilesDir(), "splash_cover.part");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                if (part.renameTo(file)) {
                    splashPrefs().edit().putString("path", file.getAbsolutePath()).apply();
                }
            } catch (Exception e) {
                part.delete();
            }
        }).start();
    }

    /**
     * The local path of the kept splash cover, or null when there is none.
     */
    public String readSplashImage() {
        String path = splashPrefs().getString("path", null);
        return path != null && new File(path).exists() ? path : null;
    }

    private SharedPreferences splashPrefs() {
        return getSharedPreferences("splash_image", Context.MODE_PRIVATE);
    }
}
