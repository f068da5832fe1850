/*
 * Exposes two cartoon endpoints of ApiService as LiveData of Resource, each through a new
 * anonymous NetworkBoundResource built on appExecutors. Both loaders always fetch, read the cache
 * only through the inherited getCache, forward the caller's params unchanged to one service
 * method, and store nothing on success. The class therefore holds no state beyond its two injected
 * fields.
 */
package app.data.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.net.result.ApiService;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;
import app.core.common.AppExecutors;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.CartoonData;
import com.xy51.libcommon.pkg.CartoonImageData;
import com.xy51.librepository.api.Resource;

import java.util.Map;

public class CartoonRepository {
    public AppExecutors appExecutors;
    public ApiService contentService;

    /**
     * Both fields are public and mutable. contentService is read when createCall runs, while
     * appExecutors is read when a loader method is called.
     */
    public CartoonRepository(AppExecutors appExecutors, ApiService contentService){
        this.contentService=contentService;
        this.appExecutors=appExecutors;
    }

    /**
     * Requests CartoonImageData from getResourceByAnimationId with the caller's map, which is
     * captured by reference rather than copied.
     */
    public LiveData<Resource<BaseResult<CartoonImageData>>> loadCartoonImages(Map<String,Object> params){
        return new NetworkBoundResource<BaseResult<CartoonImageData>, BaseResult<CartoonImageData>>(appExecutors){

            @Override
            public boolean shouldFetch(BaseResult<CartoonImageData> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<CartoonImageData>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<CartoonImageData>>> createCall() {
                return contentService.getResourceByAnimationId(params);
            }

            @Override
            public void saveCallResult(@NonNull BaseResult<CartoonImageData> item) {

            }
        }.getResult();
    }

    /**
     * Requests CartoonData from getAnimationInfo. Like loadCartoonImages, its shouldFetch ignores
     * any cached value.
     */
    public LiveData<Resource<BaseResult<CartoonData>>> loadCartoon(Map<String,Object> params){
        return new NetworkBoundResource<BaseResult<CartoonData>, BaseResult<CartoonData>>(appExecutors){
            @Override
            public boolean shouldFetch(BaseResult<CartoonData> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<CartoonData>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<CartoonData>>> createCall() {
                return contentService.getAnimationInfo(params);
            }

            @Override
            public void saveCallResult(@NonNull BaseResult<CartoonData> item) {

            }
        }.getResult();
    }
}
