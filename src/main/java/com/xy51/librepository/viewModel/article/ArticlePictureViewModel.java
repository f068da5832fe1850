/*
 * Fetches paged article pictures. requestPictures builds a map and sets it on params, and
 * switchMap forwards each map to the repository's getArticlePictures, exposing the response as
 * result. A newer request replaces the previous one's LiveData as result's source, so a slower
 * earlier response is no longer forwarded. The repository must be assigned before a request is
 * delivered to an active observer of result.
 */
package com.xy51.librepository.viewModel.article;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.pkg.ArticlePictureData;
import com.xy51.librepository.api.Resource;

import com.xy51.librepository.repository.ArticlePictureRepository;

import java.util.HashMap;
import java.util.Map;

public class ArticlePictureViewModel extends BaseViewModel {

    public ArticlePictureRepository repository;
    public MutableLiveData<Map<String, Object>> params;
    public LiveData<Resource<BaseResult<ArticlePictureData>>> result;

    public ArticlePictureViewModel() {
        params = new MutableLiveData<>();
        result = Transformations.switchMap(params, new Function<Map<String, Object>, LiveData<Resource<BaseResult<ArticlePictureData>>>>() {
            @Override
            public LiveData<Resource<BaseResult<ArticlePictureData>>> apply(Map<String, Object> input) {
                return repository.getArticlePictures(input);
            }
        });
    }

    public void requestPictures(String tag, int tagId, int pageNum) {
        Map<String, Object> map = new HashMap<>();
        // The tag is sent under the "userNum" key only when non-empty, while tagId, pageNum, a
        // fixed pageSize of 20 and type 2 are always present. For example, requestPictures("", 3,
        // 1) gives {tagId=3, pageNum=1, pageSize=20, type=2}.
        if(!TextUtils.isEmpty(tag)) {
            map.put("userNum", tag);
        }
        map.put("tagId", tagId);
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        map.put("type", 2);

        params.setValue(map);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onLifecycleChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Removes only the observers tied to this owner from result.
        result.removeObservers(owner);
    }

    public LiveData<Resource<BaseResult<ArticlePictureData>>> getResult() {
        return result;
    }
}
