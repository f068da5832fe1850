/*
 * Asks the server about an app update. queryUpgrade sends the app id, the integer version and the
 * channel through upgradeQuery, and upgradeResult's switchMap calls
 * VersionRepository.fetchVersionUpgrade with that map and forwards the returned LiveData. api must
 * be assigned before an observed query gets a value.
 */
package com.renviren.viewModel.upgrade;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.VersionUpgrade;
import com.xy51.librepository.api.Resource;

import app.data.repository.VersionRepository;

import java.util.HashMap;
import java.util.Map;

public class UpgradeViewModel extends BaseViewModel {

    public VersionRepository api;

    public MutableLiveData<Map<String, Object>> upgradeQuery = new MutableLiveData<>();

    public LiveData<Resource<BaseResult<VersionUpgrade>>> upgradeResult = Transformations.switchMap(upgradeQuery, new Function1<Map<String, Object>, LiveData<Resource<BaseResult<VersionUpgrade>>>>() {
        @Override
        public LiveData<Resource<BaseResult<VersionUpgrade>>> invoke(Map<String, Object> params) {
            return api.fetchVersionUpgrade(params);
        }
    });

    /**
     * All three values are sent as given with no checks, so a null channel goes into the HashMap
     * as a null value. Each call replaces the previous request's stream on upgradeResult.
     */
    public void queryUpgrade(int verInt, int appId, String channel) {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("verInt", verInt);
        params.put("channel", channel);
        upgradeQuery.setValue(params);
    }

    public LiveData<Resource<BaseResult<VersionUpgrade>>> getUpgradeResult() {
        return upgradeResult;
    }
}
