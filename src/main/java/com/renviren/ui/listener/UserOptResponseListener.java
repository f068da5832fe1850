/*
 * Collects the result callbacks for user operations, with one success and fail pair each for
 * commenting, following, liking posts, liking comments, sharing, downloading, blacklisting and the
 * pre-download check. Every method is a default that delegates to a matching static method in
 * UserOptResponseListenerDefaults, passing this listener and any argument unchanged.
 */
package com.renviren.ui.listener;

import com.xy51.libcommon.bean.ResponseDownloadBefore;

import app.listener.UserOptResponseListenerDefaults;

/**
 * Most operations report through a success and a fail callback, and fail carries a message.
 * onNeedLogin stands apart from these pairs. Every callback defaults to doing nothing, so an
 * implementer writes only the outcomes it handles.
 */
public interface UserOptResponseListener {
    /**
     * 评论成功
     */
    default void onCommentSuccess() {
        UserOptResponseListenerDefaults.$default$onCommentSuccess(this);
    }

    /**
     * 评论失败
     *
     * @param msg 回调的错误信息
     */
    default void onCommentFail(String msg) {
        UserOptResponseListenerDefaults.$default$onCommentFail(this, msg);
    }

    default void onNeedLogin() {
        UserOptResponseListenerDefaults.$default$onNeedLogin(this);
    }

    /**
     * 关注成功
     *
     * @param type 0是话题 1是人物
     */
    default void onFollowSuccess(int type) {
        UserOptResponseListenerDefaults.$default$onFollowSuccess(this, type);
    }

    default void onFollowFail(String msg) {
        UserOptResponseListenerDefaults.$default$onFollowFail(this, msg);
    }

    /**
     * Like and comment-like success callbacks carry an int type, and each fail callback carries a
     * message string.
     */
    default void onLikeSuccess(int type) {
        UserOptResponseListenerDefaults.$default$onLikeSuccess(this, type);
    }

    default void onLikeFail(String msg) {
        UserOptResponseListenerDefaults.$default$onLikeFail(this, msg);
    }

    default void onCommentLikeSuccess(int type) {
        UserOptResponseListenerDefaults.$default$onCommentLikeSuccess(this, type);
    }

    default void onCommentLikeFail(String msg) {
        UserOptResponseListenerDefaults.$default$onCommentLikeFail(this, msg);
    }

    default void onShareSuccess(int type) {
        UserOptResponseListenerDefaults.$default$onShareSuccess(this, type);
    }

    default void onDownloadSuccess(int sourceType) {
        UserOptResponseListenerDefaults.$default$onDownloadSuccess(this, sourceType);
    }

    default void onDownloadFail(String msg) {
        UserOptResponseListenerDefaults.$default$onDownloadFail(this, msg);
    }

    /**
     * Blacklist success, like comment success, takes no argument.
     */
    default void onBlacklistSuccess() {
        UserOptResponseListenerDefaults.$default$onBlacklistSuccess(this);
    }

    default void onBlacklistFail(String msg) {
        UserOptResponseListenerDefaults.$default$onBlacklistFail(this, msg);
    }

    default void onShareFail(String msg) {
        UserOptResponseListenerDefaults.$default$onShareFail(this, msg);
    }

    /**
     * This is the only success callback that carries a response object, the ResponseDownloadBefore
     * result, rather than an int or nothing.
     */
    default void onDownloadBeforeSuccess(ResponseDownloadBefore responseDownloadBefore) {
        UserOptResponseListenerDefaults.$default$onDownloadBeforeSuccess(this, responseDownloadBefore);
    }

    default void onDownloadBeforeFail(String msg) {
        UserOptResponseListenerDefaults.$default$onDownloadBeforeFail(this, msg);
    }
}
