/*
 * Fetches WallpaperData through ApiService.getPicResource, returning the getResult() LiveData of
 * an anonymous NetworkBoundResource built per call. saveCallResult does nothing, shouldFetch is
 * true for any cached value, and loadFromDb comes from the base class's getCache().
 */
package app.data.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.WallpaperData;
import com.xy51.librepository.api.Resource;

import app.net.result.NetworkBoundResource;
import app.net.result.Result;
import app.net.result.ApiService;
import app.core.common.AppExecutors;

import java.util.Map;

public class WallpaperRepository {

    /**
     * Public and mutable; read through the enclosing instance inside createCall, so the value at
     * that moment is the one used.
     */
    public ApiService api;

    public AppExecutors executors;

    public WallpaperRepository(AppExecutors executors, ApiService api) {
        this.api = api;
        this.executors = executors;
    }

    /**
     * The wallparam map is forwarded unchanged and captured by reference; the payload is typed
     * WallpaperData, so callers get it without casting.
     */
    public LiveData<Resource<BaseResult<WallpaperData>>> fetchWallpaper(Map<String, Object> wallparam) {
        return new NetworkBoundResource<BaseResult<WallpaperData>, BaseResult<WallpaperData>>(executors) {
            @Override
            public void saveCallResult(@NonNull BaseResult<WallpaperData> item) {

            }

            @Override
            public boolean shouldFetch(@Nullable BaseResult<WallpaperData> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<WallpaperData>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<WallpaperData>>> createCall() {
                return api.getPicResource(wallparam);
            }
        }.getResult();
    }
}
