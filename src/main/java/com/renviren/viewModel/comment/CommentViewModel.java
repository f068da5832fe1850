/*
 * Drives a comment screen through three trigger and result pairs: comment lists, like actions and
 * comment submission. Each public method builds a request map and sets it on one trigger, and a
 * switchMap on that trigger calls the repository and forwards the result of the newest request.
 * Four different list loaders all share commentListParams, so whichever ran last decides what
 * commentListData shows. submitComment hands off to submitCommentAt.
 */
package com.renviren.viewModel.comment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.CommentData;
import com.xy51.librepository.api.Resource;

import app.data.repository.CommentRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * Comment list ViewModel
 */
public class CommentViewModel extends BaseViewModel {
    
    /**
     * Each switchMap lambda reads this, so it must be set before a trigger fires while the
     * matching result is observed.
     */
    public CommentRepository commentRepository;
    
    public MutableLiveData<Map<String, Object>> commentListParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<CommentData>>> commentListData = 
            Transformations.switchMap(commentListParams, input -> commentRepository.getComments(input));
    
    public MutableLiveData<Map<String, Object>> likeParams = new MutableLiveData<>();
    /**
     * Like actions are answered by the repository's getCommentCount, with an Integer payload.
     */
    public LiveData<Resource<BaseResult<Integer>>> likeResult = 
            Transformations.switchMap(likeParams, input -> commentRepository.getCommentCount(input));
    
    public MutableLiveData<Map<String, Object>> commentSubmitParams = new MutableLiveData<>();
    /**
     * Submission results come from getCommentStatus, with an untyped Object payload.
     */
    public LiveData<Resource<BaseResult<Object>>> commentSubmitResult = 
            Transformations.switchMap(commentSubmitParams, input -> commentRepository.getCommentStatus(input));
    
    /**
     * Load replies of a comment
     */
    public void loadComments(long userId, int resourceType, int commentId, int page) {
        Map<String, Object> params = new HashMap<>();
        // Fetches one page of replies keyed by commentId rather than resourceId, and a userId of 0
        // or below is left out.
        if (userId > 0) {
            params.put("userId", userId);
        }
        params.put("type", resourceType);
        params.put("commentId", commentId);
        params.put("pageSize", 20);
        params.put("pageNum", page);
        commentListParams.setValue(params);
    }
    
    /**
     * Get comment list data
     */
    public LiveData<Resource<BaseResult<CommentData>>> getCommentListData() {
        return commentListData;
    }
    
    /**
     * Get like result data
     */
    public LiveData<Resource<BaseResult<Integer>>> getLikeResult() {
        return likeResult;
    }

    /**
     * Load resource comments
     */
    public void loadResourceComments(long userId, int resourceType, int resourceId, int page) {
        // Builds the same map as loadComments except that resourceId replaces commentId, and both
        // feed the same result.
        Map<String, Object> params = new HashMap<>();
        if (userId > 0) {
            params.put("userId", userId);
        }
        params.put("type", resourceType);
        params.put("resourceId", resourceId);
        params.put("pageSize", 20);
        params.put("pageNum", page);
        commentListParams.setValue(params);
    }

    /**
     * Load filtered comment list
     */
    public void loadFilteredComments(long userId, int type, int resourceId, int pageNum,
                                  int commentCommentId, int contentId, int parentCommentId, int pushType) {
        Map<String, Object> params = new HashMap<>();
        // Each id here is sent only when it is non-zero, while pushType, type and paging are
        // always sent; for example, commentCommentId 0 with contentId 7 sends contentId but no
        // commentCommentId.
        if (commentCommentId != 0) {
            params.put("commentCommentId", commentCommentId);
        }
        if (contentId != 0) {
            params.put("contentId", contentId);
        }
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        if (parentCommentId != 0) {
            params.put("parentCommentId", parentCommentId);
        }
        params.put("pushType", pushType);
        if (resourceId != 0) {
            params.put("resourceId", resourceId);
        }
        params.put("type", type);
        if (userId > 0) {
            params.put("userId", userId);
        }
        commentListParams.setValue(params);
    }
    
    /**
     * Get comment submit result data
     */
    public LiveData<Resource<BaseResult<Object>>> getCommentSubmitResult() {
        return commentSubmitResult;
    }
    
    /**
     * Load comment data with custom page size
     */
    public void loadCommentsWithPageSize(long userId, int type, long resourceId, int page, long pageSize) {
        // resourceId and pageSize are boxed as Long here, unlike the Integer values the other
        // loaders put, and pageSize comes from the caller instead of the fixed 20.
        Map<String, Object> params = new HashMap<>();
        if (userId > 0) {
            params.put("userId", userId);
        }
        params.put("type", type);
        params.put("resourceId", resourceId);
        params.put("pageSize", pageSize);
        params.put("pageNum", page);
        commentListParams.setValue(params);
    }
    
    /**
     * Like comment
     * @param commentId Comment ID
     * @param isLike true sends operaType 1, false sends operaType 2
     */
    public void likeComment(long userId, int commentId, boolean isLike) {
        Map<String, Object> params = new HashMap<>();
        // operaType goes out as a String, and unlike the loaders, userId is put even when it is 0
        // or below.
        int operType = isLike ? 1 : 2;
        params.put("userId", userId);
        params.put("commentId", commentId);
        params.put("operaType", String.valueOf(operType));
        likeParams.setValue(params);
    }
    
    /**
     * Submit comment without atCommentId
     */
    public void submitComment(long userId, int type, int resourceId, int parentCommentId, long atUserId, int isReply, String content) {
        // Passing -1 makes submitCommentAt leave atCommentId out of the request.
        submitCommentAt(userId, type, resourceId, parentCommentId, atUserId, isReply, content, -1);
    }

    /**
     * Submit comment with atCommentId
     * @param atCommentId The specific comment ID being replied to; a negative value leaves it out
     */
    public void submitCommentAt(long userId, int type, int resourceId, int parentCommentId,
                                long atUserId, int isReply, String content, int atCommentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", type);
        params.put("resourceId", resourceId);
        // Here 0 counts as a valid id: parentCommentId and atUserId are left out only when
        // negative, so -1 omits them while 0 is sent.
        if (parentCommentId >= 0) {
            params.put("parentCommentId", parentCommentId);
        }
        if (atUserId >= 0) {
            params.put("atUserId", atUserId);
        }
        if (atCommentId >= 0) {
            params.put("atCommentId", atCommentId);
        }
        // userId, type, resourceId, replyCommentFlag and content are always put, and content goes
        // in as given, even when it is null.
        params.put("replyCommentFlag", isReply);
        params.put("content", content);
        commentSubmitParams.setValue(params);
    }
}
