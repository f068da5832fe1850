/*
 * Drives comment screens: listing comments or replies, praising a comment, and posting a comment
 * or reply. Each action builds a parameter map and posts it to one of three request
 * MutableLiveData. switchMap hands the map to commentRepository and exposes the returned LiveData
 * as commentData, praiseResult or replyData. Four different list methods all post to
 * commentRequest, so commentData carries whichever list was requested last, and an earlier pending
 * result is dropped when its source is replaced. commentRepository must be assigned before a
 * result is observed with a pending request.
 */
package com.xy51.librepository.viewModel.comment;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.pkg.CommentData;
import com.xy51.librepository.api.Resource;

import app.data.remote.repository.CommentRepository;

import java.util.HashMap;
import java.util.Map;

public class CommentViewModel extends BaseViewModel {
    public CommentRepository commentRepository;

    public MutableLiveData<Map<String,Object>> commentRequest;
    public LiveData<Resource<BaseResult<CommentData>>> commentData;

    public MutableLiveData<Map<String,Object>> praiseRequest;
    public LiveData<Resource<BaseResult<Integer>>> praiseResult;

    public MutableLiveData<Map<String,Object>> replyRequest;
    public LiveData<Resource<BaseResult<Object>>> replyData;

    public CommentViewModel(){
        super();
        commentRequest = new MutableLiveData<>();
        commentData = Transformations.switchMap(commentRequest, new Function<Map<String, Object>, LiveData<Resource<BaseResult<CommentData>>>>() {
            @Override
            public LiveData<Resource<BaseResult<CommentData>>> apply(Map<String, Object> input) {
                return commentRepository.getCommentList(input);
            }
        });

        praiseRequest= new MutableLiveData<>();
        // Uses the same switchMap pattern as commentData, written as a lambda; the cast fixes the
        // Function type for the generic call.
        praiseResult = Transformations.switchMap(praiseRequest, (Function<Map<String, Object>, LiveData<Resource<BaseResult<Integer>>>>) input -> commentRepository.praiseComment(input));

        replyRequest = new MutableLiveData<>();
        replyData= Transformations.switchMap(replyRequest, new Function<Map<String, Object>, LiveData<Resource<BaseResult<Object>>>>() {
            @Override
            public LiveData<Resource<BaseResult<Object>>> apply(Map<String, Object> input) {
                return commentRepository.postComment(input);
            }
        });
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Removes this owner's observers from all three result streams.
        commentData.removeObservers(owner);
        praiseResult.removeObservers(owner);
        replyData.removeObservers(owner);
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {

    }


    public LiveData<Resource<BaseResult<CommentData>>> getCommentData() {
        return commentData;
    }

    /**
     * Unlike the other list methods, this one takes the page size from the caller and stores it as
     * a long. userId is sent only when it is positive.
     */
    public void requestResourceComments(long userId, int type, long resourceId, int page, long size){
        Map<String,Object> param = new HashMap<>();
        if(userId>0){
            param.put("userId",userId);
        }
        param.put("type",type);
        param.put("resourceId",resourceId);
        param.put("pageSize",size);
        param.put("pageNum",page);
        commentRequest.setValue(param);
    }

    public LiveData<Resource<BaseResult<Integer>>> getPraiseResult() {
        return praiseResult;
    }

    public void praiseComment(long userId, int commentId, boolean isPraise) {
        Map<String, Object> params = new HashMap<>();
        // Praise maps to operaType 1 and withdrawing praise maps to 2, and the value is stored as
        // a String rather than an Integer. userId is always sent, even when it is 0.
        int operaType = isPraise ? 1 : 2;
        params.put("userId", userId);
        params.put("commentId", commentId);
        params.put("operaType", String.valueOf(operaType));
        praiseRequest.setValue(params);
    }

    /**
     * 发布评论+回复
     */
    public void postComment(long userId, int type, int targetId, int commentId,
                            long atUserId, int replyCommentFlag, String content) {
        // Handles both new comments and replies. A negative commentId leaves out parentCommentId
        // and a negative atUserId leaves out atUserId, while 0 counts as a real value and is sent.
        // For example, postComment(5, 1, 30, -1, -1, 0, "hi") posts {userId=5, type=1,
        // resourceId=30, replyCommentFlag=0, content=hi}.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", type);
        params.put("resourceId", targetId);
        if (commentId >= 0) params.put("parentCommentId", commentId);
        if (atUserId >= 0) params.put("atUserId", atUserId);
        params.put("replyCommentFlag", replyCommentFlag);
        params.put("content", content);
        replyRequest.setValue(params);
    }

    public LiveData<Resource<BaseResult<Object>>> getReplyData() {
        return replyData;
    }

    /**
     * Replies to one comment are keyed by commentId instead of resourceId but share
     * commentRequest. They therefore arrive on commentData and replace any top-level list request
     * in flight.
     */
    public void requestCommentReplies(long userId, int type, int commentId, int page) {
        Map<String,Object> param = new HashMap<>();
        if(userId>0){
            param.put("userId",userId);
        }
        param.put("type",type);
        param.put("commentId",commentId);
        param.put("pageSize",20);
        param.put("pageNum",page);
        commentRequest.setValue(param);
    }

    public void requestComments(long userId, int type, int id, int page) {
        Map<String,Object> param = new HashMap<>();
        if(userId>0){
            param.put("userId",userId);
        }
        param.put("type",type);
        param.put("resourceId",id);
        param.put("pageSize",20);
        param.put("pageNum",page);
        commentRequest.setValue(param);
    }

    /**
     * Here 0 means absent for commentCommentId, contentId, parentCommentId and id, and those keys
     * are then left out. pushType, type, page and the page size of 20 are always sent, and userId
     * is sent only when it is positive.
     */
    public void requestFilteredComments(long userId, int type, int id, int currentPage, int commentCommentId, int contentId, int parentCommentId, int pushType) {
        Map<String,Object> param = new HashMap<>();
        if(commentCommentId != 0){
            param.put("commentCommentId",commentCommentId);
        }
        if(contentId != 0){
            param.put("contentId",contentId);
        }
        param.put("pageNum",currentPage);
        param.put("pageSize",20);
        if(parentCommentId != 0){
            param.put("parentCommentId",parentCommentId);
        }
        param.put("pushType",pushType);
        if(id != 0){
            param.put("resourceId",id);
        }
        param.put("type",type);
        if(userId>0){
            param.put("userId",userId);
        }
        commentRequest.setValue(param);
    }
}
