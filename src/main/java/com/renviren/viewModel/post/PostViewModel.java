/*
 * Turns each post-related request into LiveData. A caller uses a query method to build a parameter
 * map and set it on a MutableLiveData, and the paired result field, built with
 * Transformations.switchMap, calls the matching PostRepository method and exposes the LiveData
 * that call returns. A new value on a query replaces the previous inner stream, so observers see
 * only the latest request's responses. The api field is read only inside the switchMap functions,
 * which run once a query has a value and its result is observed, so api has to be assigned before
 * then.
 */
package com.renviren.viewModel.post;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.pkg.PostDetailFollowData;
import com.xy51.libcommon.pkg.RecommendData;
import com.xy51.libcommon.pkg.TopicPostData;
import com.xy51.librepository.api.Resource;

import app.data.repository.PostRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostViewModel extends BaseViewModel {

    public PostRepository api;

    /**
     * Feed detail request, whose result is wired in the constructor rather than where it is
     * declared.
     */
    public MutableLiveData<Map<String, Object>> feedQuery = new MutableLiveData<>();
    /** 查询结果 */
    public LiveData<?> feedResult;
    /** 关注 点赞 评论本人和所有人关系 */
    public MutableLiveData<Map<String, Object>> followQuery = new MutableLiveData<>();
    /** 查询结果 */
    public LiveData<Resource<BaseResult<PostDetailFollowData>>> followResult = Transformations.switchMap(followQuery, params -> api.loadFollowedPost(params));
    /** 广场 话题流查询 */
    public MutableLiveData<Map<String, Object>> topicPostQuery = new MutableLiveData<>();
    /** 查询结果 */
    public LiveData<Resource<BaseResult<TopicPostData>>> topicPostResult = Transformations.switchMap(topicPostQuery, params -> api.loadTopicPosts(params));
    /** 推荐帖子 查询 */
    public MutableLiveData<Map<String, Object>> recommendQuery = new MutableLiveData<>();
    /** 查询结果 */
    public LiveData<Resource<BaseResult<RecommendData>>> recommendResult = Transformations.switchMap(recommendQuery, params -> api.loadRecommendations(params));
    /** 多个帖子查询 */
    public MutableLiveData<Map<String, Object>> postsQuery = new MutableLiveData<>();
    /** 查询结果 */
    public LiveData<Resource<BaseResult<List<PostResBean>>>> postByIdResult =  Transformations.switchMap(postsQuery, params -> api.loadPosts(params));

    public PostViewModel() {
        // feedResult is typed LiveData<?> and has no getter, so observers read the field directly.
        feedResult = Transformations.switchMap(feedQuery, params -> api.loadPostDetail(params));
    }

    public LiveData<Resource<BaseResult<PostDetailFollowData>>> getFollowResult() {
        return followResult;
    }

    public LiveData<Resource<BaseResult<TopicPostData>>> getTopicPostResult() {
        return topicPostResult;
    }

    /**
     * userId is added only when positive, so 0 or a negative id sends the request without it,
     * while postingId is always sent.
     */
    public void queryFollow(long userId, int postingId) {
        Map<String, Object> params = new HashMap<>();
        if (userId>0) {
            params.put("userId", userId);
        }
        params.put("postingId", postingId);
        followQuery.setValue(params);
    }

    public void queryRecommend(long userId, int pageNum, int recommendType, int limit) {
        Map<String, Object> params = new HashMap<>();
        if (userId>0) {
            params.put("userId", userId);
        }
        // Page size is fixed at 20 whatever the caller wants, and limit is added only when
        // positive, so a limit of 0 sends no limit key at all.
        params.put("pageSize", 20);
        params.put("pageNum", pageNum);
        params.put("type", recommendType);
        if (limit>0) params.put("limit", limit);
        recommendQuery.setValue(params);
    }

    public LiveData<Resource<BaseResult<List<PostResBean>>>> getPostsResult() {
        return postByIdResult;
    }

    public void queryTopicPosts(long userId, int topicId, int pageNum, int sortType) {
        Map<String, Object> params = new HashMap<>();
        if (userId>0) {
            params.put("userId", userId);
        }
        // topicId is sent under the key subjectId, and sortType under type.
        params.put("subjectId", topicId);
        params.put("pageSize", 20);
        params.put("pageNum", pageNum);
        params.put("type", sortType);
        topicPostQuery.setValue(params);
    }

    public LiveData<Resource<BaseResult<RecommendData>>> getRecommendResult() {
        return recommendResult;
    }

    /**
     * The single id goes under the plural key postingsId, so each call asks for one post.
     */
    public void queryPostsById(int postId) {
        Map<String, Object> params = new HashMap<>();
        params.put("postingsId", postId);
        postsQuery.setValue(params);
    }
}
