/*
 * Feeds post views from PostRepository: follow-up data, recommendations, topic posts, post
 * resources and post detail. Each feature has a public trigger and a switchMap result. Request
 * methods put paging and id values into a new map, leave userId out unless it is positive, and set
 * the map on the trigger. The switchMap then passes that map to the matching repository loader
 * while the result is observed. A newer request on the same trigger supersedes an earlier one
 * still pending, and postRepository must be assigned before any trigger value reaches an observed
 * result.
 */
package com.xy51.librepository.viewModel.post;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.pkg.PostDetailFollowData;
import com.xy51.libcommon.pkg.RecommendData;
import com.xy51.libcommon.pkg.TopicPostData;
import com.xy51.librepository.api.Resource;

import lib.core.data.repository.PostRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostViewModel extends BaseViewModel {

    public MutableLiveData<Map<String, Object>> postFollowTrigger = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<PostDetailFollowData>>> postFollowResult;
    {
        // The loader is invoked only while postFollowResult has an active observer.
        postFollowResult = Transformations.switchMap(postFollowTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<PostDetailFollowData>>>>() {
            @Override
            public LiveData<Resource<BaseResult<PostDetailFollowData>>> apply(Map<String, Object> input) {
                return postRepository.loadPostFollow(input);
            }
        });
    }

    public void requestPostFollow(long userId, int postingsId) {
        Map<String, Object> params = new HashMap<>();
        // A userId of 0 or below leaves the key out, so the request goes without a user id.
        if (userId > 0) {
            params.put("userId", userId);
        }
        // The postingsId argument is sent under the key "postingId".
        params.put("postingId", postingsId);
        postFollowTrigger.setValue(params);
    }

    public LiveData<Resource<BaseResult<PostDetailFollowData>>> getPostFollowResult() {
        return postFollowResult;
    }

    public MutableLiveData<Map<String, Object>> recommendTrigger = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<RecommendData>>> recommendResult;
    {
        recommendResult = Transformations.switchMap(recommendTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<RecommendData>>>>() {
            @Override
            public LiveData<Resource<BaseResult<RecommendData>>> apply(Map<String, Object> input) {
                return postRepository.loadRecommend(input);
            }
        });
    }

    public void requestRecommend(long userId, int pageNum, int type, int limit) {
        Map<String, Object> params = new HashMap<>();
        if (userId > 0) {
            params.put("userId", userId);
        }
        // Page size is fixed at 20, and pageNum and type are passed through unchanged.
        params.put("pageSize", 20);
        params.put("pageNum", pageNum);
        params.put("type", type);
        // limit is optional. For example, limit 5 sends limit=5, while limit 0 sends no limit key.
        if (limit > 0) {
            params.put("limit", limit);
        }
        recommendTrigger.setValue(params);
    }

    public LiveData<Resource<BaseResult<RecommendData>>> getRecommendResult() {
        return recommendResult;
    }


    public MutableLiveData<Map<String, Object>> topicPostsTrigger = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<TopicPostData>>> topicPostsResult;
    {
        topicPostsResult = Transformations.switchMap(topicPostsTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<TopicPostData>>>>() {
            @Override
            public LiveData<Resource<BaseResult<TopicPostData>>> apply(Map<String, Object> input) {
                return postRepository.loadTopicPosts(input);
            }
        });
    }

    public void requestTopicPosts(long userId, int topicId, int pageNum, int type) {
        Map<String, Object> params = new HashMap<>();
        if (userId > 0) {
            params.put("userId", userId);
        }
        // topicId is sent under the key "subjectId".
        params.put("subjectId", topicId);
        params.put("pageSize", 20);
        params.put("pageNum", pageNum);
        params.put("type", type);
        topicPostsTrigger.setValue(params);
    }

    public LiveData<Resource<BaseResult<TopicPostData>>> getTopicPostsResult() {
        return topicPostsResult;
    }


    public MutableLiveData<Map<String, Object>> postResourcesTrigger = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<List<PostResBean>>>> postResourcesResult;
    {
        postResourcesResult = Transformations.switchMap(postResourcesTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<List<PostResBean>>>>>() {
            @Override
            public LiveData<Resource<BaseResult<List<PostResBean>>>> apply(Map<String, Object> input) {
                return postRepository.loadPostResources(input);
            }
        });
    }

    public void requestPostResources(int postId) {
        Map<String, Object> params = new HashMap<>();
        // Here the post id goes under the key "postingsId".
        params.put("postingsId", postId);
        postResourcesTrigger.setValue(params);
    }

    public LiveData<Resource<BaseResult<List<PostResBean>>>> getPostResourcesResult() {
        return postResourcesResult;
    }

    /**
     * Dereferenced only inside the switchMap functions, so it must be non-null before a trigger
     * value reaches an observed result.
     */
    public PostRepository postRepository;

    public MutableLiveData<Map<String, Object>> postDetailTrigger = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<PostDetailFollowData>>> postDetailResult;
    {
        // postDetailResult has the same data type as postFollowResult but is fed by its own
        // trigger and by loadPostDetail.
        postDetailResult = Transformations.switchMap(postDetailTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<PostDetailFollowData>>>>() {
            @Override
            public LiveData<Resource<BaseResult<PostDetailFollowData>>> apply(Map<String, Object> input) {
                return postRepository.loadPostDetail(input);
            }
        });
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Detaches this owner's observers from the streams below; observers registered by other
        // owners stay.
        recommendResult.removeObservers(owner);
        postDetailResult.removeObservers(owner);
        topicPostsResult.removeObservers(owner);
        postResourcesResult.removeObservers(owner);
    }
}
