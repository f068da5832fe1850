/*
 * Turns three category endpoints of ApiService into LiveData of Resource for callers. Each method
 * constructs a new anonymous NetworkBoundResource on appExecutors whose createCall forwards to one
 * service method and whose loadFromDb returns the inherited getCache, then returns that resource's
 * getResult. getCategoryData is the only method without a params map; the other two pass the
 * caller's map through untouched.
 */
package app.data.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.net.result.ApiService;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;
import app.core.common.AppExecutors;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.CategoryThirdBean;
import com.xy51.libcommon.pkg.CategoryData;
import com.xy51.libcommon.pkg.CategorySecondData;
import com.xy51.librepository.api.Resource;

import java.util.Map;

/**
 * Category lookups against ApiService. Each loader sends its request on every call and stores
 * nothing.
 */
public class CategoryRepository {
    /**
     * Passed to each NetworkBoundResource at construction, so the value it holds when a loader is
     * called is the one that resource uses.
     */
    public AppExecutors appExecutors;
    /**
     * Dereferenced inside createCall through the enclosing instance, so a null or reassigned
     * service shows up only when the request is created.
     */
    public ApiService contentService;

    public CategoryRepository(AppExecutors appExecutors, ApiService contentService){
        this.contentService=contentService;
        this.appExecutors=appExecutors;
    }

    /**
     * Fetches a CategoryThirdBean through getTagInfo, passing params without reading or validating
     * any key.
     */
    public LiveData<Resource<BaseResult<CategoryThirdBean>>> loadCategory(Map<String,Object> params){
        return new NetworkBoundResource<BaseResult<CategoryThirdBean>, BaseResult<CategoryThirdBean>>(appExecutors){

            @Override
            public boolean shouldFetch(BaseResult<CategoryThirdBean> data) {
                // Answers true for any data, null included, so a cached value never short-circuits
                // the request.
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<CategoryThirdBean>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<CategoryThirdBean>>> createCall() {
                return contentService.getTagInfo(params);
            }

            @Override
            public void saveCallResult(@NonNull BaseResult<CategoryThirdBean> item) {

            }
        }.getResult();
    }

    /**
     * Calls getCategoryData with no arguments, so repeated calls ask for the same data and differ
     * only in the LiveData object returned.
     */
    public LiveData<Resource<BaseResult<CategoryData>>> getCategoryData() {
        return new NetworkBoundResource<BaseResult<CategoryData>, BaseResult<CategoryData>>(appExecutors) {
            @Override
            public boolean shouldFetch(BaseResult<CategoryData> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<CategoryData>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<CategoryData>>> createCall() {
                return contentService.getCategoryData();
            }

            @Override
            public void saveCallResult(@NonNull BaseResult<CategoryData> item) {

            }
        }.getResult();
    }

    /**
     * Fetches CategorySecondData from getCategorySecondData, forwarding the caller's map by
     * reference.
     */
    public LiveData<Resource<BaseResult<CategorySecondData>>> getCategorySecondData(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<CategorySecondData>, BaseResult<CategorySecondData>>(appExecutors) {
            @Override
            public boolean shouldFetch(BaseResult<CategorySecondData> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<CategorySecondData>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<CategorySecondData>>> createCall() {
                return contentService.getCategorySecondData(params);
            }

            // Empty, so the response is never written anywhere that getCache could later return
            // it.
            @Override
            public void saveCallResult(@NonNull BaseResult<CategorySecondData> item) {

            }
        }.getResult();
    }
}
