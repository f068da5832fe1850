// Stand-in for JMessage (Jiguang IM) RequestCallback, written from the app's callers (no network).
package cn.jpush.im.android.api.callback;

public abstract class RequestCallback<T> {
    public abstract void gotResult(int responseCode, String responseMessage, T result);
}
