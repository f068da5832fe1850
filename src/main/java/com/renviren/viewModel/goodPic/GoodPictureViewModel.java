/*
 * Two independent request chains: posting a parameter map to pageParams or extraParams makes
 * switchMap call the repository's feed or item fetch, and the latest result is exposed through
 * pageResult or extraResult. The repository field is public and is not assigned here, so it must
 * be set before either params LiveData receives a value while observed.
 */
package com.renviren.viewModel.goodPic;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.ResponseRecommend;
import com.xy51.librepository.api.Resource;

import app.data.repository.RecommendRepository;

import java.util.Map;

/**
 * @description: 好图
 */
public class GoodPictureViewModel extends BaseViewModel {
    public RecommendRepository goodPictureRepository;
    public MutableLiveData<Map<String, Object>> pageParams = new MutableLiveData<>();
    public MutableLiveData<Map<String, Object>> extraParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<ResponseRecommend>>> pageResult;
    public LiveData<Resource<BaseResult<ResponseRecommend>>> extraResult;


    public GoodPictureViewModel() {
        // Both mappings are built in the constructor, so they exist before any caller can post
        // params. Each new map swaps in a fresh repository LiveData, so only the latest request's
        // result reaches observers.
        pageResult = Transformations.switchMap(pageParams, input -> goodPictureRepository.fetchRecommendFeed(input));
        //推荐条目列表
        extraResult = Transformations.switchMap(extraParams, input -> goodPictureRepository.fetchRecommendItems(input));
    }
}
