package app.support.ui.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Hands a downloaded APK to the system installer, through the app's FileProvider authority. */
public final class ApkInstaller {
    private ApkInstaller() {
    }

    public static boolean install(Context context, File apkFile, String authority) {
        if (context == null || apkFile == null || !apkFile.exists()) return false;
        Uri uri = FileProvider.getUriForFile(context, authority, apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean installApk(Context context, String apkPath, String authority) {
        return apkPath != null && install(context, new File(apkPath), authority);
    }
}
