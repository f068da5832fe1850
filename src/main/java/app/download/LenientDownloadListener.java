/*
 * The same six callbacks as DownloadListener2, but only onTaskError and onTaskConnected are
 * abstract. The other four default to doing nothing, so callers of downloadToPath need to
 * implement just those two.
 */
package app.download;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;

public interface LenientDownloadListener {

    /**
     * 开始
     */
    default void onTaskStart(@NonNull DownloadTask task) {}

    /**
     * 进度
     */
    default void onProgress(@NonNull DownloadTask task, @IntRange(from = 0) long offset, @IntRange(from = 0) long total) {}

    /**
     * 错误
     */
    void onTaskError(@NonNull DownloadTask task, Exception realCause);

    /**
     * 已连接
     */
    void onTaskConnected(@NonNull DownloadTask task);

    /**
     * 已完成
     */
    default void onTaskComplete(@NonNull DownloadTask task) {}

    /**
     * 重试
     */
    default void onTaskRetry(@NonNull DownloadTask task) {}

}
