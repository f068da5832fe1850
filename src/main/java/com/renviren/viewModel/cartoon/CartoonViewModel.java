/*
 * Turns cartoon requests into observable results: each load method puts a parameter map on a
 * trigger LiveData, and a switchMap on that trigger asks the repository for a fresh LiveData and
 * forwards its values. Cartoon detail and image pages use separate trigger and result pairs. The
 * load methods call setValue, so they must run on the main thread.
 */
package com.renviren.viewModel.cartoon;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.CartoonData;
import com.xy51.libcommon.pkg.CartoonImageData;
import com.xy51.librepository.api.Resource;

import app.data.repository.CartoonRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * Cartoon ViewModel
 */
public class CartoonViewModel extends BaseViewModel {
    
    /**
     * Both switchMap functions below call this directly, so it must be assigned before a trigger
     * value reaches an observed result.
     */
    public CartoonRepository cartoonRepository;
    
    public MutableLiveData<Map<String, Object>> cartoonParams = new MutableLiveData<>();
    /**
     * Switches to the repository LiveData for the newest map, so results of an earlier request
     * that has been replaced stop being forwarded.
     */
    public LiveData<Resource<BaseResult<CartoonData>>> cartoonData = 
            Transformations.switchMap(cartoonParams, new Function1<Map<String, Object>, LiveData<Resource<BaseResult<CartoonData>>>>() {
        @Override
        public LiveData<Resource<BaseResult<CartoonData>>> invoke(Map<String, Object> params) {
            return cartoonRepository.loadCartoon(params);
        }
    });
    
    public MutableLiveData<Map<String, Object>> imageParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<CartoonImageData>>> imageData = 
            Transformations.switchMap(imageParams, new Function1<Map<String, Object>, LiveData<Resource<BaseResult<CartoonImageData>>>>() {
        @Override
        public LiveData<Resource<BaseResult<CartoonImageData>>> invoke(Map<String, Object> params) {
            return cartoonRepository.loadCartoonImages(params);
        }
    });
    
    /**
     * Load cartoon data
     */
    public void loadCartoon(int animationId) {
        // A new map is built on every call, and setValue dispatches even when the contents match,
        // so calling again with the same id reloads.
        Map<String, Object> params = new HashMap<>();
        params.put("animationId", animationId);
        cartoonParams.setValue(params);
    }
    
    /**
     * Get cartoon data
     */
    public LiveData<Resource<BaseResult<CartoonData>>> getCartoonData() {
        return cartoonData;
    }
    
    /**
     * Get image data
     */
    public LiveData<Resource<BaseResult<CartoonImageData>>> getImageData() {
        return imageData;
    }
    
    /**
     * Load cartoon image data
     */
    public void loadCartoonImages(long userId, int cartoonId, int page) {
        Map<String, Object> params = new HashMap<>();
        // A userId of 0 or below is left out, so the request goes without a user.
        if (userId > 0) {
            params.put("userId", userId);
        }
        params.put("animationId", cartoonId);
        // The page size is fixed at 20, and page is passed through unchanged as pageNum.
        params.put("pageSize", 20);
        params.put("pageNum", page);
        imageParams.setValue(params);
    }
}
