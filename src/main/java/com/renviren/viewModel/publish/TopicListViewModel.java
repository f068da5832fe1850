/*
 * Requests topic lists for a user, either in wall mode or plain, and exposes the reply as one
 * LiveData. Both query methods write to the same topicListQuery, so topicListResult carries
 * whichever request was set last, and the switchMap drops the repository stream of the previous
 * one. api is read inside the anonymous Function1 only when a query value arrives.
 */
package com.renviren.viewModel.publish;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.TopicSubjectBean;
import com.xy51.librepository.api.Resource;

import app.data.repository.TopicSubjectRepository;

import java.util.HashMap;
import java.util.Map;

public class TopicListViewModel extends BaseViewModel {
    public TopicSubjectRepository api;

    /** 话题列表查询 */
    public MutableLiveData<Map<String, Object>> topicListQuery = new MutableLiveData<>();

    /** 查询结果 */
    public LiveData<Resource<BaseResult<TopicSubjectBean>>> topicListResult  = Transformations.switchMap(topicListQuery, new Function1<Map<String, Object>, LiveData<Resource<BaseResult<TopicSubjectBean>>>>() {
        @Override
        public LiveData<Resource<BaseResult<TopicSubjectBean>>> invoke(Map<String, Object> params) {
            return api.fetchTopicSubject(params);
        }
    });

    /**
     * The caller's limit becomes pageSize, while the limit key is always sent as -1. wallPage 1 is
     * what sets this request apart from queryTopics, and userId is added only when positive.
     */
    public void queryWallTopics(long userId, int pageNumber, int limit) {
        Map<String, Object> params = new HashMap<>();
        if (userId>0) {
            params.put("userId", userId);
        }
        params.put("limit", -1);
        params.put("pageNum", pageNumber);
        params.put("wallPage", 1);
        params.put("pageSize", limit);
        topicListQuery.setValue(params);
    }

    /**
     * Builds the same map as queryWallTopics but without wallPage, so an observer cannot tell the
     * two replies apart except by which call came last.
     */
    public void queryTopics(long userId, int pageNumber, int limit) {
        Map<String, Object> params = new HashMap<>();
        if (userId>0) {
            params.put("userId", userId);
        }
        params.put("limit", -1);
        params.put("pageNum", pageNumber);
        params.put("pageSize", limit);
        topicListQuery.setValue(params);
    }

    public LiveData<Resource<BaseResult<TopicSubjectBean>>> getTopicListResult() {
        return topicListResult;
    }

}
