// Stand-in for JMessage (Jiguang IM) BasicCallback, written from the app's callers: an in-process
// IM replacement, no network. The result arrives on the main thread; code 0 is success.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
