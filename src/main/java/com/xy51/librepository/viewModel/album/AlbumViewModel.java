/*
 * Runs two independent request pipelines. Album image pages go through params into getAlbumImages,
 * and video details go through videoParams into getVideoDetails, each exposed as its own result
 * LiveData via switchMap. Request methods only build a map and set it on the matching params
 * holder, so the repository call happens when the corresponding result has an active observer. The
 * two pipelines share only the repository, which must be assigned before either result delivers a
 * request.
 */
package com.xy51.librepository.viewModel.album;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.pkg.AlbumImageData;
import com.xy51.libcommon.pkg.AlbumVideoDetails;
import com.xy51.librepository.api.Resource;

import com.xy51.librepository.repository.AlbumRepository;

import java.util.HashMap;
import java.util.Map;

public class AlbumViewModel extends BaseViewModel {

    public AlbumRepository repository;
    public MutableLiveData<Map<String, Object>> params;
    public LiveData<Resource<BaseResult<AlbumImageData>>> imageResult;
    public MutableLiveData<Map<String, Object>> videoParams;
    public LiveData<Resource<BaseResult<AlbumVideoDetails>>> videoResult;

    public AlbumViewModel() {
        params = new MutableLiveData<>();
        // Each new params value makes switchMap call the repository again and stop forwarding the
        // previous call's LiveData.
        imageResult = Transformations.switchMap(params, new Function<Map<String, Object>, LiveData<Resource<BaseResult<AlbumImageData>>>>() {
            @Override
            public LiveData<Resource<BaseResult<AlbumImageData>>> apply(Map<String, Object> input) {
                return repository.getAlbumImages(input);
            }
        });

        videoParams = new MutableLiveData<>();
        videoResult = Transformations.switchMap(videoParams, new Function<Map<String, Object>, LiveData<Resource<BaseResult<AlbumVideoDetails>>>>() {
            @Override
            public LiveData<Resource<BaseResult<AlbumVideoDetails>>> apply(Map<String, Object> map) {
                return repository.getVideoDetails(map);
            }
        });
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
        // Observers this owner registered on either result are removed, since it may be watching
        // both pipelines.
        imageResult.removeObservers(owner);
        videoResult.removeObservers(owner);
    }


    /**
     * Type is fixed at 1 and page size at 20, so requestAlbumPage(5, 2) sets params to {albumId=5,
     * pageNum=2, type=1, pageSize=20}.
     */
    public void requestAlbumPage(int albumId, int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("albumId", albumId);
        map.put("pageNum", pageNum);
        map.put("type", 1);
        map.put("pageSize", 20);

        params.setValue(map);
    }

    /**
     * The user id comes from the caller and is sent whatever its value. Unlike the address model,
     * no check for a negative id is made here.
     */
    public void requestVideoDetails(long userId, int videoId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("videoId", videoId);

        videoParams.setValue(map);
    }

    public LiveData<Resource<BaseResult<AlbumImageData>>> getImageResult() {
        return imageResult;
    }

    public LiveData<Resource<BaseResult<AlbumVideoDetails>>> getVideoResult() {
        return videoResult;
    }
}
