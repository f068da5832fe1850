/*
 * No-op default bodies for every UserOptResponseListener callback: blacklist, comment, comment
 * like, download-before, download, follow, like, share and the login prompt. Each takes the
 * listener as its first argument and ignores it, along with any message, type or response. An
 * implementer that forwards to these therefore reacts to none of those outcomes.
 */
package app.listener;

import com.renviren.ui.listener.UserOptResponseListener;
import com.xy51.libcommon.bean.ResponseDownloadBefore;

public final class UserOptResponseListenerDefaults {
    public static void $default$onBlacklistFail(UserOptResponseListener _this, String msg) {
    }

    public static void $default$onBlacklistSuccess(UserOptResponseListener _this) {
    }

    public static void $default$onCommentFail(UserOptResponseListener _this, String msg) {
    }

    public static void $default$onCommentLikeFail(UserOptResponseListener _this, String msg) {
    }

    public static void $default$onCommentLikeSuccess(UserOptResponseListener _this, int type) {
    }

    public static void $default$onCommentSuccess(UserOptResponseListener _this) {
    }

    public static void $default$onDownloadBeforeFail(UserOptResponseListener _this, String msg) {
    }

    /**
     * The ResponseDownloadBefore result is dropped here; an implementer that needs it must handle
     * this callback itself.
     */
    public static void $default$onDownloadBeforeSuccess(UserOptResponseListener _this, ResponseDownloadBefore responseDownloadBefore) {
    }

    public static void $default$onDownloadFail(UserOptResponseListener _this, String msg) {
    }

    public static void $default$onDownloadSuccess(UserOptResponseListener _this, int sourceType) {
    }

    public static void $default$onFollowFail(UserOptResponseListener _this, String msg) {
    }

    public static void $default$onFollowSuccess(UserOptResponseListener _this, int type) {
    }

    public static void $default$onLikeFail(UserOptResponseListener _this, String msg) {
    }

    public static void $default$onLikeSuccess(UserOptResponseListener _this, int type) {
    }

    /**
     * The need-login signal also does nothing by default, so forwarding here starts no login step.
     */
    public static void $default$onNeedLogin(UserOptResponseListener _this) {
    }

    public static void $default$onShareFail(UserOptResponseListener _this, String msg) {
    }

    public static void $default$onShareSuccess(UserOptResponseListener _this, int type) {
    }
}
