/*
 * Wraps each circle-related ApiService request in an anonymous NetworkBoundResource subclass and
 * returns that subclass's getResult() LiveData of Resource<BaseResult<T>>. Every public method
 * builds a fresh resource per call, and the four overrides are always the same. shouldFetch
 * answers true for any data, saveCallResult stores nothing, and loadFromDb returns the base
 * class's getCache(). createCall reaches the outer instance's service through the static getApi at
 * the moment the request is made, and passes the caller's params map to the matching ApiService
 * method. uploadCircleCover differs from the rest: it also turns a "file" path in the map into a
 * multipart part.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.circle.CircleAttentionData;
import com.xy51.libcommon.bean.circle.CircleInfo;
import com.xy51.libcommon.bean.circle.CircleOftenData;
import com.xy51.libcommon.pkg.mainCircle.CircleByTypeData;
import com.xy51.libcommon.pkg.mainCircle.CircleMemberData;
import com.xy51.libcommon.pkg.mainCircle.CircleTypeData;
import com.xy51.libcommon.pkg.mainCircle.MainCircleHotData;
import com.xy51.libcommon.pkg.mainCircle.MainCircleRecData;
import com.xy51.librepository.api.Resource;

import java.io.File;
import java.util.Map;

public class CircleRepository
{
    /**
     * Public and non-final. createCall reads it through getApi only when the request is built, so
     * a reassignment made before then changes which service is used.
     */
    public ApiService api;
    /**
     * Used only as the constructor argument of each NetworkBoundResource. The repository runs
     * nothing on it directly.
     */
    public AppExecutors appExecutors;

    /**
     * The parameter order (executors, api) matches CircleRepositoryFactory.newInstance. The body
     * assigns them in the opposite order, which makes no difference.
     */
    public CircleRepository(AppExecutors appExecutors, ApiService api)
    {
        this.api = api;
        this.appExecutors = appExecutors;
    }

    /**
     * Static accessor that the anonymous subclasses call as getApi(CircleRepository.this) to reach
     * the outer service. A null repository argument throws NullPointerException.
     */
    public static ApiService getApi(CircleRepository repository)
    {
        return repository.api;
    }

    /**
     * Takes no parameters and asks getSubjectFirstPage. Each call creates its own resource, so two
     * callers never share one request or one LiveData.
     */
    public LiveData<Resource<BaseResult<MainCircleRecData>>> recommendedCircles()
    {
        return new NetworkBoundResource<BaseResult<MainCircleRecData>, BaseResult<MainCircleRecData>>(appExecutors)
        {

            // Empty, so nothing from the response is written anywhere by this repository.
            @Override
            public void saveCallResult(BaseResult<MainCircleRecData> item)
            {

            }

            @Override
            public boolean shouldFetch(BaseResult<MainCircleRecData> data)
            {
                // Returns true for any argument, null included, so the decision never depends on
                // what loadFromDb produced.
                return true;
            }

            @Override
            public LiveData<Result<BaseResult<MainCircleRecData>>> createCall()
            {
                return CircleRepository.getApi(CircleRepository.this).getSubjectFirstPage();
            }

            @Override
            public LiveData<BaseResult<MainCircleRecData>> loadFromDb()
            {
                // Hands back the inherited getCache() rather than running any database query.
                return getCache();
            }
        }.getResult();
    }

    /**
     * Forwards params unchanged to getSubjectFirstPageSubject. The anonymous class captures the
     * map reference, so edits the caller makes before createCall runs are seen by the request.
     */
    public LiveData<Resource<BaseResult<MainCircleHotData>>> hotCircles(Map<String,Object> params)
    {
        return new NetworkBoundResource<BaseResult<MainCircleHotData>, BaseResult<MainCircleHotData>>(appExecutors)
        {

            @Override
            public void saveCallResult(BaseResult<MainCircleHotData> item)
            {

            }

            @Override
            public boolean shouldFetch(BaseResult<MainCircleHotData> data)
            {
                return true;
            }

            @Override
            public LiveData<Result<BaseResult<MainCircleHotData>>> createCall()
            {
                return CircleRepository.getApi(CircleRepository.this).getSubjectFirstPageSubject(params);
            }

            @Override
            public LiveData<BaseResult<MainCircleHotData>> loadFromDb()
            {
                return getCache();
            }
        }.getResult();
    }

    /**
     * Forwards params to getAllPlate. The overrides follow the same fixed pattern as
     * recommendedCircles.
     */
    public LiveData<Resource<BaseResult<CircleTypeData>>> circleTypes(@retrofit2.http.QueryMap Map<String,Object> params)
    {
        return new NetworkBoundResource<BaseResult<CircleTypeData>, BaseResult<CircleTypeData>>(appExecutors)
        {

            @Override
            public void saveCallResult(BaseResult<CircleTypeData> item)
            {

            }

            @Override
            public boolean shouldFetch(BaseResult<CircleTypeData> data)
            {
                return true;
            }

            @Override
            public LiveData<Result<BaseResult<CircleTypeData>>> createCall()
            {
                return CircleRepository.getApi(CircleRepository.this).getAllPlate(params);
            }

            @Override
            public LiveData<BaseResult<CircleTypeData>> loadFromDb()
            {
                return getCache();
            }
        }.getResult();
    }

    /**
     * Forwards params to getUserCommonlySubject and yields CircleOftenData.
     */
    public LiveData<Resource<BaseResult<CircleOftenData>>> oftenCircles(Map<String,Object> params)
    {
        return new NetworkBoundResource<BaseResult<CircleOftenData>, BaseResult<CircleOftenData>>(appExecutors)
        {

            @Override
            public void saveCallResult(BaseResult<CircleOftenData> item)
            {

            }

            @Override
            public boolean shouldFetch(BaseResult<CircleOftenData> data)
            {
                return true;
            }

            @Override
            public LiveData<Result<BaseResult<CircleOftenData>>> createCall()
            {
                return CircleRepository.getApi(CircleRepository.this).getUserCommonlySubject(params);
            }

            @Override
            public LiveData<BaseResult<CircleOftenData>> loadFromDb()
            {
                return getCache();
            }
        }.getResult();
    }

    /**
     * Forwards params to getSubjectMember and yields CircleMemberData.
     */
    public LiveData<Resource<BaseResult<CircleMemberData>>> circleMembers(Map<String,Object> params)
    {
        return new NetworkBoundResource<BaseResult<CircleMemberData>, BaseResult<CircleMemberData>>(appExecutors)
        {

            @Override
            public void saveCallResult(BaseResult<CircleMemberData> item)
            {

            }

            @Override
            public boolean shouldFetch(BaseResult<CircleMemberData> data)
            {
                return true;
            }

            @Override
            public LiveData<Result<BaseResult<CircleMemberData>>> createCall()
            {
                return CircleRepository.getApi(CircleRepository.this).getSubjectMember(params);
            }

            @Override
            public LiveData<BaseResult<CircleMemberData>> loadFromDb()
            {
                return getCache();
            }
        }.getResult();
    }

    /**
     * Forwards params to getSubjectInfo, with the single circle wrapped as BaseResult<CircleInfo>.
     */
    public LiveData<Resource<BaseResult<CircleInfo>>> circleInfo(Map<String,Object> params)
    {
        return new NetworkBoundResource<BaseResult<CircleInfo>, BaseResult<CircleInfo>>(appExecutors)
        {

            @Override
            public void saveCallResult(BaseResult<CircleInfo> item)
            {

            }

            @Override
            public boolean shouldFetch(BaseResult<CircleInfo> data)
            {
                return true;
            }

            @Override
            public LiveData<Result<BaseResult<CircleInfo>>> createCall()
            {
                return CircleRepository.getApi(CircleRepository.this).getSubjectInfo(params);
            }

            @Override
            public LiveData<BaseResult<CircleInfo>> loadFromDb()
            {
                return getCache();
            }
        }.getResult();
    }

    /**
     * Forwards params to getPlateSubject and yields CircleByTypeData.
     */
    public LiveData<Resource<BaseResult<CircleByTypeData>>> circlesByType(Map<String,Object> params)
    {
        return new NetworkBoundResource<BaseResult<CircleByTypeData>, BaseResult<CircleByTypeData>>(appExecutors)
        {

            @Override
            public void saveCallResult(BaseResult<CircleByTypeData> item)
            {

            }

            @Override
            public boolean shouldFetch(BaseResult<CircleByTypeData> data)
            {
                return true;
            }

            @Override
            public LiveData<Result<BaseResult<CircleByTypeData>>> createCall()
            {
                return CircleRepository.getApi(CircleRepository.this).getPlateSubject(params);
            }

            @Override
            public LiveData<BaseResult<CircleByTypeData>> loadFromDb()
            {
                return getCache();
            }
        }.getResult();
    }

    /**
     * Forwards params to getCircleAttentionByUser and yields CircleAttentionData.
     */
    public LiveData<Resource<BaseResult<CircleAttentionData>>> attentionCircles(Map<String,Object> params)
    {
        return new NetworkBoundResource<BaseResult<CircleAttentionData>, BaseResult<CircleAttentionData>>(appExecutors)
        {
            @Override
            public void saveCallResult(BaseResult<CircleAttentionData> item)
            {

            }

            @Override
            public boolean shouldFetch(BaseResult<CircleAttentionData> data)
            {
                return true;
            }

            @Override
            public LiveData<Result<BaseResult<CircleAttentionData>>> createCall()
            {
                return CircleRepository.getApi(CircleRepository.this).getCircleAttentionByUser(params);
            }

            @Override
            public LiveData<BaseResult<CircleAttentionData>> loadFromDb()
            {
                return getCache();
            }
        }.getResult();
    }

    // Sends "file" as a multipart part when it names an existing file
    public LiveData<Resource<BaseResult<Integer>>> uploadCircleCover(final Map<String,Object> params)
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
                return true;
            }

            @Override
            public LiveData<Result<BaseResult<Integer>>> createCall()
            {
                // The part is built inside createCall, so the file check happens when the base
                // class starts the request, not when uploadCircleCover is invoked.
                okhttp3.MultipartBody.Part part=null;
                if (params.containsKey("file"))
                {
                    // The value must be a String. Any other type throws ClassCastException, and a
                    // null value makes the File constructor throw NullPointerException.
                    String path=(String) params.get("file");
                    File file=new File(path);
                    // A path that does not exist leaves part null. The request then falls back to
                    // createSubject, with the "file" entry still in params.
                    if (file.exists()){
                        okhttp3.RequestBody requestFile= okhttp3.RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), file);
                        // The form field is "file", and the file name sent is only the last path
                        // segment: "/sdcard/pics/cover.jpg" gives "cover.jpg".
                        part= okhttp3.MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                    }
                }
                if (part!=null)
                {
                    // Removes the path from the caller's own map so it is not also sent as a plain
                    // parameter. A map that does not support removal throws
                    // UnsupportedOperationException here.
                    params.remove("file");
                    // Example: {"title":"x","file":"/sdcard/a.jpg"} with the file present becomes
                    // createSubjectWithFile({"title":"x"}, part named a.jpg).
                    return CircleRepository.getApi(CircleRepository.this).createSubjectWithFile(params,part);
                }else return CircleRepository.getApi(CircleRepository.this).createSubject(params);
            }

            @Override
            public LiveData<BaseResult<Integer>> loadFromDb()
            {
                return getCache();
            }
        }.getResult();
    }
}
