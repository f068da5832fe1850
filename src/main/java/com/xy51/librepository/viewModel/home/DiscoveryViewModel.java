/*
 * Loads wallpapers one page at a time. loadPage builds the paging map and sets it on queryInput,
 * switchMap hands it to getWallpapers, and queryResult mirrors the LiveData that call returns.
 * Callers observe through getQueryResult.
 */
package com.xy51.librepository.viewModel.home;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.pkg.WallpaperData;
import com.xy51.librepository.api.Resource;

import lib.core.data.repository.DiscoveryRepository;

import java.util.HashMap;
import java.util.Map;

public class DiscoveryViewModel extends BaseViewModel {

    /**
     * Must be assigned before the first loadPage, because the switchMap function reads it when an
     * input arrives.
     */
    public DiscoveryRepository api;

    public MutableLiveData<Map<String, Object>> queryInput;

    public LiveData<Resource<BaseResult<WallpaperData>>> queryResult;

    public DiscoveryViewModel() {
        queryInput = new MutableLiveData<>();
        // Each new map replaces the earlier source, so a response for an older page is no longer
        // forwarded once a newer page is requested.
        queryResult = Transformations.switchMap(queryInput, new Function<Map<String, Object>, LiveData<Resource<BaseResult<WallpaperData>>>>() {
            @Override
            public LiveData<Resource<BaseResult<WallpaperData>>> apply(Map<String, Object> input) {
                return api.getWallpapers(input);
            }
        });
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onLifecycleChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        queryResult.removeObservers(owner);
    }

    /**
     * The page size is fixed at 20, so loadPage(3) sets {pageSize=20, pageNum=3}. pageIndex is not
     * range-checked, and repeating an index runs the repository call again. LiveData requires
     * setValue on the main thread.
     */
    public void loadPage(int pageIndex) {
        Map<String, Object> input = new HashMap<>();
        input.put("pageSize", 20);
        input.put("pageNum", pageIndex);
        queryInput.setValue(input);
    }

    public LiveData<Resource<BaseResult<WallpaperData>>> getQueryResult() {
        return queryResult;
    }
}
