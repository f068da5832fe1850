package com.renviren.ui.listener;

import com.xy51.libcommon.bean.ResponseDownloadBefore;

/**
 * Most operations report through a success and a fail callback, and fail carries a message.
 * onNeedLogin stands apart from these pairs.
 */
public interface UserOptResponseListener {
    /**
     * 评论成功
     */
    void onCommentSuccess();

    /**
     * 评论失败
     *
     * @param msg 回调的错误信息
     */
    void onCommentFail(String msg);

    void onNeedLogin();

    /**
     * 关注成功
     *
     * @param type 0是话题 1是人物
     */
    void onFollowSuccess(int type);//0是话题 1是人物

    void onFollowFail(String msg);

    void onLikeSuccess(int type);

    void onLikeFail(String msg);

    void onCommentLikeSuccess(int type);

    void onCommentLikeFail(String msg);

    void onShareSuccess(int type);

    void onDownloadSuccess(int sourceType);

    void onDownloadFail(String msg);

    void onBlacklistSuccess();

    void onBlacklistFail(String msg);

    void onShareFail(String msg);

    void onDownloadBeforeSuccess(ResponseDownloadBefore responseDownloadBefore);

    void onDownloadBeforeFail(String msg);
}
