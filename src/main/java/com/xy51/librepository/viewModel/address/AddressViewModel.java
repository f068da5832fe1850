/*
 * Turns several address queries into one parameter map that flows through params and switchMap
 * into the repository's getAddress, and exposes the response as result. Each public request method
 * delegates to submitQuery with a fixed type code. submitQuery adds the current user id and only
 * those optional fields that are present. Nothing is sent when the user id is negative. The
 * repository must be assigned before a request reaches an active observer of result.
 */
package com.xy51.librepository.viewModel.address;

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
import com.xy51.libcommon.bean.user.AddressEntity;
import com.xy51.librepository.api.Resource;

import com.xy51.librepository.repository.AddressRepository;
import com.xy51.librepository.user.UserManager;

import java.util.HashMap;
import java.util.Map;

public class AddressViewModel extends BaseViewModel {

    public AddressRepository repository;
    public MutableLiveData<Map<String, Object>> params;
    public LiveData<Resource<BaseResult<AddressEntity>>> result;

    public AddressViewModel() {
        params = new MutableLiveData<>();
        result = Transformations.switchMap(params, new Function<Map<String, Object>, LiveData<Resource<BaseResult<AddressEntity>>>>() {
            @Override
            public LiveData<Resource<BaseResult<AddressEntity>>> apply(Map<String, Object> input) {
                return repository.getAddress(input);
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
        result.removeObservers(owner);
    }

    /**
     * The id argument lands under the "id" key, so with user id 12, requestById(7) yields {type=4,
     * userId=12, id=7}.
     */
    public void requestById(int addressId) {
        submitQuery("", addressId, "", "", 4);
    }

    /**
     * Passes -1 and empty strings, so only type 3 and userId go into the map.
     */
    public void requestAll() {
        submitQuery("", -1, "", "", 3);
    }

    /**
     * The page number is sent under "id", and province and city under "name" and "tel", exactly as
     * submitQuery maps them.
     */
    public void requestAddress(String keyword, int pageNumber, String province, String city) {
        submitQuery(keyword, pageNumber, province, city, 2);
    }

    public void requestByName(String keyword, String province, String city) {
        submitQuery(keyword, -1, province, city, 1);
    }

    public void submitQuery(String keyword, int pageNumber, String province, String city, int type) {
        long userId = UserManager.getInstance().getUserId();
        // A negative id returns before params changes, so result keeps its last value and its
        // observers are not notified.
        if(userId < 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("userId", userId);
        // Null or empty strings are omitted rather than sent as blank values. A negative
        // pageNumber is likewise left out, which is how the callers that pass -1 avoid an "id"
        // entry.
        if(!TextUtils.isEmpty(keyword)) {
            params.put("address", keyword);
        }

        if(pageNumber >= 0) {
            params.put("id", pageNumber);
        }

        if(!TextUtils.isEmpty(province)) {
            params.put("name", province);
        }

        if(!TextUtils.isEmpty(city)) {
            params.put("tel", city);
        }

        this.params.setValue(params);
    }

    public LiveData<Resource<BaseResult<AddressEntity>>> getResult() {
        return result;
    }
}
