/*
 * Exposes two ApiService endpoints, getRecommend and getGoodPic, as LiveData of Resource-wrapped
 * BaseResult<ResponseRecommend>, each through a fresh anonymous NetworkBoundResource. Both
 * wrappers persist nothing, return true from shouldFetch, read their local value from the base
 * class's getCache(), and forward the caller's map unchanged. The executors field is read when a
 * wrapper is built and the api field only when its createCall runs.
 */
package app.data.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.ResponseRecommend;
import com.xy51.librepository.api.Resource;

import app.net.result.NetworkBoundResource;
import app.net.result.Result;
import app.net.result.ApiService;
import app.core.common.AppExecutors;

import java.util.Map;

public class RecommendRepository {

    /**
     * Public and mutable; the anonymous classes read it through the enclosing instance, so a
     * reassignment before createCall runs changes which service receives the request.
     */
    public ApiService api;

    public AppExecutors executors;

    public RecommendRepository(AppExecutors executors, ApiService api) {
        this.api = api;
        this.executors = executors;
    }

    /**
     * 荐圈
     */
    public LiveData<Resource<BaseResult<ResponseRecommend>>> fetchRecommendFeed(Map<String, Object> recommendParam) {
        // Each call builds a separate wrapper, so two calls with the same map produce two separate
        // NetworkBoundResource objects; the map is captured by reference, not copied.
        return new NetworkBoundResource<BaseResult<ResponseRecommend>, BaseResult<ResponseRecommend>>(executors) {
            @Override
            public void saveCallResult(@NonNull BaseResult<ResponseRecommend> item) {
            }

            @Override
            public boolean shouldFetch(@Nullable BaseResult<ResponseRecommend> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<ResponseRecommend>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<ResponseRecommend>>> createCall() {
                return api.getRecommend(recommendParam);
            }
        }.getResult();
    }

    /**
     * Shares its result type with fetchRecommendFeed, so observers can handle both with the same
     * code; only the endpoint called in createCall differs.
     */
    public LiveData<Resource<BaseResult<ResponseRecommend>>> fetchRecommendItems(Map<String, Object> getItemsParam) {
        return new NetworkBoundResource<BaseResult<ResponseRecommend>, BaseResult<ResponseRecommend>>(executors) {
            @Override
            public void saveCallResult(@NonNull BaseResult<ResponseRecommend> item) {
            }

            @Override
            public boolean shouldFetch(@Nullable BaseResult<ResponseRecommend> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<ResponseRecommend>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<ResponseRecommend>>> createCall() {
                return api.getGoodPic(getItemsParam);
            }
        }.getResult();
    }
}
