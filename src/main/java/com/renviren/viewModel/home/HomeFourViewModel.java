/*
 * Drives four independent home-page lists, namely albums, choice list, choice pictures and fan
 * operas. Each list is a params MutableLiveData that switchMap maps to a HomeRepository fetch.
 * Every request method builds a fresh map, adds userId only when getUserId returns a positive
 * value, adds its own paging or type keys, and posts the map, which triggers the fetch. Observers
 * read the matching result LiveData through the getters. The lists share only the repository and
 * the user id, so they can be requested in any order.
 */
package com.renviren.viewModel.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.home.HomeAlbumListEntity;
import com.xy51.libcommon.bean.home.HomeAnimFanOperaEntity;
import com.xy51.libcommon.bean.home.HomeChoiceListEntity;
import com.xy51.libcommon.bean.home.HomeChoicePictureEntity;
import com.xy51.librepository.api.Resource;

import app.data.repository.HomeRepository;

import java.util.HashMap;
import java.util.Map;

/**
 * description :首页新入口viewModel
 */
public class HomeFourViewModel extends BaseViewModel {
    /**
     * This field is public and left unset here. All four switchMap lambdas dereference it once a
     * params map is posted, so it must be assigned before any request method runs.
     */
    public HomeRepository homeRepository;

    public MutableLiveData<Map<String, Object>> albumParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<HomeAlbumListEntity>>> albumList = Transformations.switchMap(albumParams, input ->
            homeRepository.fetchAlbumList(input)
    );


    public MutableLiveData<Map<String, Object>> choiceListParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<HomeChoiceListEntity>>> choiceList = Transformations.switchMap(choiceListParams, input ->
            homeRepository.fetchChoiceList(input)
    );

    public MutableLiveData<Map<String, Object>> choicePictureParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<HomeChoicePictureEntity>>> choicePictureList = Transformations.switchMap(choicePictureParams, input ->
            homeRepository.fetchChoicePictures(input)
    );

    public MutableLiveData<Map<String, Object>> fanOperaParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<HomeAnimFanOperaEntity>>> fanOperaList = Transformations.switchMap(fanOperaParams, input ->
            homeRepository.fetchAnimFanOpera(input)
    );


    /**
     * With a logged-out user whose getUserId returns 0, requestAlbums(1) posts only pageSize 20
     * and pageNum 1. With user 42 it also posts userId 42.
     */
    public void requestAlbums(int pageNum) {
        Map<String, Object> params = new HashMap<>();
        long userId = getUserId();
        // A zero or negative id is left out entirely rather than sent, so the repository sees no
        // userId key.
        if (userId > 0) {
            params.put("userId", userId);
        }
        params.put("pageSize", 20);
        params.put("pageNum", pageNum);
        albumParams.setValue(params);
    }

    public LiveData<Resource<BaseResult<HomeAlbumListEntity>>> getAlbumList() {
        return albumList;
    }

    //精选
    public LiveData<Resource<BaseResult<HomeChoiceListEntity>>> getChoiceList() {
        return choiceList;
    }

    public LiveData<Resource<BaseResult<HomeChoicePictureEntity>>> getChoicePictureList() {
        return choicePictureList;
    }

    public LiveData<Resource<BaseResult<HomeAnimFanOperaEntity>>> getFanOperaList() {
        return fanOperaList;
    }

    /**
     * Takes no paging arguments. When the user id is not positive, the posted map is empty, yet
     * setValue still triggers the fetch.
     */
    public void requestChoiceList() {
        Map<String, Object> params = new HashMap<>();
        long userId = getUserId();
        if (userId > 0) {
            params.put("userId", userId);
        }
        choiceListParams.setValue(params);
    }

    /**
     * Uses the same key layout as requestAlbums but posts to choicePictureParams, so paging the
     * two lists does not interfere.
     */
    public void requestChoicePictures(int pageNum) {
        Map<String, Object> params = new HashMap<>();
        long userId = getUserId();
        if (userId > 0) {
            params.put("userId", userId);
        }
        params.put("pageSize", 20);
        params.put("pageNum", pageNum);
        choicePictureParams.setValue(params);
    }

    /**
     * type is passed through unchecked, and repeated calls with the same type still post a new map
     * and refetch.
     */
    public void requestFanOperas(int type) {
        Map<String, Object> params = new HashMap<>();
        long userId = getUserId();
        if (userId > 0) {
            params.put("userId", userId);
        }
        params.put("type", type);
        fanOperaParams.setValue(params);
    }
}
