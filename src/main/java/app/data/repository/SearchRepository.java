/*
 * Each public method wraps one search-related ApiService endpoint in a newly built
 * NetworkBoundResource on the shared executors and returns its getResult() LiveData. createCall
 * passes the caller's params map through unchanged. shouldFetch returns true for any input, so the
 * cached value never stops a request. The three methods differ only in endpoint and payload: a
 * list of strings, a list of CircleInfo and a SearchResultData.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.circle.CircleInfo;
import com.xy51.libcommon.bean.search.SearchResultData;
import com.xy51.librepository.api.Resource;

import java.util.List;
import java.util.Map;

/**
 * Requests for suggested topics, recommended circles and the search itself. Nothing is stored:
 * every saveCallResult is empty and every loadFromDb returns getCache().
 */
public class SearchRepository {
    public ApiService api;
    public AppExecutors executors;

    /**
     * Argument order is executors then api, the same order SearchRepositoryFactory.newInstance
     * uses.
     */
    public SearchRepository(AppExecutors executors, ApiService api) {
        this.api = api;
        this.executors = executors;
    }

    //获取推荐话题
    public LiveData<Resource<BaseResult<List<String>>>> getTopics(Map<String, Object> params) {
        // Calls suggestSearch; the payload is a plain list of strings.
        return new NetworkBoundResource<BaseResult<List<String>>, BaseResult<List<String>>>(executors) {
            @Override
            public void saveCallResult(BaseResult<List<String>> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<List<String>> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<List<String>>> loadFromDb() {
                // getCache() comes from the NetworkBoundResource subclass, because
                // SearchRepository declares no such method.
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<List<String>>>> createCall() {
                return api.suggestSearch(params);
            }
        }.getResult();
    }

    //获取推荐圈子
    public LiveData<Resource<BaseResult<List<CircleInfo>>>> getCircles(Map<String, Object> params) {
        // The payload is a list of CircleInfo, from getRecommendSubjectList.
        return new NetworkBoundResource<BaseResult<List<CircleInfo>>, BaseResult<List<CircleInfo>>>(executors) {
            @Override
            public void saveCallResult(BaseResult<List<CircleInfo>> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<List<CircleInfo>> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<List<CircleInfo>>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<List<CircleInfo>>>> createCall() {
                return api.getRecommendSubjectList(params);
            }
        }.getResult();
    }

    //搜索
    public LiveData<Resource<BaseResult<SearchResultData>>> search(Map<String, Object> params) {
        // searchRecord receives the same map instance the caller passed, because createCall does
        // not copy it.
        return new NetworkBoundResource<BaseResult<SearchResultData>, BaseResult<SearchResultData>>(executors) {
            @Override
            public void saveCallResult(BaseResult<SearchResultData> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<SearchResultData> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<SearchResultData>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<SearchResultData>>> createCall() {
                return api.searchRecord(params);
            }
        }.getResult();
    }
}
