/*
 * Fetches category detail by sending a parameter map through Transformations.switchMap to
 * categoryRepository and exposing the result as detailData. requestDetail posts the map, and the
 * switchMap function asks the repository for a LiveData that replaces any earlier one.
 * categoryRepository must be set before detailData is observed with a pending request.
 */
package com.xy51.librepository.viewModel.category;

import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.bean.CategoryThirdBean;
import com.xy51.librepository.api.Resource;

import app.data.repository.CategoryRepository;

import java.util.HashMap;
import java.util.Map;

public class CategoryDetailViewModel extends BaseViewModel {
    public CategoryRepository categoryRepository;

    public MutableLiveData<Map<String,Object>> detailRequest;
    public LiveData<Resource<BaseResult<CategoryThirdBean>>> detailData;

    public CategoryDetailViewModel(){
        super();
        detailRequest = new MutableLiveData<>();
        detailData = Transformations.switchMap(detailRequest, new Function<Map<String, Object>, LiveData<Resource<BaseResult<CategoryThirdBean>>>>() {
            @Override
            public LiveData<Resource<BaseResult<CategoryThirdBean>>> apply(Map<String, Object> input) {
                return categoryRepository.getCategoryDetail(input);
            }
        });
    }

    /**
     * userNum is omitted when it is null or empty, because TextUtils.isEmpty covers both, so
     * requestDetail(null, 12) posts only {id=12}. This method uses setValue, so it must be called
     * on the main thread.
     */
    public void requestDetail(String userNum,int id){
        Map<String,Object> param = new HashMap<>();
        if(!TextUtils.isEmpty(userNum)){
            param.put("userNum",userNum);
        }
        param.put("id",id);
        detailRequest.setValue(param);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Detaches every observer this owner registered on detailData. Once none are left, new
        // requests stop reaching the repository.
        detailData.removeObservers(owner);
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {

    }

    public LiveData<Resource<BaseResult<CategoryThirdBean>>> getDetailData(){
        return detailData;
    }
}
