/*
 * Fetches a TopicSubjectBean through ApiService.getSubject, returning the getResult() LiveData of
 * an anonymous NetworkBoundResource. The wrapper saves nothing, returns true from shouldFetch
 * whatever the cached value, and reads loadFromDb from the base class's getCache(); the api field
 * is looked up only when createCall runs.
 */
package app.data.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.TopicSubjectBean;
import com.xy51.librepository.api.Resource;

import app.net.result.NetworkBoundResource;
import app.net.result.Result;
import app.net.result.ApiService;
import app.core.common.AppExecutors;

import java.util.Map;

public class TopicSubjectRepository {

    public ApiService api;

    public AppExecutors executors;

    public TopicSubjectRepository(AppExecutors executors, ApiService api) {
        this.api = api;
        this.executors = executors;
    }

    /**
     * Each call creates its own wrapper. subjectParam reaches api.getSubject as given: no keys are
     * added or checked here, and since the map is not copied, later edits made before createCall
     * runs are seen.
     */
    public LiveData<Resource<BaseResult<TopicSubjectBean>>> fetchTopicSubject(Map<String, Object> subjectParam) {
        return new NetworkBoundResource<BaseResult<TopicSubjectBean>, BaseResult<TopicSubjectBean>>(executors) {
            @Override
            public void saveCallResult(@NonNull BaseResult<TopicSubjectBean> item) {
            }

            @Override
            public boolean shouldFetch(@Nullable BaseResult<TopicSubjectBean> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<TopicSubjectBean>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<TopicSubjectBean>>> createCall() {
                return api.getSubject(subjectParam);
            }
        }.getResult();
    }


}
