/*
 * Static helpers that send posting uploads with OkHttp, all enqueued asynchronously so results
 * reach the given callback. A resource or a finished video goes as a multipart POST to
 * api/postings/releaseResource. A file goes to any URL with progress reporting and caller-supplied
 * headers, and a picture URL goes as a form POST carrying the login token. uploadFile and
 * postPicture build a fresh client through createHttpClient on each call; the other senders use
 * the caller's client. createUploadTask configures an object from the i.s.a.a package.
 */
package app.upload.posting;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.renviren.RenvirenApp;
import com.renviren.module.login.UserTokenManager;
import com.renviren.module.upload.publish.UploadService;

import app.upload.progress.ProgressRequestBody;
import app.media.MediaUtils2;

import com.apkfuns.logutils.LogUtils;
import i.s.a.a.a;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

public class PostingManager {

    /**
     * resourceType and finalFlag become form fields by string concatenation. The callback runs on
     * an OkHttp thread.
     */
    public static void uploadResource(UploadService.UploadItem uploadItem, OkHttpClient httpClient, Callback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("postingId", uploadItem.pid);
        builder.addFormDataPart("type", uploadItem.resourceType + "");
        builder.addFormDataPart("resourceEnd", uploadItem.finalFlag + "");
        File file = new File(uploadItem.filePath);
        // The file is read from disk only when OkHttp writes the request body.
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data; charset=utf-8"), file));
        MultipartBody body = builder.build();
        Request.Builder reqBuilder = new Request.Builder().
                addHeader("Connection", "keep-alive").
                url(common.app.net.api.ApiConfig.getBaseUrl() + "api/postings/releaseResource").
                post(body);
        Request request = reqBuilder.build();
        Call call = httpClient.newCall(request);
        call.enqueue(callback);
    }

    public static a createUploadTask(String businessId, String thumbPath, i.s.a.a.b callback) {
        // Returns null when i.s.a.a.e.b.b() gives an empty or null string. Otherwise that value,
        // the businessId and a non-empty thumbPath are copied into the option, and a new instance
        // is returned with the callback and option set.
        if (TextUtils.isEmpty(i.s.a.a.e.b.b())) {
            LogUtils.e("上传异常");
            return null;
        }
        i.s.a.a.c_2 option = new i.s.a.a.c_2();
        option.a = i.s.a.a.e.b.b();
        option.b = businessId;
        if (!TextUtils.isEmpty(thumbPath)) {
            option.c = thumbPath;
        }
        a uploadManager = new a(RenvirenApp.getApp(), "independence_android");
        uploadManager.a(callback);
        uploadManager.a(option);
        return uploadManager;
    }

    public static void publishVideo(int state, String postingId, String videoSourcePath, String coverPath, String coverUrl, String fileId, OkHttpClient httpClient, Callback callback) {
        // The cover size is read only for a non-empty coverPath. An empty path or a null result
        // leaves height and width at 0. Element 0 is taken as width and element 1 as height.
        int[] imageSize = TextUtils.isEmpty(coverPath) ? null : MediaUtils2.getImageSize(coverPath);
        int cover_height = 0;
        int cover_width = 0;
        if (null != imageSize) {
            cover_width = imageSize[0];
            cover_height = imageSize[1];
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("postingId", postingId);
        // A video is sent as type 2 with resourceEnd 1, so this request always closes the
        // posting's resources.
        builder.addFormDataPart("type", "2");
        builder.addFormDataPart("resourceEnd", "1");
        builder.addFormDataPart("videoUrl", videoSourcePath);
        builder.addFormDataPart("videoFildId", fileId);
        builder.addFormDataPart("videoCoverUrl", coverUrl);
        builder.addFormDataPart("height", "" + cover_height);
        builder.addFormDataPart("width", "" + cover_width);
        builder.addFormDataPart("state", "" + state);
        MultipartBody body = builder.build();
        Request.Builder reqBuilder = new Request.Builder().
                url(common.app.net.api.ApiConfig.getBaseUrl() + "api/postings/releaseResource").
                post(body);
        Request request = reqBuilder.build();
        Call call = httpClient.newCall(request);
        call.enqueue(callback);
    }

    /**
     * The multipart body is wrapped so progressListener gets onProgress on the main thread, and
     * the same listener receives the completion callbacks. Entries in params become request
     * headers, not form fields.
     */
    public static void uploadFile(String url, File file, Map<String, Object> params, ProgressRequestBody.ProgressListener progressListener) {
        OkHttpClient httpClient = createHttpClient();

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data; charset=utf-8"), file));
        builder.addFormDataPart("type", String.valueOf(1));//上传图片资源类型
        MultipartBody body = builder.build();
        ProgressRequestBody requestBody = new ProgressRequestBody(body, progressListener);
        Request.Builder reqBuilder = new Request.Builder().
                addHeader("Connection", "keep-alive").
                url(url).
                post(requestBody);
        if (null != params && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String key = entry.getKey();
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                Object value = entry.getValue();
                // Empty keys were skipped above, and a null value becomes an empty header, so
                // {"token": null} sends "token: ". addHeader appends, so a header name can repeat.
                reqBuilder.addHeader(key, null == value ? "" : value.toString());
            }
        }
        Request request = reqBuilder.build();
        Log.d("PostingManager","start request: " + url);
        Call call = httpClient.newCall(request);
        call.enqueue(progressListener);
    }

    /**
     * The login token must be non-null, because OkHttp rejects a null header value.
     */
    public static void postPicture(String uri, String imageUrl, Callback callback) {
        OkHttpClient httpClient = createHttpClient();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("type", String.valueOf(2));
        builder.add("picUrl", imageUrl);//图片url
        Request.Builder reqBuilder = new Request.Builder().
                addHeader("Connection", "keep-alive").
                addHeader("token", UserTokenManager.getInstance().getLoginToken()).
                url(uri).
                post(builder.build());
        Call call = httpClient.newCall(reqBuilder.build());
        call.enqueue(callback);
    }

    /**
     * All three timeouts are 180 seconds. Logging is at HEADERS level, but its output lambda discards
     * every line.
     */
    @NonNull
    public static OkHttpClient createHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(s -> {
        });
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(180, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(180, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(180, TimeUnit.SECONDS);
        httpClientBuilder.addInterceptor(logging);
        return httpClientBuilder.build();
    }


}
