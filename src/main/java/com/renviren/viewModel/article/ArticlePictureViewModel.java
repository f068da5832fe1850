/*
 * Loads a page of article pictures. loadPictures builds a params map and sets queryParams, and the
 * switchMap passes it to repository.fetchArticlePictures, so pictureResult follows the latest
 * request.
 */
package com.renviren.viewModel.article;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.pkg.ArticlePictureData;
import com.xy51.librepository.api.Resource;

import app.data.repository.ArticleRepository;

import java.util.HashMap;
import java.util.Map;

public class ArticlePictureViewModel extends BaseViewModel {

    //获取文章图片
    public ArticleRepository repository;
    public MutableLiveData<Map<String,Object>> queryParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<ArticlePictureData>>> pictureResult =
            Transformations.switchMap(queryParams, params->{
                return repository.fetchArticlePictures(params);
            });

    public void loadPictures(String orderNum, int tagId, int pageNum){
        Map<String,Object> params = new HashMap<>();
        // The orderNum argument is sent under the key userNum and is left out when null or empty.
        // pageSize 20 and type 2 are fixed, so loadPictures("", 3, 1) sends tagId 3, pageNum 1,
        // pageSize 20, type 2.
        if(!TextUtils.isEmpty(orderNum)) params.put("userNum",orderNum);
        params.put("tagId",tagId);
        params.put("pageNum",pageNum);
        params.put("pageSize",20);
        params.put("type",2);
        queryParams.setValue(params);
    }

    public LiveData<Resource<BaseResult<ArticlePictureData>>> getPictureResult() {
        return pictureResult;
    }
}
