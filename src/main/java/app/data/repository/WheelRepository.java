/*
 * Fetches a List of WheelBean through ApiService.getPlanting, returning the getResult() LiveData
 * of an anonymous NetworkBoundResource created on each call. The wrapper stores nothing, returns
 * true from shouldFetch for any cached value, and reads loadFromDb from the base class's
 * getCache().
 */
package app.data.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.home.WheelBean;
import com.xy51.librepository.api.Resource;

import app.net.result.NetworkBoundResource;
import app.net.result.Result;
import app.net.result.ApiService;
import app.core.common.AppExecutors;

import java.util.List;
import java.util.Map;

/**
 *        首页轮播图的仓库
 */
public class WheelRepository {
    /**
     * Public and not final; the wrapper reads it only when createCall runs, so a reassignment
     * before then changes which service is used.
     */
    public ApiService api;

    public AppExecutors executors;

    public WheelRepository(AppExecutors executors,ApiService api) {
        this.api = api;
        this.executors = executors;
    }

    /**
     * The param map is passed to getPlanting without copying or checks, so an empty map stays
     * empty and edits made before createCall runs reach the request.
     */
    public LiveData<Resource<BaseResult<List<WheelBean>>>> fetchWheels(Map<String, Object> param) {
        return new NetworkBoundResource<BaseResult<List<WheelBean>>, BaseResult<List<WheelBean>>>(executors) {
            @Override
            public void saveCallResult(@NonNull BaseResult<List<WheelBean>> item) {

            }

            @Override
            public boolean shouldFetch(@Nullable BaseResult<List<WheelBean>> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<List<WheelBean>>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<List<WheelBean>>>> createCall() {
                return api.getPlanting(param);
            }
        }.getResult();
    }

}
