/*
 * Checks for an app version upgrade by running ApiService.systemUpdate inside a
 * NetworkBoundResource and returning its LiveData of Resource. Each call builds a new resource on
 * the injected AppExecutors, so separate checks share no state.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.VersionUpgrade;
import com.xy51.librepository.api.Resource;

import java.util.Map;

import javax.inject.Inject;

public class VersionRepository {
    private ApiService apiService;
    private AppExecutors appExecutors;

    /**
     * Injected with executors first and api service second, matching the factory's newInstance.
     */
    @Inject
    public VersionRepository(AppExecutors appExecutors, ApiService apiService) {
        this.apiService = apiService;
        this.appExecutors = appExecutors;
    }

    public LiveData<Resource<BaseResult<VersionUpgrade>>> fetchVersionUpgrade(final Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<VersionUpgrade>, BaseResult<VersionUpgrade>>(appExecutors) {
            @Override
            public boolean shouldFetch(BaseResult<VersionUpgrade> data) {
                // Returns true whatever the cache holds, so the cache never stops an upgrade
                // check.
                return true;
            }

            @Override
            public LiveData<BaseResult<VersionUpgrade>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<VersionUpgrade>>> createCall() {
                // The captured params map is passed unchanged, not copied.
                return apiService.systemUpdate(params);
            }

            // Left empty, so nothing from the response is stored by this override.
            @Override
            public void saveCallResult(BaseResult<VersionUpgrade> data) {

            }
        }.getResult();
    }


}
