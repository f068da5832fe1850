package app.http;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Plain OkHttp calls outside Retrofit: form POSTs (with optional headers) and GETs. */
public final class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private HttpUtils() {
    }

    private static Request formPost(String url, Map<String, Object> params, Map<String, Object> heads) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) form.add(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        Request.Builder builder = new Request.Builder().url(url).post(form.build());
        if (heads != null) {
            for (Map.Entry<String, Object> e : heads.entrySet()) {
                if (e.getValue() != null) builder.header(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return builder.build();
    }

    /** Form POST on OkHttp's threads; the callback gets the raw response. */
    public static void postAsync(String url, Map<String, Object> params, Map<String, Object> heads, Callback callback) {
        CLIENT.newCall(formPost(url, params, heads)).enqueue(callback);
    }

    public static void getAsync(String url, Callback callback) {
        CLIENT.newCall(new Request.Builder().url(url).get().build()).enqueue(callback);
    }

    /** Blocking form POST; the body text, or null on a failed or non-2xx call. Not on the main thread. */
    public static String postWithHeaders(String url, Map<String, Object> params, Map<String, Object> heads) {
        try (Response response = CLIENT.newCall(formPost(url, params, heads)).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Blocking form POST without extra headers. */
    public static String request(String url, Map<String, Object> params) {
        return postWithHeaders(url, params, null);
    }
}
