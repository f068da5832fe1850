/*
 * Loads carousel images. loadWheels writes a params map into queryParams, and the switchMap reruns
 * repository.fetchWheels for each new map, so wheelResult follows only the latest request.
 */
package com.renviren.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.home.WheelBean;
import com.xy51.librepository.api.Resource;

import app.data.repository.WheelRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通用ViewModel
 */
public class UniversalModel extends BaseViewModel {

    //获取轮播图
    public WheelRepository repository;
    public MutableLiveData<Map<String,Object>> queryParams = new MutableLiveData<>();
    /**
     * repository must be assigned before loadWheels is called while wheelResult is observed,
     * because the lambda dereferences it. switchMap runs only while wheelResult has an active
     * observer.
     */
    public LiveData<Resource<BaseResult<List<WheelBean>>>> wheelResult =
            Transformations.switchMap(queryParams, params->{
                return repository.fetchWheels(params);
            });

    public void loadWheels(int type){
        Map<String,Object> params = new HashMap<>();
        params.put("type",type);
        queryParams.setValue(params);
    }

    public LiveData<Resource<BaseResult<List<WheelBean>>>> getWheelResult() {
        return wheelResult;
    }
}
