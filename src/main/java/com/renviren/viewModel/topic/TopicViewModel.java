/*
 * Loads a single topic by id. queryTopic puts the ids in a map on topicQuery, and topicResult's
 * switchMap passes that map to TopicRepository.fetchTopic and exposes the returned LiveData,
 * replacing any earlier request's stream.
 */
package com.renviren.viewModel.topic;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.librepository.api.Resource;

import app.data.repository.TopicRepository;

import java.util.HashMap;
import java.util.Map;

public class TopicViewModel extends BaseViewModel {

    /**
     * Read only inside the switchMap function, so it must be set before topicQuery gets a value
     * while topicResult is observed.
     */
    public TopicRepository api;

    public MutableLiveData<Map<String, Object>> topicQuery = new MutableLiveData<>();

    public LiveData<Resource<BaseResult<TopicBean>>> topicResult = Transformations.switchMap(topicQuery, new Function1<Map<String, Object>, LiveData<Resource<BaseResult<TopicBean>>>>() {
        @Override
        public LiveData<Resource<BaseResult<TopicBean>>> invoke(Map<String, Object> params) {
            return api.fetchTopic(params);
        }
    });

    /**
     * userId is left out unless positive, so a call with 0 or -1 sends only subjectId.
     */
    public void queryTopic(long userId, int subjectId) {
        Map<String, Object> params = new HashMap<>();
        if (userId>0) {
            params.put("userId", userId);
        }
        params.put("subjectId", subjectId);
        topicQuery.setValue(params);
    }

    public LiveData<Resource<BaseResult<TopicBean>>> getTopicResult() {
        return topicResult;
    }
}
