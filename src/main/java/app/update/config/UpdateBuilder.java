/*
 * Holds the settings for an app update: notification channel and id, the downloader, listeners for
 * buttons, permissions and downloads, and three on/off flags. The updater, the button and
 * permission listeners, and download listeners have setters that return this for chaining. The
 * channel, the id and the flags have no setter, so callers assign the public fields directly.
 */
package app.update.config;

import android.app.NotificationChannel;

import app.update.download.UpdateDownloader;

import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.listener.OnPermissionListener;

import java.util.ArrayList;
import java.util.List;

public class UpdateBuilder {
    public NotificationChannel notificationChannel;
    /**
     * The notification id defaults to 1011 unless the public field is overwritten.
     */
    public int notificationId = 1011;
    public UpdateDownloader updater;
    public OnButtonClickListener buttonClickListener;
    /**
     * The list starts empty and non-null, so callers can iterate over it without a null check.
     */
    public List<OnDownloadListener> downloadListeners = new ArrayList<>();
    public OnPermissionListener permissionListener;
    /**
     * Notification, installing and the dialog are all on by default.
     */
    public boolean notifyEnabled = true;
    public boolean installEnabled = true;
    public boolean showDialog = true;

    public UpdateBuilder() {

    }

    public UpdateBuilder setUpdater(UpdateDownloader updater) {
        this.updater = updater;
        return this;
    }

    public NotificationChannel getNotificationChannel() {
        return notificationChannel;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public OnButtonClickListener getButtonClickListener() {
        return buttonClickListener;
    }

    /**
     * Returns the live list rather than a copy, so changes through it affect this builder.
     */
    public List<OnDownloadListener> getDownloadListeners() {
        return downloadListeners;
    }

    public OnPermissionListener getPermissionListener() {
        return permissionListener;
    }

    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public boolean isInstallEnabled() {
        return installEnabled;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public UpdateDownloader getUpdater() {
        return updater;
    }

    /**
     * Appends the listener as given, with no null check and no removal of duplicates, so adding
     * the same listener twice registers it twice.
     */
    public UpdateBuilder addDownloadListener(OnDownloadListener downloadListener) {
        downloadListeners.add(downloadListener);
        return this;
    }

    public UpdateBuilder setButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
        return this;
    }

    public UpdateBuilder setPermissionListener(OnPermissionListener permissionListener) {
        this.permissionListener = permissionListener;
        return this;
    }
}
