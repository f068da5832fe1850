/*
 * Turns request parameters into repository-backed LiveData for two independent streams: animation
 * details and pages of cartoon images. Each request method builds a fresh parameter map and posts
 * it to a request MutableLiveData. Transformations.switchMap then calls the repository with that
 * map and forwards the returned LiveData to observers of the matching data field. The public
 * cartoonRepository field must be assigned before the first request is observed, because both
 * switchMap functions dereference it.
 */
package com.xy51.librepository.viewModel.cartoon;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.pkg.CartoonData;
import com.xy51.libcommon.pkg.CartoonImageData;
import com.xy51.librepository.api.Resource;

import app.data.remote.repository.CartoonRepository;

import java.util.HashMap;
import java.util.Map;

public class CartoonViewModel extends BaseViewModel {
    public CartoonRepository cartoonRepository;

    public MutableLiveData<Map<String,Object>> animationRequest;
    public LiveData<Resource<BaseResult<CartoonData>>> animationData;

    public MutableLiveData<Map<String,Object>> imagePageRequest;
    public LiveData<Resource<BaseResult<CartoonImageData>>> imageData;


    public CartoonViewModel(){
        super();
        animationRequest = new MutableLiveData<>();
        // switchMap runs this function only while animationData has an active observer. Each new
        // map replaces the previous repository source, so a late result from an earlier request is
        // no longer delivered.
        animationData = Transformations.switchMap(animationRequest, new Function<Map<String, Object>, LiveData<Resource<BaseResult<CartoonData>>>>() {
            @Override
            public LiveData<Resource<BaseResult<CartoonData>>> apply(Map<String, Object> input) {
                return cartoonRepository.getCartoonData(input);
            }
        });

        imagePageRequest = new MutableLiveData<>();
        imageData=Transformations.switchMap(imagePageRequest, new Function<Map<String, Object>, LiveData<Resource<BaseResult<CartoonImageData>>>>() {
            @Override
            public LiveData<Resource<BaseResult<CartoonImageData>>> apply(Map<String, Object> input) {
                return cartoonRepository.getCartoonImages(input);
            }
        });
    }

    public void requestAnimation(int animationId){
        Map<String,Object> param = new HashMap<>();
        param.put("animationId",animationId);
        // setValue must run on the main thread. A new map is posted on every call, so repeating
        // the same id still reaches the switchMap function.
        animationRequest.setValue(param);
    }

    public LiveData<Resource<BaseResult<CartoonImageData>>> getImageData(){
        return imageData;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        animationData.removeObservers(owner);
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {

    }


    public LiveData<Resource<BaseResult<CartoonData>>> getAnimationData(){
        return animationData;
    }

    /**
     * userId is added only when it is positive, so 0 sends no user. For example, requestImages(0,
     * 7, 1) posts {animationId=7, pageSize=20, pageNum=1}, and the page size is always 20.
     */
    public void requestImages(long userId, int id, int page){
        Map<String,Object> param = new HashMap<>();
        if(userId>0){
            param.put("userId",userId);
        }
        param.put("animationId",id);
        param.put("pageSize",20);
        param.put("pageNum",page);
        imagePageRequest.setValue(param);
    }
}
