/*
 * Wraps three comic-related ApiService requests in anonymous NetworkBoundResource subclasses and
 * returns each one's getResult() LiveData of Resource<BaseResult<T>>. Every method builds a new
 * resource per call. In each one shouldFetch always answers true, saveCallResult stores nothing,
 * and loadFromDb returns the base class's getCache(). createCall reaches the outer instance's
 * service through the static getApi at the time the request is made.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.ComicBean;
import com.xy51.libcommon.bean.EpisodeBean;
import com.xy51.librepository.api.Resource;

import java.util.List;
import java.util.Map;

public class ComicRepository
{
    /**
     * Public, mutable fields that the constructor sets. appExecutors is only passed on to each
     * resource, and api is read later through getApi.
     */
    public ApiService api;
    public AppExecutors appExecutors;

    public ComicRepository(AppExecutors appExecutors, ApiService api)
    {
        this.api = api;
        this.appExecutors = appExecutors;
    }

    /**
     * Lets the anonymous subclasses read the outer api field via ComicRepository.this. A null
     * argument throws NullPointerException.
     */
    public static ApiService getApi(ComicRepository repository)
    {
        return repository.api;
    }

    /**
     * Sends params to getVideoInfo and yields a single ComicBean.
     */
    public LiveData<Resource<BaseResult<ComicBean>>> fetchComic(Map<String,Object> params)
    {
        return new NetworkBoundResource<BaseResult<ComicBean>, BaseResult<ComicBean>>(appExecutors)
        {

            @Override
            public void saveCallResult(BaseResult<ComicBean> item)
            {

            }

            @Override
            public boolean shouldFetch(BaseResult<ComicBean> data)
            {
                // True for any argument, null included. Like the other two methods, the answer
                // ignores what loadFromDb returned.
                return true;
            }

            @Override
            public LiveData<Result<BaseResult<ComicBean>>> createCall()
            {
                return ComicRepository.getApi(ComicRepository.this).getVideoInfo(params);
            }

            @Override
            public LiveData<BaseResult<ComicBean>> loadFromDb()
            {
                return getCache();
            }
        }.getResult();
    }

    /**
     * Takes no parameters and asks getVideoList for the whole list of ComicBean.
     */
    public LiveData<Resource<BaseResult<List<ComicBean>>>> fetchComics()
    {
        return new NetworkBoundResource<BaseResult<List<ComicBean>>, BaseResult<List<ComicBean>>>(appExecutors)
        {

            @Override
            public void saveCallResult(BaseResult<List<ComicBean>> item)
            {

            }

            @Override
            public boolean shouldFetch(BaseResult<List<ComicBean>> data)
            {
                return true;
            }

            @Override
            public LiveData<Result<BaseResult<List<ComicBean>>>> createCall()
            {
                return ComicRepository.getApi(ComicRepository.this).getVideoList();
            }

            @Override
            public LiveData<BaseResult<List<ComicBean>>> loadFromDb()
            {
                return getCache();
            }
        }.getResult();
    }

    /**
     * Sends params to getVideoUserInfo and yields a list of EpisodeBean. The map reference is
     * captured, so caller edits made before createCall runs reach the request.
     */
    public LiveData<Resource<BaseResult<List<EpisodeBean>>>> fetchEpisodes(Map<String,Object> params)
    {
        return new NetworkBoundResource<BaseResult<List<EpisodeBean>>, BaseResult<List<EpisodeBean>>>(appExecutors)
        {

            @Override
            public void saveCallResult(BaseResult<List<EpisodeBean>> item)
            {

            }

            @Override
            public boolean shouldFetch(BaseResult<List<EpisodeBean>> data)
            {
                return true;
            }

            @Override
            public LiveData<Result<BaseResult<List<EpisodeBean>>>> createCall()
            {
                return ComicRepository.getApi(ComicRepository.this).getVideoUserInfo(params);
            }

            @Override
            public LiveData<BaseResult<List<EpisodeBean>>> loadFromDb()
            {
                return getCache();
            }
        }.getResult();
    }
}
