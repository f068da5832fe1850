/*
 * A view model that turns user actions about creative works and materials into repository
 * requests, with each request kind kept as a pair of fields: a MutableLiveData holding a parameter
 * map and a LiveData of results derived from it with Transformations.switchMap. The public query
 * and create methods build a map, often adding the logged-in user id from UserManager, and set it
 * on the matching parameter field. The repository call runs inside the switchMap function, so
 * results reach the UI only through observers of the result fields or their getters. Some create
 * methods refuse to send anything when no user is logged in, while the query methods send the
 * request without a user id. The lifecycle callbacks do nothing except onDestroy, which detaches
 * an owner's observers from most of the result fields.
 */
package com.xy51.librepository.viewModel.creation;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.common.collect.ImmutableMap;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.bean.CreateWorkList;
import com.xy51.libcommon.bean.MaterialResources;
import com.xy51.libcommon.bean.MaterialSource;
import com.xy51.libcommon.bean.creation.CreationDetailEntity;
import com.xy51.libcommon.bean.creation.CreationUserInfo;
import com.xy51.librepository.api.Resource;

import app.common.util.ToastUtils;
import app.data.repository.CreationRepository;
import common.lib.data.user.UserManager;
import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CreationViewModel extends BaseViewModel {

    /**
     * Not assigned in this class, yet every switchMap function dereferences it, so it must be set
     * before a parameter map reaches an observed result, or apply throws NullPointerException.
     */
    public CreationRepository repository;


    /**
     * Filled by queryWorkDetail with createWorkId and, when logged in, currentUserId.
     */
    public MutableLiveData<Map<String, Object>> workDetailParams;
    public LiveData<Resource<BaseResult<CreationDetailEntity>>> workDetail;


    /**
     * 删除作品
     */
    public MutableLiveData<Map<String, Object>> deleteParams;
    public LiveData<Resource<BaseResult<String>>> deleteResult;



    /**
     * Filled by queryWorkType; the result payload is untyped, so observers must cast its data
     * themselves.
     */
    public MutableLiveData<Map<String, Object>> workTypeParams;
    public LiveData<Resource<BaseResult<Object>>> workTypeResult;



    /**
     * Filled by queryUserInfo with the queried userId and the viewer as currentUserId.
     */
    public MutableLiveData<Map<String, Object>> userInfoParams;
    public LiveData<Resource<BaseResult<CreationUserInfo>>> userInfo;




    /**
     * Filled by updateWorkStatus with the keys createWorkId and status.
     */
    public MutableLiveData<Map<String, Object>> updateStatusParams;
    public LiveData<Resource<BaseResult<String>>> updateStatusResult;



    /**
     * Filled by queryWorkList, ten items per page.
     */
    public MutableLiveData<Map<String, Object>> workListParams;
    public LiveData<Resource<BaseResult<CreateWorkList>>> workListResult;

    /**
     * Filled by createWork; the map mixes scalar values with a Map of RequestBody parts under the
     * key files.
     */
    public MutableLiveData<Map<String, Object>> createWorkParams;
    public LiveData<Resource<BaseResult<Object>>> createWorkResult;

    /**
     * Shared by createMaterialByUrl and createMaterialByFile, which differ only in sending url or
     * file, so one result field reports both kinds of creation.
     */
    public MutableLiveData<Map<String, Object>> createMaterialParams;
    public LiveData<Resource<BaseResult<String>>> createMaterialResult;


    /**
     * Filled by submitUpload, keyed by operaType.
     */
    public MutableLiveData<Map<String, Object>> uploadParams;
    public LiveData<Resource<BaseResult<String>>> uploadResult;



    public MutableLiveData<Map<String, Object>> materialFileCreateQuery;
    public LiveData<Resource<BaseResult<String>>> materialFileCreateResult;


    public MutableLiveData<Map<String, Object>> materialUpdateQuery;
    public LiveData<Resource<BaseResult<String>>> materialUpdateResult;



    /**
     * Filled by queryMaterialResources, thirty items per page.
     */
    public MutableLiveData<Map<String, Object>> materialResourcesQuery;
    public LiveData<Resource<BaseResult<MaterialResources>>> materialResources;


    /**
     * Filled by queryMaterialSources, keyed by parentId.
     */
    public MutableLiveData<Map<String, Object>> materialSourceQuery;
    public LiveData<Resource<BaseResult<List<MaterialSource>>>> materialSources;



    {

        // Runs before any constructor body. The MediatorLiveData from switchMap calls apply only
        // while it has an active observer; a map set before anyone observes is applied once
        // observation starts, and earlier maps set in the meantime are dropped. setValue
        // dispatches even an equal map, so repeating a query method calls the repository again,
        // and the result then follows only the LiveData returned most recently.
        workDetailParams = new MutableLiveData<>();
        workDetail = Transformations.switchMap(workDetailParams, new Function<Map<String, Object>, LiveData<Resource<BaseResult<CreationDetailEntity>>>>() {
            @Override
            public LiveData<Resource<BaseResult<CreationDetailEntity>>> apply(Map<String, Object> input) {
                return repository.getWorkDetail(input);
            }
        });


        deleteParams = new MutableLiveData<>();
        deleteResult = Transformations.switchMap(deleteParams, new Function<Map<String, Object>, LiveData<Resource<BaseResult<String>>>>() {
            @Override
            public LiveData<Resource<BaseResult<String>>> apply(Map<String, Object> input) {
                return repository.deleteWork(input);
            }
        });



        workTypeParams = new MutableLiveData<>();
        workTypeResult = Transformations.switchMap(workTypeParams, new Function<Map<String, Object>, LiveData<Resource<BaseResult<Object>>>>() {
            @Override
            public LiveData<Resource<BaseResult<Object>>> apply(Map<String, Object> input) {
                return repository.queryWorkType(input);
            }
        });


        userInfoParams = new MutableLiveData<>();
        userInfo = Transformations.switchMap(userInfoParams, new Function<Map<String, Object>, LiveData<Resource<BaseResult<CreationUserInfo>>>>() {
            @Override
            public LiveData<Resource<BaseResult<CreationUserInfo>>> apply(Map<String, Object> input) {
                return repository.getUserInfo(input);
            }
        });



        materialFileCreateQuery = new MutableLiveData<>();
        materialFileCreateResult = Transformations.switchMap(materialFileCreateQuery, new Function<Map<String, Object>, LiveData<Resource<BaseResult<String>>>>() {
            @Override
            public LiveData<Resource<BaseResult<String>>> apply(Map<String, Object> input) {

                return repository.createMaterialFile(input);

            }
        });


        materialUpdateQuery = new MutableLiveData<>();
        materialUpdateResult = Transformations.switchMap(materialUpdateQuery, new Function<Map<String, Object>, LiveData<Resource<BaseResult<String>>>>() {
            @Override
            public LiveData<Resource<BaseResult<String>>> apply(Map<String, Object> input) {

                return repository.updateMaterial(input);
            }
        });

        uploadParams = new MutableLiveData<>();
        uploadResult = Transformations.switchMap(uploadParams, new Function<Map<String, Object>, LiveData<Resource<BaseResult<String>>>>() {
            @Override
            public LiveData<Resource<BaseResult<String>>> apply(Map<String, Object> input) {
                return repository.upload(input);
            }
        });


        createMaterialParams = new MutableLiveData<>();
        createMaterialResult = Transformations.switchMap(createMaterialParams, new Function<Map<String, Object>, LiveData<Resource<BaseResult<String>>>>() {
            @Override
            public LiveData<Resource<BaseResult<String>>> apply(Map<String, Object> input) {
                return repository.createMaterial(input);
            }
        });

        createWorkParams = new MutableLiveData<Map<String, Object>>();
        createWorkResult = Transformations.switchMap(createWorkParams, new Function<Map<String, Object>, LiveData<Resource<BaseResult<Object>>>>() {
            @Override
            public LiveData<Resource<BaseResult<Object>>> apply(Map<String, Object> input) {
                return repository.createWork(input);
            }
        });


        workListParams = new MutableLiveData<>();
        workListResult = Transformations.switchMap(workListParams, new Function<Map<String, Object>, LiveData<Resource<BaseResult<CreateWorkList>>>>() {
            @Override
            public LiveData<Resource<BaseResult<CreateWorkList>>> apply(Map<String, Object> input) {

                return repository.getWorkList(input);
            }
        });


        updateStatusParams = new MutableLiveData<>();
        updateStatusResult =  Transformations.switchMap(updateStatusParams, new Function<Map<String, Object>, LiveData<Resource<BaseResult<String>>>>() {

            @Override
            public LiveData<Resource<BaseResult<String>>> apply(Map<String, Object> input) {
                return repository.updateWorkStatus(input);
            }
        });

        materialResourcesQuery = new MutableLiveData<>();
        materialResources = Transformations.switchMap(materialResourcesQuery, new Function<Map<String, Object>, LiveData<Resource<BaseResult<MaterialResources>>>>() {
            @Override
            public LiveData<Resource<BaseResult<MaterialResources>>> apply(Map<String, Object> input) {
                return repository.getMaterialResources(input);
            }
        });

        materialSourceQuery = new MutableLiveData<>();
        materialSources = Transformations.switchMap(materialSourceQuery, new Function<Map<String, Object>, LiveData<Resource<BaseResult<List<MaterialSource>>>>>() {

            @Override
            public LiveData<Resource<BaseResult<List<MaterialSource>>>> apply(Map<String, Object> input) {
                return repository.getMaterialSources(input);
            }
        });

    }


    /**
     * Page size is fixed at 30 and selfFlag at 1. For example, pageNum 2, type id 7 and logged-in
     * user 15 give {pageSize=30, pageNum=2, selfFlag=1, sourceMaterialTypeId=7, userId=15}.
     */
    public void queryMaterialResources(int pageNum, long materialSourceMaterialTypId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", 30);
        params.put("pageNum", pageNum);
        params.put("selfFlag", 1);
        params.put("sourceMaterialTypeId", materialSourceMaterialTypId);
        // A guest still gets a request, just without userId; this method is not blocked by the
        // login state.
        if (UserManager.getInstance().getUserId() > 0) {
            params.put("userId", UserManager.getInstance().getUserId());
        }

        // LiveData.setValue throws IllegalStateException off the main thread, so this and every
        // other query or create method must be called on the main thread.
        materialResourcesQuery.setValue(params);

    }

    /**
     * Requires a logged-in user; otherwise it shows a toast and returns without setting
     * createMaterialParams, so observers see nothing new.
     */
    public void createMaterialByUrl(int materialTypeId, String name, int privateFlag, String url) {
        long userId = UserManager.getInstance().getUserId();
        if (userId <= 0) {
            ToastUtils.show("请登录后再试！");
            return;
        }
        // ImmutableMap.Builder rejects null values with NullPointerException at build(), so a null
        // name or url throws here rather than being sent; the result is copied into a mutable
        // HashMap before it is set.
        createMaterialParams.setValue(Maps.newHashMap(
                ImmutableMap.builder()
                        .put("materialTypeId", materialTypeId)
                        .put("name", name)
                        .put("privateFlag", privateFlag)
                        .put("url", url)
                        .put("userId", userId)
                        .build()));

    }


    /**
     * The materialType argument is sent as parentId, with selfFlag fixed at 1 and userId only when
     * logged in.
     */
    public void queryMaterialSources(int materialType) {
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", materialType);
        params.put("selfFlag", 1);

        long userId = UserManager.getInstance().getUserId();
        if (userId > 0) {
            params.put("userId", userId);
        }

        materialSourceQuery.setValue(params);

    }

    /**
     * The getters return the same LiveData instances held by the public fields.
     */
    public LiveData<Resource<BaseResult<CreationDetailEntity>>> getWorkDetail() {
        return workDetail;
    }

    public LiveData<Resource<BaseResult<CreationUserInfo>>> getUserInfo() {
        return userInfo;
    }

    public LiveData<Resource<BaseResult<String>>> getDeleteResult() {
        return deleteResult;
    }

    public LiveData<Resource<BaseResult<List<MaterialSource>>>> getMaterialSources() {
        return materialSources;
    }

    public LiveData<Resource<BaseResult<MaterialResources>>> getMaterialResources() {
        return materialResources;
    }


    public LiveData<Resource<BaseResult<String>>> getUpdateStatusResult() {
        return updateStatusResult;
    }



    public LiveData<Resource<BaseResult<String>>> getUploadResult() {
        return uploadResult;
    }

    public LiveData<Resource<BaseResult<String>>> getCreateMaterialResult() {
        return createMaterialResult;
    }






    /**
     * The lifecycle hooks are empty apart from onDestroy.
     */
    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Without this, observers bound to a destroyed owner would stay attached to the view
        // model's result fields.
        removeAllObservers(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {

    }

    public LiveData<Resource<BaseResult<Object>>> getWorkTypeResult() {
        return workTypeResult;
    }

    /**
     * Any type outside 1 to 4 sends only operaType and the optional userId. For example, type 3
     * with a path gives {operaType=3, file=path, userId=...}.
     */
    public void submitUpload(int type, String content) {

        Map<String, Object> params = Maps.newHashMap();
        params.put("operaType", type);

        // types 1 and 3 upload a file, types 2 and 4 a url
        if (type == 1 || type == 3) {

            params.put("file", content);

        }

        if (type == 2 || type == 4) {

            params.put("url", content);

        }

        // Unlike the create methods, an upload is sent even when no user is logged in.
        long userId = UserManager.getInstance().getUserId();

        if (userId > 0) {
            params.put("userId", userId);
        }


        uploadParams.setValue(params);


    }

    public LiveData<Resource<BaseResult<CreateWorkList>>> getWorkListResult() {
        return workListResult;
    }

    // 作品管理-更新作品状态
    public void updateWorkStatus(int createWorkId, int workStatus) {
        // No login check and no range check; both ids go out as given, boxed as Integer.
        updateStatusParams.setValue(Maps.newHashMap(ImmutableMap.builder()
                .put("createWorkId", createWorkId)
                .put("status", workStatus)
                .build()));
    }

    /**
     * Same login rule and map shape as createMaterialByUrl, but sends the content under file; a
     * null file throws NullPointerException at build().
     */
    public void createMaterialByFile(int materialTypeId, String name, int privateFlag, String file) {

        long userId = UserManager.getInstance().getUserId();
        if (userId <= 0) {
            ToastUtils.show("请登录后再试！");
            return;
        }
        createMaterialParams.setValue(Maps.newHashMap(
                ImmutableMap.builder()
                        .put("materialTypeId", materialTypeId)
                        .put("name", name)
                        .put("privateFlag", privateFlag)
                        .put("file", file)
                        .put("userId", userId)
                        .build()));
    }


    // 作品管理-删除作品
    public void deleteCreateWork(int createWorkId) {

        // Sends the id as given, with no login check or positivity check.
        deleteParams.setValue(Maps.newHashMap(ImmutableMap.builder()
                .put("createWorkId", createWorkId)
                .build()));

    }

    public LiveData<Resource<BaseResult<Object>>> getCreateWorkResult() {
        return createWorkResult;
    }

    // 创建作品
    public void createWork(String name, int publicFlag, int postingFlag, String createWorkInfoStr, String coverFile, Map<String, RequestBody> files, int workStatus, int coverWidth, int coverHeight, String listName, int bargainId) {

        // Creating a work requires a logged-in user; otherwise a toast is shown and no request is
        // made.
        long userId = UserManager.getInstance().getUserId();
        if (userId <= 0) {
            ToastUtils.show("请登录后再试！");
            return;
        }

        // A plain HashMap is used here, so null name, coverFile, files or listName are stored as
        // null values instead of throwing.
        Map<String, Object> params = new HashMap<>();

        params.put("publicFlag", publicFlag);
        params.put("name", name);
        params.put("createWorkInfoStr", createWorkInfoStr);
        params.put("coverFile", coverFile);
        params.put("userId", userId);
        // The caller's RequestBody map is stored by reference, not copied.
        params.put("files", files);
        params.put("workStatus", workStatus);
        params.put("postingFlag", postingFlag);
        params.put("coverWidth", coverWidth);
        params.put("coverHeight", coverHeight);
        params.put("listName", listName);

        // Any negative bargainId is left out and zero or above is sent; for example, -1 omits the
        // key and 0 sends bargainId=0.
        if (bargainId > -1) {
            params.put("bargainId", bargainId);
        }


        createWorkParams.setValue(params);


    }

    // 作品管理-查询作品
    public void queryWorkList(int pageNum, int workStatus) {
        // Page size is fixed at 10; pageNum and workStatus are forwarded unchanged.
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("pageNum", pageNum);
        parmas.put("pageSize", 10);
        parmas.put("workStatus", workStatus);

        long userId = UserManager.getInstance().getUserId();
        if (userId > 0) {
            parmas.put("userId", userId);
        }
        workListParams.setValue(parmas);
    }

    public void queryWorkType(long createWorkId, int type) {

        // A non-positive id returns silently: no request, no toast, and workTypeResult keeps its
        // last value.
        if (createWorkId <= 0) {
            return;
        }

        workTypeParams.setValue(Maps.newHashMap(ImmutableMap.builder()
                .put("createWorkId", createWorkId)
                .put("type", type)
                .build()));

    }

    /**
     * userId is the user being viewed and is sent even when zero or negative; currentUserId, the
     * viewer, is added only when logged in.
     */
    public void queryUserInfo(long userId) {


        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);

        long currentUserId = UserManager.getInstance().getUserId();
        if (currentUserId > 0) {
            params.put("currentUserId", currentUserId);
        }


        userInfoParams.setValue(params);

    }



    /**
     * The viewer goes under currentUserId, not userId, and only when logged in.
     */
    public void queryWorkDetail(int createWorkId) {
        Map<String, Object> params = new HashMap<>();
        params.put("createWorkId", createWorkId);
        long userId = UserManager.getInstance().getUserId();
        if (userId > 0) {
            params.put("currentUserId", userId);
        }

        workDetailParams.setValue(params);

    }

    /**
     * LiveData.removeObservers(owner) detaches only observers registered with that owner;
     * observers added with observeForever stay attached.
     */
    public void removeAllObservers(LifecycleOwner owner) {
        materialSources.removeObservers(owner);
        materialResources.removeObservers(owner);
        uploadResult.removeObservers(owner);
        createMaterialResult.removeObservers(owner);
        createWorkResult.removeObservers(owner);
        workListResult.removeObservers(owner);
        updateStatusResult.removeObservers(owner);
        workTypeResult.removeObservers(owner);
        userInfo.removeObservers(owner);
        deleteResult.removeObservers(owner);
    }
}
