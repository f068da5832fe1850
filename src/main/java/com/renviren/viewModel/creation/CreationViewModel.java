/*
 * Routes creation and material backend calls through LiveData: each call is a trigger
 * MutableLiveData carrying a parameter map, paired with a result LiveData built by
 * Transformations.switchMap over a CreationRepository method. A request method builds the map,
 * often adding the current user from getUserId() or stopping early with a login toast, then sets
 * the trigger. The switchMap runs the repository call and exposes its Resource-wrapped result. The
 * public repository field is read lazily inside every switchMap function, so it must be assigned
 * before a trigger value reaches an observed result. Some request methods share one trigger, and
 * requestMaterialResourcesByType keeps paging state in fields between calls.
 */
package com.renviren.viewModel.creation;

import android.text.TextUtils;

import kotlin.jvm.functions.Function1;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.common.collect.ImmutableMap;
import com.renviren.viewModel.BaseViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.CreateWorkList;
import com.xy51.libcommon.bean.creation.CreationDetailEntity;
import com.xy51.libcommon.bean.creation.CreationUserInfo;
import com.xy51.libcommon.bean.material.MaterialResources;
import com.xy51.libcommon.bean.material.MaterialSource;
import com.xy51.librepository.api.Resource;

import app.common.util.ToastUtils;
import app.data.repository.CreationRepository;
import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CreationViewModel extends BaseViewModel {

    /**
     * Not set anywhere in this class; every switchMap function dereferences it only when a trigger
     * value arrives while its result is observed, so it may still be null during construction.
     */
    public CreationRepository repository;
    public ObservableField<Boolean> selectedFlag = new ObservableField<>(false);

    public LiveData<Resource<BaseResult<String>>> getStringValueResult() {
        return stringValueResult;
    }

    /**
     * Instance initializers, such as the materialDetails and materialResources pairs declared
     * below, run right after super() and before this body. The fields declared without an
     * initializer stay null until this body assigns them, so no request method may be called
     * before construction finishes.
     */
    public CreationViewModel() {
        super();

        uploadFileTrigger = new MutableLiveData<>();
        // switchMap calls the function once per trigger value and switches to the returned
        // LiveData, dropping the previous one, so observers only see the outcome of the latest
        // request on that trigger.
        uploadFileResult = Transformations.switchMap(uploadFileTrigger, new Function1<Map<String, Object>, LiveData<Resource<BaseResult<String>>>>() {
            @Override
            public LiveData<Resource<BaseResult<String>>> invoke(Map<String, Object> input) {
                return repository.uploadFile(input);
            }
        });
        shareLinkTrigger = new MutableLiveData<>();
        shareLinkResult = Transformations.switchMap(shareLinkTrigger, new Function1<Map<String, Object>, LiveData<Resource<BaseResult<String>>>>() {
            @Override
            public LiveData<Resource<BaseResult<String>>> invoke(Map<String, Object> input) {
                return repository.getShareLink(input);
            }
        });
        uploadMaterialTrigger = new MutableLiveData<>();
        uploadMaterialResult = Transformations.switchMap(uploadMaterialTrigger, new Function1<Map<String, Object>, LiveData<Resource<BaseResult<String>>>>() {
            @Override
            public LiveData<Resource<BaseResult<String>>> invoke(Map<String, Object> input) {
                return repository.uploadMaterial(input);
            }
        });
        deleteCreationTrigger = new MutableLiveData<>();
        deleteCreationResult = Transformations.switchMap(deleteCreationTrigger, input -> {
            return repository.deleteCreation(input);
        });
        removeCreationTrigger = new MutableLiveData<>();
        removeCreationResult = Transformations.switchMap(removeCreationTrigger, input -> {
            return repository.removeCreation(input);
        });
        uploadResourceTrigger = new MutableLiveData<>();
        uploadResourceResult = Transformations.switchMap(uploadResourceTrigger, input -> {
            return repository.uploadResource(input);
        });
        uploadCoverTrigger = new MutableLiveData<>();
        uploadCoverResult = Transformations.switchMap(uploadCoverTrigger, new Function1<Map<String, Object>, LiveData<Resource<BaseResult<Object>>>>() {
            @Override
            public LiveData<Resource<BaseResult<Object>>> invoke(Map<String, Object> input) {
                return repository.uploadCover(input);
            }
        });

        workListTrigger = new MutableLiveData<>();
        workListResult = Transformations.switchMap(workListTrigger, input -> {
            return repository.getWorkList(input);
        });
        tokenTrigger = new MutableLiveData<>();
        tokenResult = Transformations.switchMap(tokenTrigger, new Function1<Map<String, Object>, LiveData<Resource<BaseResult<String>>>>() {
            @Override
            public LiveData<Resource<BaseResult<String>>> invoke(Map<String, Object> input) {
                return repository.getTokenValue(input);
            }
        });
        stringValueTrigger = new MutableLiveData<>();
        stringValueResult = Transformations.switchMap(stringValueTrigger, new Function1<Map<String, Object>, LiveData<Resource<BaseResult<String>>>>() {
            @Override
            public LiveData<Resource<BaseResult<String>>> invoke(Map<String, Object> input) {
                return repository.getStringValue(input);
            }
        });

        submitCreationTrigger = new MutableLiveData<>();
        submitCreationResult = Transformations.switchMap(submitCreationTrigger, input -> {
            return repository.submitCreation(input);
        });
        creationUserInfoTrigger = new MutableLiveData<>();
        creationUserInfoResult = Transformations.switchMap(creationUserInfoTrigger, input -> {
            return repository.getCreationUserInfo(input);
        });
        creationDetailTrigger = new MutableLiveData<>();
        creationDetailResult = Transformations.switchMap(creationDetailTrigger, input -> {
            return repository.getCreationDetail(input);
        });

        materialListTrigger = new MutableLiveData<>();
        materialListResult = Transformations.switchMap(materialListTrigger, input -> {
            return repository.getMaterialList(input);
        });

        materialHistoryTrigger = new MutableLiveData<>();
        materialHistoryResult = Transformations.switchMap(materialHistoryTrigger, input -> {
            return repository.getMaterialHistory(input);
        });

        materialSourcesTrigger = new MutableLiveData<>();
        materialSourcesResult = Transformations.switchMap(materialSourcesTrigger, map -> {
            return repository.getMaterialSources(map);
        });
    }

    public LiveData<Resource<BaseResult<List<MaterialSource>>>> getMaterialDetailsResult() {
        return materialDetailsResult;
    }

    /**
     * Initialized at declaration rather than in the constructor; the lambda below still reads
     * repository only when a value is delivered.
     */
    public MutableLiveData<Map<String,Object>> materialDetailsTrigger = new MutableLiveData<>();

    public LiveData<Resource<BaseResult<List<MaterialSource>>>> materialDetailsResult = Transformations.switchMap(materialDetailsTrigger, input -> {
        return repository.getMaterialDetails(input);
    });
    public MutableLiveData<Map<String,Object>> uploadFileTrigger;
    public LiveData<Resource<BaseResult<String>>> uploadFileResult;
    public MutableLiveData<Map<String,Object>> materialResourcesTrigger = new MutableLiveData<>();
    /**
     * Shared by requestMaterialResources and requestMaterialResourcesByType, so an observer cannot
     * tell which of the two produced a given emission.
     */
    public LiveData<Resource<BaseResult<MaterialResources>>> materialResourcesResult = Transformations.switchMap(materialResourcesTrigger, input -> {
        return repository.getMaterialResources(input);
    });

    /**
     * Paging state for requestMaterialResourcesByType, written only when it loads page 1 and
     * reused for every later page.
     */
    public int materialTypeId;
    public int selectType;
    /**
     * Sends a fixed page size of 30 and selfFlag 1.
     */
    public void requestMaterialResources(int pageNum, long sourceMaterialTypeId){
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 30);
        map.put("pageNum",pageNum);
        map.put("selfFlag",1);
        map.put("sourceMaterialTypeId",sourceMaterialTypeId);
        // The user id is sent only when getUserId() is positive; otherwise the key is left out
        // entirely.
        if (getUserId() > 0) {
            map.put("userId", getUserId());
        }
        materialResourcesTrigger.setValue(map);
    }

    /**
     * Only page 1 takes the passed type and select values; later pages send the stored ones
     * whatever is passed. Example: page 1 with (5, 0) stores 5 and 1, and page 2 with (9, 2) still
     * sends materialTypeId 5 and selectType 1.
     */
    public void requestMaterialResourcesByType(int pageNum,int materialTypeId,int selectType){
        if (pageNum == 1) {
            this.materialTypeId = materialTypeId;
            // Clamps selectType to at least 1, so 0 or a negative value becomes 1 while 3 stays 3.
            this.selectType = Math.max(1,selectType);
        }

        // Page size here is 36, unlike the 30 used by requestMaterialResources on the same
        // trigger.
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 36);
        map.put("pageNum",pageNum);
        map.put("selfFlag",1);
        map.put("materialTypeId",this.materialTypeId);
        map.put("selectType",this.selectType);
        if (getUserId() > 0) {
            map.put("userId", getUserId());
        }
        materialResourcesTrigger.setValue(map);
    }

    public void requestStringValue(int workId) {
        // The Guava builder produces an immutable map, and Maps.newHashMap copies it so the
        // repository receives a mutable HashMap; the same pattern is used by the other
        // builder-based requests.
        Map<String, Object> param = ImmutableMap.<String, Object>builder()
                .put("createWorkId", workId)
                .build();
        stringValueTrigger.setValue(Maps.newHashMap(param));
    }

    public LiveData<Resource<BaseResult<String>>> getTokenResult() {
        return tokenResult;
    }

    /**
     * Sends parentId with selfFlag 1 and adds userId only when getUserId() is positive.
     */
    public void requestMaterialDetails(int parentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", parentId);
        map.put("selfFlag", 1);
        long uid = getUserId();
        if (uid > 0) {
            map.put("userId", uid);
        }
        materialDetailsTrigger.setValue(map);
    }

    public MutableLiveData<Map<String,Object>> tokenTrigger;
    public LiveData<Resource<BaseResult<String>>> tokenResult;

    public LiveData<Resource<BaseResult<List<MaterialSource>>>> materialSourcesResult;
    public MutableLiveData<Map<String, Object>> materialSourcesTrigger;
    /**
     * Sends an empty parameter map, so the request carries no filters or user id.
     */
    public void requestMaterialSources() {
        HashMap<String, Object> map = new HashMap<>();
        materialSourcesTrigger.setValue(map);
    }




    public LiveData<Resource<BaseResult<List<MaterialSource>>>> materialHistoryResult;
    public MutableLiveData<Map<String, Object>> materialHistoryTrigger;
    /**
     * The first argument is sent under "parentId" and the second under "typeId".
     */
    public void requestMaterialHistory(int firstParentId,int parentId) {
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", firstParentId);
        map.put("typeId", parentId);
        // Unlike most requests here, userId is added without checking that it is positive.
        map.put("userId", getUserId());
        materialHistoryTrigger.setValue(map);
    }


    public LiveData<Resource<BaseResult<String>>> uploadMaterialResult;
    public MutableLiveData<Map<String, Object>> uploadMaterialTrigger;

    public LiveData<Resource<BaseResult<String>>> getUploadMaterialResult() {
        return uploadMaterialResult;
    }

    /**
     * operaType decides the key for src. Values 1 and 3 send it as "file", 2 and 4 send it as
     * "url", and any other value sends neither. For example, operaType 2 with "a.png" yields
     * url=a.png.
     */
    public void requestUploadMaterial(int operaType, String src) {
        Map<String, Object> param = Maps.newHashMap();
        param.put("operaType",operaType);
        // The non-short-circuit | on two booleans gives the same result as ||.
        boolean sendsFile = operaType == 1 | operaType == 3;
        if (sendsFile) {
            param.put("file",src);
        }
        boolean sendsUrl = operaType == 2 | operaType == 4;
        if (sendsUrl) {
            param.put("url",src);
        }

        long uid = getUserId();
        if (uid > 0) {
            param.put("userId", uid);
        }

        uploadMaterialTrigger.setValue(param);
    }



    public MutableLiveData<Map<String, Object>> shareLinkTrigger;
    public LiveData<Resource<BaseResult<String>>> shareLinkResult;


    public LiveData<Resource<BaseResult<Object>>> deleteCreationResult;
    public MutableLiveData<Map<String, Object>> deleteCreationTrigger;
    /**
     * createWorkId is sent under "materialId" and type under "operaType".
     */
    public void requestDeleteCreation(int createWorkId, int type, String newName) {
        long uid = getUserId();
        // Without a positive user id, shows the login toast and returns before setting the
        // trigger, so deleteCreationResult emits nothing for this call; the other guarded requests
        // behave the same way.
        if (uid <= 0) {
            ToastUtils.show("请登录后再试！");
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("userId", uid);
        param.put("materialId", createWorkId);
        param.put("operaType", type);
        // TextUtils.isEmpty is true for both null and "", so the rename key is sent only for a
        // non-empty name.
        if (!TextUtils.isEmpty(newName)) {
            param.put("newName", newName);
        }
        deleteCreationTrigger.setValue(param);
    }




    public LiveData<Resource<BaseResult<List<MaterialSource>>>> materialListResult;
    public MutableLiveData<Map<String, Object>> materialListTrigger;

    public void requestMaterialList(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("firstParentId", id);
        materialListTrigger.setValue(map);
    }


    public LiveData<Resource<BaseResult<Object>>> removeCreationResult;
    public MutableLiveData<Map<String, Object>> removeCreationTrigger;

    /**
     * id is sent under "url", and the materialId argument is sent under "wordsCount".
     */
    public void requestRemoveCreation(String id, long materialId, String name) {
        long uid = getUserId();
        if (uid <= 0) {
            ToastUtils.show("请登录后再试！");
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("userId", uid);
        // Negative values are clamped to 0, so -5 is sent as 0 and 120 as 120.
        param.put("wordsCount", Math.max(0,materialId));
        param.put("url", id);
        param.put("name", name);
        removeCreationTrigger.setValue(param);
    }



    public LiveData<Resource<BaseResult<String>>> uploadResourceResult;
    public MutableLiveData<Map<String, Object>> uploadResourceTrigger;

    /**
     * A negative numeric argument leaves its key out of the map, and a null or empty string does
     * the same for name and file. The file value goes under "url", and userId is always added
     * last.
     */
    public void requestUploadResource(int materialTypeId, String name, int privateFlag, String file, int originalReprint, int parentSourceMaterialTypeId, int sourcrMaterialId, long worldCount, int resourceType) {
        long uid = getUserId();
        if (uid <= 0) {
            ToastUtils.show("请登录后再试！");
            return;
        }
        Map<String, Object> param = new HashMap<>();
        if (materialTypeId >-1) {
            //素材类型
            param.put("materialTypeId", materialTypeId);
        }
        // resourceType is gated on materialTypeId, not on its own value, so materialTypeId -1 with
        // resourceType 2 sends neither key, while materialTypeId 0 with resourceType -1 sends
        // resourceType -1.
        if (materialTypeId >-1) {
            //资源类型
            param.put("resourceType", resourceType);
        }
        // The check is on the long worldCount, and the value is sent as "wordsCount".
        if (worldCount > -1) {
            //字数
            param.put("wordsCount", worldCount);
        }
        if (originalReprint >-1) {
            //原创转载类型
            param.put("originalReprint", originalReprint);
        }
        if (parentSourceMaterialTypeId >-1) {
            //父素材类型
            param.put("parentSourceMaterialTypeId", parentSourceMaterialTypeId);
        }
        if (sourcrMaterialId >-1) {
            //源素材ID
            param.put("sourcrMaterialId", sourcrMaterialId);
        }
        if (privateFlag >-1) {
            //公开状态
            param.put("privateFlag", privateFlag);
        }
        if (!TextUtils.isEmpty(name)) {
            //名称
            param.put("name", name);
        }
        if (!TextUtils.isEmpty(file)) {
            //file/url
            param.put("url", file);
        }
        // userId is put unconditionally here because the guard above already returned when it was
        // not positive.
        param.put("userId", uid);
        uploadResourceTrigger.setValue(param);
    }

    /**
     * Sends every field unconditionally, fixes resourceType at 1, and puts the file under "file"
     * instead of the "url" key used by the nine-argument overload. Both overloads share
     * uploadResourceTrigger.
     */
    public void requestUploadResource(int materialTypeId, String name, int privateFlag, String file, int originalReprint, int parentSourceMaterialTypeId, int sourcrMaterialId) {
        long uid = getUserId();
        if (uid <= 0) {
            ToastUtils.show("请登录后再试！");
            return;
        }
        // ImmutableMap.Builder.put throws NullPointerException for a null value, so name and file
        // must be non-null here.
        Map<String, Object> param = ImmutableMap.<String, Object>builder()
                .put("materialTypeId", materialTypeId)
                .put("originalReprint", originalReprint)
                .put("parentSourceMaterialTypeId", parentSourceMaterialTypeId)
                .put("sourcrMaterialId", sourcrMaterialId)
                .put("resourceType", 1)
                .put("name", name)
                .put("privateFlag", privateFlag)
                .put("file", file)
                .put("userId", uid)
                .build();
        uploadResourceTrigger.setValue(Maps.newHashMap(param));
    }



    public LiveData<Resource<BaseResult<Object>>> uploadCoverResult;
    public MutableLiveData<Map<String, Object>> uploadCoverTrigger;

    /**
     * Several arguments map to differently named keys. isPrivate goes to "publicFlag", image to
     * "name", imageSectionStr to "createWorkInfoStr", sourceQuote to "coverFile", images to
     * "files", and createWorkId to "workStatus". The images map of RequestBody parts is placed in
     * the parameter map as is.
     */
    public void requestUploadCover(String image, int isPrivate, int postingFlag, String imageSectionStr, String sourceQuote, Map<String, RequestBody> images, int createWorkId, int w, int h, String listName, int bargainId, int type) {
        long uid = getUserId();
        if (uid <= 0) {
            ToastUtils.show("请登录后再试！");
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("publicFlag", isPrivate);
        param.put("name", image);
        param.put("createWorkInfoStr", imageSectionStr);
        param.put("coverFile", sourceQuote);
        param.put("userId", uid);
        param.put("files", images);
        param.put("workStatus", createWorkId);
        param.put("postingFlag", postingFlag);
        param.put("coverWidth", w);
        param.put("coverHeight", h);
        param.put("listName", listName);
        param.put("type", type);
        // A negative bargainId leaves the key out, so -1 means no bargain; 0 and above are sent.
        if (bargainId > -1) {
            param.put("bargainId", bargainId);
        }
        uploadCoverTrigger.setValue(param);
    }




    public LiveData<Resource<BaseResult<CreateWorkList>>> workListResult;
    public MutableLiveData<Map<String, Object>> workListTrigger;

    public LiveData<Resource<BaseResult<CreateWorkList>>> getWorkListResult() {
        return workListResult;
    }

    /**
     * stringKeyValue is sent under "createWorkId" and type under "status".
     */
    public void requestTokenValue(int stringKeyValue, int type) {
        Map<String, Object> tokenParam = ImmutableMap.<String, Object>builder()
                .put("createWorkId", stringKeyValue)
                .put("status", type)
                .build();
        tokenTrigger.setValue(Maps.newHashMap(tokenParam));
    }

    /**
     * The first argument is sent as "pageNum" and the second as "workStatus".
     */
    public void requestWorkList(int workStatus, int status, long uid, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", workStatus);
        map.put("pageSize", pageSize);
        map.put("workStatus", status);
        // Only a negative uid falls back to getUserId(). With uid -1 and getUserId() returning 42,
        // userId 42 is sent. With uid 0, the value stays 0 and the check below omits userId.
        if (uid < 0) {
            uid = getUserId();
        }
        if (uid > 0) {
            map.put("userId", uid);
        }
        workListTrigger.setValue(map);
    }

    /**
     * Same request as the four-argument overload but always for getUserId(), again omitting userId
     * when it is not positive.
     */
    public void requestWorkList(int workStatus, int status, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", workStatus);
        map.put("pageSize", pageSize);
        map.put("workStatus", status);
        long uid = getUserId();
        if (uid > 0) {
            map.put("userId", uid);
        }
        workListTrigger.setValue(map);
    }


    public LiveData<Resource<BaseResult<Object>>> submitCreationResult;
    public MutableLiveData<Map<String, Object>> submitCreationTrigger;

    /**
     * supportCount is sent as "createWorkId" and secondCreateId as "type".
     */
    public void requestSubmitCreation(long supportCount, int secondCreateId) {
        // A non-positive id returns silently, with no toast and no trigger update, so
        // submitCreationResult does not emit.
        if (supportCount <= 0) return;
        Map<String, Object> map = Maps.newHashMap(ImmutableMap.<String, Object>builder()
                .put("createWorkId", supportCount)
                .put("type", secondCreateId)
                .build());
        submitCreationTrigger.setValue(map);
    }



    public LiveData<Resource<BaseResult<CreationUserInfo>>> creationUserInfoResult;
    public MutableLiveData<Map<String, Object>> creationUserInfoTrigger;

    /**
     * The argument is the user whose info is fetched, sent under "userId", while the current user
     * from getUserId() goes under "currentUserId" when positive.
     */
    public void requestCreationUserInfo(long pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", pageSize);
        long uid = getUserId();
        if (uid > 0) {
            map.put("currentUserId", uid);
        }
        creationUserInfoTrigger.setValue(map);
    }

    public LiveData<Resource<BaseResult<CreationDetailEntity>>> creationDetailResult;
    public MutableLiveData<Map<String, Object>> creationDetailTrigger;
    /**
     * secondCreateId is sent as "createWorkId", with the current user as "currentUserId" only when
     * positive.
     */
    public void requestCreationDetail(int secondCreateId) {
        Map<String, Object> map = new HashMap<>();
        map.put("createWorkId", secondCreateId);
        long uid = getUserId();
        if (uid > 0) {
            map.put("currentUserId", uid);
        }
        creationDetailTrigger.setValue(map);
    }

    /**
     * Assigned in the constructor and returned by getStringValueResult.
     */
    public LiveData<Resource<BaseResult<String>>> stringValueResult;
    public MutableLiveData<Map<String, Object>> stringValueTrigger;
}
