/*
 * Loads article picture data by running ApiService.getWechatOfficialInfo inside a
 * NetworkBoundResource and returning its LiveData of Resource. A new resource is built on each
 * call using the injected AppExecutors. The cache side and the network side carry the same
 * BaseResult payload type.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import app.core.common.AppExecutors;
import app.net.result.ApiService;
import app.net.result.NetworkBoundResource;
import app.net.result.Result;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.ArticlePictureData;
import com.xy51.librepository.api.Resource;

import java.util.Map;

import javax.inject.Inject;

public class ArticleRepository {
    private ApiService apiService;
    private AppExecutors appExecutors;

    @Inject
    public ArticleRepository(AppExecutors appExecutors, ApiService apiService) {
        this.apiService = apiService;
        this.appExecutors = appExecutors;
    }

    public LiveData<Resource<BaseResult<ArticlePictureData>>> fetchArticlePictures(final Map<String, Object> params) {
        return new NetworkBoundResource<BaseResult<ArticlePictureData>, BaseResult<ArticlePictureData>>(appExecutors) {

            @Override
            public boolean shouldFetch(BaseResult<ArticlePictureData> data) {
                // Always true, so whatever getCache supplies does not stop the request.
                return true;
            }

            @Override
            public LiveData<BaseResult<ArticlePictureData>> loadFromDb() {
                return getCache();
            }

            @Override
            public LiveData<Result<BaseResult<ArticlePictureData>>> createCall() {
                // Uses the captured params reference, so the map is not copied before it is sent.
                return apiService.getWechatOfficialInfo(params);
            }

            @Override
            public void saveCallResult(BaseResult<ArticlePictureData> data) {

            }
        }.getResult();
    }
}
