/*
 * Groups home recommendation requests in nine methods. Each wraps one ApiService call in its own
 * NetworkBoundResource and returns that resource's LiveData of Resource. All nine follow one
 * pattern: shouldFetch returns true, loadFromDb returns getCache(), createCall passes the caller's
 * params map unchanged, and saveCallResult does nothing. Only the endpoint and the payload type
 * inside BaseResult change. Two pairs of methods share a payload type but call different
 * endpoints, so callers must choose by endpoint, not by type.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.DataListEntity;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.home.HomeBestNewCreationEntity;
import com.xy51.libcommon.bean.home.HomeCreationEntity;
import com.xy51.libcommon.bean.home.HomeV2Entity;
import com.xy51.libcommon.bean.home.PlateRecommendEntity;
import com.xy51.libcommon.bean.home.WheelBean;
import com.xy51.libcommon.bean.user.RecommendUserBean;
import com.xy51.librepository.api.Resource;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class HomeRecommendRepository {
    private ApiService apiService;
    private AppExecutors appExecutors;

    @Inject
    public HomeRecommendRepository(AppExecutors appExecutors, ApiService apiService) {
        this.apiService = apiService;
        this.appExecutors = appExecutors;
    }

    /**
     * Requests getHomeMoreCreateWork. It shares its payload type with fetchBestNewCreationList,
     * which calls getLastTimeCreateWork instead.
     */
    public LiveData<Resource<BaseResult<HomeBestNewCreationEntity>>> fetchBestNewCreations(final Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<HomeBestNewCreationEntity>, BaseResult<HomeBestNewCreationEntity>>(appExecutors) {

            @Override
            public boolean shouldFetch(BaseResult<HomeBestNewCreationEntity> data) {
                // True for any cached value, null included, so the request is never skipped
                // because of the cache.
                return true;
            }

            @Override
            public LiveData<BaseResult<HomeBestNewCreationEntity>> loadFromDb() {
                // This class defines no getCache, so this call and the matching call in every
                // method below resolve to the resource's own member.
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<HomeBestNewCreationEntity>>> createCall() {
                return apiService.getHomeMoreCreateWork(params);
            }

            // Left empty here and in every other method of this class.
            @Override
            public void saveCallResult(BaseResult<HomeBestNewCreationEntity> data) {

            }
        }.getResult();
    }

    /**
     * Calls getCreateWorkHome and yields a HomeCreationEntity payload. A new resource is built on
     * each call, so two calls share no state.
     */
    public LiveData<Resource<BaseResult<HomeCreationEntity>>> fetchCreations(final Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<HomeCreationEntity>, BaseResult<HomeCreationEntity>>(appExecutors) {

            @Override
            public boolean shouldFetch(BaseResult<HomeCreationEntity> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<HomeCreationEntity>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<HomeCreationEntity>>> createCall() {
                return apiService.getCreateWorkHome(params);
            }

            @Override
            public void saveCallResult(BaseResult<HomeCreationEntity> data) {

            }
        }.getResult();
    }

    /**
     * The payload is a DataListEntity of PostingBean taken from getFollowPlateData. This nested
     * generic type appears in the resource type and in all four overrides, so every occurrence
     * must change together.
     */
    public LiveData<Resource<BaseResult<DataListEntity<PostingBean>>>> fetchPostingList(final Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<DataListEntity<PostingBean>>, BaseResult<DataListEntity<PostingBean>>>(appExecutors) {

            @Override
            public boolean shouldFetch(BaseResult<DataListEntity<PostingBean>> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<DataListEntity<PostingBean>>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<DataListEntity<PostingBean>>>> createCall() {
                return apiService.getFollowPlateData(params);
            }

            @Override
            public void saveCallResult(BaseResult<DataListEntity<PostingBean>> data) {

            }
        }.getResult();
    }

    /**
     * Returns WheelBean items from getHomePlanting as a List wrapped in BaseResult, then in
     * Resource, not as a bare list.
     */
    public LiveData<Resource<BaseResult<List<WheelBean>>>> fetchWheelList(final Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<List<WheelBean>>, BaseResult<List<WheelBean>>>(appExecutors) {

            @Override
            public boolean shouldFetch(BaseResult<List<WheelBean>> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<List<WheelBean>>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<List<WheelBean>>>> createCall() {
                return apiService.getHomePlanting(params);
            }

            @Override
            public void saveCallResult(BaseResult<List<WheelBean>> data) {

            }
        }.getResult();
    }

    /**
     * Calls getPlateRecommend. fetchPlateRecommendList returns the same PlateRecommendEntity type
     * but calls getWheelPlantingNewByType.
     */
    public LiveData<Resource<BaseResult<PlateRecommendEntity>>> fetchPlateRecommend(final Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<PlateRecommendEntity>, BaseResult<PlateRecommendEntity>>(appExecutors) {

            @Override
            public boolean shouldFetch(BaseResult<PlateRecommendEntity> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<PlateRecommendEntity>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<PlateRecommendEntity>>> createCall() {
                return apiService.getPlateRecommend(params);
            }

            @Override
            public void saveCallResult(BaseResult<PlateRecommendEntity> data) {

            }
        }.getResult();
    }

    /**
     * Recommended users come back from getRecommendUser as a List inside BaseResult.
     */
    public LiveData<Resource<BaseResult<List<RecommendUserBean>>>> fetchRecommendUsers(final Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<List<RecommendUserBean>>, BaseResult<List<RecommendUserBean>>>(appExecutors) {

            @Override
            public boolean shouldFetch(BaseResult<List<RecommendUserBean>> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<List<RecommendUserBean>>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<List<RecommendUserBean>>>> createCall() {
                return apiService.getRecommendUser(params);
            }

            @Override
            public void saveCallResult(BaseResult<List<RecommendUserBean>> data) {

            }
        }.getResult();
    }

    /**
     * Sends params to getPostingIds and yields a HomeV2Entity payload.
     */
    public LiveData<Resource<BaseResult<HomeV2Entity>>> fetchHomeV2(final Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<HomeV2Entity>, BaseResult<HomeV2Entity>>(appExecutors) {

            @Override
            public boolean shouldFetch(BaseResult<HomeV2Entity> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<HomeV2Entity>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<HomeV2Entity>>> createCall() {
                return apiService.getPostingIds(params);
            }

            @Override
            public void saveCallResult(BaseResult<HomeV2Entity> data) {

            }
        }.getResult();
    }

    /**
     * Has the same payload type as fetchPlateRecommend but calls getWheelPlantingNewByType, so the
     * two methods are not interchangeable.
     */
    public LiveData<Resource<BaseResult<PlateRecommendEntity>>> fetchPlateRecommendList(final Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<PlateRecommendEntity>, BaseResult<PlateRecommendEntity>>(appExecutors) {

            @Override
            public boolean shouldFetch(BaseResult<PlateRecommendEntity> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<PlateRecommendEntity>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<PlateRecommendEntity>>> createCall() {
                return apiService.getWheelPlantingNewByType(params);
            }

            @Override
            public void saveCallResult(BaseResult<PlateRecommendEntity> data) {

            }
        }.getResult();
    }

    /**
     * Calls getLastTimeCreateWork. fetchBestNewCreations calls the other endpoint that returns
     * this payload type.
     */
    public LiveData<Resource<BaseResult<HomeBestNewCreationEntity>>> fetchBestNewCreationList(final Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<HomeBestNewCreationEntity>, BaseResult<HomeBestNewCreationEntity>>(appExecutors) {

            @Override
            public boolean shouldFetch(BaseResult<HomeBestNewCreationEntity> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<HomeBestNewCreationEntity>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<HomeBestNewCreationEntity>>> createCall() {
                return apiService.getLastTimeCreateWork(params);
            }

            @Override
            public void saveCallResult(BaseResult<HomeBestNewCreationEntity> data) {

            }
        }.getResult();
    }
}
