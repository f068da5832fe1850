/*
 * Fetches official account data from getWechatOfficial and a recommendation payload from
 * getRecommendData, each through its own NetworkBoundResource. Both methods use the injected
 * AppExecutors and ApiService, always want a fetch, read the cache through getCache, and leave
 * saveCallResult empty. Each returns the LiveData from a newly built resource.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.NewHomeRecommend;
import com.xy51.libcommon.pkg.WechatOfficial;
import com.xy51.librepository.api.Resource;

import java.util.Map;

import javax.inject.Inject;

public class WechatRepository {
    private ApiService apiService;
    private AppExecutors appExecutors;

    @Inject
    public WechatRepository(AppExecutors appExecutors, ApiService apiService) {
        this.apiService = apiService;
        this.appExecutors = appExecutors;
    }

    /**
     * The anonymous class captures the params reference, not a copy, and sends it unchanged when
     * createCall runs.
     */
    public LiveData<Resource<BaseResult<WechatOfficial>>> fetchWechatOfficial(final Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<WechatOfficial>, BaseResult<WechatOfficial>>(appExecutors) {

            @Override
            public boolean shouldFetch(BaseResult<WechatOfficial> data) {
                // True regardless of cached data, null included, so the cache never suppresses the
                // request.
                return true;
            }

            @Override
            public LiveData<BaseResult<WechatOfficial>> loadFromDb() {
                // This repository defines no getCache, so the call resolves to the
                // NetworkBoundResource side.
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<WechatOfficial>>> createCall() {
                return apiService.getWechatOfficial(params);
            }

            @Override
            public void saveCallResult(BaseResult<WechatOfficial> data) {

            }
        }.getResult();
    }

    /**
     * Follows the same steps as fetchWechatOfficial but calls getRecommendData and yields a
     * NewHomeRecommend payload.
     */
    public LiveData<Resource<BaseResult<NewHomeRecommend>>> fetchNewHomeRecommend(final Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<NewHomeRecommend>, BaseResult<NewHomeRecommend>>(appExecutors) {

            @Override
            public boolean shouldFetch(BaseResult<NewHomeRecommend> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<NewHomeRecommend>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<NewHomeRecommend>>> createCall() {
                return apiService.getRecommendData(params);
            }

            @Override
            public void saveCallResult(BaseResult<NewHomeRecommend> data) {

            }
        }.getResult();
    }
}
