/*
 * Pages through wallpapers. requestPage builds a map with a fixed page size and the given page
 * number, then posts it to pageParams. switchMap turns each posted map into a repository fetch,
 * and callers read the result through getWallpaperResult.
 */
package com.renviren.viewModel.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.WallpaperData;
import com.xy51.librepository.api.Resource;

import app.data.repository.WallpaperRepository;

import java.util.HashMap;
import java.util.Map;

public class DiscoveryViewModel extends BaseViewModel {
    public WallpaperRepository wallpaperRepository;
    public MutableLiveData<Map<String, Object>> pageParams = new MutableLiveData<>();
    /**
     * The lambda dereferences wallpaperRepository only when a map arrives, so the field must be
     * assigned before requestPage is called.
     */
    public LiveData<Resource<BaseResult<WallpaperData>>> wallpaperResult = Transformations.switchMap(pageParams, input ->
            wallpaperRepository.fetchWallpaper(input)
    );

    /**
     * setValue requires the main thread. A fresh map is built on every call, so for example page 3
     * posts pageSize 20 and pageNum 3.
     */
    public void requestPage(int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", 20);
        params.put("pageNum", pageNum);
        pageParams.setValue(params);
    }


    public LiveData<Resource<BaseResult<WallpaperData>>> getWallpaperResult() {
        return wallpaperResult;
    }
}
