/*
 * Wraps seven ApiService endpoints for material data, each in its own anonymous
 * NetworkBoundResource whose getResult() LiveData is handed straight back to the caller. Every
 * wrapper stores nothing in saveCallResult, returns true from shouldFetch, takes loadFromDb from
 * the base class's getCache(), and builds its request in createCall from the caller's map. The api
 * and executors fields are the only state the methods share: executors is read as each wrapper is
 * constructed, and api only when createCall runs. MaterialRepositoryFactory2 builds instances from
 * injected providers.
 */
package app.data.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.material.MaterialResources;
import com.xy51.libcommon.bean.material.MaterialSource;
import com.xy51.librepository.api.Resource;

import app.net.result.NetworkBoundResource;
import app.net.result.Result;
import app.net.result.ApiService;
import app.core.common.AppExecutors;

import java.util.List;
import java.util.Map;

public class MaterialRepository2 {
    /**
     * Public and not final. The anonymous classes reach it through the enclosing instance, so
     * reassigning it before a wrapper's createCall runs changes which service receives that
     * request.
     */
    public ApiService api;
    /**
     * Also public and mutable, but it is read only when a fetch method constructs its
     * NetworkBoundResource, so a reassignment affects wrappers created afterwards and not those
     * already built.
     */
    public AppExecutors executors;

    /**
     * Stores both collaborators without checks; a null api shows up only as a NullPointerException
     * when some createCall runs. The parameter order matches
     * MaterialRepositoryFactory2.newInstance.
     */
    public MaterialRepository2(AppExecutors executors, ApiService api) {
        this.api = api;
        this.executors = executors;
    }

    /**
     * Nothing is cached at the repository level: each call builds a separate wrapper. The result
     * payload is typed Object, so callers must inspect or cast it. The opera map is captured by
     * reference, not copied, so edits made to it before createCall runs reach the request.
     */
    public LiveData<Resource<BaseResult<Object>>> fetchMaterialInfo(Map<String, Object> opera) {
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(executors) {
            @Override
            public void saveCallResult(@NonNull BaseResult<Object> item) {
            }

            // Answers true for any cached value, null included, so this method never lets the
            // cached value stop the call.
            @Override
            public boolean shouldFetch(@Nullable BaseResult<Object> data) {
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
                return api.sourceMaterialOpera(opera);
            }
        }.getResult();
    }

    /**
     * Same structure as fetchMaterialInfo with an Object payload; editFlag goes to
     * operaSourceMaterial exactly as given, with no keys added, removed or validated on this side.
     */
    public LiveData<Resource<BaseResult<Object>>> fetchMaterialStatus(Map<String, Object> editFlag) {
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(executors) {
            @Override
            public void saveCallResult(@NonNull BaseResult<Object> item) {
            }

            @Override
            public boolean shouldFetch(@Nullable BaseResult<Object> data) {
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
                return api.operaSourceMaterial(editFlag);
            }
        }.getResult();
    }

    /**
     * One of only two methods here with a typed payload, a List of MaterialSource; the other is
     * fetchMaterialResources. The param map is forwarded untouched.
     */
    public LiveData<Resource<BaseResult<List<MaterialSource>>>> fetchMaterialSources(Map<String, Object> param) {
        return new NetworkBoundResource<BaseResult<List<MaterialSource>>, BaseResult<List<MaterialSource>>>(executors) {
            @Override
            public void saveCallResult(@NonNull BaseResult<List<MaterialSource>> item) {
            }

            @Override
            public boolean shouldFetch(@Nullable BaseResult<List<MaterialSource>> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<List<MaterialSource>>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<List<MaterialSource>>>> createCall() {
                return api.getUserSourceMaterialTypeByFirstParentId(param);
            }
        }.getResult();
    }

    /**
     * Object payload again; an empty param map is passed on as empty, since nothing adds defaults
     * here.
     */
    public LiveData<Resource<BaseResult<Object>>> fetchMaterialTags(Map<String, Object> param) {
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(executors) {
            @Override
            public void saveCallResult(@NonNull BaseResult<Object> item) {
            }

            @Override
            public boolean shouldFetch(@Nullable BaseResult<Object> data) {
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
                return api.sortSourceMaterialTypes(param);
            }
        }.getResult();
    }

    /**
     * Typed payload MaterialResources; otherwise identical to the other wrappers in this class.
     */
    public LiveData<Resource<BaseResult<MaterialResources>>> fetchMaterialResources(Map<String, Object> param) {
        return new NetworkBoundResource<BaseResult<MaterialResources>, BaseResult<MaterialResources>>(executors) {
            @Override
            public void saveCallResult(@NonNull BaseResult<MaterialResources> item) {
            }

            @Override
            public boolean shouldFetch(@Nullable BaseResult<MaterialResources> data) {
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
                return api.getSourceMaterialByTypeId(param);
            }
        }.getResult();
    }

    /**
     * Uses the same fetch wrapper as the read methods: nothing is saved locally, so the caller
     * sees the outcome only through the Resource emitted by the returned LiveData.
     */
    public LiveData<Resource<BaseResult<Object>>> submitMaterialAction(Map<String, Object> param) {
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(executors) {
            @Override
            public void saveCallResult(@NonNull BaseResult<Object> item) {
            }

            @Override
            public boolean shouldFetch(@Nullable BaseResult<Object> data) {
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
                return api.sourceMaterialTypeOpera(param);
            }
        }.getResult();
    }

    /**
     * Object payload; param is captured by reference like every other map here and reaches
     * dealSourceMaterialType unchanged.
     */
    public LiveData<Resource<BaseResult<Object>>> fetchMaterialBanner(Map<String, Object> param) {
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(executors) {
            @Override
            public void saveCallResult(@NonNull BaseResult<Object> item) {
            }

            @Override
            public boolean shouldFetch(@Nullable BaseResult<Object> data) {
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
                return api.dealSourceMaterialType(param);
            }
        }.getResult();
    }

}
