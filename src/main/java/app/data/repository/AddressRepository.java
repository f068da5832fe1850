/*
 * Serves address data by running ApiService.orderUserCommunication inside a NetworkBoundResource
 * built on the injected AppExecutors, and hands back that resource's LiveData of Resource. Each
 * fetch builds a new resource object, so calls share no state with each other.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.user.AddressEntity;
import com.xy51.librepository.api.Resource;

import java.util.Map;

import javax.inject.Inject;

public class AddressRepository {
    private ApiService apiService;
    private AppExecutors appExecutors;

    /**
     * Both dependencies come from injection, with executors first and api service second, the same
     * order the factory uses.
     */
    @Inject
    public AddressRepository(AppExecutors appExecutors, ApiService apiService) {
        this.apiService = apiService;
        this.appExecutors = appExecutors;
    }

    public LiveData<Resource<BaseResult<AddressEntity>>> fetchAddress(final Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<AddressEntity>, BaseResult<AddressEntity>>(appExecutors) {

            @Override
            public boolean shouldFetch(BaseResult<AddressEntity> data) {
                // Returns true whatever the cached value is, null included, so the cache never
                // decides against the request.
                return true;
            }

            @Override
            public LiveData<BaseResult<AddressEntity>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<AddressEntity>>> createCall() {
                // The params map is captured by reference and passed on unchanged, not copied.
                return apiService.orderUserCommunication(params);
            }

            // Left empty, so this override stores nothing from the response.
            @Override
            public void saveCallResult(BaseResult<AddressEntity> data) {

            }
        }.getResult();
    }

}
