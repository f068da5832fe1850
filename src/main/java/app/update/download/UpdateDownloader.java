/*
 * Abstract downloader base: subclasses implement download of a path and name, reporting to an
 * OnDownloadListener, and they also implement cancel.
 */
package app.update.download;

import com.azhon.appupdate.listener.OnDownloadListener;

public abstract class UpdateDownloader {

    public abstract void download(String path, String name, OnDownloadListener listener);

    public abstract void cancel();
}
