/*
 * Version-upgrade lookup exposed as LiveData: requestUpgrade packs the version code, app id and
 * channel into a parameter map and pushes it into queryParams, and upgradeResult uses switchMap to
 * pass each new map to repository.getVersionUpgrade. Observers see only the response for the most
 * recent query. The public repository field must be set before the first request, because the
 * switchMap function reads it when a map arrives.
 */
package com.renviren.viewModel;

import android.arch.core.util.Function;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.bean.VersionUpgrade;
import com.xy51.librepository.UpgradeRepository;
import com.xy51.librepository.api.Resource;

import java.util.HashMap;
import java.util.Map;

public class UpgradeViewModel extends BaseViewModel {
    private MutableLiveData<Map<String, Object>> queryParams = new MutableLiveData<>();

    public UpgradeRepository repository;

    /**
     * Because of switchMap, a new parameter map detaches the previous query's source, so an
     * earlier, slower response is not delivered after a newer request.
     */
    private LiveData<Resource<VersionUpgrade>> upgradeResult = Transformations.switchMap(queryParams,
            new Function<Map<String, Object>, LiveData<Resource<VersionUpgrade>>>() {
        @Override
        public LiveData<Resource<VersionUpgrade>> apply(Map<String, Object> params) {
            return repository.getVersionUpgrade(params);
        }
    });

    /**
     * 执行版本更新查询
     *
     * @param verCode
     * @param appId
     * @param channel
     */
    public void requestUpgrade(int verCode, int appId, String channel) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("verInt", verCode);
        params.put("channel", channel);

        queryParams.setValue(params);
    }

    public LiveData<Resource<VersionUpgrade>> getUpgradeResult() {
        return upgradeResult;
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {

    }

    @Override
    public void onLifecycleChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {

    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        // Only upgradeResult is detached from the given owner; queryParams keeps its last map.
        upgradeResult.removeObservers(lifecycleOwner);
    }
}
