/*
 * Builds requests to publish a post and to delete one, and exposes each response as LiveData.
 * submitPublish and requestDelete each put a parameter map on their own MutableLiveData. A
 * switchMap then calls PublishRepository with that map and forwards the returned LiveData, so a
 * later request replaces the earlier one for observers. api must be set before a query value
 * reaches an observed result.
 */
package com.renviren.viewModel.publish;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.PublishIdData;
import com.xy51.librepository.api.Resource;

import app.common.util.ToastUtils;
import app.data.repository.PublishRepository;

import java.util.HashMap;
import java.util.Map;

public class PublishViewModel extends BaseViewModel {

    public PublishRepository api;

    /** 发布稿件 */
    public MutableLiveData<Map<String, Object>> publishQuery  = new MutableLiveData<>();
    /** 查询结果 */
    public LiveData<Resource<BaseResult<PublishIdData>>> publishResult = Transformations.switchMap(publishQuery, params -> api.createPublishId(params));

    /** 删除稿件 */
    public MutableLiveData<Map<String, Object>> deleteQuery  = new MutableLiveData<>();
    /** 查询结果 */
    public LiveData<Resource<BaseResult<Object>>> deleteResult = Transformations.switchMap(deleteQuery, params -> api.submitPublish(params));

    public LiveData<Resource<BaseResult<PublishIdData>>> getPublishResult() {
        return publishResult;
    }

    public void submitPublish(
            int type,
            String text,
            String topicIDs,
            int fileCount,
            int isPublic) {
        long uid = getUserId();
        // Only a negative id counts as logged out. In that case a toast is shown and publishQuery
        // keeps its old value, so publishResult emits nothing new; an id of 0 still goes through.
        if (uid<0){
            ToastUtils.show("当前未登录!");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", uid);
        params.put("type", type);
        params.put("textContent", text);
        params.put("subjects", topicIDs);
        params.put("filesSize", fileCount);
        params.put("publicFlag", isPublic);
        publishQuery.setValue(params);
    }

    public LiveData<Resource<BaseResult<Object>>> getDeleteResult() {
        return deleteResult;
    }

    /**
     * postingId is sent as the string it is given, not converted to a number.
     */
    public void requestDelete(String postingId) {
        Map<String, Object> params = new HashMap<>();
        params.put("postingId", postingId);
        deleteQuery.setValue(params);
    }
}
