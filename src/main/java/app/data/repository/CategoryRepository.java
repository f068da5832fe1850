package app.data.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.net.result.ApiService;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;
import app.core.common.AppExecutors;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.CategoryThirdBean;
import com.xy51.librepository.api.Resource;

import java.util.Map;

/**
 * Category lookups against ApiService. The one loader sends getTagInfo on every call and stores
 * nothing.
 */
public class CategoryRepository {
    public AppExecutors apiService;
    public ApiService contentService;

    public CategoryRepository(AppExecutors apiService, ApiService contentService){
        this.contentService=contentService;
        this.apiService=apiService;
    }

    public LiveData<Resource<BaseResult<CategoryThirdBean>>> loadCategory(Map<String,Object> params){
        return new NetworkBoundResource<BaseResult<CategoryThirdBean>, BaseResult<CategoryThirdBean>>(apiService){

            @Override
            public boolean shouldFetch(BaseResult<CategoryThirdBean> data) {
                return true;
            }

            @NonNull
            @Override
            public LiveData<BaseResult<CategoryThirdBean>> loadFromDb() {
                return getCache();
            }

            @NonNull
            @Override
            public LiveData<Result<BaseResult<CategoryThirdBean>>> createCall() {
                // params is passed through unchanged and by reference. This class adds no keys and
                // checks none.
                return contentService.getTagInfo(params);
            }

            @Override
            public void saveCallResult(@NonNull BaseResult<CategoryThirdBean> item) {

            }
        }.getResult();
    }
}
