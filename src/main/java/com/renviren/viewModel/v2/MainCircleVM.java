/*
 * Turns circle-screen requests into repository calls through paired LiveData. Each load method
 * builds a parameter map and posts it to a params holder, and the matching result LiveData
 * switch-maps that map into a repository query. A result runs its lambda only while it is
 * observed, and a new params value drops the previous repository source, so an observer sees only
 * the newest request. Every lambda uses the public repository field, so it must be set before any
 * params holder emits to an observed result. Paged lists always send pageSize 20 with the caller's
 * pageNum.
 */
package com.renviren.viewModel.v2;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.circle.CircleAttentionData;
import com.xy51.libcommon.bean.circle.CircleInfo;
import com.xy51.libcommon.bean.circle.CircleOftenData;
import com.xy51.libcommon.pkg.mainCircle.CircleByTypeData;
import com.xy51.libcommon.pkg.mainCircle.CircleMemberData;
import com.xy51.libcommon.pkg.mainCircle.CircleTypeData;
import com.xy51.libcommon.pkg.mainCircle.MainCircleHotData;
import com.xy51.libcommon.pkg.mainCircle.MainCircleRecData;
import com.xy51.librepository.api.Resource;

import app.data.repository.CircleRepository;

import java.util.HashMap;
import java.util.Map;

public class MainCircleVM extends BaseViewModel {
    public CircleRepository repository;
    /**
     * Carries no data. Each new Object is a distinct value, so refresh() re-runs the
     * recommended-circles call even though that call takes no arguments.
     */
    public MutableLiveData<Object> refreshTrigger = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<MainCircleRecData>>> recResult =
            Transformations.switchMap(refreshTrigger, t -> repository.recommendedCircles());

    public MutableLiveData<Map<String, Object>> hotParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<MainCircleHotData>>> hotResult =
            Transformations.switchMap(hotParams, p -> repository.hotCircles(p));

    public MutableLiveData<Map<String, Object>> circleInfoParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<CircleInfo>>> circleInfoResult =
            Transformations.switchMap(circleInfoParams, p -> repository.circleInfo(p));

    public MutableLiveData<Map<String, Object>> createParams = new MutableLiveData<>();
    /**
     * Posts from createCircle land here and go to uploadCircleCover, so creating a circle and
     * uploading its cover are one request.
     */
    public LiveData<Resource<BaseResult<Integer>>> createResult =
            Transformations.switchMap(createParams, p -> repository.uploadCircleCover(p));

    public MutableLiveData<Map<String, Object>> circleTypeParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<CircleTypeData>>> circleTypeResult =
            Transformations.switchMap(circleTypeParams, p -> repository.circleTypes(p));

    public MutableLiveData<Map<String, Object>> circleByTypeParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<CircleByTypeData>>> circleByTypeResult =
            Transformations.switchMap(circleByTypeParams, p -> repository.circlesByType(p));

    public MutableLiveData<Map<String, Object>> attentionParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<CircleAttentionData>>> attentionResult =
            Transformations.switchMap(attentionParams, p -> repository.attentionCircles(p));

    public MutableLiveData<Map<String, Object>> oftenParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<CircleOftenData>>> oftenResult =
            Transformations.switchMap(oftenParams, p -> repository.oftenCircles(p));

    public MutableLiveData<Map<String, Object>> memberParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<CircleMemberData>>> memberResult =
            Transformations.switchMap(memberParams, p -> repository.circleMembers(p));

    public void refresh() {
        // postValue hands the value to the main thread, so this is callable from any thread.
        // Several posts before delivery collapse into the last one.
        refreshTrigger.postValue(new Object());
    }

    /**
     * For example, circleId 7 and pageNum 3 post {subjectId=7, pageNum=3, pageSize=20}.
     */
    public void loadMembers(int circleId, int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("subjectId", circleId);
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        memberParams.postValue(map);
    }

    public void loadHot(int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        hotParams.postValue(map);
    }

    public void loadAttention(int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        attentionParams.postValue(map);
    }

    public void loadCircleInfo(int circleId) {
        Map<String, Object> map = new HashMap<>();
        map.put("subjectId", circleId);
        circleInfoParams.postValue(map);
    }

    public void loadCircleByType(int typeId, int pageNum) {
        Map<String, Object> map = new HashMap<>();
        // A typeId of 0 or below leaves out plateId. For example, loadCircleByType(0, 1) posts
        // only pageNum 1 and pageSize 20, so no type filter is sent.
        if (typeId > 0) map.put("plateId", typeId);
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        circleByTypeParams.postValue(map);
    }

    public void loadOften(int pageNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        oftenParams.postValue(map);
    }

    public void loadCircleTypes() {
        Map<String, Object> map = new HashMap<>();
        // The type value is fixed at 1, and callers cannot choose another.
        map.put("type", 1);
        circleTypeParams.postValue(map);
    }

    public void createCircle(String name, String description, String path) {
        Map<String, Object> map = new HashMap<>();
        map.put("description", description);
        map.put("name", name);
        // A null or empty path leaves out the file key, so the request carries only name and
        // description.
        if (!TextUtils.isEmpty(path)) map.put("file", path);
        createParams.postValue(map);
    }
}
