/*
 * Builds a request map from an integer type and pushes it into params, which switchMap turns into
 * a call to the repository's getWheelList. The result field then follows the LiveData that call
 * returns. A newer request replaces the previous source, so observers of result only see the
 * latest request's outcome. The repository field must be assigned before a pending request reaches
 * an active observer of result, because apply dereferences it.
 */
package com.xy51.librepository.viewModel;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.bean.WheelBean;
import com.xy51.librepository.api.Resource;

import com.xy51.librepository.repository.UniversalRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UniversalModel extends BaseViewModel {

    public UniversalRepository repository;
    public MutableLiveData<Map<String, Object>> params = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<List<WheelBean>>>> result = Transformations.switchMap(params, new Function<Map<String, Object>, LiveData<Resource<BaseResult<List<WheelBean>>>>>() {
        @Override
        public LiveData<Resource<BaseResult<List<WheelBean>>>> apply(Map<String, Object> input) {
            return repository.getWheelList(input);
        }
    });


    /**
     * For example, requestByType(3) sets params to {type=3}. As with any setValue, this must run
     * on the main thread.
     */
    public void requestByType(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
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
        // Detaches every observer this owner registered on result.
        result.removeObservers(owner);
    }

    public LiveData<Resource<BaseResult<List<WheelBean>>>> getResult() {
        return result;
    }
}
