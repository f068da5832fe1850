/*
 * Requests a page of data from PostVideoRepository. loadFirstPage writes a map holding only
 * pageSize 20, with no page number, to pageRequest. Through switchMap, pageResult then calls
 * repository.postVideo with that map and passes the Resource on to its observers.
 */
package com.renviren.viewModel.post;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.post.PostVideoSecondData;
import com.xy51.librepository.api.Resource;

import app.data.repository.PostVideoRepository;

import java.util.HashMap;
import java.util.Map;

public class PostVideoModel extends BaseViewModel {

    public PostVideoRepository repository;

    public MutableLiveData<Map<String,Object>> pageRequest = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<PostVideoSecondData>>> pageResult = Transformations.switchMap(pageRequest,params -> repository.postVideo(params));

    public void loadFirstPage(){
        Map<String,Object> params = new HashMap<>();
        params.put("pageSize",20);
        pageRequest.setValue(params);
    }
}
