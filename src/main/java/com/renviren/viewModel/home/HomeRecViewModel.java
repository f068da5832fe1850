/*
 * Backs the new home recommend screen through two switchMap chains on one WechatRepository.
 * recommendParams yields the recommend list and officialParams yields official-account data.
 * requestRecommend takes the user id as an argument instead of reading getUserId, so the caller
 * decides which user is sent.
 */
package com.renviren.viewModel.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.common.collect.ImmutableMap;
import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.NewHomeRecommend;
import com.xy51.libcommon.pkg.WechatOfficial;
import com.xy51.librepository.api.Resource;

import app.data.repository.WechatRepository;
import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.Map;

/**
 * description :新的首页推荐界面
 */
public class HomeRecViewModel extends BaseViewModel {
    /**
     * Although named recommendRepository, this field serves both chains. It is public and unset
     * here, so it must be assigned before either request method posts a map.
     */
    public WechatRepository recommendRepository;

    public MutableLiveData<Map<String, Object>> recommendParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<NewHomeRecommend>>> recommendList = Transformations.switchMap(recommendParams, input ->
            recommendRepository.fetchNewHomeRecommend(input)
    );

    public MutableLiveData<Map<String, Object>> officialParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<WechatOfficial>>> officialList = Transformations.switchMap(officialParams, input ->
            recommendRepository.fetchWechatOfficial(input)
    );

    /**
     * A userId of 0 or less is dropped. For example, (0, 2, 1) posts only pageNum 2 and operaType
     * 1, while (15, 2, 1) also posts userId 15.
     */
    public void requestRecommend(long userId,int pageNum, int operaType) {
        Map<String, Object> params = new HashMap<>();
        if (userId > 0) {
            params.put("userId", userId);
        }
        params.put("pageNum", pageNum);
        params.put("operaType", operaType);
        recommendParams.setValue(params);
    }

    public LiveData<Resource<BaseResult<NewHomeRecommend>>> getRecommendList() {
        return recommendList;
    }

    public LiveData<Resource<BaseResult<WechatOfficial>>> getOfficialList() {
        return officialList;
    }

    /**
     * resourceId is boxed to an Integer as the map's only entry.
     */
    public void requestOfficial(int resourceId) {
        Map<String, Object> params = ImmutableMap.<String, Object>builder()
                .put("resourceId", resourceId)
                .build();
        // The map holds only resourceId and goes through Maps.newHashMap before it is posted, so observers
        // get Maps.newHashMap's result, not this builder map.
        officialParams.setValue(Maps.newHashMap(params));
    }
}
