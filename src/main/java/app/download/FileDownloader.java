/*
 * Downloads files with OkDownload and passes the library's callbacks on to the app's own listener
 * interfaces. downloadToDcim saves into a renviren folder under the public DCIM directory with a
 * timestamp name, reports through a DownloadListener2 and asks the media scanner to index the
 * finished file. downloadToPath saves under a given directory, named after the URL's last segment,
 * and reports through a LenientDownloadListener. Both build a task, enqueue it through the
 * matching attachListener overload and tag it with its URL; callbacks arrive on the UI thread.
 */
package app.download;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.renviren.RenvirenApp;

import java.io.File;

import com.apkfuns.logutils.LogUtils;
import com.liulishuo.okdownload.DownloadTask;

public class FileDownloader {
    public static volatile FileDownloader instance;

    public static FileDownloader getInstance() {
        if (instance == null) {
            synchronized (FileDownloader.class) {
                if (instance == null) {
                    instance = new FileDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * 下载到 DCIM/renviren 目录，文件名为当前时间戳加原扩展名
     */
    public void downloadToDcim(String url, DownloadListener2 listener) {

        String desp = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        // The target folder is DCIM/renviren, created together with any missing parent folders.
        File file = new File(desp + File.separator + "renviren");
        if (!file.exists()) {
            file.mkdirs();
        }

        // Takes the text after the last slash and keeps it from the last dot onward. For
        // .../a/photo.jpg the extension is .jpg, so the file is saved as the current milliseconds
        // followed by .jpg. A segment with no dot gives a bare millisecond name, and a query
        // string after the dot stays in the extension.
        String lastSegment = url.substring(url.lastIndexOf("/") + 1);
        int dot = lastSegment.lastIndexOf(".");
        String extension = dot >= 0 ? lastSegment.substring(dot) : "";
        String fileName = System.currentTimeMillis() + extension;
        DownloadTask.Builder builder = new DownloadTask.Builder(url, file);

        builder.setFilename(fileName);
        boolean autoCallbackToUIThread = true;//是否在UI线程回调
        // Because callbacks arrive on the UI thread, listeners can update views directly.
        builder.setAutoCallbackToUIThread(autoCallbackToUIThread);

        final DownloadTask task = builder.build();
        // 已有断点信息时打印
        final com.liulishuo.okdownload.core.breakpoint.BreakpointInfo info = StatusUtil.getCurrentInfo(task);
        if (info != null) {
            final long info_offset = info.getTotalOffset();
            final long total = info.getTotalLength();
            LogUtils.d("breakpoint begin with " + com.liulishuo.okdownload.core.Util.humanReadableBytes(info_offset, false));
            LogUtils.d("total length " + com.liulishuo.okdownload.core.Util.humanReadableBytes(total, false));
        }

        // A task is enqueued only when it has no tag. The URL is set as the tag after enqueuing,
        // so a tag marks a task that has already been passed to attachListener.
        final boolean running = task.getTag() != null;
        if (!running) {
            task.removeTag();
            attachListener(task, listener);
            task.setTag((Object) url);
        }
    }

    /**
     * Wraps the listener in a DownloadListener3 and enqueues the task. Start, progress and error
     * pass straight through. Completion is reported as onTaskConnected and then triggers a media
     * scan. Warn becomes onTaskError with a "download task busy" exception, and cancel becomes
     * onTaskRetry. Retry events and per-block connected events are not passed on.
     */
    public final void attachListener(final DownloadTask task, final DownloadListener2 listener) {

        task.enqueue(new com.liulishuo.okdownload.core.listener.DownloadListener3() {

            @Override
            public void started(@NonNull DownloadTask task) {
                listener.onTaskStart(task);
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
            }

            @Override
            public void error(@NonNull DownloadTask task, @NonNull Exception realCause) {
                listener.onTaskError(task, realCause);
            }

            @Override
            public void completed(@NonNull DownloadTask task) {
                listener.onTaskConnected(task);
                // 更新媒体库
                File file = task.getFile();
                if (file != null && file.exists()) {
                    String path = file.getAbsolutePath();
                    LogUtils.d(path);
                    // Scanning the path lets the gallery and other media apps see the new file.
                    MediaScannerConnection.scanFile(RenvirenApp.getApp(),
                            new String[]{path,}, null, null);
                }
            }

            @Override
            public void progress(@NonNull DownloadTask task, long offset, long total) {
                listener.onProgress(task, offset, total);
            }

            @Override
            public void warn(@NonNull DownloadTask task) {
                listener.onTaskError(task, new Exception("download task busy"));
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockIndex, long increaseBytes, long total) {

            }

            @Override
            public void canceled(@NonNull DownloadTask task) {
                listener.onTaskRetry(task);
            }

        });
    }


    /**
     * 下载到指定目录 path，文件名取 url 最后一段
     */
    public void downloadToPath(String url, String path, LenientDownloadListener listener) {

        // A null or empty URL returns before any folder is created or task is queued.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        int pos = url.lastIndexOf("/");
        if (pos < 0) {
            return;
        }

        String fileName = url.substring(pos + 1);
        DownloadTask.Builder builder = new DownloadTask.Builder(url, file);
        builder.setFilename(fileName);
        boolean autoCallbackToUIThread = true;//是否在UI线程回调
        builder.setAutoCallbackToUIThread(autoCallbackToUIThread);

        final DownloadTask task = builder.build();

        final boolean running = task.getTag() != null;
        if (!running) {
            task.removeTag();
            attachListener(task, listener);
            task.setTag((Object) url);
        }
    }


    /**
     * Uses the same callback mapping as the DownloadListener2 overload, except that completion
     * only logs the file path and runs no media scan.
     */
    public final void attachListener(final DownloadTask task, final LenientDownloadListener listener) {


        task.enqueue(new com.liulishuo.okdownload.core.listener.DownloadListener3() {

            @Override
            public void started(@NonNull DownloadTask task) {
                listener.onTaskStart(task);
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
            }

            @Override
            public void error(@NonNull DownloadTask task, @NonNull Exception realCause) {
                listener.onTaskError(task, realCause);
            }

            @Override
            public void completed(@NonNull DownloadTask task) {
                listener.onTaskConnected(task);
                File file = task.getFile();
                if (file != null && file.exists()) {
                    String path = file.getAbsolutePath();
                    LogUtils.d(path);
                }
            }

            @Override
            public void progress(@NonNull DownloadTask task, long offset, long total) {
                listener.onProgress(task, offset, total);
            }

            @Override
            public void warn(@NonNull DownloadTask task) {
                listener.onTaskError(task, new Exception("download task busy"));
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockIndex, long increaseBytes, long total) {

            }

            @Override
            public void canceled(@NonNull DownloadTask task) {
                listener.onTaskRetry(task);
            }

        });
    }
}
