/*
 * Builds parameter maps for listing materials, looking up tags and running material or type
 * operations. Each map is written to a request LiveData whose switchMap result calls the matching
 * MaterialRepository2 method. Observers of sourcesResult, tagsResult, infoResult or actionResult
 * receive the repository Resource for the latest request. A result's lambda runs only once its
 * request holds a value and the result is observed. Material moves and deletes go through
 * infoRequest, while type operations go through actionRequest.
 */
package com.renviren.viewModel.material;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.material.MaterialSource;
import com.xy51.librepository.api.Resource;

import app.data.repository.MaterialRepository2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomMaterialViewModel extends BaseViewModel {

    public MaterialRepository2 repository ;

    public CustomMaterialViewModel() {
        Transformations.switchMap(resourcesRequest,i -> repository.fetchMaterialResources(i));
        Transformations.switchMap(statusRequest,params -> repository.fetchMaterialStatus(params));
        Transformations.switchMap(bannerRequest,param -> repository.fetchMaterialBanner(param));
    }

    /**
     * 资源类型信息
     */
    public MutableLiveData<Map<String,Object>> sourcesRequest = new MutableLiveData<>();

    public LiveData<Resource<BaseResult<List<MaterialSource>>>> sourcesResult = Transformations.switchMap(sourcesRequest,params -> repository.fetchMaterialSources(params));


    /**
     * 资源信息
     */
    public MutableLiveData<Map<String,Object>> resourcesRequest = new MutableLiveData<>();

    public MutableLiveData<Map<String,Object>> statusRequest = new MutableLiveData<>();

    public MutableLiveData<Map<String,Object>> bannerRequest = new MutableLiveData<>();

    // 查询标签
    public MutableLiveData<Map<String,Object>> tagsRequest = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<Object>>> tagsResult = Transformations.switchMap(tagsRequest,params -> repository.fetchMaterialTags(params));

    public MutableLiveData<Map<String,Object>> infoRequest = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<Object>>> infoResult = Transformations.switchMap(infoRequest,params -> repository.fetchMaterialInfo(params));

    public MutableLiveData<Map<String,Object>> actionRequest = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<Object>>> actionResult = Transformations.switchMap(actionRequest,params -> repository.submitMaterialAction(params));


    public void requestSources(int parentId,int selfFlag,long userId){
        Map<String,Object> params = new HashMap<>();
        // A negative userId means the current user from getUserId(); any other value, including 0,
        // is sent as given.
        params.put("userId",userId < 0 ? getUserId() : userId);
        params.put("parentId",parentId);
        params.put("selfFlag",selfFlag);
        sourcesRequest.setValue(params);
    }

    public void requestTags(String resourceType){
        Map<String,Object> params = new HashMap<>();
        params.put("sourceMaterialTypeIds",resourceType);
        tagsRequest.setValue(params);
    }


    /**
     * Sends operation 1; localIds goes into materialIds and privateFlag is passed through
     * unchanged.
     */
    public void moveMaterials(String newName, String localIds, int newMaterialTypeId,int parentId,int privateFlag){
        submitMaterialOperation(1,localIds,newMaterialTypeId,parentId,newName,privateFlag);
    }

    public void deleteMaterials(String localIds){
        // Operation 3 with -1 for both ids and an empty name, so submitMaterialOperation leaves
        // newMaterialTypeId, parentId and newName out of the map; privateFlag is fixed at 1.
        submitMaterialOperation(3,localIds,-1,-1,"",1);
    }

    public void submitMaterialOperation(int action,String materialTypeId,int newTypeId,int parentTypeId,String newName,int privateFlag){
        Map<String,Object> params = new HashMap<>();
        params.put("operaType",action);
        params.put("materialIds",materialTypeId);
        params.put("privateFlag",privateFlag);
        params.put("userId",getUserId());
        // Optional keys: an empty or null name and any id below 0 are omitted, so -1 works as "not
        // given" while 0 is still sent.
        if(!TextUtils.isEmpty(newName)){
            params.put("newName",newName);
        }
        if(newTypeId >-1){
            params.put("newMaterialTypeId",newTypeId);
        }
        if(parentTypeId> -1){
            params.put("parentId",parentTypeId);
        }

        // Material operations are delivered through infoRequest, so callers read the outcome from
        // infoResult.
        infoRequest.setValue(params);
    }


    /**
     * Same pattern as submitMaterialOperation, but for material types: privateFlag is always 1,
     * materialTypeId and parentMaterialTypeId are added only when 0 or more, newName only when
     * non-empty, and the map goes to actionRequest.
     */
    public void submitTypeOperation(int action,int materialTypeId,int parentTypeId,String newName){
        Map<String,Object> params = new HashMap<>();
        params.put("operaType",action);
        params.put("privateFlag",1);
        params.put("userId",getUserId());
        if(materialTypeId > -1){
            params.put("materialTypeId",materialTypeId);
        }
        if(parentTypeId  > -1){
            params.put("parentMaterialTypeId",parentTypeId);
        }
        if(!TextUtils.isEmpty(newName)){
            params.put("newName",newName);
        }

        actionRequest.setValue(params);
    }
}
