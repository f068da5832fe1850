/*
 * Loads one category's detail as observable data: loadCategoryDetail builds a request map and sets
 * it on categoryParams, and the switchMap on that trigger fetches through the repository and
 * forwards the result of the newest request. Calls must run on the main thread because of
 * setValue.
 */
package com.renviren.viewModel.category;

import android.text.TextUtils;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.CategoryThirdBean;
import com.xy51.librepository.api.Resource;

import app.data.repository.CategoryRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * Category detail ViewModel
 */
public class CategoryDetailViewModel extends BaseViewModel {
    
    /**
     * Used inside the switchMap function, so it must be set before categoryParams gets a value
     * while categoryData is observed.
     */
    public CategoryRepository categoryRepository;
    
    public MutableLiveData<Map<String, Object>> categoryParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<CategoryThirdBean>>> categoryData =
            Transformations.switchMap(categoryParams, new Function1<Map<String, Object>, LiveData<Resource<BaseResult<CategoryThirdBean>>>>() {
        @Override
        public LiveData<Resource<BaseResult<CategoryThirdBean>>> invoke(Map<String, Object> params) {
            return categoryRepository.loadCategory(params);
        }
    });
    
    /**
     * Load category detail data
     */
    public void loadCategoryDetail(String userNum, int categoryId) {
        Map<String, Object> params = new HashMap<>();
        // TextUtils.isEmpty treats both null and an empty string as empty, so either one sends no
        // userNum, while categoryId is always sent as id.
        if (!TextUtils.isEmpty(userNum)) {
            params.put("userNum", userNum);
        }
        params.put("id", categoryId);
        categoryParams.setValue(params);
    }
    
    /**
     * Get category detail data
     */
    public LiveData<Resource<BaseResult<CategoryThirdBean>>> getCategoryData() {
        return categoryData;
    }
}
