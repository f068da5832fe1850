package app.download;

import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.renviren.RenvirenApp;

import java.io.File;

import i.c.a.d_2;
import i.t.a.c_2;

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
        File file = new File(desp + File.separator + "renviren");
        if (!file.exists()) {
            file.mkdirs();
        }

        String extension = url.substring(url.lastIndexOf("."));
        String fileName = System.currentTimeMillis() + extension;
        c_2.a builder = new c_2.a(url, file);

        builder.a(fileName);
        boolean autoCallbackToUIThread = true;//是否在UI线程回调
        builder.a(autoCallbackToUIThread);

        final c_2 task = builder.a();
        // 已有断点信息时打印
        final i.t.a.g.d.c_2 info = StatusUtil.a(task);
        if (info != null) {
            final long info_offset = info.i();
            final long total = info.h();
            d_2.c("breakpoint begin with " + i.t.a.g.c_2.a(info_offset, false));
            d_2.c("total length " + i.t.a.g.c_2.a(total, false));
        }

        final boolean running = task.v() != null;
        if (!running) {
            task.f();
            attachListener(task, listener);
            task.a((Object) url);
        }
    }

    public final void attachListener(final c_2 task, final DownloadListener2 listener) {

        task.a(new i.t.a.g.j.b() {

            @Override
            public void b(@NonNull c_2 task) {
                listener.onTaskStart(task);
            }

            @Override
            public void a(@NonNull c_2 task, @NonNull ResumeFailedCause cause) {
            }

            @Override
            public void a(@NonNull c_2 task, @NonNull Exception realCause) {
                listener.onTaskError(task, realCause);
            }

            @Override
            public void c(@NonNull c_2 task) {
                listener.onTaskConnected(task);
                // 更新媒体库
                File file = task.g();
                if (file != null && file.exists()) {
                    String path = file.getAbsolutePath();
                    d_2.c(path);
                    MediaScannerConnection.scanFile(RenvirenApp.getApp(),
                            new String[]{path,}, null, null);
                }
            }

            @Override
            public void a(@NonNull c_2 task, long offset, long total) {
                listener.onProgress(task, offset, total);
            }

            @Override
            public void e(@NonNull c_2 task) {
                listener.onTaskComplete(task);
            }

            @Override
            public void a(@NonNull c_2 task, int blockIndex, long increaseBytes, long total) {

            }

            @Override
            public void d(@NonNull c_2 task) {
                listener.onTaskRetry(task);
            }

        });
    }


    /**
     * 下载到指定目录 path，文件名取 url 最后一段
     */
    public void downloadToPath(String url, String path, LenientDownloadListener listener) {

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
        c_2.a builder = new c_2.a(url, file);
        builder.a(fileName);
        boolean autoCallbackToUIThread = true;//是否在UI线程回调
        builder.a(autoCallbackToUIThread);

        final c_2 task = builder.a();

        final boolean running = task.v() != null;
        if (!running) {
            task.f();
            attachListener(task, listener);
            task.a((Object) url);
        }
    }


    public final void attachListener(final c_2 task, final LenientDownloadListener listener) {


        task.a(new i.t.a.g.j.b() {

            @Override
            public void b(@NonNull c_2 task) {
                listener.onTaskStart(task);
            }

            @Override
            public void a(@NonNull c_2 task, @NonNull ResumeFailedCause cause) {
            }

            @Override
            public void a(@NonNull c_2 task, @NonNull Exception realCause) {
                listener.onTaskError(task, realCause);
            }

            @Override
            public void c(@NonNull c_2 task) {
                listener.onTaskConnected(task);
                File file = task.g();
                if (file != null && file.exists()) {
                    String path = file.getAbsolutePath();
                    d_2.c(path);
                }
            }

            @Override
            public void a(@NonNull c_2 task, long offset, long total) {
                listener.onProgress(task, offset, total);
            }

            @Override
            public void e(@NonNull c_2 task) {
                listener.onTaskComplete(task);
            }

            @Override
            public void a(@NonNull c_2 task, int blockIndex, long increaseBytes, long total) {

            }

            @Override
            public void d(@NonNull c_2 task) {
                listener.onTaskRetry(task);
            }

        });
    }
}
