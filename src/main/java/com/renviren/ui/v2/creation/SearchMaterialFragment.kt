/*
 * Runs the material search screen: a panel of saved search-history tags, a text-suggestion list
 * and a 4-column paged grid of results, all fed by LiveData from MaterialSearchVM. Tapping a
 * result stores it and requests its MaterialInfo, and the success callback opens
 * DialogMaterialFollow with both. The dialog then calls back into this fragment's Listener
 * methods, which forward to the view model. The fields page, keyword and selectedMaterial carry
 * state between the click handlers, search() and the observers. onViewCreated must build the
 * dialog and adapters before binding the view model, and bind before the first data load.
 */
package com.renviren.ui.v2.creation

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.renviren.R
import com.renviren.databinding.FragmentSearchMaterialBinding
import com.renviren.ui.base.BaseFragment
import com.renviren.ui.listener.BaseHttpObserver
import com.renviren.ui.listener.UserOptListener
import com.renviren.ui.v2.adapter.search.material.MaterialSearchResultAdapter
import com.renviren.ui.v2.adapter.search.material.MaterialSearchSuggestAdapter
import com.renviren.ui.v2.mine.PersonCardFragment
import com.renviren.viewModel.v2.search.MaterialSearchVM
import com.renviren.widget.EmptyView
import com.renviren.widget.flow.FlowLayout
import com.renviren.widget.flow.TagAdapter
import com.renviren.widget.flow.TagFlowLayout
import com.xy51.libcommon.bean.material.MaterialInfo
import com.xy51.libcommon.bean.material.MaterialResources
import com.xy51.libcommon.bean.material.SourceMaterialListBean
import com.xy51.libcommon.bean.material.search.MaterialSearchRecordBean
import com.xy51.libcommon.moduler.click.SingleClick
import app.common.base.callback.ResourceObserverCallback
import app.ui.misc.LoadMoreListHelper
import app.ui.view.dialog.DialogMaterialFollow
import javax.inject.Inject

/**
 * Acts as the click listener for the header buttons and as the DialogMaterialFollow listener, so
 * dialog actions come back through addMaterial, useMaterial, openUserCard and onAuthorIdChanged.
 */
class SearchMaterialFragment : BaseFragment(), ResourceObserverCallback, View.OnClickListener, DialogMaterialFollow.Listener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var mBinding: FragmentSearchMaterialBinding
    private lateinit var mViewModel: MaterialSearchVM

    private var suggestAdapter: MaterialSearchSuggestAdapter? = null
    private lateinit var mSearchResultAdapter: MaterialSearchResultAdapter
    private lateinit var mEmptyView: EmptyView
    /**
     * Total reported by the latest result response, shown in tvResult and passed to
     * LoadMoreListHelper.updateListData with each page.
     */
    private var resultCount: Long = 0
    /**
     * 1-based page of the current keyword: a new search sets it to 1, load-more adds one, and a
     * failed request above page 1 takes one back. For example, if page 3 fails it returns to 2, so
     * the next load-more asks for page 3 again.
     */
    private var page: Int = 1
    /**
     * Last searched keyword; load-more reuses it, so further pages follow the same query even if
     * the edit text has changed since.
     */
    private var keyword: String = ""

    private var historyTagAdapter: HistoryTagAdapter? = null

    /**
     * Result item tapped last; paired with the loaded MaterialInfo when the dialog is filled.
     */
    private var selectedMaterial: SourceMaterialListBean? = null
    private lateinit var materialUseDialog: DialogMaterialFollow

    /**
     * Set only when the hosting context implements UserOptListener, otherwise stays null;
     * bindViewModel hands it to the view model.
     */
    private var userOptListener: UserOptListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UserOptListener) {
            userOptListener = context as UserOptListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentSearchMaterialBinding.inflate(inflater)
        return mBinding.getRoot()
    }

    override fun onDetach() {
        super.onDetach()
        // Releases the response listener registered in bindViewModel and drops the host reference
        // taken in onAttach.
        mViewModel.unregisterResponseListener()
        userOptListener = null
        mBinding.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initResultList must run first because bindViewModel passes materialUseDialog to the view
        // model as followCallback, and the lateinit dialog is only created there.
        initResultList()
        bindViewModel()
        loadInitialData()
    }

    private fun loadInitialData() {
        mViewModel.loadSearchRecords()
    }

    private fun initResultList() {
        materialUseDialog = DialogMaterialFollow(_mActivity)
        mEmptyView = EmptyView(_mActivity)
        mEmptyView.showEmptyNoBtn("暂无素材")
        mSearchResultAdapter = MaterialSearchResultAdapter()
        // Load-more calls search with saveHistory false, so no record is saved and page advances
        // by one for the stored keyword.
        mSearchResultAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                search(keyword, false)
            }
        })
        mSearchResultAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The tapped item is kept so the material info result can open the dialog with it.
                // The info request uses the item's id.
                val item: SourceMaterialListBean? = mSearchResultAdapter.getItem(position)
                if (item != null) {
                    selectedMaterial = item;
                    mViewModel.loadMaterialInfo(item.id)
                }
            }
        })
        mBinding.recyclerViewResult.setLayoutManager(GridLayoutManager(_mActivity, 4, RecyclerView.VERTICAL, false))
        mBinding.recyclerViewResult.setAdapter(mSearchResultAdapter)

        mBinding.ivSearch.setOnClickListener(this)
        mBinding.ivClearEdit.setOnClickListener(this)
        mBinding.tvClearHistory.setOnClickListener(this)
        mBinding.ivBack.setOnClickListener(this)
    }

    private fun bindViewModel() {
        // The view model is scoped to this fragment and built by the injected factory.
        mViewModel = ViewModelProvider(this, viewModelFactory).get(MaterialSearchVM::class.java)
        mViewModel.clearVisible.set(false)
        mBinding.viewModel = mViewModel
        mViewModel.optListener = userOptListener
        mViewModel.followCallback = materialUseDialog
        mViewModel.registerResponseListener()
        // Only a true value triggers ensureLoggedIn; false is ignored.
        mViewModel.needLoginEvent.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(needLogin: Boolean) {
                if (needLogin) ensureLoggedIn()
            }
        })
        mViewModel.searchRecords.observe(viewLifecycleOwner, object : Observer<List<MaterialSearchRecordBean>?> {
            override fun onChanged(data: List<MaterialSearchRecordBean>?) {
                showHistory(data);
            }
        })
        // Passes every keyword change to the suggestion adapter once it exists, and an empty
        // keyword also clears and hides the suggestion panel.
        mViewModel.keyword.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(t: String?) {
                if (suggestAdapter != null) {
                    suggestAdapter?.setKeyword(t);
                }
                if (TextUtils.isEmpty(t)) {
                    showSuggestions(arrayListOf())
                }
            }
        })
        mViewModel.useMaterialEvent.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(t: Boolean?) {
                if (t!!) pop();
            }
        })
        // Errors and cache errors both end in showSuggestions(null), which clears and hides the
        // suggestion list.
        mViewModel.textSearchResult.observe(viewLifecycleOwner, object : BaseHttpObserver<List<String>> {
            override fun onSuccess(data: List<String>) {
                showSuggestions(data);
            }

            override fun onCacheError() {
                showSuggestions(null);
            }

            override fun onError(isSystemError: Boolean, errMsg: String?) {
                onCacheError()
            }
        })
        mViewModel.materialResources.observe(viewLifecycleOwner, object : BaseHttpObserver<MaterialResources> {
            override fun onSuccess(data: MaterialResources?) {
                var sourceMaterialList : List<SourceMaterialListBean>? = data?.sourceMaterialList;

                // A missing or empty list goes through onCacheError(), the same path used for errors, so the
                // empty view or load-more failure appears. The result count text is still updated
                // first.
                val dataWrong = sourceMaterialList == null || sourceMaterialList!!.isEmpty()
                // The count text is set before the empty check, so a response with count 0 and no
                // list still shows "0" along with the empty view.
                resultCount = data?.count!!.toLong()
                mBinding.tvResult.setText("为你找到 $resultCount 个相关结果")

                if (dataWrong) {
                    onCacheError()
                } else {
                    mBinding.clSearchResult.setVisibility(View.VISIBLE)
                    mBinding.clSearchHistory.setVisibility(View.GONE)
                    showSuggestions(null)

                    // page > 1 marks the response as a follow-up page rather than a fresh search,
                    // together with the empty view and total count.
                    LoadMoreListHelper.updateListData(mSearchResultAdapter, mEmptyView, sourceMaterialList, page > 1, resultCount)
                }
            }

            override fun onCacheError() {
                // Same page test as the success path: on page 1 the helper gets false, on later
                // pages true.
                val loadMore = page > 1
                mBinding.clSearchResult.setVisibility(View.VISIBLE)
                mBinding.clSearchHistory.setVisibility(View.GONE)
                showSuggestions(null)

                LoadMoreListHelper.showEmptyOrFail(mSearchResultAdapter, mEmptyView, loadMore)
            }

            override fun onLoading() {
                showProgressLoading()
            }

            override fun onComplete() {
                hideLoadingLater()
            }

            // onCacheError runs before the decrement, so it still sees the failed page; e.g. a
            // failed page 2 reports a load-more failure, then page becomes 1.
            override fun onError(isSystemError: Boolean, errMsg: String?) {
                onCacheError()
                if (page > 1) --page
            }
        })
        mViewModel.materialInfoResult.observe(viewLifecycleOwner, object : BaseHttpObserver<MaterialInfo> {
            override fun onSuccess(data: MaterialInfo) {
                // The dialog gets both the loaded info and the tapped list item, and this fragment
                // is set as its listener on every show.
                materialUseDialog.setMaterial(data, selectedMaterial)
                materialUseDialog.setListener(this@SearchMaterialFragment)
                materialUseDialog.show()
            }

            override fun onCacheError() {
                showToast("找不到素材信息")
            }

            override fun onLoading() {
                showProgressLoading()
            }

            override fun onComplete() {
                hideLoadingLater()
            }

            override fun onError(isSystemError: Boolean, errMsg: String?) {
                onCacheError()
            }
        })
        mViewModel.addMaterialResult.observe(viewLifecycleOwner, object : BaseHttpObserver<Any?> {
            override fun onSuccess(data: Any?) {
                // Reads the view model's selectedMaterial, set through addMaterial →
                // selectMaterial, not this fragment's field of the same name.
                val selectedSource = mViewModel.selectedMaterial
                if (selectedSource != null) {
                    val msg: String
                    // materialTypeParentId 1, 2 and 3 each pick their own toast; any other value
                    // gives the generic success text.
                    when (selectedSource.materialTypeParentId) {
                        1 -> msg = "已添加到角色“我的”"
                        2 -> msg = "已添加到场景“我的”"
                        3 -> msg = "已添加到道具“我的”"
                        else -> msg = "添加成功"
                    }
                    showToast(msg)
                    // For operatingType 2 the material is also posted as used and useMaterialEvent
                    // is set to true, which the observer above turns into pop().
                    if (selectedSource.operatingType == 2) {
                        mViewModel.postUseMaterial(selectedSource)
                        mViewModel.useMaterialEvent.value = true
                    }
                }
            }

            override fun onCacheError() {
                // Treated as success: onSuccess ignores its argument and uses the view model's
                // selection, so the same toast appears.
                onSuccess(null)
            }

            override fun onLoading() {
                showProgressLoading()
            }

            override fun onComplete() {
                hideLoadingLater()
            }

            override fun onError(isSystemError: Boolean, errMsg: String?) {
                showToast("添加失败")
            }
        })
    }

    /**
     * A null or empty list clears the adapter, if one exists, and hides the panel. The adapter,
     * its click listener and the layout manager are created once, on the first non-empty list, and
     * later calls only replace the data.
     */
    private fun showSuggestions(suggestions: List<String>?) {
        if (suggestions == null || suggestions!!.isEmpty()) {
            if (suggestAdapter != null) {
                suggestAdapter?.setList(arrayListOf())
            }
            mBinding.llSuggest.setVisibility(View.GONE)
            return
        }
        mBinding.llSuggest.setVisibility(View.VISIBLE)

        if (suggestAdapter == null) {
            suggestAdapter = MaterialSearchSuggestAdapter()
            suggestAdapter!!.setOnItemClickListener(suggestClickListener)
            mBinding.recyclerViewSuggest.setLayoutManager(LinearLayoutManager(_mActivity))
            mBinding.recyclerViewSuggest.setAdapter(suggestAdapter)
        }
        suggestAdapter!!.setList(suggestions)
    }

    /**
     * The tag adapter and click listener are set up only on the first call; later calls just
     * replace the list. A tag click looks up searchRecords.value by position, so the tags must
     * come from that same list. searchEnabled is set to false before the edit text takes the
     * record name, then a new search starts that saves history and resets to page 1.
     */
    private fun setupHistoryTags(data: List<MaterialSearchRecordBean>) {
        if (historyTagAdapter == null) {
            historyTagAdapter = HistoryTagAdapter(mBinding.tagFlowLayoutHistory, layoutInflater)
            mBinding.tagFlowLayoutHistory.setAdapter(historyTagAdapter)
            mBinding.tagFlowLayoutHistory.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
                override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                    val item = mViewModel.searchRecords.value!![position]
                    mViewModel.searchEnabled = false
                    mBinding.editSearchMaterial.setText(item.name);
                    search(item.name, true)
                    return true
                }
            })
        }
        historyTagAdapter!!.setList(data)
    }

    /**
     * A null or empty list clears any existing tags and hides the history panel; otherwise the
     * tags are filled and the panel shown.
     */
    fun showHistory(data: List<MaterialSearchRecordBean>?) {
        val hasData: Boolean = data != null && !data.isEmpty()
        if (hasData) {
            setupHistoryTags(data!!)
        } else {
            historyTagAdapter?.setList(arrayListOf())
        }
        mBinding.clSearchHistory.setVisibility(if (hasData) View.VISIBLE else View.GONE)
    }

    /**
     * The dialog callbacks below pass straight through to the view model, except openUserCard,
     * which opens PersonCardFragment for the given user id.
     */
    override fun addMaterial(material: SourceMaterialListBean) {
        mViewModel.selectMaterial(material);
    }

    override fun useMaterial(material: SourceMaterialListBean, share: Boolean) {
        mViewModel.onMaterialClick(material, share)
    }

    override fun openUserCard(userId: Long) {
        start(PersonCardFragment.newInstance(userId))
    }

    override fun onAuthorIdChanged(userId: Long) {
        mViewModel.followUser(userId)
    }

    /**
     * Inflates item_search_tag_name for each record against the flow layout without attaching it,
     * and writes the record's name into tv_tag.
     */
    class HistoryTagAdapter(private val tagFlowLayout: TagFlowLayout, private var inflater: LayoutInflater) :
            TagAdapter<MaterialSearchRecordBean>() {
        override fun getView(parent: FlowLayout?, position: Int, bean: MaterialSearchRecordBean): View {
            val item = inflater.inflate(R.layout.item_search_tag_name, tagFlowLayout, false)
            (item.findViewById<View>(R.id.tv_tag) as TextView).text = bean.name
            return item
        }
    }

    @SingleClick(300)
    override fun onClick(v: View?) {
        handleClick(v)
    }

    private fun handleClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when (v?.getId()) {
            R.id.iv_back -> pop()
            R.id.iv_clear_edit -> {
                // Empties the edit text and hides the suggestion panel.
                mBinding.editSearchMaterial.setText("")
                showSuggestions(null)
            }
            R.id.iv_search -> {
                val content = mBinding.editSearchMaterial.getText().toString()
                // Blank input only shows a toast; otherwise a new search starts and saves history.
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入内容")
                } else {
                    search(content, true)
                }
            }
            R.id.tv_clear_history -> {
                mViewModel.clearSearchRecords()
            }
        }
    }

    /**
     * A null keyword does nothing. saveHistory true marks a new search: the record is saved and
     * page reset to 1. false is load-more and moves to page + 1. For example, searching "tree"
     * loads page 1, and two load-mores then load pages 2 and 3.
     */
    private fun search(keyword: String?, saveHistory: Boolean) {
        if (keyword != null) {
            // a new search starts from the first page, loading more moves to the next one
            if (saveHistory) {
                mViewModel.saveSearchRecord(keyword);
                page = 1;
            } else
                ++page
            this@SearchMaterialFragment.keyword = keyword
            mViewModel.searchMaterials(keyword, page)
        }
    }

    /**
     * A tapped suggestion starts a new saved search with its text. searchEnabled is then set to
     * false before the edit text is filled, and the panel is hidden afterwards.
     */
    private var suggestClickListener: OnItemClickListener = object : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (suggestAdapter != null) {
                val item = suggestAdapter!!.data[position] as String
                search(item, true)
                mViewModel.searchEnabled = false
                mBinding.editSearchMaterial.setText(item)
                showSuggestions(null)
            }
        }
    }
}
