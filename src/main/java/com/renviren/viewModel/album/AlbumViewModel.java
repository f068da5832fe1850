/*
 * Holds two independent request pipelines for album content. loadAlbumImages feeds imageParams
 * into repository.fetchAlbumImageData, and loadVideoDetails feeds videoParams into
 * repository.fetchAlbumVideoDetails. Each switchMap exposes only the newest request's result.
 * repository must be set before either result is observed while params are being set.
 */
package com.renviren.viewModel.album;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.AlbumImageData;
import com.xy51.libcommon.pkg.AlbumVideoDetails;
import com.xy51.librepository.api.Resource;

import app.data.repository.AlbumRepository;

import java.util.HashMap;
import java.util.Map;

public class AlbumViewModel extends BaseViewModel {

    //获取专辑图片
    public AlbumRepository repository;
    public MutableLiveData<Map<String,Object>> imageParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<AlbumImageData>>> imageResult =
            Transformations.switchMap(imageParams, params->{
                return repository.fetchAlbumImageData(params);
            });

    //获取视频专辑详情
    public MutableLiveData<Map<String,Object>> videoParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<AlbumVideoDetails>>> videoResult =
            Transformations.switchMap(videoParams, params->{
                return repository.fetchAlbumVideoDetails(params);
            });

    /**
     * Pages are fixed at 20 items with type 1, so loadAlbumImages(5, 2) sends albumId 5, pageNum
     * 2, type 1, pageSize 20.
     */
    public void loadAlbumImages(int albumId,int pageNum){
        Map<String,Object> params = new HashMap<>();
        params.put("albumId",albumId);
        params.put("pageNum",pageNum);
        params.put("type",1);
        params.put("pageSize",20);
        imageParams.setValue(params);
    }

    public LiveData<Resource<BaseResult<AlbumImageData>>> getImageResult() {
        return imageResult;
    }

    public LiveData<Resource<BaseResult<AlbumVideoDetails>>> getVideoResult() {
        return videoResult;
    }

    /**
     * Takes userId from the caller instead of getUserId, so the caller decides which user is sent.
     */
    public void loadVideoDetails(long userId,int video_id){
        Map<String,Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("videoId",video_id);
        videoParams.setValue(params);
    }
}
