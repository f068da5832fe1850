/*
 * Pages through a category's resources: loadResources turns filter and paging arguments into a
 * request map on resourceParams, and the switchMap asks the repository for that page and forwards
 * only the result of the newest request. Each call replaces the previous request.
 */
package com.renviren.viewModel.category;

import android.text.TextUtils;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.ResourceData;
import com.xy51.librepository.api.Resource;

import app.data.repository.ResourceRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * Resource ViewModel
 */
public class ResourceViewModel extends BaseViewModel {
    
    /**
     * Must be assigned before resourceParams receives a value while resourceData is observed,
     * since the switchMap calls it.
     */
    public ResourceRepository resourceRepository;
    
    public MutableLiveData<Map<String, Object>> resourceParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<ResourceData>>> resourceData =
            Transformations.switchMap(resourceParams, new Function1<Map<String, Object>, LiveData<Resource<BaseResult<ResourceData>>>>() {
        @Override
        public LiveData<Resource<BaseResult<ResourceData>>> invoke(Map<String, Object> params) {
            return resourceRepository.fetchResource(params);
        }
    });
    
    /**
     * Load resource list
     */
    public void loadResources(String userNum, int page, int categoryId, int isHot, int rankType) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(userNum)) {
            params.put("userNum", userNum);
        }
        params.put("id", categoryId);
        // For example, isHot 0 or 3 leaves the key out, while isHot 2 sends showType 2.
        if (isHot == 1 || isHot == 2) {  // only 1 and 2 are sent as showType
            params.put("showType", isHot);
        }
        // rankType is sent as orderType with no range check, and pageSize is fixed at 20.
        params.put("orderType", rankType);
        params.put("pageSize", 20);
        params.put("pageNum", page);

        resourceParams.setValue(params);
    }
    
    /**
     * Get resource data
     */
    public LiveData<Resource<BaseResult<ResourceData>>> getResourceData() {
        return resourceData;
    }
}
