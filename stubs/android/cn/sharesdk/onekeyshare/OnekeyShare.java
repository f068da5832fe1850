// Stand-in for ShareSDK's OnekeyShare, written from the app's callers: no share platform can be
// reached here, so show() answers as the service does then: onError to the callback on the main
// thread, for the platform set with setPlatform (WeChat when none is set, where the real one would
// let the user pick). Only a test's own call (platformReached = true) makes it report onComplete.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class OnekeyShare {
    /** Set by a test's own call only: the platform is reached and the share goes through. */
    public static volatile boolean platformReached;
    private final HashMap<String, Object> params = new HashMap<>();
    private String platform;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setImageData(Bitmap imageData) {
        params.put("imageData", imageData);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        PlatformActionListener cb = callback;
        if (cb == null) return;
        Platform p = QQ.NAME.equals(platform) ? new QQ() : QZone.NAME.equals(platform) ? new QZone()
                : WechatMoments.NAME.equals(platform) ? new WechatMoments() : new Wechat();
        HashMap<String, Object> result = new HashMap<>(params);
        boolean reached = platformReached;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (reached) cb.onComplete(p, Platform.ACTION_SHARE, result);
            else cb.onError(p, Platform.ACTION_SHARE, new IllegalStateException(p.getName() + " client not reachable"));
        });
    }
}
