/*
 * Backs a material search screen: typing in the bound field feeds textWatcher, which updates
 * keyword and clearVisible and requests matching tags. Search, info and add calls each write a
 * parameter map into an input LiveData, and switchMap hands that map to the repository, whose
 * LiveData becomes the matching result. Per-user search history is read and written through
 * MaterialSearchRecordHelper, and a negative userId counts as no signed-in user. Follow results
 * come back through responseListener once registerResponseListener has attached it to optListener.
 * The repository must be set before any input gets a value.
 */
package com.renviren.viewModel.v2.search

import android.text.Editable
import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.common.base.event.bus.LiveDataBus
import search.material.db.MaterialSearchRecordHelper
import app.data.repository.MaterialRepository
import app.common.support.text.TextWatcherAdapter
import app.ui.dialog.FollowCallback
import com.renviren.ui.listener.UserOptListener
import com.renviren.ui.listener.UserOptResponseListener
import com.renviren.viewModel.BaseViewModel
import com.xy51.libcommon.bean.material.SourceMaterialListBean
import com.xy51.libcommon.bean.material.search.MaterialSearchRecordBean
import com.xy51.libcommon.moduler.livedatabus.BusMutableLiveData

class MaterialSearchVM : BaseViewModel() {

    lateinit var repository: MaterialRepository
    var optListener: UserOptListener? = null
    var followCallback: FollowCallback? = null

    var selectedMaterial: SourceMaterialListBean? = null

    //通知需要登录
    val needLoginEvent = BusMutableLiveData<Boolean>()

    //搜索记录
    val searchRecords = BusMutableLiveData<List<MaterialSearchRecordBean>>()

    val keyword = BusMutableLiveData<String>()
    val clearVisible = ObservableField<Boolean>()
    /**
     * When false, the next non-empty text change only sets it back to true and skips both the
     * keyword update and the search, so one text change can pass without searching.
     */
    var searchEnabled: Boolean = true

    //输入事件
    val textWatcher = object : TextWatcherAdapter() {

        override fun afterTextChanged(edit: Editable?) {
            super.afterTextChanged(edit)
            // Clearing the field hides the clear button and empties keyword but sends no search.
            if (edit == null || edit.isEmpty()) {
                clearVisible.set(false)
                keyword.value = ""
            } else {
                clearVisible.set(true)
                if (!searchEnabled) {
                    searchEnabled = true
                    return
                }
                keyword.value = edit.toString()
                searchByText(edit.toString())
            }
        }
    }

    //通过关键字搜索关联标签
    val textSearchInput = MutableLiveData<Map<String, Any>>()
    val textSearchResult = textSearchInput.switchMap { repository.loadTags(it) }

    //通过关键字搜索关联的资料
    val materialSearchInput = MutableLiveData<Map<String, Any>>()
    val materialResources = materialSearchInput.switchMap { repository.loadResources(it) }

    //加载指定资料的信息
    val materialInfoInput = MutableLiveData<Map<String, Any>>()
    val materialInfoResult = materialInfoInput.switchMap { repository.loadInfo(it) }

    //添加资料
    val addMaterialInput = MutableLiveData<Map<String, Any?>>()
    val addMaterialResult = addMaterialInput.switchMap { repository.update(it) }
    val useMaterialEvent = BusMutableLiveData<Boolean>()     //资料被使用事件

    val responseListener = object : UserOptResponseListener {
        override fun onFollowSuccess(type: Int) {
            followCallback?.onFollowed()
        }
    }

    fun searchByText(text: String) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["textContent"] = text
        textSearchInput.value = params
    }

    fun clearSearchRecords() {
        if (userId < 0) {
            return
        }
        MaterialSearchRecordHelper.deleteByUserId(userId)
        // Publishing an empty list lets observers clear the shown history right after the stored
        // rows are deleted.
        searchRecords.value = ArrayList()
    }

    fun loadSearchRecords() {
        val id = userId
        if (id < 0) {
            return
        }
        val result = MaterialSearchRecordHelper.getByUserId(id)
        // An empty stored history leaves searchRecords unchanged instead of posting an empty list.
        if (result != null && !result.isEmpty()) {
            searchRecords.value = result
        }
    }

    fun saveSearchRecord(record: String?) {
        if (userId < 0) {
            return
        }
        // Null records are ignored, and nothing is written without a signed-in user.
        if (record != null) {
            val bean = MaterialSearchRecordBean()
            bean.name = record
            bean.userId = userId
            MaterialSearchRecordHelper.saveIfAbsent(bean)
        }
    }

    fun registerResponseListener() = optListener?.addOptResponseListener(responseListener)

    fun unregisterResponseListener() = optListener?.removeOptResponseListener(responseListener)

    fun searchMaterials(text: String?, pageNum: Int) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        val params: MutableMap<String, Any> = LinkedHashMap()
        // TextUtils.isEmpty is true for null, so the !! is only reached with non-empty text.
        params["textContent"] = text!!
        params["pageNum"] = pageNum
        params["pageSize"] = 30
        materialSearchInput.value = params
    }

    fun loadMaterialInfo(materialId: Int) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["materialId"] = materialId
        params["userId"] = userId
        materialInfoInput.value = params
    }

    fun addMaterial(items: Int, parentId: Int, name: String?) {
        // Unlike the other maps, this one accepts null values because name may be null.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["materialId"] = items
        params["materialTypeParentId"] = parentId
        params["userId"] = userId
        params["materialName"] = name
        addMaterialInput.value = params
    }

    fun followUser(targetUserId: Long) {
        // A negative target id is ignored; a successful follow reaches followCallback through
        // responseListener.
        if (targetUserId < 0)
            return
        optListener?.followPersonOrNot(targetUserId, true)
    }

    fun selectMaterial(material: SourceMaterialListBean?) {
        if (userId < 0) {
            // Without a signed-in user, selection only asks the screen to prompt for login.
            needLoginEvent.value = true
            return
        }
        if (material != null) {
            selectedMaterial = material
            addMaterial(material.id, material.materialTypeParentId, material.name)
        }
    }

    //资料被点击
    fun onMaterialClick(material: SourceMaterialListBean?, needSelect: Boolean) {
        if (material == null) {
            return
        }
        // With needSelect, selectMaterial keeps the material as selectedMaterial and sends an add
        // request; otherwise the material is broadcast on the use_material bus channel and
        // useMaterialEvent fires.
        if (needSelect) {
            selectMaterial(material)
        } else {
            postUseMaterial(material)
            useMaterialEvent.value = true
        }
    }

    //使用资料
    fun postUseMaterial(material: Any?) {
        if (material != null) {
            // postValue delivers asynchronously on the main thread, so a receiver may see it after
            // useMaterialEvent has already been set.
            LiveDataBus.get().with("use_material").postValue(material)
        }
    }
}
