/*
 * Sends user actions on posts, comments, topics and authors, such as likes, votes, follows,
 * blocking, comments and download checks, and exposes each server reply as LiveData. Every setter
 * or submit method builds a map and sets it on its own query, whose switchMap calls the matching
 * RemoteRepository method. Many ids and flags are sent as strings, and several methods map a
 * boolean to a numeric operaType or type code. api is read only inside those switchMap functions
 * and must be set before any observed query gets a value.
 */
package com.renviren.viewModel.user;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.ResponseDownloadBefore;
import com.xy51.librepository.api.Resource;

import app.data.repository.RemoteRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * Each action has its own query and result pair. commentLike, postOutSide and sysUserOpt all call
 * api.fetchTotal but stay separate, so an observer of one never sees another's response. Within one
 * pair, a new query drops the stream of the previous call.
 */
public class UserOptViewModel extends BaseViewModel {

    public RemoteRepository api;

    /** 用户动态查询 */
    public MutableLiveData<Map<String, Object>> userActionQuery = new MutableLiveData<>();
    /** 查询结果 */
    public LiveData<Resource<BaseResult<Integer>>> userActionResult = Transformations.switchMap(userActionQuery, params -> api.fetchRedDot(params));

    /** 评论点赞请求 */
    public MutableLiveData<Map<String, Object>> commentLikeQuery = new MutableLiveData<>();
    /** 查询结果 */
    public LiveData<Resource<BaseResult<Integer>>> commentLikeResult = Transformations.switchMap(commentLikeQuery, params -> api.fetchTotal(params));

    /** 动态点赞请求 */
    public MutableLiveData<Map<String, Object>> feedLikeQuery = new MutableLiveData<>();
    /** 查询结果 */
    public LiveData<Resource<BaseResult<Integer>>> postLikeResult = Transformations.switchMap(feedLikeQuery, params -> api.fetchStatus(params));

    /** 评论顶踩请求 */
    public MutableLiveData<Map<String, Object>> commentOpinionsQuery = new MutableLiveData<>();
    /** 查询结果 */
    public LiveData<Resource<BaseResult<Integer>>> commentOpinionResult = Transformations.switchMap(commentOpinionsQuery, params -> api.fetchCounter(params));

    /** 话题关注请求 */
    public MutableLiveData<Map<String, Object>> subjectFollowQuery = new MutableLiveData<>();
    /** 查询结果 */
    public LiveData<Resource<BaseResult<Integer>>> subjectFollowResult = Transformations.switchMap(subjectFollowQuery, params -> api.fetchBalance(params));

    /** 用户关注请求 */
    public MutableLiveData<Map<String, Object>> toggeleFollowQuery = new MutableLiveData<>();
    /** 查询结果 */
    public LiveData<Resource<BaseResult<Integer>>> authorFollowResult = Transformations.switchMap(toggeleFollowQuery, params -> api.fetchUnreadCount(params));

    /** 帖子外围操作 */
    public MutableLiveData<Map<String, Object>> postOutSideQuery = new MutableLiveData<>();
    /** 查询结果 */
    public LiveData<Resource<BaseResult<Integer>>> userOptResult = Transformations.switchMap(postOutSideQuery, params -> api.fetchTotal(params));

    /**
     * Set by setUserOp; its result, userOpResult, is a different stream from userOptResult, which
     * setUserOpt feeds.
     */
    public MutableLiveData<Map<String, Object>> sysUserOptQuery = new MutableLiveData<>();
    /** 查询结果 */
    public LiveData<Resource<BaseResult<Integer>>> userOpResult = Transformations.switchMap(sysUserOptQuery, params -> api.fetchTotal(params));

    /** 下载请求 */
    public MutableLiveData<Map<String, Object>> downloadQuery = new MutableLiveData<>();
    /** 查询结果 */
    public LiveData<Resource<BaseResult<ResponseDownloadBefore>>> downloadResult = Transformations.switchMap(downloadQuery, params -> api.fetchDownloadInfo(params));

    /** 黑名单请求 */
    public MutableLiveData<Map<String, Object>> addBlackListQuery = new MutableLiveData<>();
    /** 查询结果 */
    public LiveData<Resource<BaseResult<Object>>> blackListResult = Transformations.switchMap(addBlackListQuery, params -> api.addBlackList(params));

    /** 提交评论请求 */
    public MutableLiveData<Map<String, Object>> submitCommentQuery = new MutableLiveData<>();
    /** 查询结果 */
    public LiveData<Resource<BaseResult<Object>>> commentSubmitResult = Transformations.switchMap(submitCommentQuery, params -> api.submitComment(params));

    /**
     * parentCommentId, atUserId and atCommentId are optional: a negative value such as -1 leaves
     * the key out, while 0 is sent. postingId goes under resourceId and hasPushFlag under
     * replyCommentFlag.
     */
    public void submitComment(long userId, int type, int postingId, int parentCommentId, long atUserId, int hasPushFlag, String content, int atCommentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", type);
        params.put("resourceId", postingId);
        if (parentCommentId >= 0) {
            params.put("parentCommentId", parentCommentId);
        }
        if (atUserId >= 0) {
            params.put("atUserId", atUserId);
        }
        if (atCommentId >= 0) {
            params.put("atCommentId", atCommentId);
        }
        params.put("replyCommentFlag", hasPushFlag);
        params.put("content", content);
        submitCommentQuery.setValue(params);
    }

    /**
     * true maps to operaType 1 and false to 2, sent as a string, so a down-vote sends "2".
     */
    public void setCommentOpinion(long uid, int commentID, boolean opinion) {
        Map<String, Object> params = new HashMap<>();
        int operaType = opinion ? 1 : 2;
        params.put("userId", uid);
        params.put("commentId", commentID);
        params.put("operaType", String.valueOf(operaType));
        commentOpinionsQuery.setValue(params);
    }

    /**
     * uid is the user doing the blocking and blackId the one being blocked, sent under
     * userIdInBlack.
     */
    public void blockUser(long uid, long blackId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", uid);
        params.put("userIdInBlack", blackId);
        addBlackListQuery.setValue(params);
    }

    /**
     * A like sends operaType "1" and an unlike sends "3". The comment id is also sent as a string,
     * under the key id.
     */
    public void setCommentLike(long uid, int commentID, boolean like) {
        Map<String, Object> params = new HashMap<>();
        int operaType = like ? 1 : 3;
        params.put("userId", uid);
        params.put("id", String.valueOf(commentID));
        params.put("operaType", String.valueOf(operaType));
        commentLikeQuery.setValue(params);
    }

    /**
     * Uses the same 1 or 3 code as setCommentLike but under the key type, and postingId stays an
     * int.
     */
    public void setPostLike(long uid, int postID, boolean like) {
        Map<String, Object> params = new HashMap<>();
        int operaType = like ? 1 : 3;
        params.put("userId", uid);
        params.put("postingId", postID);
        params.put("type", String.valueOf(operaType));
        feedLikeQuery.setValue(params);
    }

    /**
     * The user is identified by a string under userNum rather than a numeric userId, and the id
     * and type go as ints.
     */
    public void setUserAction(String userID, int posionID, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("userNum", userID);
        params.put("id", posionID);
        params.put("type", type);
        userActionQuery.setValue(params);
    }

    /**
     * When operaID is 6 the id key is left out, and every other code sends exopsureID as a string.
     * For example, operaID 2 with id 15 sends id "15" and operaType "2".
     */
    public void setUserOpt(String userID, int exopsureID, int operaID) {
        Map<String, Object> params = new HashMap<>();
        if (operaID != 6) {
            params.put("id", String.valueOf(exopsureID));
        }
        params.put("userNum", userID);
        params.put("operaType", String.valueOf(operaID));
        postOutSideQuery.setValue(params);
    }

    /**
     * true sends type "1" and false sends "2".
     */
    public void setSubjectFollow(long uid, int topicID, boolean follow) {
        Map<String, Object> params = new HashMap<>();
        int operaType = follow ? 1 : 2;
        params.put("userId", uid);
        params.put("subjectId", topicID);
        params.put("type", String.valueOf(operaType));
        subjectFollowQuery.setValue(params);
    }

    /**
     * Uses the same 1 or 2 code as setSubjectFollow, with target sent under authorUserId.
     */
    public void setAuthorFollow(long userID, long target, boolean follow) {
        Map<String, Object> params = new HashMap<>();
        int operaType = follow ? 1 : 2;
        params.put("userId", userID);
        params.put("authorUserId", target);
        params.put("type", String.valueOf(operaType));
        toggeleFollowQuery.setValue(params);
    }

    /**
     * userId is sent only when positive, and id is left out when operaID is 5, so operaID 5 with
     * userID 0 sends only operaType "5".
     */
    public void setUserOp(long userID, int target, int operaID) {
        Map<String, Object> params = new HashMap<>();
        if (userID > 0) {
            params.put("userId", userID);
        }
        if (operaID != 5) {
            params.put("id", String.valueOf(target));
        }
        params.put("operaType", String.valueOf(operaID));
        sysUserOptQuery.setValue(params);
    }

    /**
     * Both values go as strings, the user under userNum and the post under id.
     */
    public void queryDownload(String uid, int postID) {
        Map<String, Object> params = new HashMap<>();
        params.put("userNum", uid);
        params.put("id", String.valueOf(postID));
        downloadQuery.setValue(params);
    }
}
