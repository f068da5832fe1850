/*
 * Exposes four material-related ApiService endpoints as LiveData of Resource, one per method.
 * Every method builds a new anonymous NetworkBoundResource on appExecutors whose shouldFetch
 * returns true, whose loadFromDb returns the inherited getCache, whose createCall passes the
 * caller's params map to one service method, and whose saveCallResult is empty; the method then
 * returns that resource's getResult. Calls share nothing but the two injected fields, so the
 * methods carry no ordering requirement among themselves.
 */
package app.data.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.net.result.ApiService;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;
import app.core.common.AppExecutors;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.material.MaterialInfo;
import com.xy51.libcommon.bean.material.MaterialResources;
import com.xy51.librepository.api.Resource;

import java.util.List;
import java.util.Map;

public class MaterialRepository {

    /**
     * Read when each loader constructs its NetworkBoundResource.
     */
    public AppExecutors appExecutors;
    /**
     * Read later, inside createCall, so its value at request time is the one used.
     */
    public ApiService contentService;

    public MaterialRepository(AppExecutors appExecutors, ApiService contentService){
        this.contentService=contentService;
        this.appExecutors=appExecutors;
    }
    //加载资料
    public LiveData<Resource<BaseResult<MaterialResources>>> loadResources(Map<String,Object> params){
        // Loads MaterialResources via searchRecordMaterial. params go through untouched, so any
        // search terms or paging keys must already be set by the caller.
        return new NetworkBoundResource<BaseResult<MaterialResources>, BaseResult<MaterialResources>>(appExecutors){
            @Override
            public boolean shouldFetch(BaseResult<MaterialResources> data) {
                // True for every input, including null, so cached data never replaces the request.
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<MaterialResources>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<MaterialResources>>> createCall() {
                return contentService.searchRecordMaterial(params);
            }

            // Empty: the response is not persisted, so getCache has nothing from this class to
            // return later.
            @Override
            public void saveCallResult(@NonNull BaseResult<MaterialResources> item) {

            }
        }.getResult();
    }

    //获取补充资料信息
    public LiveData<Resource<BaseResult<MaterialInfo>>> loadInfo(Map<String,Object> params){
        // Fetches MaterialInfo via getSourceMaterialSupplementInfo with the caller's map, which is
        // captured by reference.
        return new NetworkBoundResource<BaseResult<MaterialInfo>, BaseResult<MaterialInfo>>(appExecutors){
            @Override
            public boolean shouldFetch(BaseResult<MaterialInfo> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<MaterialInfo>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<MaterialInfo>>> createCall() {
                return contentService.getSourceMaterialSupplementInfo(params);
            }

            @Override
            public void saveCallResult(@NonNull BaseResult<MaterialInfo> item) {

            }
        }.getResult();
    }

    //获取标签
    public LiveData<Resource<BaseResult<List<String>>>> loadTags(Map<String,Object> params){
        // Returns a plain list of strings from suggestMaterial. An empty list is passed along as
        // received, with no fallback applied here.
        return new NetworkBoundResource<BaseResult<List<String>>,BaseResult<List<String>>>(appExecutors){
            @Override
            public boolean shouldFetch(BaseResult<List<String>> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<List<String>>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<List<String>>>> createCall() {
                return contentService.suggestMaterial(params);
            }

            @Override
            public void saveCallResult(@NonNull BaseResult<List<String>> item) {

            }
        }.getResult();
    }
    //更新数据
    public LiveData<Resource<BaseResult<Object>>> update(Map<String,Object> params){
        // Sends params to userGetSourceMaterial. The payload is typed Object, so callers can check
        // only the BaseResult and Resource wrappers.
        return new NetworkBoundResource<BaseResult<Object>,BaseResult<Object>>(appExecutors){
            @Override
            public boolean shouldFetch(BaseResult<Object> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<Object>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<Object>>> createCall() {
                return contentService.userGetSourceMaterial(params);
            }

            @Override
            public void saveCallResult(@NonNull BaseResult<Object> item) {

            }
        }.getResult();
    }


}
