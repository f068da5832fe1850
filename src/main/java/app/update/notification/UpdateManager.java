/*
 * Decides from a VersionUpgrade whether to start an apk download through the appupdate library's
 * DownloadManager. checkAndStart reads the update flag. With no update it deletes leftover apks
 * and returns false. With an update it reads the force flag, decodes the URL and hands everything
 * to startDownload. It returns true only when a download was started.
 */
package app.update.notification;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.renviren.R;
import com.xy51.libcommon.bean.VersionUpgrade;

import com.apkfuns.logutils.LogUtils;

import java.io.File;
import java.net.URLDecoder;

/**
 * 版本更新配置
 */
public class UpdateManager {

    public static boolean checkAndStart(Context context, VersionUpgrade versionUpgrade, String authority, OnButtonClickListener listener) {
        String isUpdate = versionUpgrade.getIsUpdate();
        // "Y" or "y" means update. A null or empty value counts as no update.
        boolean needUpdate = !TextUtils.isEmpty(isUpdate) && "Y".equals(isUpdate.toUpperCase());
        if (!needUpdate) {
            notifyLatest(context);
            return false;
        }
        String isForce = versionUpgrade.getIsForce();
        // Only the exact string "1" forces the update; upper-casing does not change a digit.
        boolean forceUpdate = !TextUtils.isEmpty(isForce) && "1".equals(isForce.toUpperCase());
        String downloadUrl;
        try {
            // A null URL or a bad percent escape throws here. The error is logged and false is
            // returned without deleting old apks.
            downloadUrl = URLDecoder.decode(versionUpgrade.getUpdateUrl(), "utf-8");
        } catch (Exception e) {
            LogUtils.e(e);
            return false;
        }
        Log.d("onGetVersion", "url:: " + downloadUrl);
        startDownload(context, downloadUrl, versionUpgrade.getNote(), forceUpdate, authority, listener);
        return true;
    }

    public static void startDownload(Context context, String downloadUrl, String updateLog, boolean forceUpdate, String authority, OnButtonClickListener listener) {
        com.azhon.appupdate.config.UpdateConfiguration updateBuilder = new com.azhon.appupdate.config.UpdateConfiguration();
        updateBuilder.setButtonClickListener(listener);
        String apkName = "yjcy.apk";
        int index = downloadUrl.lastIndexOf("/");
        if (index > 0) {
            apkName = downloadUrl.substring(index + 1);
        }
        com.azhon.appupdate.manager.DownloadManager updateProxy = com.azhon.appupdate.manager.DownloadManager.getInstance(context);
        updateProxy.setAuthorities(authority);
        updateProxy.setApkUrl(downloadUrl);
        updateProxy.setApkName(apkName);
        updateProxy.setSmallIcon(R.mipmap.ic_launcher);
        updateProxy.setConfiguration(updateBuilder);
        updateProxy.download(updateLog, forceUpdate);
    }

    /** Already the latest version: drops an apk left from an earlier download. */
    public static void notifyLatest(final Context context) {
        // Only .apk files directly in the download folder are removed. Each delete result is
        // ignored, and a null path or unreadable folder leaves nothing to do.
        String dir = com.azhon.appupdate.manager.DownloadManager.getInstance(context).getDownloadPath();
        File[] old = dir == null ? null : new File(dir).listFiles();
        if (old != null) for (File f : old) if (f.getName().endsWith(".apk")) f.delete();
    }

}
