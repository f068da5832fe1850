/*
 * Loads category data in two levels as LiveData. triggerCategoryLoad pushes a value into
 * categoryTrigger, whose switchMap calls repository.getCategoryData for the top level.
 * requestSecondCategory wraps a main category code in a map whose switchMap calls
 * repository.getCategorySecondData. Each result stream follows only its latest request, and both
 * need the public repository field set before the first trigger or query. onDestroy detaches the
 * given owner from both result streams.
 */
package com.renviren.viewModel.home;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.pkg.CategoryData;
import com.xy51.libcommon.pkg.CategorySecondData;
import com.xy51.librepository.api.Resource;

import app.data.repository.CategoryRepository;

import java.util.HashMap;
import java.util.Map;

public class CategoryViewModel extends BaseViewModel {

    public CategoryRepository repository;

    /**
     * Carries no data: each setValue, even with the same value, makes switchMap call
     * repository.getCategoryData again while categoryResult is observed.
     */
    private MutableLiveData<Object> categoryTrigger = new MutableLiveData<>();

    private MutableLiveData<Map<String, Object>> secondCategoryQuery = new MutableLiveData<>();

    private LiveData<Resource<BaseResult<CategoryData>>> categoryResult = Transformations.switchMap(categoryTrigger,
            new Function1<Object, LiveData<Resource<BaseResult<CategoryData>>>>() {
        @Override
        public LiveData<Resource<BaseResult<CategoryData>>> invoke(Object input) {
            return repository.getCategoryData();
        }
    });

    private LiveData<Resource<BaseResult<CategorySecondData>>> secondCategoryResult = Transformations.switchMap(secondCategoryQuery,
            new Function1<Map<String, Object>, LiveData<Resource<BaseResult<CategorySecondData>>>>() {
        @Override
        public LiveData<Resource<BaseResult<CategorySecondData>>> invoke(Map<String, Object> input) {
            return repository.getCategorySecondData(input);
        }
    });

    public void triggerCategoryLoad() {
        categoryTrigger.setValue(true);
    }

    /**
     * The code is stored unchanged under the "code" key. Because each call builds a new map,
     * repeating the same category still triggers a new repository request.
     */
    public void requestSecondCategory(String mainCategory) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", mainCategory);
        secondCategoryQuery.setValue(params);
    }

    public LiveData<Resource<BaseResult<CategoryData>>> getCategoryResult() {
        return categoryResult;
    }

    public LiveData<Resource<BaseResult<CategorySecondData>>> getSecondCategoryResult() {
        return secondCategoryResult;
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {

    }

    @Override
    public void onLifecycleChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {

    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        // Both streams are detached from the same owner, so a screen observing either one must
        // pass its owner here.
        categoryResult.removeObservers(lifecycleOwner);
        secondCategoryResult.removeObservers(lifecycleOwner);
    }
}
