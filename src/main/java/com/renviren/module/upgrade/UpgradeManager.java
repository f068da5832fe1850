/*
 * Downloads a new APK in the background and hands it to the installer, working together with
 * VersionService. installNewApk checks storage permissions, keeps the listener, creates the
 * progress notification and starts the service. The service calls onStartCommand, which resets
 * state and records the service, then runs onUpgrade off the main thread. onUpgrade starts the
 * download, reports progress, and arms a three-second watchdog that restarts the download when
 * progress stalls. Installation or an error ends the run through stopVersionService, which also
 * stops the service.
 */
package com.renviren.module.upgrade;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.renviren.RenvirenApp;

import app.support.ui.util.ApkInstaller;
import app.common.util.ToastUtils;
import app.download.FileDownloader;
import app.download.LenientDownloadListener;
import app.update.notification.UpdateNotification;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import me.jessyan.autosize.utils.LogUtils;

@Keep
public class UpgradeManager {
    public static volatile UpgradeManager instance;

    /**
     * Created in installNewApk. The download callbacks and notifyError use it without a null
     * check, so a download must begin through installNewApk.
     */
    public UpdateNotification notificationHelper;
    public CompositeDisposable dis = new CompositeDisposable();

    public String apkUrl;
    /**
     * True while a user-requested download runs. onUpgrade(..., true) sets it and
     * stopVersionService clears it.
     */
    public boolean isClickInstall;
    /**
     * Set when the service starts and cleared when it is destroyed. It gates both isStart and the
     * stopSelf call.
     */
    public boolean isServiceAlive;
    /**
     * Main-looper handler for the stall watchdog. It is set to null on stop and rebuilt on demand.
     */
    public Handler handler;
    public VersionService versionService;
    public UpgradeListener upgradeListener;

    public UpgradeManager() {

    }

    public static UpgradeManager getInstance() {
        if (instance == null) {
            synchronized (UpgradeManager.class) {
                if (instance == null) {
                    instance = new UpgradeManager();
                }
            }
        }
        return instance;
    }

    /**
     * The watchdog restarts the download with the current apkUrl as a non-user request, so the
     * in-progress guard in onUpgrade does not block it. After a stop, apkUrl is null and the call
     * returns at once.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            onUpgrade(apkUrl , false );
        }
    };

    private void initHandler() {
        if(handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * 安装新的APK
     */
    private void installApk(File apkFile) {
        ApkInstaller.install(RenvirenApp.getApp() , apkFile ,"com.renviren.module.upgrade");
    }

    /**
     * The error path cancels the notification before telling the listener.
     */
    private void notifyError(String url , Exception ex) {
        notificationHelper.cancel();
        if (upgradeListener != null) {
            upgradeListener.error(url , ex);
        }
    }

    private void notifyProgress(long increaseSize , long totalSize) {
        if (upgradeListener != null) {
            upgradeListener.progress(increaseSize , totalSize);
        }
    }

    /**
     * 停止服务, 会带有相关的初始化, 但会保留UpgradeListener和notificationHelper
     */
    private void stopVersionService() {
        // Drops the watchdog and any other pending message on this handler, so no stale restart
        // fires after the run ends.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        apkUrl = null;
        isClickInstall = false;
        dis.clear();

        // Calls stopSelf only while the service is alive. After onServiceDestroy the reference
        // stays, but nothing is called on it.
        if (isServiceAlive && versionService != null) {
            versionService.stopSelf();
            versionService = null;
        }
    }


    public void clearListener() {
        upgradeListener = null;
    }

    /**
     * The context is ignored; the call goes to the two-argument form.
     */
    public void installNewApk(Context context , String apkUrl , UpgradeListener listener) {
        installNewApk(apkUrl , listener);
    }

    /**
     * 安装最新的APK
     */
    public void installNewApk(String apkUrl , UpgradeListener listener) {
        // A run counts as started only when the service exists, is alive, and a user download is
        // flagged.
        if (isStart()) {
            ToastUtils.showToast("正在下载中, 请耐心等待!");
            return;
        }

        ToastUtils.showToast("正在后台下载新版本...");

        List<String> deniedPermissions = new ArrayList<>();
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE} :
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Each storage permission that is not granted is collected. If any is missing, the
        // listener gets the list and nothing starts, so the listener must not be null in that
        // case.
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(RenvirenApp.getApp(), permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        if (!deniedPermissions.isEmpty()) {
            listener.onPermissionFail(deniedPermissions);
            return;
        }
        // The listener is stored only after the permission check passes.
        upgradeListener = listener;
        // 初始化相关通知, 不然进行监听
        notificationHelper = new UpdateNotification();
        // The download itself begins later, when VersionService receives the URL and calls back
        // into onStartCommand and onUpgrade.
        VersionService.startDownload(RenvirenApp.getApp(), apkUrl);
    }

    public boolean isStart() {
        return versionService != null && isServiceAlive && isClickInstall;
    }

    public void onDestroy() {
        stopVersionService();
    }

    public void onServiceDestroy() {
        // Called from VersionService.onDestroy. Only the alive flag changes.
        isServiceAlive = false;
    }

    public void onStartCommand(VersionService service) {
        // Clears any previous run first, so the watchdog, flags and URL start fresh for this
        // service.
        stopVersionService();
        versionService = service;
        isServiceAlive = true;
        // On Android O and later the service is promoted to foreground with the channel
        // notification, as the platform expects after startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            service.startForeground(9527, UpdateNotification.createChannelNotification(service));
        }
    }

    /**
     * 更新
     *
     * @param apkUrl
     * @param isTouchInstall 是否是用户主动请求
     */
    public void onUpgrade(String apkUrl , boolean isTouchInstall) {
        // An empty URL is ignored. A second user request while isClickInstall is set only shows
        // the toast. Watchdog restarts pass false and skip this guard.
        if (TextUtils.isEmpty(apkUrl)) return;
        if (isTouchInstall&&isClickInstall) {
            ToastUtils.showToast("正在下载中, 请耐心等待!");
            return;
        }
        if (isTouchInstall) {
            isClickInstall = true;
        }
        this.apkUrl = apkUrl;
        // The pending watchdog is cancelled before the new download starts, so an older timer
        // cannot trigger another restart.
        initHandler();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        // From Android N the APK goes under the app's external cache directory, while older
        // versions use the shared external storage root. A missing folder is created first.
        String DOWNLOAD_DIR = RenvirenApp.getApp().getExternalCacheDir().getPath() + "/RenvirenDownload";
        // <24的系统继续外置下载APK
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/RenvirenDownload";
        }

        File dirFile = new File(DOWNLOAD_DIR);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        FileDownloader.getInstance()
                .downloadToPath(apkUrl, DOWNLOAD_DIR
                        , new LenientDownloadListener() {
                            @Override
                            public void onProgress(@NonNull com.liulishuo.okdownload.DownloadTask task, long currentOffset, long totalLength) {
                                // Each progress event goes to the listener and to the
                                // notification, then the watchdog is re-armed.
                                LogUtils.d("progress: " + currentOffset + "  t: " + totalLength);
                                // 通知进度
                                notifyProgress(currentOffset, totalLength);
                                // 通知UI更新
                                notificationHelper.updateProgress((int) currentOffset, (int) totalLength);
                                // 监听下载进度超时
                                if (handler == null) {
                                    initHandler();
                                }
                                // Re-arming moves the 3000 ms deadline forward on every event, so
                                // only a gap longer than that runs the restart.
                                handler.removeCallbacks(runnable);
                                handler.postDelayed(runnable, 3000);
                            }

                            @Override
                            public void onTaskConnected(@NonNull com.liulishuo.okdownload.DownloadTask task) {
                                // The watchdog is cancelled before installing. Then the
                                // notification is removed, the task's file goes to the installer,
                                // and the run is stopped.
                                if (handler != null) {
                                    handler.removeCallbacks(runnable);
                                }
                                final File file = task.getFile();
                                notificationHelper.cancel();
                                installApk(file);
                                // 安装后, 结束服务
                                stopVersionService();
                            }

                            @Override
                            public void onTaskError(@NonNull com.liulishuo.okdownload.DownloadTask task, @NonNull Exception e) {
                                // On error the watchdog is cancelled and the listener gets the URL
                                // passed to this onUpgrade call. The run is then stopped.
                                if (handler != null) {
                                    handler.removeCallbacks(runnable);
                                }
                                LogUtils.d("error");
                                notifyError(apkUrl , e);
                                stopVersionService();
                            }
                        });
    }

}
