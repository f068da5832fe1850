/*
 * Requests ResourceData from getTagResource through one anonymous NetworkBoundResource subclass
 * and returns its getResult() LiveData of Resource<BaseResult<ResourceData>>. shouldFetch answers
 * true for any data, saveCallResult keeps nothing, and loadFromDb returns the base class's
 * getCache().
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.ResourceData;
import com.xy51.librepository.api.Resource;

import java.util.Map;

public class ResourceRepository
{
    public ApiService api;
    public AppExecutors appExecutors;

    public ResourceRepository(AppExecutors appExecutors, ApiService api)
    {
        this.api = api;
        this.appExecutors = appExecutors;
    }

    /**
     * Lets the anonymous subclass read the outer api field when createCall runs. A reassignment of
     * the public field before then is picked up.
     */
    public static ApiService getApi(ResourceRepository repository)
    {
        return repository.api;
    }

    /**
     * params is captured and forwarded unchanged. Each call builds a new resource, so separate
     * calls never share a result.
     */
    public LiveData<Resource<BaseResult<ResourceData>>> fetchResource(Map<String,Object> params)
    {
        return new NetworkBoundResource<BaseResult<ResourceData>, BaseResult<ResourceData>>(appExecutors)
        {

            @Override
            public void saveCallResult(BaseResult<ResourceData> item)
            {

            }

            @Override
            public boolean shouldFetch(BaseResult<ResourceData> data)
            {
                return true;
            }

            @Override
            public LiveData<Result<BaseResult<ResourceData>>> createCall()
            {
                return ResourceRepository.getApi(ResourceRepository.this).getTagResource(params);
            }

            @Override
            public LiveData<BaseResult<ResourceData>> loadFromDb()
            {
                return getCache();
            }
        }.getResult();
    }
}
