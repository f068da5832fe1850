/*
 * Runs three independent creation-feed queries: a general creation list, a paged best-new list and
 * a paged list for one admin id. Each load method builds a fresh map and sets it on its own input
 * LiveData. The matching switchMap result then calls the repository with that map and follows the
 * LiveData it returns. The best-new and admin feeds share a result type but use separate inputs,
 * so loading one never replaces the other's source.
 */
package com.xy51.librepository.viewModel.home;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.bean.home.HomeBestNewCreationEntity;
import com.xy51.libcommon.bean.home.HomeCreationEntity;
import com.xy51.librepository.api.Resource;

import app.data.repository.HomeRepository;
import common.lib.data.user.UserManager;

import java.util.HashMap;
import java.util.Map;

public class HomeViewModel extends BaseViewModel {

    /**
     * Must be assigned before any load method is called, because all three switchMap functions
     * call it when an input arrives.
     */
    public HomeRepository api;

    public MutableLiveData<Map<String, Object>> queryInput;

    public LiveData<Resource<BaseResult<HomeCreationEntity>>> creationResult;

    public MutableLiveData<Map<String, Object>> bestNewQueryInput;

    public LiveData<Resource<BaseResult<HomeBestNewCreationEntity>>> bestNewResult;

    public MutableLiveData<Map<String, Object>> sysAdminQueryInput;

    public LiveData<Resource<BaseResult<HomeBestNewCreationEntity>>> sysAdminResult;

    public HomeViewModel() {
        queryInput = new MutableLiveData<>();
        // The repository call runs only while creationResult has an active observer, and a new
        // query drops the previous call's LiveData.
        creationResult = Transformations.switchMap(queryInput, new Function<Map<String, Object>, LiveData<Resource<BaseResult<HomeCreationEntity>>>>() {
            @Override
            public LiveData<Resource<BaseResult<HomeCreationEntity>>> apply(Map<String, Object> query) {
                return api.getCreations(query);
            }
        });

        bestNewQueryInput = new MutableLiveData<>();
        bestNewResult = Transformations.switchMap(bestNewQueryInput, new Function<Map<String, Object>, LiveData<Resource<BaseResult<HomeBestNewCreationEntity>>>>() {
            @Override
            public LiveData<Resource<BaseResult<HomeBestNewCreationEntity>>> apply(Map<String, Object> query) {
                return api.getBestNewCreations(query);
            }
        });

        sysAdminQueryInput = new MutableLiveData<>();
        sysAdminResult = Transformations.switchMap(sysAdminQueryInput, new Function<Map<String, Object>, LiveData<Resource<BaseResult<HomeBestNewCreationEntity>>>>() {
            @Override
            public LiveData<Resource<BaseResult<HomeBestNewCreationEntity>>> apply(Map<String, Object> query) {
                return api.getSysAdminCreations(query);
            }
        });
    }

    public LiveData<Resource<BaseResult<HomeCreationEntity>>> getCreationResult() {
        return creationResult;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onLifecycleChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {

    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Detaches this owner's observers from all three results.
        creationResult.removeObservers(owner);
        bestNewResult.removeObservers(owner);
        sysAdminResult.removeObservers(owner);
    }

    /**
     * The key here is currentUserId, not userId as in loadBestNew, and it is present only for a
     * positive id. Without one, an empty map is still set, which still triggers getCreations.
     */
    public void loadCreations() {
        Map<String, Object> input = new HashMap<>();
        long userId = UserManager.getInstance().getUserId();
        if (userId > 0) {
            input.put("currentUserId", userId);
        }
        queryInput.setValue(input);
    }

    /**
     * pageIndex is sent unchanged with no range check. For user 15, loadBestNew(2) sets
     * {pageNum=2, pageSize=20, userId=15}.
     */
    public void loadBestNew(int pageIndex) {
        Map<String, Object> input = new HashMap<>();
        input.put("pageNum", pageIndex);
        input.put("pageSize", 20);
        long userId = UserManager.getInstance().getUserId();
        if (userId > 0) {
            input.put("userId", userId);
        }
        bestNewQueryInput.setValue(input);
    }

    public LiveData<Resource<BaseResult<HomeBestNewCreationEntity>>> getBestNewResult() {
        return bestNewResult;
    }

    /**
     * No user id is attached here. sysAdminId and pageNum are sent as given with the fixed page
     * size, so (3, 1) sets {pageNum=1, pageSize=20, sysAdminId=3}.
     */
    public void loadSysAdminCreations(int sysAdminId, int pageNum) {
        Map<String, Object> input = new HashMap<>();
        input.put("pageNum", pageNum);
        input.put("pageSize", 20);
        input.put("sysAdminId", sysAdminId);
        sysAdminQueryInput.setValue(input);
    }

    public LiveData<Resource<BaseResult<HomeBestNewCreationEntity>>> getSysAdminResult() {
        return sysAdminResult;
    }
}
