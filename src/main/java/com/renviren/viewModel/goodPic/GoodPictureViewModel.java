package com.renviren.viewModel.goodPic;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;

import app.data.repository.RecommendRepository;

import java.util.Map;

/**
 * @description: 好图
 */
public class GoodPictureViewModel extends BaseViewModel {
    /**
     * Not assigned in this class; it must be set before any lambda below reads it, or that lambda
     * throws NullPointerException.
     */
    public RecommendRepository goodPictureRepository;
    public MutableLiveData<Map<String, Object>> pageParams = new MutableLiveData<>();
    public MutableLiveData<Map<String, Object>> extraParams = new MutableLiveData<>();


    public GoodPictureViewModel() {
        Transformations.switchMap(pageParams, input -> goodPictureRepository.fetchRecommendFeed(input));
        //推荐条目列表
        Transformations.switchMap(extraParams, input -> goodPictureRepository.fetchRecommendItems(input));
    }
}
