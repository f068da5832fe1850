/*
 * Supplies four home feed sections. Each goes through a NetworkBoundResource that runs one
 * ApiService request with the caller's params. The methods differ only in endpoint and payload
 * type. Each one builds a new resource on the shared AppExecutors, requests a fetch whatever the
 * cache holds, reads the cache through getCache, leaves saveCallResult empty, and returns
 * getResult().
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.home.HomeAlbumListEntity;
import com.xy51.libcommon.bean.home.HomeAnimFanOperaEntity;
import com.xy51.libcommon.bean.home.HomeChoiceListEntity;
import com.xy51.libcommon.bean.home.HomeChoicePictureEntity;
import com.xy51.librepository.api.Resource;

import java.util.Map;

import javax.inject.Inject;

public class HomeRepository {

    private ApiService apiService;
    private AppExecutors appExecutors;

    @Inject
    public HomeRepository(AppExecutors appExecutors, ApiService apiService) {
        this.apiService = apiService;
        this.appExecutors = appExecutors;
    }

    /**
     * Calls getSelectedInfo and returns HomeChoiceListEntity wrapped in BaseResult, then in
     * Resource.
     */
    public LiveData<Resource<BaseResult<HomeChoiceListEntity>>> fetchChoiceList(final Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<HomeChoiceListEntity>, BaseResult<HomeChoiceListEntity>>(appExecutors) {
            @Override
            public boolean shouldFetch(BaseResult<HomeChoiceListEntity> data) {
                // Ignores the cached value, so a cached result never suppresses the request.
                return true;
            }

            @Override
            public LiveData<BaseResult<HomeChoiceListEntity>> loadFromDb() {
                // getCache is not defined in this class, so the call resolves to the resource's
                // own member.
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<HomeChoiceListEntity>>> createCall() {
                return apiService.getSelectedInfo(params);
            }

            @Override
            public void saveCallResult(BaseResult<HomeChoiceListEntity> data) {

            }
        }.getResult();
    }

    /**
     * Calls getSelectedResource. Each call gets its own resource object, apart from any
     * fetchChoiceList call.
     */
    public LiveData<Resource<BaseResult<HomeChoicePictureEntity>>> fetchChoicePictures(final Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<HomeChoicePictureEntity>, BaseResult<HomeChoicePictureEntity>>(appExecutors) {
            @Override
            public boolean shouldFetch(BaseResult<HomeChoicePictureEntity> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<HomeChoicePictureEntity>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<HomeChoicePictureEntity>>> createCall() {
                return apiService.getSelectedResource(params);
            }

            @Override
            public void saveCallResult(BaseResult<HomeChoicePictureEntity> data) {

            }
        }.getResult();
    }

    /**
     * Sends params to getAlbumGuoManOrRiMan and yields a HomeAnimFanOperaEntity payload.
     */
    public LiveData<Resource<BaseResult<HomeAnimFanOperaEntity>>> fetchAnimFanOpera(final Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<HomeAnimFanOperaEntity>, BaseResult<HomeAnimFanOperaEntity>>(appExecutors) {
            @Override
            public boolean shouldFetch(BaseResult<HomeAnimFanOperaEntity> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<HomeAnimFanOperaEntity>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<HomeAnimFanOperaEntity>>> createCall() {
                return apiService.getAlbumGuoManOrRiMan(params);
            }

            @Override
            public void saveCallResult(BaseResult<HomeAnimFanOperaEntity> data) {

            }
        }.getResult();
    }

    /**
     * Sends params to getHomeAlbumList. As in the other methods, the params map is captured by
     * reference, not copied.
     */
    public LiveData<Resource<BaseResult<HomeAlbumListEntity>>> fetchAlbumList(final Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<HomeAlbumListEntity>, BaseResult<HomeAlbumListEntity>>(appExecutors) {
            @Override
            public boolean shouldFetch(BaseResult<HomeAlbumListEntity> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<HomeAlbumListEntity>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<HomeAlbumListEntity>>> createCall() {
                return apiService.getHomeAlbumList(params);
            }

            @Override
            public void saveCallResult(BaseResult<HomeAlbumListEntity> data) {

            }
        }.getResult();
    }

}
