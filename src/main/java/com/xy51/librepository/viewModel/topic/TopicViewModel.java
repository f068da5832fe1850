/*
 * Fetches a single topic by subject id. loadTopic sets a parameter map on trigger, and topicResult
 * switches to the LiveData the repository returns for that map. The repository field must be
 * assigned before a load reaches an active observer. onDestroy removes that owner's observers from
 * topicResult.
 */
package com.xy51.librepository.viewModel.topic;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.librepository.api.Resource;

import app.data.repository.TopicRepository;

import java.util.HashMap;
import java.util.Map;

public class TopicViewModel extends BaseViewModel {

    public TopicRepository repository;

    public MutableLiveData<Map<String, Object>> trigger = new MutableLiveData<>();

    /**
     * Only the latest loadTopic request reaches observers; switchMap drops the earlier repository
     * LiveData when a new map arrives.
     */
    public LiveData<Resource<BaseResult<TopicBean>>> topicResult = Transformations.switchMap(trigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<TopicBean>>>>() {
        @Override
        public LiveData<Resource<BaseResult<TopicBean>>> apply(Map<String, Object> input) {
            return repository.getTopic(input);
        }
    });

    public void loadTopic(long userId, int subjectId) {
        HashMap<String, Object> params = new HashMap<>();
        // Only a positive userId is sent. With 0 or a negative id the map holds just subjectId.
        if(userId > 0) {
            params.put("userId", userId);
        }
        params.put("subjectId", subjectId);
        trigger.setValue(params);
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
        topicResult.removeObservers(owner);
    }

    public LiveData<Resource<BaseResult<TopicBean>>> getTopicResult() {
        return topicResult;
    }

}
