// Stand-in for the vendor video-upload SDK, kept under the obfuscated names the app's code uses
// (i.s.a.a.*), written from its callers (app/upload/posting/PostingManager,
// app/client/feature/module/post/PostingManager).
// The publisher: a(listener), a(params) starts the upload on a background thread, a() cancels.
// There is no vendor cloud here: the video (and the cover, if given) go to the app's server as a
// multipart POST (part "file", "type"=1) with HttpURLConnection to uploadUrl, whose answer
// {status:1, data:"<file url>"} gives the URLs. Progress and the result reach the listener on the
// main thread; a cancelled upload reports nothing.
package i.s.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class a {
    /** The app's server upload endpoint (the app's file-upload API, at the one server setting). */
    public static String uploadUrl = common.app.net.api.ApiConfig.getBaseUrl() + "api/postings/upOrDeleteloadFile";
    private final Handler main = new Handler(Looper.getMainLooper());
    private b listener;
    private volatile boolean cancelled;

    public a(Context context, String customKey) {
    }

    public void a(b listener) {
        this.listener = listener;
    }

    /** Starts the upload: 0, or 1 when the video file is missing. */
    public int a(c_2 param) {
        if (param == null || param.b == null || !new File(param.b).isFile()) return 1;
        cancelled = false;
        new Thread(() -> run(param), "video-upload").start();
        return 0;
    }

    public void a() {
        cancelled = true;
    }

    private void run(c_2 p) {
        d_2 r = new d_2();
        File video = new File(p.b);
        File cover = p.c != null && new File(p.c).isFile() ? new File(p.c) : null;
        long total = video.length() + (cover != null ? cover.length() : 0);
        try {
            r.c = upload(video, p.a, 0, total);
            if (cover != null) r.d = upload(cover, p.a, video.length(), total);
            r.b = r.c.substring(r.c.lastIndexOf('/') + 1);
        } catch (IOException | RuntimeException e) {
            r.a = 1001;
            r.e = String.valueOf(e.getMessage());
        }
        b l = listener;
        if (!cancelled && l != null) main.post(() -> l.a(r));
    }

    private String upload(File file, String signature, long done, long total) throws IOException {
        String boundary = "----upload" + System.nanoTime();
        HttpURLConnection c = (HttpURLConnection) new URL(uploadUrl).openConnection();
        try {
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setChunkedStreamingMode(64 * 1024);
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            if (signature != null) c.setRequestProperty("signature", signature);
            try (OutputStream out = c.getOutputStream(); InputStream in = new FileInputStream(file)) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"type\"\r\n\r\n1\r\n--" + boundary
                        + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + file.getName()
                        + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                byte[] buf = new byte[64 * 1024];
                long percent = -1;
                for (int n; (n = in.read(buf)) > 0; ) {
                    if (cancelled) throw new IOException("cancelled");
                    out.write(buf, 0, n);
                    done += n;
                    long sent = done, now = total > 0 ? sent * 100 / total : 100;
                    b l = listener;
                    if (now != percent && l != null) main.post(() -> l.a(sent, total));
                    percent = now;
                }
                out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            }
            if (c.getResponseCode() != 200) throw new IOException("HTTP " + c.getResponseCode());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            }
            JSONObject json = new JSONObject(body.toString("UTF-8"));
            String url = json.optString("data", "");
            if (json.optInt("status") != 1 || url.isEmpty()) throw new IOException(json.optString("message", "upload refused"));
            return url;
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        } finally {
            c.disconnect();
        }
    }
}
