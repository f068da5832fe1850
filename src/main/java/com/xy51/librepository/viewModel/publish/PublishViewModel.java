/*
 * Turns publish and delete requests from the UI into repository calls through LiveData. publish()
 * and delete() each build a parameter map and set it on a trigger. A switchMap on that trigger
 * calls the repository and exposes the repository's LiveData as the matching result. The
 * repository field is read inside the switchMap functions, so it must be assigned before a trigger
 * value reaches an actively observed result. onDestroy detaches the given owner's observers from
 * both results.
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
import com.xy51.libcommon.bean.PublishIdData;
import com.xy51.librepository.api.Resource;

import app.common.util.ToastUtils;
import app.data.repository.PublishRepository;
import common.lib.data.user.UserManager;

import java.util.HashMap;
import java.util.Map;

public class PublishViewModel extends BaseViewModel {

    public PublishRepository repository;

    public MutableLiveData<Map<String, Object>> publishTrigger = new MutableLiveData<>();
    /**
     * switchMap runs this function only while publishResult has an active observer. Each new map
     * replaces the previous repository LiveData, so an earlier publish stops reaching observers
     * once a newer one is posted.
     */
    public LiveData<Resource<BaseResult<PublishIdData>>> publishResult = Transformations.switchMap(publishTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<PublishIdData>>>>() {
        @Override
        public LiveData<Resource<BaseResult<PublishIdData>>> apply(Map<String, Object> input) {
            return repository.publish(input);
        }
    });

    public MutableLiveData<Map<String, Object>> deleteTrigger = new MutableLiveData<>();
    /**
     * Fed only by delete(); like publishResult, it follows just the most recent repository
     * request.
     */
    public LiveData<Resource<BaseResult<Object>>> deleteResult = Transformations.switchMap(deleteTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<Object>>>>() {
        @Override
        public LiveData<Resource<BaseResult<Object>>> apply(Map<String, Object> input) {
            return repository.deletePosting(input);
        }
    });

    public void publish(int type, String content, String subjects, int filesSize, int publicFlag) {
        long userId = UserManager.getInstance().getUserId();
        // A negative id is treated as no signed-in user: the toast says so and nothing is posted,
        // so publishResult keeps its current value.
        if(userId < 0) {
            ToastUtils.show("当前未登录!");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("type", type);
        params.put("textContent", content);
        params.put("subjects", subjects);
        params.put("filesSize", filesSize);
        params.put("publicFlag", publicFlag);
        // setValue must run on the main thread, and every call starts a new repository request
        // through the switchMap.
        publishTrigger.setValue(params);
    }

    public LiveData<Resource<BaseResult<PublishIdData>>> getPublishResult() {
        return publishResult;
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
        publishResult.removeObservers(owner);
        deleteResult.removeObservers(owner);
    }

    public void delete(String id) {
        Map<String, Object> params = new HashMap<>();
        // The id string goes in as given, so a null id is still posted under postingId.
        params.put("postingId", id);
        deleteTrigger.setValue(params);
    }

    public LiveData<Resource<BaseResult<Object>>> getDeleteResult() {
        return deleteResult;
    }
}
