/*
 * Shows one material category's second-level directories and, in a three-column grid, the
 * materials of the selected directory, with paging, pull-to-refresh and edit support. The
 * directory list arrives through the view model, and updateSourceList picks a directory and calls
 * onSourceSelected, which requests page 1. showMaterialList then renders each page, and onLoadMore
 * asks for later pages. The shared `source` holds the parent id, the selected directory id, the
 * user and the edit flag. Edit state comes from LiveDataBus key "bus_key_set_status" (1 starts
 * editing, 2 resets), and after each directory or material operation the view model results
 * trigger a reload.
 */
package com.renviren.ui.creation.material;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renviren.R;
import com.renviren.databinding.FragmentCustomMaterialChildBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.creation.adapter.MaterialLibNameAdapter;
import com.renviren.ui.creation.adapter.MaterialListAdapter;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.MaterialResources;
import com.xy51.libcommon.bean.MaterialSource;
import com.xy51.libcommon.bean.SourceMaterialListBean;
import app.common.base.event.bus.LiveDataBus;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.material.CustomMaterialViewModel;

import sdk.app.ui.creation.selector.SourceSelector;
import com.renviren.ui.listener.OnStartFragmentListener;
import sdk.app.util.ListStateHelper;
import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;
import common.lib.data.user.UserManager;
import sdk.logging.core.LogUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 *  创作素材 二级目录
 */
public class CustomMaterialChildFragment extends BaseFragment implements ResourceObserverCallback
        , OnLoadMoreListener, SourceSelector.Callback, SwipeRefreshLayout.OnRefreshListener {
    private FragmentCustomMaterialChildBinding binding;
    private MaterialSource source;
    private MaterialLibNameAdapter libNameAdapter;
    private MaterialListAdapter listAdapter;
    private EmptyView emptyView;
    /**
     * Whether the selected directory wants the edit placeholder; it is copied from the directory
     * on selection and reused by refreshes.
     */
    private boolean firstShow;
    private SourceSelector sourceSelector;
    private OnStartFragmentListener listener;
    /**
     * 1-based page of the material list; values above 1 mean the next result is appended as a
     * load-more page.
     */
    private int page = 1;
    /**
     * Total reported by the last material response, passed to ListStateHelper.setData; it is 0
     * when the response was empty.
     */
    private int totalCount = 0;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private CustomMaterialViewModel viewModel;

    private void registerRefreshBus() {
        // Refreshes the current directory whenever the save-success event is posted, but only
        // while this fragment's view exists.
        LiveDataBus.get().with("MaterialEditFragment_Save_Success")
                .observeEvent(getViewLifecycleOwner(), aBoolean -> onRefresh());
    }

    private void showEmptyView() {
        emptyView = new EmptyView(mContext);
        emptyView.showExpect("暂无素材,赶紧去上传吧!");
    }

    public void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CustomMaterialViewModel.class);
        getLifecycle().addObserver(viewModel);
        // List and resource loads pass false, so they show no toast; the three operation observers
        // pass true.
        viewModel.getSourceListResult().observe(getViewLifecycleOwner(), new MaterialListObserver(false));
        viewModel.getMaterialResourcesResult().observe(getViewLifecycleOwner(), new MaterialResourcesObserver(false));
        viewModel.getOperationResult().observe(getViewLifecycleOwner(), new SourceStatusObserver(true));
        viewModel.getTypeOperationResult().observe(getViewLifecycleOwner(), new SourceRefreshObserver(true));
        viewModel.getTypeDeleteResult().observe(getViewLifecycleOwner(), new SourceReloadObserver(true));

        // Only editable pages listen for the status values 1 and 2 that the parent posts from its
        // setting and cancel buttons.
        if (source.isNeedEdit()) {
            LiveDataBus.get().with("bus_key_set_status", Integer.class)
                    .observeEvent(getViewLifecycleOwner(), integer -> {
                        if (integer == 1) {
                            if (sourceSelector == null) return;
                            sourceSelector.startEdit();
                        } else if (integer == 2) {
                            resetSourceSelection();
                        }
                    });
        }
    }

    public void requestSource() {
        LogUtils.debug("requestSecondSource");
        // Does nothing until initViewModel has run in onCreateView.
        if (viewModel == null) return;
        viewModel.requestSourceList(source.getParentId(), source.getSelfFlag(), source.getUserId());
    }

    /**
     * `parentId` is the parent's 0-based pager position, and this page's parent id is 1-based. For
     * example, position 1 matches a page with parent id 2. A page with no positive parent id
     * always matches, and a page whose directories are already loaded (libNameAdapter set) is
     * skipped.
     */
    public void checkRequestSource(int parentId) {
        int id = source == null ? -1 : source.getParentId();
        // 当前页对应此分类且二级目录尚未加载时才请求
        if ((parentId == id - 1 || id<= 0) && libNameAdapter == null) {
            requestSource();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement OnStartFragmentListener, because initSourceSelector
        // hands this listener to the SourceSelector.
        Fragment fragment = (BaseFragment) getParentFragment();
        if (!(fragment instanceof OnStartFragmentListener)) {
            throw new RuntimeException(fragment.toString()
                    + " must implement OnStartFragmentListener");
        }
        listener = (OnStartFragmentListener) fragment;
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first leaves a non-zero selector status and consumes the event; only at status 0
        // does it fall through to the default handling.
        int sourcePosition = sourceSelector.getStatus();
        if (sourcePosition != 0) {
            resetSourceSelection();
        } else {
            return super.onBackPressedSupport();
        }
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            source = (MaterialSource) getArguments().getSerializable("data");
        }
        if (source == null) source = new MaterialSource();
        // A negative user id means no owner was given, so the logged-in user's id is used for
        // every request.
        if (source.getUserId() < 0) source.setUserId(UserManager.getInstance().getUserId());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the selector needs the binding and the listener, and initViewModel and
        // registerRefreshBus need the view lifecycle owner.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_material_child, container, false);
        showEmptyView();

        initSourceSelector();
        initViewModel();
        registerRefreshBus();
        // Editable pages load their directories at once; other pages wait for checkRequestSource
        // from the parent's page change.
        if (source.isNeedEdit()) {
            requestSource();
        }

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        emptyView = null;
        if (sourceSelector != null) {
            sourceSelector.release();
        }
        sourceSelector = null;
        // Clearing the adapters makes the next view rebuild them and lets checkRequestSource load
        // the directories again.
        libNameAdapter = null;
        listAdapter = null;
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onLoadMore() {
        // If this page comes back empty, showMaterialList moves `page` back one step, so the same
        // page is asked for again next time.
        page++;
        viewModel.requestMaterialResources(source.getId(), page, source.getSelfFlag(), source.getUserId());
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 of the current directory and keeps its placeholder flag.
        onSourceSelected(source.getId(), firstShow);
    }

    // 取消编辑状态
    public void resetSourceSelection() {
        // Re-applies the selector's own current status; this runs on back press and on bus value
        // 2.
        sourceSelector.setStatus(sourceSelector.getStatus());
    }

    // 获取当前状态
    public int getSourceSelection() {
        // With no selector the page counts as status 0, so the parent hides its cancel button.
        if (sourceSelector == null) return 0;
        return sourceSelector.getStatus();
    }

    public class MyObserver<T> implements BaseObserver<T> {
        boolean showError;
        public MyObserver(boolean showError){
            this.showError = showError;
        }
        @Override
        public void onFinish() {
            // Always stops the swipe-refresh spinner too, so a pull-to-refresh ends whether the
            // request succeeds or fails.
            hideLoading();
            if(binding!=null&&binding.refreshLayout!=null&&binding.refreshLayout.isRefreshing()){
                binding.refreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onLoading() {
            hideLoading();
            showLoading();
        }

        @Override
        public void onError(boolean connected, String message) {
            if(showError) ToastUtils.show(message);

        }
    }

    protected class MaterialListObserver extends MyObserver<List<MaterialSource>> {

        public MaterialListObserver(boolean showerror) {
            super(showerror);
        }

        @Override
        public void onSuccess(List<MaterialSource> list) {
            updateSourceList(list);
        }

        @Override
        public void onEmpty() {
            // An empty directory response is handled as an empty list, which hides the directory
            // column.
            onSuccess(new ArrayList<>());
        }

        @Override
        public void onError(boolean connected, String message){
            // The connection flag is passed through as showMaterialList's error-display argument.
            showMaterialList(null, connected);
        }
    }

    protected class MaterialResourcesObserver extends MyObserver<MaterialResources> {

        public MaterialResourcesObserver(boolean showerror) {
            super(showerror);
        }

        @Override
        public void onSuccess(MaterialResources resources) {
            // A null response or a null list both render as an empty page, and totalCount falls
            // back to 0.
            boolean isEmpty = (resources == null || resources.getSourceMaterialList() == null);
            totalCount = resources == null ? 0 : resources.getCount();
            showMaterialList(isEmpty ? new ArrayList<>() : resources.getSourceMaterialList(), false);
        }

        @Override
        public void onEmpty() {
            onSuccess(null);
        }

        public void onError(boolean connected, String message) {
            showMaterialList(null, connected);
        }
    }

    protected class SourceStatusObserver extends MyObserver<Object> {


        public SourceStatusObserver(boolean showerror) {
            super(showerror);
        }

        @Override
        public void onEmpty() {
            onSuccess(null);
        }

        @Override
        public void onSuccess(Object data) {
            // After a directory operation succeeds, page 1 of the current directory is reloaded
            // before the selector is told the operation finished.
            CustomMaterialChildFragment.this.onSourceSelected(source.getId(), firstShow);
            SourceSelector sourceSelector = CustomMaterialChildFragment.this.sourceSelector;
            if (sourceSelector != null) sourceSelector.onOperationSuccess();
        }
    }

    protected class SourceReloadObserver extends MyObserver<Object> {


        public SourceReloadObserver(boolean showerror) {
            super(showerror);
        }

        @Override
        public void onEmpty() {
            onSuccess(null);
        }

        @Override
        public void onSuccess(Object ignored) {
            // Reloads the directory list; because libNameAdapter already exists, updateSourceList
            // then selects the first directory.
            requestSource();
        }
    }

    protected class SourceRefreshObserver extends MyObserver<Object> {

        public SourceRefreshObserver(boolean showerror) {
            super(showerror);
        }

        @Override
        public void onEmpty() {
            onSuccess(null);
        }

        @Override
        public void onSuccess(Object ignored) {
            requestSource();
        }
    }


    // 标题栏选择，点击二级目录
    @Override
    public void onSourceSelected(int id, boolean showEdit) {
        source.setId(id);
        firstShow = showEdit;
        page = 1;
        // The page is reset to 1 so the response replaces the list instead of being appended.
        viewModel.requestMaterialResources(id, 1, source.getSelfFlag(), source.getUserId());
    }

    // 保存二级目录名字
    @Override
    public void onSaveSourceName(int status, int catId, String name) {
        // Status 3 works under this page's parent id; any other status uses the catId given by the
        // selector.
        int parentId = status == 3 ? source.getParentId() : catId;
        viewModel.operateMaterial(status, parentId, name);
    }

    // 编辑一级素材名
    @Override
    public void onEditTypeName(int position, String name, int id) {
        viewModel.saveType(source.getParentId(), id, position, name);
    }

    // 删除一级素材名
    @Override
    public void onDeleteType(String name) {
        viewModel.deleteTypes(name);
    }


    /**
     *
     * 展示二级目录列表
     */
    private void updateSourceList(List<MaterialSource> list) {
        // With no directories the column is hidden and an empty material list is shown; no
        // directory is selected and no material request is made.
        binding.rvLibName.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        if (list.isEmpty()) {
            showMaterialList(new ArrayList<>(), false);
            return;
        }

        int id;

        if (libNameAdapter == null) {
            // 第一次加载二级目录
            libNameAdapter = new MaterialLibNameAdapter();
            binding.rvLibName.setLayoutManager(new LinearLayoutManager(mContext));
            binding.rvLibName.setAdapter(libNameAdapter);
            libNameAdapter.setList(list);
            // On the first load, a negative source id (the parent passes -1 to tabs other than the
            // preselected one) selects the first directory. Otherwise the preselected id and the
            // source's own isFirstShow are kept.
            id = (source.getId() < 0 ? list.get(0) : source).getId();
            firstShow = (source.getId() < 0 ? list.get(0) : source).isFirstShow();
        } else {
            libNameAdapter.setList(list);
            // Later loads, for example after a rename or delete, always select the first
            // directory.
            id = list.get(0).getId();
            firstShow = list.get(0).isFirstShow();
        }
        libNameAdapter.setSelectedId(id);
        source.setId(id);

        if (sourceSelector != null) {
            sourceSelector.setLibNameAdapter(libNameAdapter);
        }

        onSourceSelected(id, firstShow);
    }

    private void showMaterialList(List<SourceMaterialListBean> materialList, boolean showerror) {
        // Derived from `page` before anything else changes, so a refresh (page 1) replaces the
        // data and later pages append.
        boolean isLoadMore = page > 1;
        if (listAdapter == null) {
            listAdapter = new MaterialListAdapter();
            // The adapter, grid and refresh listener are created once per view; pull-to-refresh is
            // enabled only for editable sources.
            listAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
            binding.rvMaterial.setLayoutManager(new GridLayoutManager(mContext, 3));
            binding.rvMaterial.setAdapter(listAdapter);
            binding.refreshLayout.setEnabled(source.isNeedEdit());
            if (source.isNeedEdit()) {
                binding.refreshLayout.setOnRefreshListener(this);
            }
        }
        // An empty load-more page rolls the page back (3 becomes 2) so the next scroll asks for
        // page 3 again. An error or end state is shown only when more than 30 items are already
        // listed.
        if (isLoadMore && (materialList == null || materialList.isEmpty())) {
            // 加载更多没有数据时回退页码
            if (page > 1) {
                page--;
            }
            if (listAdapter.getData().size() > 30) {
                ListStateHelper.showError(listAdapter, emptyView, mContext.getResources().getString(R.string.txt_error_default),showerror,page>1?true:false);
            }

            return;
        }

        List<SourceMaterialListBean> finalList = materialList == null ? new ArrayList<>() : materialList;
        // Only the first page of an editable directory with firstShow set gets the placeholder
        // with id -2. Both branches leave it at position 0.
        if (!isLoadMore && firstShow && source.isNeedEdit()) {
            // 编辑模式下在列表首位插入一个占位项
            int size = finalList.size();
            SourceMaterialListBean add = new SourceMaterialListBean();
            add.setId(-2);
            if(size>0){
                finalList.add(0, add);
            }else{
                // 当前二级目录下没有，则显示在第一个
                finalList.add(add);
            }
            // 可能返回0条数据
            if(totalCount<=0) totalCount = 1;
        }


        ListStateHelper.setData(listAdapter, emptyView, finalList, isLoadMore, totalCount);
        if (sourceSelector != null) {
            if (!isLoadMore) {
                // A fresh first page drops any earlier selection; appended pages keep it.
                sourceSelector.clearSelected();
            }
            sourceSelector.setListAdapter(listAdapter);
            // Jumps back to the top unless the selector is in editing mode.
            if (!sourceSelector.isEditing() && binding != null) {
                binding.rvMaterial.scrollToPosition(0);
            }
        }

    }

    private void initSourceSelector() {
        sourceSelector = new SourceSelector(mContext, binding, listener);
        sourceSelector.setNeedEdit(source.isNeedEdit());
        sourceSelector.setCallback(this);
        sourceSelector.setUserName(source.getUserName());
        sourceSelector.setParentId(source.getParentId());
        // Deferred until the root view's queue runs; status is set to 2 and then 1, so the
        // selector ends at status 1.
        binding.layoutRoot.post(() -> {
            sourceSelector.setStatus(2);
            sourceSelector.setStatus(1);
        });
    }

    public static CustomMaterialChildFragment newInstance(MaterialSource source) {

        Bundle args = new Bundle();
        // Stored under "data", the key onCreate reads back.
        args.putSerializable("data", source);
        CustomMaterialChildFragment fragment = new CustomMaterialChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
