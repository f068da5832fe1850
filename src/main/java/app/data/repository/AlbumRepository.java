/*
 * Fetches album data through two NetworkBoundResource wrappers: video details from getVideoDetails
 * and image data from getAlbumResource. Both use the injected AppExecutors and ApiService, always
 * ask for a fetch, read the cache through getCache, and leave saveCallResult empty. Each call
 * returns the LiveData from a newly built resource.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.AlbumImageData;
import com.xy51.libcommon.pkg.AlbumVideoDetails;
import com.xy51.librepository.api.Resource;

import java.util.Map;

import javax.inject.Inject;

public class AlbumRepository {
    private ApiService apiService;
    private AppExecutors appExecutors;

    @Inject
    public AlbumRepository(AppExecutors appExecutors, ApiService apiService) {
        this.apiService = apiService;
        this.appExecutors = appExecutors;
    }

    /**
     * The anonymous class captures the params reference, not a copy, and sends it unchanged when
     * createCall runs.
     */
    public LiveData<Resource<BaseResult<AlbumVideoDetails>>> fetchAlbumVideoDetails(final Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<AlbumVideoDetails>, BaseResult<AlbumVideoDetails>>(appExecutors) {

            @Override
            public boolean shouldFetch(BaseResult<AlbumVideoDetails> data) {
                // True regardless of cached data, so the cache never suppresses the request.
                return true;
            }

            @Override
            public LiveData<BaseResult<AlbumVideoDetails>> loadFromDb() {
                // This repository defines no getCache, so the call resolves to the
                // NetworkBoundResource side.
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<AlbumVideoDetails>>> createCall() {
                return apiService.getVideoDetails(params);
            }

            @Override
            public void saveCallResult(BaseResult<AlbumVideoDetails> data) {

            }
        }.getResult();
    }

    /**
     * Follows the same steps as fetchAlbumVideoDetails. Only the endpoint and the payload type
     * inside BaseResult differ.
     */
    public LiveData<Resource<BaseResult<AlbumImageData>>> fetchAlbumImageData(final Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<AlbumImageData>, BaseResult<AlbumImageData>>(appExecutors) {

            @Override
            public boolean shouldFetch(BaseResult<AlbumImageData> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<AlbumImageData>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<AlbumImageData>>> createCall() {
                return apiService.getAlbumResource(params);
            }

            @Override
            public void saveCallResult(BaseResult<AlbumImageData> data) {

            }
        }.getResult();
    }
}
