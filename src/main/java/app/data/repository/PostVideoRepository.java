/*
 * Fetches PostVideoSecondData from getRandomVideoList through one anonymous NetworkBoundResource
 * subclass and returns its getResult() LiveData. shouldFetch answers true for any data,
 * saveCallResult keeps nothing, and loadFromDb returns the base getCache().
 * PostVideoRepositoryFactory supplies the executors and the service.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.post.PostVideoSecondData;
import com.xy51.librepository.api.Resource;

import java.util.Map;

public class PostVideoRepository
{
    public ApiService api;
    public AppExecutors appExecutors;
    public PostVideoRepository(AppExecutors appExecutors,ApiService api){
        this.api=api;
        this.appExecutors=appExecutors;
    }

    /**
     * Static accessor the anonymous subclass uses to read the outer api field at request time.
     */
    public static ApiService getApi(PostVideoRepository repository)
    {
        return repository.api;
    }

    /**
     * params is captured by the anonymous class and forwarded unchanged. Edits the caller makes
     * before createCall runs therefore reach the request.
     */
    public LiveData<Resource<BaseResult<PostVideoSecondData>>> postVideo(final Map<String,Object> params)
    {
        return new NetworkBoundResource<BaseResult<PostVideoSecondData>, BaseResult<PostVideoSecondData>>(appExecutors)
        {

            @Override
            public void saveCallResult(BaseResult<PostVideoSecondData> item)
            {

            }

            @Override
            public boolean shouldFetch(BaseResult<PostVideoSecondData> data)
            {
                return true;
            }

            @Override
            public LiveData<Result<BaseResult<PostVideoSecondData>>> createCall()
            {
                return PostVideoRepository.getApi(PostVideoRepository.this).getRandomVideoList(params);
            }

            @Override
            public LiveData<BaseResult<PostVideoSecondData>> loadFromDb()
            {
                return getCache();
            }
        }.getResult();
    }
}
