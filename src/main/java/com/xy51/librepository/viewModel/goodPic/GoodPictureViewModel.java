/*
 * Exposes two independent requests for recommendation data. A caller sets a parameter map on one
 * of the two input fields, and Transformations.switchMap passes it to the matching repository
 * method and republishes the LiveData that call returns as the paired result.
 */
package com.xy51.librepository.viewModel.goodPic;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.pkg.ResponseRecommend;
import com.xy51.librepository.api.Resource;

import lib.core.data.repository.GoodPictureRepository;

import java.util.Map;

public class GoodPictureViewModel extends BaseViewModel {

    /**
     * Never assigned in this class, so whoever creates the view model must set it before any input
     * is set, because both mapping functions dereference it when a value arrives.
     */
    public GoodPictureRepository api;

    public MutableLiveData<Map<String, Object>> queryInput;
    public LiveData<Resource<BaseResult<ResponseRecommend>>> queryResult;

    public MutableLiveData<Map<String, Object>> altQueryInput;
    public LiveData<Resource<BaseResult<ResponseRecommend>>> altQueryResult;

    public GoodPictureViewModel() {
        queryInput = new MutableLiveData<>();
        // switchMap runs the function only while the result has an active observer, and each new
        // input drops the previously returned source, so observers see only the latest query's
        // states.
        queryResult = Transformations.switchMap(queryInput, input -> api.requestRecommend(input));

        altQueryInput = new MutableLiveData<>();
        altQueryResult = Transformations.switchMap(altQueryInput, input -> api.requestOtherRecommend(input));
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onLifecycleChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Detaches every observer that this owner registered on both results.
        queryResult.removeObservers(owner);
        altQueryResult.removeObservers(owner);
    }
}
