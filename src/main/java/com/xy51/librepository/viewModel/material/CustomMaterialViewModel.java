/*
 * Drives the material library: listing folders and files, creating and moving materials, and
 * creating, editing and deleting categories. Each operation pairs a public trigger with a
 * switchMap that forwards the trigger's parameter map to the matching MaterialRepository method
 * and exposes its LiveData as a result stream. Request methods build the map, skip optional keys
 * when their argument is out of range, and set it on the trigger. createMaterial and
 * operateMaterial share one trigger and result, so a later call supersedes an earlier one still
 * pending. selectedMaterialIds is plain shared state with no request behind it.
 */
package com.xy51.librepository.viewModel.material;

import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.base.BaseViewModel;
import com.xy51.libcommon.bean.MaterialResources;
import com.xy51.libcommon.bean.MaterialSource;
import com.xy51.librepository.api.Resource;

import app.data.repository.MaterialRepository;
import common.lib.data.user.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomMaterialViewModel extends BaseViewModel {

    public MutableLiveData<Map<String, Object>> sourceListTrigger = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<List<MaterialSource>>>> sourceListResult;
    {
        // Runs loadSourceList only while sourceListResult is observed; a newer trigger value
        // discards the previous repository LiveData.
        sourceListResult = Transformations.switchMap(sourceListTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<List<MaterialSource>>>>>() {
            @Override
            public LiveData<Resource<BaseResult<List<MaterialSource>>>> apply(Map<String, Object> input) {
                return materialRepository.loadSourceList(input);
            }
        });
    }

    /**
     * 请求平台资料库列表
     * @param parentId
     * @param selfFlag
     * @param userId
     */
    public void requestSourceList(int parentId, int selfFlag, long userId) {
        Map<String, Object> params = new HashMap<>();
        // Any non-negative userId, including 0, is sent as is; a negative one such as -1 falls
        // back to the logged-in user's id from UserManager.
        params.put("userId", userId >= 0 ? userId : UserManager.getInstance().getUserId());
        params.put("parentId", parentId);
        params.put("selfFlag", selfFlag);
        sourceListTrigger.setValue(params);
    }

    public LiveData<Resource<BaseResult<List<MaterialSource>>>> getSourceListResult() {
        return sourceListResult;
    }

    /** ************************************平台资料库文件加载**************************************** */
    public MutableLiveData<Map<String, Object>> materialResourcesTrigger = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<MaterialResources>>> materialResourcesResult;
    {
        materialResourcesResult = Transformations.switchMap(materialResourcesTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<MaterialResources>>>>() {
            @Override
            public LiveData<Resource<BaseResult<MaterialResources>>> apply(Map<String, Object> input) {
                return materialRepository.loadMaterialResources(input);
            }
        });
    }
    public void requestMaterialResources(int sourceMaterialTypeId, int pageNum, int selfFlag, long userId) {
        Map<String, Object> params = new HashMap<>();
        // Page size is fixed at 30, and pageNum is passed through unchanged.
        params.put("pageSize", 30);
        params.put("pageNum", pageNum);
        params.put("selfFlag", selfFlag);
        params.put("sourceMaterialTypeId", sourceMaterialTypeId);
        // Unlike requestSourceList, a userId of 0 or below is omitted here rather than replaced.
        // For example, userId 0 sends only pageSize, pageNum, selfFlag and sourceMaterialTypeId.
        if (userId > 0) {
            params.put("userId", userId);
        }
        materialResourcesTrigger.setValue(params);
    }

    public LiveData<Resource<BaseResult<MaterialResources>>> getMaterialResourcesResult() {
        return materialResourcesResult;
    }

    /**
     * Holds the current selection of material ids. No switchMap feeds it, so callers set and read
     * it directly, and onDestroy detaches its observers as well.
     */
    public MutableLiveData<List<String>> selectedMaterialIds = new MutableLiveData<>();

    /**
     * Dereferenced only inside the switchMap functions, so it must be assigned before any trigger
     * value reaches an observed result.
     */
    public MaterialRepository materialRepository;

    /** #################################!!!!!资料库操作!!!!##################如创建、移动等操作##############!!!!!资料库操作################################ */
    public MutableLiveData<Map<String, Object>> materialOperationTrigger = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<Object>>> materialOperationResult;
    {
        materialOperationResult = Transformations.switchMap(materialOperationTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<Object>>>>() {
            @Override
            public LiveData<Resource<BaseResult<Object>>> apply(Map<String, Object> input) {
                return materialRepository.operateMaterial(input);
            }
        });
    }

    public void createMaterial(String name, String sourceMaterialIds, int privateFlag) {
        Map<String, Object> params = new HashMap<>();
        // operaType 1 is sent through the same trigger as operateMaterial, so both report on
        // getOperationResult.
        params.put("operaType", 1);
        params.put("sourceMaterialIds", sourceMaterialIds);
        params.put("name", name);
        params.put("privateFlag", privateFlag);
        materialOperationTrigger.setValue(params);
    }

    /**
     * @param operaType 操作类型
     * @param pointParentId 目标资料库ID，小于0时不传
     * @param sourceMaterialIds 资料ID
     */
    public void operateMaterial(int operaType, int pointParentId, String sourceMaterialIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("operaType", operaType);
        // A pointParentId of 0 is still sent; only negative values leave the key out.
        if (pointParentId >= 0) {
            params.put("pointParentId", pointParentId);
        }
        params.put("sourceMaterialIds", sourceMaterialIds);
        materialOperationTrigger.setValue(params);
    }

    public LiveData<Resource<BaseResult<Object>>> getOperationResult() {
        return materialOperationResult;
    }

    /** *************************************资料库分类创建与修改************************************** */
    public MutableLiveData<Map<String, Object>> typeOperationTrigger = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<Object>>> typeOperationResult;
    {
        typeOperationResult = Transformations.switchMap(typeOperationTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<Object>>>>() {
            @Override
            public LiveData<Resource<BaseResult<Object>>> apply(Map<String, Object> input) {
                return materialRepository.operateType(input);
            }
        });
    }

    public LiveData<Resource<BaseResult<Object>>> getTypeOperationResult() {
        return typeOperationResult;
    }

    public void saveType(int firstTypeId, int typeId, int operaType, String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("firstTypeId", firstTypeId);
        // TextUtils.isEmpty is true for both null and "", so either leaves name out of the map.
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        params.put("operaType", operaType);
        // A negative typeId such as -1 leaves typeId out, while 0 is sent.
        if (typeId >= 0) {
            params.put("typeId", typeId);
        }
        // The user id comes from UserManager rather than a parameter, and it is added only when it
        // is above 0.
        if (UserManager.getInstance().getUserId() > 0) {
            params.put("userId", UserManager.getInstance().getUserId());
        }
        typeOperationTrigger.setValue(params);
    }

    /** ***************************************资料库分类删除************************************* */
    public MutableLiveData<Map<String, Object>> typeDeleteTrigger = new MutableLiveData<>();
    public LiveData<Resource<BaseResult<Object>>> typeDeleteResult;
    {
        typeDeleteResult = Transformations.switchMap(typeDeleteTrigger, new Function<Map<String, Object>, LiveData<Resource<BaseResult<Object>>>>() {
            @Override
            public LiveData<Resource<BaseResult<Object>>> apply(Map<String, Object> input) {
                return materialRepository.deleteTypes(input);
            }
        });
    }

    public LiveData<Resource<BaseResult<Object>>> getTypeDeleteResult() {
        return typeDeleteResult;
    }

    public void deleteTypes(String sourceMaterialTypeIds) {
        Map<String, Object> params = new HashMap<>();
        // The ids arrive as one pre-joined string and are forwarded without parsing.
        params.put("sourceMaterialTypeIds", sourceMaterialTypeIds);
        typeDeleteTrigger.setValue(params);
    }


    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Removes this owner's observers from every result stream and from selectedMaterialIds.
        // Values already set on the triggers are left in place.
        sourceListResult.removeObservers(owner);
        materialResourcesResult.removeObservers(owner);
        selectedMaterialIds.removeObservers(owner);
        materialOperationResult.removeObservers(owner);
        typeOperationResult.removeObservers(owner);
        typeDeleteResult.removeObservers(owner);
    }
}
