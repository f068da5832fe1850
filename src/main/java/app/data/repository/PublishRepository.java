/*
 * Wraps seven ApiService requests, each in its own anonymous NetworkBoundResource subclass, and
 * returns that subclass's getResult() LiveData of Resource<BaseResult<T>>. Every public method
 * builds a fresh resource whose shouldFetch is always true, whose saveCallResult stores nothing
 * and whose loadFromDb returns the base getCache(). Parameters go from the caller's map straight
 * to the named ApiService method, read through the static getApi when the request is built.
 * uploadPublishFile alone inspects the map, turning a "file" path into a multipart part. No state
 * is kept between calls apart from the two constructor fields.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.PublishIdData;
import com.xy51.libcommon.bean.circle.CircleInfo;
import com.xy51.libcommon.bean.search.SearchResultData;
import com.xy51.librepository.api.Resource;

import java.io.File;
import java.util.List;
import java.util.Map;

public class PublishRepository
{
    /**
     * Public and mutable. createCall reads api through getApi only when the request is made, while
     * appExecutors only goes to each resource constructor.
     */
    public ApiService api;
    public AppExecutors appExecutors;

    public PublishRepository(AppExecutors appExecutors, ApiService api)
    {
        this.api = api;
        this.appExecutors = appExecutors;
    }

    /**
     * Static accessor that the anonymous subclasses call with PublishRepository.this. A null
     * argument throws NullPointerException.
     */
    public static ApiService getApi(PublishRepository repository)
    {
        return repository.api;
    }

    /**
     * Sends params to searchRecord and yields SearchResultData.
     */
    public LiveData<Resource<BaseResult<SearchResultData>>> searchResults(Map<String,Object> params)
    {
        return new NetworkBoundResource<BaseResult<SearchResultData>, BaseResult<SearchResultData>>(appExecutors)
        {

            @Override
            public void saveCallResult(BaseResult<SearchResultData> item)
            {

            }

            @Override
            public boolean shouldFetch(BaseResult<SearchResultData> data)
            {
                return true;
            }

            @Override
            public LiveData<Result<BaseResult<SearchResultData>>> createCall()
            {
                return PublishRepository.getApi(PublishRepository.this).searchRecord(params);
            }

            @Override
            public LiveData<BaseResult<SearchResultData>> loadFromDb()
            {
                return getCache();
            }
        }.getResult();
    }

    /**
     * Sends params to suggestSearch and yields a plain list of strings.
     */
    public LiveData<Resource<BaseResult<List<String>>>> fetchTags(Map<String,Object> params)
    {
        return new NetworkBoundResource<BaseResult<List<String>>, BaseResult<List<String>>>(appExecutors)
        {

            @Override
            public void saveCallResult(BaseResult<List<String>> item)
            {

            }

            @Override
            public boolean shouldFetch(BaseResult<List<String>> data)
            {
                return true;
            }

            @Override
            public LiveData<Result<BaseResult<List<String>>>> createCall()
            {
                return PublishRepository.getApi(PublishRepository.this).suggestSearch(params);
            }

            @Override
            public LiveData<BaseResult<List<String>>> loadFromDb()
            {
                return getCache();
            }
        }.getResult();
    }

    /**
     * Sends params to getRecommendSubjectList and yields a list of CircleInfo.
     */
    public LiveData<Resource<BaseResult<List<CircleInfo>>>> fetchJoinedCircles(Map<String,Object> params)
    {
        return new NetworkBoundResource<BaseResult<List<CircleInfo>>, BaseResult<List<CircleInfo>>>(appExecutors)
        {

            @Override
            public void saveCallResult(BaseResult<List<CircleInfo>> item)
            {

            }

            @Override
            public boolean shouldFetch(BaseResult<List<CircleInfo>> data)
            {
                return true;
            }

            @Override
            public LiveData<Result<BaseResult<List<CircleInfo>>>> createCall()
            {
                return PublishRepository.getApi(PublishRepository.this).getRecommendSubjectList(params);
            }

            @Override
            public LiveData<BaseResult<List<CircleInfo>>> loadFromDb()
            {
                return getCache();
            }
        }.getResult();
    }

    /**
     * Sends params to releasePosting and yields PublishIdData.
     */
    public LiveData<Resource<BaseResult<PublishIdData>>> createPublishId(Map<String,Object> params)
    {
        return new NetworkBoundResource<BaseResult<PublishIdData>, BaseResult<PublishIdData>>(appExecutors)
        {

            @Override
            public void saveCallResult(BaseResult<PublishIdData> item)
            {

            }

            @Override
            public boolean shouldFetch(BaseResult<PublishIdData> data)
            {
                return true;
            }

            @Override
            public LiveData<Result<BaseResult<PublishIdData>>> createCall()
            {
                return PublishRepository.getApi(PublishRepository.this).releasePosting(params);
            }

            @Override
            public LiveData<BaseResult<PublishIdData>> loadFromDb()
            {
                return getCache();
            }
        }.getResult();
    }

    /**
     * The branch depends on the "file" key, not on the file: any map holding that key goes to
     * operatePostingFile, even when no part could be built.
     */
    public LiveData<Resource<BaseResult<Object>>> uploadPublishFile(Map<String,Object> params)
    {
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(appExecutors)
        {

            @Override
            public void saveCallResult(BaseResult<Object> item)
            {

            }

            @Override
            public boolean shouldFetch(BaseResult<Object> data)
            {
                return true;
            }

            @Override
            public LiveData<Result<BaseResult<Object>>> createCall()
            {
                okhttp3.MultipartBody.Part part=null;
                // Checked inside createCall, so the outcome reflects the map's contents when the
                // base class starts the request.
                if (params.containsKey("file"))
                {
                    // The value must be a String. Another type throws ClassCastException, and a
                    // null value makes the File constructor throw NullPointerException.
                    String path=(String) params.get("file");
                    File file=new File(path);
                    // When the path does not exist, part stays null, and that null is still passed
                    // as the second argument below.
                    if (file.exists()){
                        okhttp3.RequestBody requestFile= okhttp3.RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), file);
                        // The field name is "file", and only the last path segment is sent as the
                        // file name: "/x/v.mp4" gives "v.mp4".
                        part= okhttp3.MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    }
                    // The "file" entry is not removed, so the path also travels in params.
                    // Example: {"id":7,"file":"/x/v.mp4"} with the file present becomes
                    // operatePostingFile({"id":7,"file":"/x/v.mp4"}, part named v.mp4).
                    return PublishRepository.getApi(PublishRepository.this).operatePostingFile(params,part);
                }else
                {
                    // Without a "file" key the map goes unchanged to operatePostingFileQuery, and
                    // no part is built.
                    return PublishRepository.getApi(PublishRepository.this).operatePostingFileQuery(params);
                }

            }

            @Override
            public LiveData<BaseResult<Object>> loadFromDb()
            {
                return getCache();
            }
        }.getResult();
    }

    /**
     * Sends params to deletePosting and yields BaseResult<Object>.
     */
    public LiveData<Resource<BaseResult<Object>>> submitPublish(Map<String,Object> params)
    {
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(appExecutors)
        {

            @Override
            public void saveCallResult(BaseResult<Object> item)
            {

            }

            @Override
            public boolean shouldFetch(BaseResult<Object> data)
            {
                return true;
            }

            @Override
            public LiveData<Result<BaseResult<Object>>> createCall()
            {
                return PublishRepository.getApi(PublishRepository.this).deletePosting(params);
            }

            @Override
            public LiveData<BaseResult<Object>> loadFromDb()
            {
                return getCache();
            }
        }.getResult();
    }

    /**
     * Sends params to releasePostingsNew and yields a BaseResult<Integer>.
     */
    public LiveData<Resource<BaseResult<Integer>>> fetchTotal(Map<String, Object> params)
    {
        return new NetworkBoundResource<BaseResult<Integer>, BaseResult<Integer>>(appExecutors)
        {

            @Override
            public void saveCallResult(BaseResult<Integer> item)
            {

            }

            @Override
            public boolean shouldFetch(BaseResult<Integer> data)
            {
                // True for any argument, null included, exactly as in the other six methods.
                return true;
            }

            @Override
            public LiveData<Result<BaseResult<Integer>>> createCall()
            {
                return PublishRepository.getApi(PublishRepository.this).releasePostingsNew(params);
            }

            @Override
            public LiveData<BaseResult<Integer>> loadFromDb()
            {
                return getCache();
            }
        }.getResult();
    }
}
