/*
 * Fetches one TopicBean through ApiService.getSubjectById, wrapping the call in an anonymous
 * NetworkBoundResource whose getResult() LiveData is returned. The wrapper saves nothing, returns
 * true from shouldFetch for any cached value, and takes loadFromDb from the base class's
 * getCache().
 */
package app.data.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.librepository.api.Resource;

import app.net.result.NetworkBoundResource;
import app.net.result.Result;
import app.net.result.ApiService;
import app.core.common.AppExecutors;

import java.util.Map;

public class TopicRepository {

    public ApiService api;

    public AppExecutors executors;

    public TopicRepository(AppExecutors executors, ApiService api) {
        this.api = api;
        this.executors = executors;
    }

    /**
     * A new wrapper is built per call. The params map is captured by reference, not copied, so
     * changes made to it before createCall runs become part of the request.
     */
    public LiveData<Resource<BaseResult<TopicBean>>> fetchTopic(Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<TopicBean>, BaseResult<TopicBean>>(executors) {
            @Override
            public void saveCallResult(@NonNull BaseResult<TopicBean> item) {
            }

            @Override
            public boolean shouldFetch(@Nullable BaseResult<TopicBean> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<TopicBean>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<TopicBean>>> createCall() {
                return api.getSubjectById(params);
            }
        }.getResult();
    }
}
