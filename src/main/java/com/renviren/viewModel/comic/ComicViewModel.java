/*
 * Serves three comic requests, the list, a comic's episodes and a comic's detail, each as a
 * trigger LiveData of parameters plus a switchMap result that calls the repository. A load method
 * fills a map and sets it on its trigger, and the matching getter returns the result LiveData,
 * which emits only while observed and follows the newest request. The three pairs share nothing
 * but the repository.
 */
package com.renviren.viewModel.comic;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.ComicBean;
import com.xy51.libcommon.bean.EpisodeBean;
import com.xy51.librepository.api.Resource;

import app.data.repository.ComicRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Comic related ViewModel
 */
public class ComicViewModel extends BaseViewModel {
    
    /**
     * All three switchMap functions call this, so it must be set before any trigger fires while
     * its result is observed.
     */
    public ComicRepository comicRepository;
    
    // Comic list
    public MutableLiveData<Map<String, Object>> comicListParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<List<ComicBean>>>> comicListData = 
            Transformations.switchMap(comicListParams, new Function1<Map<String, Object>, LiveData<Resource<BaseResult<List<ComicBean>>>>>() {
        @Override
        public LiveData<Resource<BaseResult<List<ComicBean>>>> invoke(Map<String, Object> params) {
            // The params map is not passed on, so the trigger value only signals that the list
            // should be fetched again.
            return comicRepository.fetchComics();
        }
    });
    
    // Episode list
    public MutableLiveData<Map<String, Object>> episodeParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<List<EpisodeBean>>>> episodeListData = 
            Transformations.switchMap(episodeParams, new Function1<Map<String, Object>, LiveData<Resource<BaseResult<List<EpisodeBean>>>>>() {
        @Override
        public LiveData<Resource<BaseResult<List<EpisodeBean>>>> invoke(Map<String, Object> params) {
            return comicRepository.fetchEpisodes(params);
        }
    });
    
    // Comic detail
    public MutableLiveData<Map<String, Object>> comicDetailParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<ComicBean>>> comicDetailData = 
            Transformations.switchMap(comicDetailParams, new Function1<Map<String, Object>, LiveData<Resource<BaseResult<ComicBean>>>>() {
        @Override
        public LiveData<Resource<BaseResult<ComicBean>>> invoke(Map<String, Object> params) {
            return comicRepository.fetchComic(params);
        }
    });

    /**
     * Load episode list
     */
    public void loadEpisodes(int comicId) {
        Map<String, Object> params = new HashMap<>();
        // The comic id is sent under the key videoId, here and in loadComicDetail.
        params.put("videoId", comicId);
        episodeParams.setValue(params);
    }
    
    /**
     * Get comic list data
     */
    public LiveData<Resource<BaseResult<List<ComicBean>>>> getComicListData() {
        return comicListData;
    }

    /**
     * Get episode list data
     */
    public LiveData<Resource<BaseResult<List<EpisodeBean>>>> getEpisodeListData() {
        return episodeListData;
    }

    /**
     * Get comic detail data
     */
    public LiveData<Resource<BaseResult<ComicBean>>> getComicDetailData() {
        return comicDetailData;
    }
    
    /**
     * Load comic list
     */
    public void loadComicList() {
        // An empty map is enough, since only the fact that a value was set matters to
        // comicListData, and each call sets a new value that restarts the fetch.
        HashMap<String, Object> params = new HashMap<>();
        comicListParams.setValue(params);
    }

    /**
     * Load comic detail
     */
    public void loadComicDetail(long userId, int comicId) {
        Map<String, Object> params = new HashMap<>();
        // A userId of 0 or below is left out, while videoId is always sent.
        if (userId > 0) {
            params.put("userId", userId);
        }
        params.put("videoId", comicId);
        comicDetailParams.setValue(params);
    }
}
