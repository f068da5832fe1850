/*
 * Loads pages of resources for one category. requestResources turns its arguments into a parameter
 * map and posts it to resourceRequest. A switchMap then hands that map to
 * resourceRepository.getResourceList, whose LiveData becomes the current source of resourceData.
 * resourceRepository must be assigned before a request is observed.
 */
package com.xy51.librepository.viewModel.category;

import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.pkg.ResourceData;
import com.xy51.librepository.api.Resource;

import app.data.repository.ResourceRepository;

import java.util.HashMap;
import java.util.Map;

public class ResourceViewModel extends BaseViewModel {
    public ResourceRepository resourceRepository;

    public MutableLiveData<Map<String,Object>> resourceRequest;
    public LiveData<Resource<BaseResult<ResourceData>>> resourceData;

    public ResourceViewModel(){
        super();
        resourceRequest = new MutableLiveData<>();
        resourceData = Transformations.switchMap(resourceRequest, new Function<Map<String, Object>, LiveData<Resource<BaseResult<ResourceData>>>>() {
            @Override
            public LiveData<Resource<BaseResult<ResourceData>>> apply(Map<String, Object> input) {
                return resourceRepository.getResourceList(input);
            }
        });
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    /**
     * Optional filters are left out rather than sent empty: userNum is sent only when non-empty,
     * and showType only when it is 1 or 2. id, sort (as orderType), page and the fixed page size
     * of 20 are always sent. For example, requestResources("", 2, 5, 0, 1) posts {id=5,
     * orderType=1, pageSize=20, pageNum=2}.
     */
    public void requestResources(String userNum,int page,int id,int showType,int sort){
        Map<String,Object> param = new HashMap<>();
        if(!TextUtils.isEmpty(userNum)){
            param.put("userNum",userNum);
        }
        param.put("id",id);
        if(showType ==1 || showType==2){
            param.put("showType",showType);
        }
        param.put("orderType",sort);
        param.put("pageSize",20);
        param.put("pageNum",page);
        resourceRequest.setValue(param);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Removes only the given owner's observers from resourceData.
        resourceData.removeObservers(owner);
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {

    }

    public LiveData<Resource<BaseResult<ResourceData>>> getResourceData(){
        return resourceData;
    }
}
