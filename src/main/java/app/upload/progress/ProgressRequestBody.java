/*
 * Wraps another RequestBody so the bytes written during an upload are counted and reported as
 * onProgress(written, total) on the main thread. writeTo routes the delegate's output through a
 * CountingSink. After each chunk the sink posts a ProgressUpdate message to a main-looper Handler,
 * which passes it to the listener. Content type and length come from the delegate.
 */
package app.upload.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import okhttp3.RequestBody;
import okhttp3.Callback;
import okhttp3.MediaType;

public class ProgressRequestBody extends RequestBody {

    public RequestBody delegate;
    public ProgressListener listener;
    public ProgressHandler handler;

    public ProgressRequestBody(RequestBody delegate, ProgressListener progressListener) {
        this.delegate = delegate;
        this.listener = progressListener;
        // handler is always null in the constructor, so a new one is always made. It is bound to
        // the main looper whichever thread builds the body.
        if (null == handler) {
            handler = new ProgressHandler();
        }
    }

    public final class CountingSink extends ForwardingSink {
        public long bytesWritten = 0;

        public CountingSink(Sink sink) {
            super(sink);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // The count is running. Each writeTo call makes a new sink, so a re-sent body starts
            // again at 0.
            bytesWritten += byteCount;//增加当前写的字节数
            Message message = Message.obtain();
            message.what = 1;
            // Example: a 20000-byte body written in chunks of 8192, 8192 and 3616 reports 8192,
            // 16384 and 20000, each against 20000.
            message.obj = new ProgressUpdate(bytesWritten, ProgressRequestBody.this.contentLength());
            handler.sendMessage(message);
        }
    }

    @Override
    @Nullable
    public MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return this.delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BufferedSink bufferedesSink = Okio.buffer(new CountingSink(sink));
        this.delegate.writeTo(bufferedesSink);
        // Without the flush, bytes still held in the buffer would never reach the counting sink or
        // the network.
        bufferedesSink.flush();
    }

    /**
     * 上传数据的进度的接口
     */
    public interface ProgressListener extends Callback {
        void onProgress(long progress, long total);
    }

    public class ProgressHandler extends Handler {

        public ProgressHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ProgressUpdate progressUpdate = (ProgressUpdate) msg.obj;
                if (listener != null) {
                    listener.onProgress(progressUpdate.getWritten(), progressUpdate.getTotal());
                }
            }
        }
    }

    //进度更新类
    public class ProgressUpdate {

        public long bytesWritten = 0;
        public long totalBytes = 0;

        public ProgressUpdate(long bytesWritten, long totalBytes) {
            this.bytesWritten = bytesWritten;
            this.totalBytes = totalBytes;
        }

        public long getTotal() {
            return totalBytes;
        }

        public long getWritten() {
            return bytesWritten;
        }
    }
}
