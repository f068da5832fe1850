/*
 * Callbacks UpgradeManager sends during an APK download: progress, download error, and missing
 * storage permissions.
 */
package com.renviren.module.upgrade;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public interface UpgradeListener {
    void progress(long increaseSize , long totalSize);
    void error(String url , Exception ex);
    void onPermissionFail(List<String> deniedPermissions);
}
