/*
 * Backs the main home screen with eight switchMap chains on HomeRecommendRepository. Each chain
 * turns a posted parameter map into a fetch of creations, best-new works, sys-admin works, the V2
 * feed, postings, recommended users or plate data. The feed variants funnel through requestFeed,
 * which takes a plate id, request type, subject id, paging values and a type, omits ids below
 * zero, and posts to feedParams. The wrapper methods fix requestType at 1, 3, 4 or 5. User
 * identity is added in one of two ways: when getUserId is positive, or whenever UserTokenManager
 * reports needUser as false.
 */
package com.renviren.viewModel.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.renviren.module.login.UserTokenManager;
import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.DataListEntity;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.home.HomeBestNewCreationEntity;
import com.xy51.libcommon.bean.home.HomeCreationEntity;
import com.xy51.libcommon.bean.home.HomeV2Entity;
import com.xy51.libcommon.bean.home.PlateRecommendEntity;
import com.xy51.libcommon.bean.user.RecommendUserBean;
import com.xy51.librepository.api.Resource;

import app.data.repository.HomeRecommendRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeViewModel extends BaseViewModel {
    /**
     * Public and unset here. Every chain dereferences it once its params map is posted, so it must
     * be assigned before any request method runs.
     */
    public HomeRecommendRepository homeRepository;

    public MutableLiveData<Map<String, Object>> currentUserParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<HomeCreationEntity>>> homeCreationList = Transformations.switchMap(currentUserParams, input ->
            homeRepository.fetchCreations(input)
    );

    public MutableLiveData<Map<String, Object>> bestNewParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<HomeBestNewCreationEntity>>> bestNewList = Transformations.switchMap(bestNewParams, input ->
            homeRepository.fetchBestNewCreationList(input)
    );

    public MutableLiveData<Map<String, Object>> sysAdminParams = new MutableLiveData<>();
    /**
     * Has the same result type as bestNewList but uses its own params and a different repository
     * call, so the two lists update independently.
     */
    public LiveData<Resource<BaseResult<HomeBestNewCreationEntity>>> sysAdminList = Transformations.switchMap(sysAdminParams, input ->
            homeRepository.fetchBestNewCreations(input)
    );

    /**
     * The plate, subject, recommend and hot feeds all post here. A later feed request therefore
     * replaces the earlier one, and feedList observers see only the most recent feed's result.
     */
    public MutableLiveData<Map<String, Object>> feedParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<HomeV2Entity>>> feedList = Transformations.switchMap(feedParams, input ->
            homeRepository.fetchHomeV2(input)
    );

    public MutableLiveData<Map<String, Object>> creationParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<DataListEntity<PostingBean>>>> postingList = Transformations.switchMap(creationParams, input ->
            homeRepository.fetchPostingList(input)
    );

    public MutableLiveData<Map<String, Object>> recommendUserParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<List<RecommendUserBean>>>> recommendUserList = Transformations.switchMap(recommendUserParams, input ->
            homeRepository.fetchRecommendUsers(input)
    );

    public MutableLiveData<Map<String, Object>> plateParams = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<PlateRecommendEntity>>> plateList = Transformations.switchMap(plateParams, input ->
            homeRepository.fetchPlateRecommend(input)
    );

    public MutableLiveData<Map<String, Object>> typeParams = new MutableLiveData<>();
    /**
     * Has the same entity type as plateList but is fed by typeParams, so requestTypes and
     * requestPlate do not overwrite each other.
     */
    public LiveData<Resource<BaseResult<PlateRecommendEntity>>> typeList = Transformations.switchMap(typeParams, input ->
            homeRepository.fetchPlateRecommendList(input)
    );

    public HomeViewModel() {
        new MutableLiveData<>();
        Transformations.switchMap(feedParams, input -> homeRepository.fetchWheelList(input));
    }


    /**
     * The key here is currentUserId, not userId. If the id is not positive, an empty map is posted
     * and the fetch still runs.
     */
    public void requestCurrentUser() {
        Map<String, Object> params = new HashMap<>();
        long userId = getUserId();
        if (userId > 0) {
            params.put("currentUserId", userId);
        }
        currentUserParams.setValue(params);
    }

    public void requestBestNew(int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        long userId = getUserId();
        if (userId > 0) {
            params.put("userId", userId);
        }
        bestNewParams.setValue(params);
    }

    public LiveData<Resource<BaseResult<HomeBestNewCreationEntity>>> getBestNewList() {
        return bestNewList;
    }

    public LiveData<Resource<BaseResult<HomeBestNewCreationEntity>>> getSysAdminList() {
        return sysAdminList;
    }

    public LiveData<Resource<BaseResult<HomeV2Entity>>> getFeedList() {
        return feedList;
    }

    /**
     * The gate here is needUser rather than a positive id check. When needUser is false, userId is
     * put with whatever getUserId returns.
     */
    public void requestRecommendUsers() {
        Map<String, Object> params = new HashMap<>();
        if (!UserTokenManager.getInstance().needUser()) {
            params.put("userId", getUserId());
        }
        recommendUserParams.setValue(params);
    }

    /**
     * Fixes requestType 3 and type 1 and passes no subject. For example, requestPlateFeed(7, 2, 1,
     * 0) posts plateId 7, pageNum 2, initialPageNum 1, orderType 0, requestType 3 and type 1, with
     * no pageSize.
     */
    public void requestPlateFeed(int plateId, int pageNum, int initialPageNum, int orderType) {
        requestFeed(plateId, 3, -1, pageNum, initialPageNum, orderType, 1);
    }

    /**
     * Posts a page size of 10, unlike the 20 used by the other paged requests, and writes to
     * creationParams for postingList.
     */
    public void requestPostings(int pageNum) {
        Map<String, Object> params = new HashMap<>();
        if (!UserTokenManager.getInstance().needUser()) {
            params.put("userId", getUserId());
        }
        params.put("pageSize", 10);
        params.put("pageNum", pageNum);
        creationParams.setValue(params);
    }

    public void requestTypes(int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        typeParams.setValue(params);
    }

    /**
     * type 2 makes requestFeed add pageSize 20. initialPageNum and orderType are still put, both
     * as -1.
     */
    public void requestSubjectFeed(int subjectId, int pageNum) {
        requestFeed(-1, 4, subjectId, pageNum, -1, -1, 2);
    }

    /**
     * requestType 5 alone is enough to add pageSize 20, even though type is 1.
     */
    public void requestRecommendFeed(int pageNum, int initialPageNum, int orderType) {
        requestFeed(-1, 5, -1, pageNum, initialPageNum, orderType, 1);
    }


    /**
     * A negative plateId returns without posting, so plateList keeps its previous value and no
     * fetch happens.
     */
    public void requestPlate(int plateId) {
        if (plateId < 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("plateId", plateId);
        plateParams.setValue(params);
    }

    public void requestSysAdmin(int sysAdminId, int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", 20);
        params.put("sysAdminId", sysAdminId);
        sysAdminParams.setValue(params);
    }

    /**
     * requestType 1 with type 1 matches neither pageSize condition, so this request carries no
     * pageSize key.
     */
    public void requestHotFeed(int pageNum, int initialPageNum, int orderType) {
        requestFeed(-1, 1, -1, pageNum, initialPageNum, orderType, 1);
    }

    /**
     * Uses the same requestType 4 as requestSubjectFeed but type 1, so unlike that method it sends
     * no pageSize and does pass real initialPageNum and orderType values.
     */
    public void requestSubjectOrderedFeed(int subjectId, int pageNum, int initialPageNum, int orderType) {
        requestFeed(-1, 4, subjectId, pageNum, initialPageNum, orderType, 1);
    }

    public void requestFeed(int plateId, int requestType, int subjectId, int pageNum, int initialPageNum, int orderType, int type) {
        // A negative requestType returns before anything is posted, which leaves feedList
        // unchanged.
        if (requestType < 0) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        // initialPageNum and orderType are always put, including the -1 values that
        // requestSubjectFeed passes.
        params.put("initialPageNum", initialPageNum);
        params.put("orderType", orderType);
        // pageSize is added only when type is 2 or requestType is 5. In every other case the map
        // has no pageSize key.
        if (type == 2 || requestType == 5) {
            params.put("pageSize", 20);
        }
        params.put("requestType", requestType);
        params.put("type", type);
        // -1 marks an absent plate or subject. 0 passes the check and is sent.
        if (plateId > -1) {
            params.put("plateId", plateId);
        }
        if (subjectId > -1) {
            params.put("subjectId", subjectId);
        }
        // currentUserId is added whenever needUser is false, using whatever getUserId returns, and
        // is checked independently of the id's sign.
        if (!UserTokenManager.getInstance().needUser()) {
            params.put("currentUserId", getUserId());
        }
        feedParams.setValue(params);
    }
}
