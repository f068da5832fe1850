/* Stand-in for AppUpdate (com.azhon.appupdate) DownloadManager, written from the app's callers: shows the update dialog (built in code) and
 * downloads the apk with HttpURLConnection on a background thread into the app's cache dir, reporting to the OnDownloadListeners on the
 * main thread; once done it opens the system installer on the apk through the app's FileProvider (authorities). */
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.service.DownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    private static DownloadManager manager;

    private WeakReference<Context> context;
    private Context appContext;
    private String apkUrl = "", apkName = "", authorities = "", apkDescription = "";
    private UpdateConfiguration configuration = new UpdateConfiguration();
    private volatile boolean downloading;
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized DownloadManager getInstance(Context context) {
        if (manager == null) manager = new DownloadManager();
        if (context != null) {
            manager.context = new WeakReference<>(context);
            manager.appContext = context.getApplicationContext();
        }
        return manager;
    }

    public static DownloadManager getInstance() { return getInstance(null); }

    public DownloadManager setApkUrl(String apkUrl) { this.apkUrl = apkUrl; return this; }

    public DownloadManager setApkName(String apkName) { this.apkName = apkName; return this; }

    public DownloadManager setAuthorities(String authorities) { this.authorities = authorities; return this; }

    public String getAuthorities() { return authorities; }

    /** The icon of the library's download notification, which this stand-in does not show. */
    public DownloadManager setSmallIcon(int smallIcon) { return this; }

    public DownloadManager setApkDescription(String apkDescription) { this.apkDescription = apkDescription; return this; }

    /** Where the apk goes: the app's cache dir. */
    public String getDownloadPath() {
        return appContext == null ? null : new File(appContext.getCacheDir(), "appupdate").getAbsolutePath();
    }

    public DownloadManager setConfiguration(UpdateConfiguration configuration) { this.configuration = configuration; return this; }

    public UpdateConfiguration getConfiguration() { return configuration; }

    /** Shows the update dialog with the description; forced upgrades can only be confirmed. */
    public void download(String apkDescription, boolean forcedUpgrade) {
        setApkDescription(apkDescription);
        configuration.setForcedUpgrade(forcedUpgrade);
        download();
    }

    /** Shows the update dialog (or starts at once when there is no activity to show it on). */
    public void download() {
        if (TextUtils.isEmpty(apkUrl) || TextUtils.isEmpty(apkName) || !apkName.endsWith(".apk")) throw new IllegalArgumentException("apkUrl and apkName (*.apk) must be set");
        Context ctx = context == null ? null : context.get();
        if (!(ctx instanceof Activity) || ((Activity) ctx).isFinishing()) {
            startDownload();
            return;
        }
        boolean forced = configuration.isForcedUpgrade();
        AlertDialog.Builder dialog = new AlertDialog.Builder(ctx)
                .setTitle("发现新版本")
                .setMessage(apkDescription)
                .setCancelable(!forced)
                .setPositiveButton("升级", (d, w) -> {
                    click(OnButtonClickListener.UPDATE);
                    DownloadService.start(ctx);
                });
        if (!forced) dialog.setNegativeButton("取消", (d, w) -> click(OnButtonClickListener.CANCEL));
        dialog.show();
    }

    private void click(int id) {
        if (configuration.getButtonClickListener() != null) configuration.getButtonClickListener().onButtonClick(id);
    }

    /** Downloads the apk on a background thread; nothing happens while a download runs. */
    public synchronized void startDownload() {
        if (downloading || appContext == null || TextUtils.isEmpty(apkUrl)) return;
        downloading = true;
        File dir = new File(getDownloadPath());
        File apk = new File(dir, TextUtils.isEmpty(apkName) ? "update.apk" : apkName);
        report(OnDownloadListener::start);
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) throw new java.io.IOException("cannot create " + dir);
                connection = (HttpURLConnection) new URL(apkUrl).openConnection();
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(30000);
                if (connection.getResponseCode() / 100 != 2) throw new java.io.IOException("HTTP " + connection.getResponseCode());
                int length = connection.getContentLength();
                int done = 0, lastPercent = -1;
                File part = new File(dir, apk.getName() + ".part");
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = length > 0 ? (int) (done * 100L / length) : -1;
                        if (percent != lastPercent || length <= 0) {
                            lastPercent = percent;
                            final int progress = done;
                            report(l -> l.downloading(length, progress));
                        }
                    }
                }
                if (apk.exists()) apk.delete();
                if (!part.renameTo(apk)) throw new java.io.IOException("cannot write " + apk);
                report(l -> l.done(apk));
                main.post(() -> install(apk));
            } catch (Exception e) {
                report(l -> l.error(e));
            } finally {
                if (connection != null) connection.disconnect();
                downloading = false;
            }
        }, "appupdate-download").start();
    }

    /** Opens the system installer on the apk (content Uri of the authorities' FileProvider). */
    private void install(File apk) {
        if (appContext == null || TextUtils.isEmpty(authorities)) return;
        Uri uri = FileProvider.getUriForFile(appContext, authorities, apk);
        appContext.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    private interface Call { void on(OnDownloadListener l); }

    private void report(Call call) {
        main.post(() -> {
            for (OnDownloadListener l : configuration.getOnDownloadListener().toArray(new OnDownloadListener[0])) call.on(l);
        });
    }
}
