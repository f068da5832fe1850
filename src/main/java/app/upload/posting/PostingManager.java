package app.upload.posting;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.renviren.RenvirenApp;
import com.renviren.module.login.UserTokenManager;
import com.renviren.module.upload.publish.UploadService;

import app.upload.progress.ProgressRequestBody;
import app.media.MediaUtils2;

import i.c.a.d_2;
import i.s.a.a.a;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import p.a0;
import p.b0;
import p.e_2;
import p.f_2;
import p.s_2;
import p.x;
import p.y;
import p.z;

public class PostingManager {

    /**
     * Sends one resource file with postingId, type and resourceEnd taken from the item. The result
     * reaches callback asynchronously.
     */
    public static void uploadResource(UploadService.UploadItem uploadItem, z httpClient, f_2 callback) {
        y.a builder = new y.a();
        builder.a(y.h);
        builder.a("postingId", uploadItem.pid);
        builder.a("type", uploadItem.resourceType + "");
        builder.a("resourceEnd", uploadItem.finalFlag + "");
        File file = new File(uploadItem.filePath);
        builder.a("file", file.getName(), b0.a(x.c("multipart/form-data; charset=utf-8"), file));
        y body = builder.a();
        a0.a reqBuilder = new a0.a().
                addHeader("Connection", "keep-alive").
                url("http://203.0.113.10:7041/api/postings/releaseResource").
                post(body);
        a0 request = reqBuilder.build();
        e_2 call = httpClient.a(request);
        call.enqueue(callback);
    }

    /**
     * Returns null, after reporting, when i.s.a.a.e.b.b() yields an empty value, so callers must
     * handle null.
     */
    public static a createUploadTask(String businessId, String thumbPath, i.s.a.a.b callback) {
        if (TextUtils.isEmpty(i.s.a.a.e.b.b())) {
            d_2.b("上传异常");
            return null;
        }
        i.s.a.a.c_2 option = new i.s.a.a.c_2();
        option.a = i.s.a.a.e.b.b();
        option.b = businessId;
        // The thumbnail path is set only when given. Otherwise option.c keeps its constructed
        // value.
        if (!TextUtils.isEmpty(thumbPath)) {
            option.c = thumbPath;
        }
        a uploadManager = new a(RenvirenApp.getApp(), "independence_android");
        uploadManager.a(callback);
        uploadManager.a(option);
        return uploadManager;
    }

    public static void publishVideo(int state, String postingId, String videoSourcePath, String coverPath, String coverUrl, String fileId, z httpClient, f_2 callback) {
        // The cover size is read only when coverPath is given. Width and height are sent as 0 when
        // there is no path or no size.
        int[] imageSize = TextUtils.isEmpty(coverPath) ? null : MediaUtils2.getImageSize(coverPath);
        int cover_height = 0;
        int cover_width = 0;
        if (null != imageSize) {
            cover_width = imageSize[0];
            cover_height = imageSize[1];
        }
        y.a builder = new y.a();
        builder.a(y.h);
        builder.a("postingId", postingId);
        // Fixed values: type "2", and resourceEnd "1", the field that uploadResource fills from
        // finalFlag.
        builder.a("type", "2");
        builder.a("resourceEnd", "1");
        builder.a("videoUrl", videoSourcePath);
        builder.a("videoFildId", fileId);
        builder.a("videoCoverUrl", coverUrl);
        builder.a("height", "" + cover_height);
        builder.a("width", "" + cover_width);
        builder.a("state", "" + state);
        y body = builder.a();
        a0.a reqBuilder = new a0.a().
                url("http://203.0.113.10:7041/api/postings/releaseResource").
                post(body);
        a0 request = reqBuilder.build();
        e_2 call = httpClient.a(request);
        call.enqueue(callback);
    }

    /**
     * Each call builds its own client. The progress listener also receives the call result, since
     * it is the enqueue callback.
     */
    public static void uploadFile(String url, File file, Map<String, Object> params, ProgressRequestBody.ProgressListener progressListener) {
        z httpClient = createHttpClient();

        y.a builder = new y.a();
        builder.a(y.h);
        builder.a("file", file.getName(), b0.a(x.c("multipart/form-data; charset=utf-8"), file));
        builder.a("type", String.valueOf(1));//上传图片资源类型
        y body = builder.a();
        ProgressRequestBody requestBody = new ProgressRequestBody(body, progressListener);
        a0.a reqBuilder = new a0.a().
                addHeader("Connection", "keep-alive").
                url(url).
                post(requestBody);
        // Entries in params become request headers, not form fields. Empty keys are skipped and
        // null values are sent as an empty string.
        if (null != params && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String key = entry.getKey();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                Object value = entry.getValue();
                reqBuilder.addHeader(key, null == value ? "" : value.toString());
            }
        }
        a0 request = reqBuilder.build();
        Log.d("PostingManager","start request: " + url);
        e_2 call = httpClient.a(request);
        call.enqueue(progressListener);
    }

    /**
     * Sends type 2 and picUrl as form fields, with the login token as a header.
     */
    public static void postPicture(String uri, String imageUrl, f_2 callback) {
        z httpClient = createHttpClient();
        s_2.a builder = new s_2.a();
        builder.b("type", String.valueOf(2));
        builder.b("picUrl", imageUrl);//图片url
        a0.a reqBuilder = new a0.a().
                addHeader("Connection", "keep-alive").
                addHeader("token", UserTokenManager.getInstance().getLoginToken()).
                url(uri).
                post(builder.a());
        e_2 call = httpClient.a(reqBuilder.build());
        call.enqueue(callback);
    }

    /**
     * All three timeouts are 180 seconds. Logging is at BODY level, but its output lambda discards
     * every line.
     */
    @NonNull
    public static z createHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(s -> {
        });
        logging.a(HttpLoggingInterceptor.Level.BODY);
        z.a httpClientBuilder = new z.a();
        httpClientBuilder.a(180, TimeUnit.SECONDS);
        httpClientBuilder.b(180, TimeUnit.SECONDS);
        httpClientBuilder.c(180, TimeUnit.SECONDS);
        httpClientBuilder.a(logging);
        return httpClientBuilder.a();
    }


}
