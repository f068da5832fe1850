/*
 * Serves two requests: paged recommendations and official-account data looked up by resource id.
 * Each load method builds a parameter map and sets it on its own MutableLiveData, and switchMap
 * forwards it to the matching repository method so each result follows the latest request. The
 * recommendation request takes the user id from its caller rather than looking it up itself.
 */
package com.xy51.librepository.viewModel.home;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.common.collect.ImmutableMap;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.pkg.NewHomeRecommend;
import com.xy51.libcommon.pkg.WechatOfficial;
import com.xy51.librepository.api.Resource;

import lib.core.data.repository.HomeRecRepository;
import lib.common.collection.util.MapUtil;

import java.util.HashMap;
import java.util.Map;

public class HomeRecViewModel extends BaseViewModel {

    public HomeRecRepository api;

    public MutableLiveData<Map<String, Object>> queryInput;
    public MutableLiveData<Map<String, Object>> officialQueryInput;

    public LiveData<Resource<BaseResult<NewHomeRecommend>>> queryResult;
    public LiveData<Resource<BaseResult<WechatOfficial>>> officialResult;

    public HomeRecViewModel() {
        queryInput = new MutableLiveData<>();
        // The anonymous Function reads the api field each time it runs, so that field must be set
        // before the first input is set.
        queryResult = Transformations.switchMap(queryInput, new Function<Map<String, Object>, LiveData<Resource<BaseResult<NewHomeRecommend>>>>() {
            @Override
            public LiveData<Resource<BaseResult<NewHomeRecommend>>> apply(Map<String, Object> input) {
                return api.getRecommend(input);
            }
        });

        officialQueryInput = new MutableLiveData<>();
        officialResult = Transformations.switchMap(officialQueryInput, new Function<Map<String, Object>, LiveData<Resource<BaseResult<WechatOfficial>>>>() {
            @Override
            public LiveData<Resource<BaseResult<WechatOfficial>>> apply(Map<String, Object> input) {
                return api.getWechatOfficial(input);
            }
        });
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
        // Detaches this owner's observers from both results.
        queryResult.removeObservers(owner);
        officialResult.removeObservers(owner);
    }

    public LiveData<Resource<BaseResult<NewHomeRecommend>>> getQueryResult() {
        return queryResult;
    }

    /**
     * Only userId, pageNum and operaType are sent; there is no page-size key. loadRecommend(42, 1,
     * 2) sets {userId=42, pageNum=1, operaType=2}. A userId of 0 or below drops that key, while
     * pageNum and operaType are always sent.
     */
    public void loadRecommend(long userId, int pageNum, int operaType) {
        Map<String, Object> input = new HashMap<>();
        if (userId > 0) {
            input.put("userId", userId);
        }
        input.put("pageNum", pageNum);
        input.put("operaType", operaType);

        queryInput.setValue(input);
    }

    public void loadOfficialByResource(int resource) {
        // Builds a one-entry map with the int boxed as Integer, so resource 5 gives
        // {resourceId=5}. Guava's builder rejects null keys and values, but both are non-null
        // here.
        Map<String, Object> input = ImmutableMap.<String, Object>builder().put("resourceId", resource).build();

        officialQueryInput.setValue(MapUtil.copy(input));
    }

    public LiveData<Resource<BaseResult<WechatOfficial>>> getOfficialResult() {
        return officialResult;
    }
}
