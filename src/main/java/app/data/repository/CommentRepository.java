/*
 * Turns comment requests into observable LiveData. Each public method builds a new anonymous
 * NetworkBoundResource on the repository's executors and returns its getResult() stream of
 * Resource-wrapped BaseResult values. The methods differ only in the ApiService endpoint that
 * createCall passes the caller's params map to, and in the payload type. shouldFetch answers true
 * for any value it is given, null included, so no cached value can stop a request.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.CommentData;
import com.xy51.librepository.api.Resource;

import java.util.Map;

/**
 * Comment requests, each wrapping one ApiService call. Nothing is kept locally: saveCallResult is
 * empty and loadFromDb only returns getCache().
 */
public class CommentRepository {
    /**
     * Read when each NetworkBoundResource is constructed, so replacing it affects only resources
     * built afterwards.
     */
    public AppExecutors executors;
    /**
     * Read inside each createCall when it runs, not when the repository method is called.
     */
    public ApiService api;

    public CommentRepository(AppExecutors executors, ApiService api) {
        this.api = api;
        this.executors = executors;

    }

    /**
     * params is captured by reference, so createCall sees the map as it stands when it runs, not a
     * copy taken when getComments was called.
     */
    public LiveData<Resource<BaseResult<CommentData>>> getComments(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<CommentData>, BaseResult<CommentData>>(executors) {
            @Override
            public void saveCallResult(BaseResult<CommentData> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<CommentData> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<CommentData>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<CommentData>>> createCall() {
                // The payload is a BaseResult of CommentData, passed through from getComment.
                return api.getComment(params);
            }
        }.getResult();
    }

    /**
     * createCall calls releaseComment, and the reply payload is an untyped Object.
     */
    public LiveData<Resource<BaseResult<Object>>> getCommentStatus(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<Object>, BaseResult<Object>>(executors) {
            @Override
            public void saveCallResult(BaseResult<Object> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<Object> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<Object>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Object>>> createCall() {
                return api.releaseComment(params);
            }
        }.getResult();
    }

    /**
     * The payload is an Integer, obtained from operaComment with params sent unchanged.
     */
    public LiveData<Resource<BaseResult<Integer>>> getCommentCount(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<Integer>, BaseResult<Integer>>(executors) {
            @Override
            public void saveCallResult(BaseResult<Integer> item) {

            }

            @Override
            public boolean shouldFetch(BaseResult<Integer> data) {
                return true;
            }

            @Override
            public LiveData<BaseResult<Integer>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<Integer>>> createCall() {
                return api.operaComment(params);
            }
        }.getResult();
    }
}
