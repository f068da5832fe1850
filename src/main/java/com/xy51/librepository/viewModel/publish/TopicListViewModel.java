/*
 * Loads topic subject lists through one trigger and one switchMap. loadWallTopics and loadTopics
 * both set a parameter map on trigger, and subjectsResult calls the repository with whichever map
 * came last. Both loaders therefore share one result stream, and a newer call supersedes an older
 * one still in flight. The two maps differ only in the wallPage entry. onDestroy removes the
 * owner's observers from subjectsResult.
 */
package com.xy51.librepository.viewModel.publish;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.pkg.TopicSubjectBean;
import com.xy51.librepository.api.Resource;

import app.data.repository.TopicSubjectRepository;

import java.util.HashMap;
import java.util.Map;

public class TopicListViewModel extends BaseViewModel {

    public TopicSubjectRepository repository;

    public MutableLiveData<Map<String, Object>> trigger = new MutableLiveData<>();

    /**
     * The repository field is read here, so it must be assigned before either loader runs while
     * subjectsResult is observed.
     */
    public LiveData<Resource<BaseResult<TopicSubjectBean>>> subjectsResult = Transformations.switchMap(trigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<TopicSubjectBean>>>>() {
        @Override
        public LiveData<Resource<BaseResult<TopicSubjectBean>>> apply(Map<String, Object> input) {
            return repository.getTopicSubjects(input);
        }
    });

    public void loadWallTopics(long userId, int pn, int ps) {
        Map<String, Object> params = new HashMap<>();
        // A userId of zero or below leaves the key out, so the request carries no user at all.
        if(userId > 0) {
            params.put("userId", userId);
        }
        // limit is always sent as -1, while pn and ps are passed through without any range check.
        params.put("limit", -1);
        params.put("pageNum", pn);
        params.put("wallPage", 1); //需要上墙的数据（1）
        params.put("pageSize", ps);
        trigger.setValue(params);
    }

    public void loadTopics(long userId, int pn, int ps) {
        Map<String, Object> params = new HashMap<>();
        // Same rule as loadWallTopics: only a positive userId is included.
        if(userId > 0) {
            params.put("userId", userId);
        }
        params.put("limit", -1);
        params.put("pageNum", pn);
        params.put("pageSize", ps);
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
        subjectsResult.removeObservers(owner);
    }

    public LiveData<Resource<BaseResult<TopicSubjectBean>>> getSubjectsResult() {
        return subjectsResult;
    }

}
