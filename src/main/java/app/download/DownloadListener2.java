package app.download;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import i.t.a.c_2;

public interface DownloadListener2 {

    /**
     * 开始
     */
    void onTaskStart(@NonNull c_2 task);

    /**
     * 进度
     */
    void onProgress(@NonNull c_2 task, @IntRange(from = 0) long offset, @IntRange(from = 0) long total);

    /**
     * 错误
     */
    void onTaskError(@NonNull c_2 task, @NonNull Exception realCause);

    /**
     * 已连接
     */
    void onTaskConnected(@NonNull c_2 task);

    /**
     * 已完成
     */
    void onTaskComplete(@NonNull c_2 task);

    /**
     * 重试
     */
    void onTaskRetry(@NonNull c_2 task);

}
