/*
 * Checks for an app version upgrade. checkUpgrade packs the app id, version code and channel into
 * a map and sets it on trigger. upgradeResult maps each trigger value to the repository's
 * checkUpgrade LiveData. Unlike the other results here, the value is a Resource holding
 * VersionUpgrade directly, with no BaseResult wrapper.
 */
package com.xy51.librepository.viewModel.upgrade;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.bean.VersionUpgrade;
import com.xy51.librepository.api.Resource;

import lib.core.data.repository.UpgradeRepository;

import java.util.HashMap;
import java.util.Map;

public class UpgradeViewModel extends BaseViewModel {

    public UpgradeRepository repository;

    public MutableLiveData<Map<String, Object>> trigger = new MutableLiveData<>();

    /**
     * The repository is called only while upgradeResult has an active observer, and repeated
     * checks replace the earlier source.
     */
    public LiveData<Resource<VersionUpgrade>> upgradeResult = Transformations.switchMap(trigger, new Function<Map<String, Object>, LiveData<Resource<VersionUpgrade>>>() {
        @Override
        public LiveData<Resource<VersionUpgrade>> apply(Map<String, Object> input) {
            return repository.checkUpgrade(input);
        }
    });

    public void checkUpgrade(int code, int appId, String channel) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        // The code argument is sent under the key verInt. channel goes in as given, even when
        // null.
        params.put("verInt", code);
        params.put("channel", channel);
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
        // Only this owner's observers are removed; observers of other owners stay attached.
        upgradeResult.removeObservers(owner);
    }

    public LiveData<Resource<VersionUpgrade>> getUpgradeResult() {
        return upgradeResult;
    }

}
