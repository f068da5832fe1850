/*
 * Shows the material sources of one parent as a list, and the materials of the selected source in
 * a three-column paged grid. When materialSource.isNeedEdit() is true it also offers edit panels
 * through MaterialChildPanel. Requests go through CustomMaterialViewModel and CreationViewModel,
 * and their LiveData results reach the fragment through MyObserver subclasses, which call back
 * into applySources, applyMaterials, setTotalCount and onSourceChecked. Calls must run in order:
 * onAttach needs a parent implementing OnStartFragmentListener, onCreate fixes materialSource, and
 * onCreateView builds the binding, presenter and observers before any request runs.
 */
package com.renviren.ui.fragment.creation.material;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renviren.R;
import com.renviren.databinding.FragmentCustomMaterialChildBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.creation.adapter.MaterialLibNameAdapter;
import com.renviren.ui.fragment.creation.adapter.MaterialListAdapter;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.viewModel.creation.CreationViewModel;
import com.renviren.viewModel.material.CustomMaterialViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.material.MaterialSource;
import com.xy51.libcommon.bean.material.SourceMaterialListBean;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import app.common.util.ToastUtils;
import app.material.bind.MaterialChildPanel;
import app.ui.misc.LoadMoreListHelper;
import app.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomMaterialChildFragment extends BaseFragment implements ResourceObserverCallback,
        OnLoadMoreListener, MaterialChildPanel.MaterialActionListener,
        SwipeRefreshLayout.OnRefreshListener {

    public FragmentCustomMaterialChildBinding binding;
    public CustomMaterialViewModel            viewModel;
    public CreationViewModel                  creationViewModel;
    public MaterialChildPanel                 presenter;
    /**
     * The source comes from the "data" argument and is never null after onCreate. Its id tracks
     * the currently selected source.
     */
    public MaterialSource                     materialSource;

    public MaterialLibNameAdapter libNameAdapter;
    public MaterialListAdapter    materialAdapter;
    public OnStartFragmentListener startFragmentListener;

    public EmptyView emptyView;

    /**
     * This is the next page number to request. onLoadMore raises it, and it goes back down when a
     * load-more page returns empty.
     */
    public int page       = 1;
    /**
     * The total is reported by MaterialResourcesObserver and passed to LoadMoreListHelper when the
     * grid is updated.
     */
    public int totalCount = 0;

    public ViewModelProvider.Factory viewModelFactory;

    /**
     * applySources and the other static accessors let the observer classes drive the fragment.
     */
    public static void applySources(CustomMaterialChildFragment fragment, List<MaterialSource> data) {
        fragment.showSources(data);
    }

    public static MaterialChildPanel getPresenter(CustomMaterialChildFragment fragment) {
        return fragment.presenter;
    }

    public static FragmentCustomMaterialChildBinding getBinding(CustomMaterialChildFragment fragment) {
        return fragment.binding;
    }

    public void exitEditMode() {
        presenter.hidePanel(presenter.getPanelState());
    }

    /**
     * This needs binding and materialSource, so it can run only after inflation in onCreateView.
     */
    public final void initPresenter() {
        this.presenter = new MaterialChildPanel(_mActivity, binding, startFragmentListener);
        presenter.setSelectMode(materialSource.isNeedEdit());
        presenter.setCallback(this);
        presenter.setGroupId(materialSource.getParentId());
        // Posting to clContent delays both hidePanel calls until the view is attached and laid
        // out.
        binding.clContent.post(() -> {
            presenter.hidePanel(2);
            presenter.hidePanel(1);
        });
    }

    public final void observeSaveSuccess() {
        // A save from the edit screen reloads the current source from page 1. The observation ends
        // with the view lifecycle.
        LiveDataBus.get().with("MaterialEditFragment_Save_Success").observe(getViewLifecycleOwner(), v -> {
            onRefresh();
        });
    }

    public final void initEmptyView() {
        emptyView = new EmptyView(_mActivity);
        emptyView.showExpect("暂无素材,赶紧去上传吧!");
    }

    /**
     * VM
     */
    public void observeViewModels() {
        viewModel         = new ViewModelProvider(this, viewModelFactory).get(CustomMaterialViewModel.class);
        creationViewModel = new ViewModelProvider(this, viewModelFactory).get(CreationViewModel.class);

        // The list loads pass false, so their errors show no toast. The edit results pass true.
        viewModel.sourcesResult.observe(getViewLifecycleOwner(), new MaterialSourceObserver(this, false));
        creationViewModel.materialResourcesResult.observe(getViewLifecycleOwner(), new MaterialResourcesObserver(this, false));
        viewModel.infoResult.observe(getViewLifecycleOwner(), new MaterialUpdatedObserver(this, true));
        // A successful material operation or tag request re-fetches the source list through
        // requestSecondSource.
        viewModel.actionResult.observe(getViewLifecycleOwner(), new SecondSourceObserver(this, true));
        viewModel.tagsResult.observe(getViewLifecycleOwner(), new SecondSourceRetryObserver(this, true));

        if (materialSource.isNeedEdit()) {
            // Values 1, 2 and 3 open the directory panel, leave edit mode, or show the list panel.
            // The listener is registered only in edit mode.
            LiveDataBus.get()
                        .with("bus_key_set_status", Integer.class).observe(getViewLifecycleOwner(), integer -> {
                                             if (integer == 1) {
                                                 if (null != presenter) {
                                                     presenter.openDirPanel();
                                                 }
                                             } else if (integer == 2) {
                                                 exitEditMode();
                                             } else if (integer == 3) {
                                                 if (null == presenter) return;
                                                 presenter.showListPanel();
                                             }
                                         });
        }
    }

    public void requestSecondSource() {
        ToastUtils.debug("requestSecondSource");
        // Before observeViewModels creates the view model, this returns without requesting
        // anything.
        if (null == viewModel) return;
        viewModel.requestSources(materialSource.getParentId(), materialSource.getSelfFlag(), materialSource.getUserId());
    }

    public void ensureSecondSource(int position) {
        // A missing source counts as -1. The request is made when position equals parentId - 1 or when
        // there is no positive parent. For example, parentId 5 matches position 4. It happens only while
        // the sources list has never been built.
        int mid = (null == materialSource) ? -1 : materialSource.getParentId();
        if ((position == mid - 1 || mid <= 0) && null == libNameAdapter) {
            requestSecondSource();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        BaseFragment fragment = (BaseFragment) getParentFragment();
        // A parent that is not an OnStartFragmentListener stops the fragment with a
        // RuntimeException.
        if (!(fragment instanceof OnStartFragmentListener)) {
            throw new RuntimeException(fragment.toString()
                                               + " must implement OnStartFragmentListener");
        } else {
            startFragmentListener = (OnStartFragmentListener) fragment;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Any nonzero panel state means a panel is open. Back closes it and consumes the press.
        if (presenter.getPanelState() != 0) {
            exitEditMode();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            materialSource = (MaterialSource) getArguments().getSerializable("data");
        }
        if (null == materialSource) {
            materialSource = new MaterialSource();
        }
        // A negative user id is replaced with the one from the base class's getUserId2.
        if (materialSource.getUserId() < 0) {
            materialSource.setUserId(getUserId2());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_custom_material_child, container, false);

        initEmptyView();
        // The order matters. The presenter needs the inflated binding, and requestSecondSource
        // needs the view model that observeViewModels creates.
        initPresenter();
        observeViewModels();
        observeSaveSuccess();

        if (materialSource.isNeedEdit()) {
            requestSecondSource();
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
        // The references are dropped so a later view rebuilds the adapters and panel instead of
        // reusing ones tied to the old binding.
        emptyView = null;
        if (null != presenter) {
            presenter.release();
        }
        presenter       = null;
        libNameAdapter  = null;
        materialAdapter = null;
        if (null != binding) {
            binding.unbind();
        }
    }

    @Override
    public void onLoadMore() {
        // Page is raised before the request. For example, page 1 asks for page 2, and an empty
        // reply in showMaterials sets it back to 1.
        creationViewModel.requestMaterialResourcesByType(++page, materialSource.getId(), 2);
    }

    @Override
    public void onRefresh() {
        // Refreshing resets paging to page 1 for the current source.
        onSourceChecked(materialSource.getId(), true);
    }

    public static void applyMaterials(CustomMaterialChildFragment fragment, List<SourceMaterialListBean> data,
                                      boolean showErrorTip) {
        fragment.showMaterials(data, showErrorTip);
    }

    public static int setTotalCount(CustomMaterialChildFragment fragment, int totalCount) {
        fragment.totalCount = totalCount;
        return totalCount;
    }

    public static MaterialSource getMaterialSource(CustomMaterialChildFragment fragment) {
        return fragment.materialSource;
    }

    public static CustomMaterialChildFragment newInstance(MaterialSource materialSource) {
        CustomMaterialChildFragment fragment = new CustomMaterialChildFragment();
        Bundle args = new Bundle();
        // onCreate reads this argument back under the same key.
        args.putSerializable("data", materialSource);
        fragment.setArguments(args);
        return fragment;
    }

    public final void showSources(List<MaterialSource> data) {
        // An empty result hides the name list and clears the grid. If page is above 1 at that
        // point, the empty list takes the load-more branch of showMaterials instead, and page is
        // lowered.
        binding.rvLibName.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
        if (data.isEmpty()) {
            showMaterials(new ArrayList<>(), false);
            return;
        }
        // The adapter is created once per view, then reused for later results.
        if (null == libNameAdapter) {
            libNameAdapter = new MaterialLibNameAdapter();
            binding.rvLibName.setLayoutManager(new LinearLayoutManager(_mActivity));
            binding.rvLibName.setAdapter(libNameAdapter);
        }
        libNameAdapter.setList(data);
        // The first source is always selected, and its materials are loaded from page 1.
        int id = data.get(0).getId();
        libNameAdapter.setPosition(0);
        materialSource.setId(id);
        if (null != presenter) presenter.setLibNameAdapter(libNameAdapter);
        onSourceChecked(id, true);
    }

    public final void showMaterials(List<SourceMaterialListBean> data, boolean showErrorTip) {
        // Any page above 1 counts as load more, and the new data is then appended rather than
        // replacing the list.
        boolean isLoadMore = page > 1;
        if (null == materialAdapter) {
            materialAdapter = new MaterialListAdapter();
            materialAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
            binding.rvMaterial.setLayoutManager(new GridLayoutManager(_mActivity, 3));
            binding.rvMaterial.setAdapter(materialAdapter);

            // Pull to refresh is enabled only in edit mode.
            binding.swipeRefresh.setEnabled(materialSource.isNeedEdit());
            if (materialSource.isNeedEdit()) {
                binding.swipeRefresh.setOnRefreshListener(this);
            }
        }
        // An empty load-more reply rolls page back. An error state is shown only when the grid
        // already holds more than 30 items. For example, page 3 returning empty with 45 items
        // shown lowers page to 2 and passes true as the last flag, because 2 is above 1.
        if (isLoadMore && (null == data || data.isEmpty())) {
            if (page > 1) page--;
            if (materialAdapter.getData().size() > 30) {
                LoadMoreListHelper.showNetworkOrError(materialAdapter, emptyView,
                        _mActivity.getResources().getString(R.string.txt_error_default),
                        showErrorTip, page > 1 ? true : false);
            }
        } else {
            if (null == data) data = new ArrayList<>();
            LoadMoreListHelper.updateListData(materialAdapter, emptyView, data, isLoadMore,
                    totalCount);
            if (null != presenter) {
                // On a first page, the previous selection is cleared and the grid scrolls to the
                // top unless the presenter restores an earlier position.
                if (!isLoadMore) presenter.clearSelection();
                presenter.setMaterialAdapter(materialAdapter);
                boolean posFlag = presenter.restoreScrollPosition();
                if (!posFlag && null != binding) binding.rvMaterial.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onSourceChecked(int sourceId, boolean needRefresh) {
        materialSource.setId(sourceId);
        page = 1;
        creationViewModel.requestMaterialResourcesByType(page, sourceId, 2);
    }

    @Override
    public void onOperation(int opr, int sourceId, String name) {
        // Operation 3 targets the parent id rather than the given source id.
        viewModel.submitMaterialOperation(opr, name, opr == 3 ?
                materialSource.getParentId() : sourceId, -1, "", 1);
    }

    @Override
    public void onCategoryOperation(int type, String name, int addSort) {
        // An empty name is rejected with a toast for every type except 2.
        if (type != 2 && TextUtils.isEmpty(name)) {
            showToast("请输入内容");
            return;
        }
        viewModel.submitTypeOperation(type, addSort, materialSource.getParentId(), name);
    }

    @Override
    public void onSelectionChanged(String ids) {
        // The tag result comes back through SecondSourceRetryObserver, which re-fetches the
        // sources.
        viewModel.requestTags(ids);
    }

    /**
     * This is the base for the fragment's result observers and holds shared loading and error
     * handling. Subclasses supply onSuccess, and some also override onError.
     */
    public class MyObserver<T> implements BaseHttpObserver<T> {

        public boolean showErrorToast;

        public MyObserver(boolean showErrorToast) {
            this.showErrorToast = showErrorToast;
        }

        @Override
        public void onLoading() {
            // A running pull-to-refresh indicator is stopped once the progress loading appears.
            showProgressLoading();
            if (null != getBinding(CustomMaterialChildFragment.this) &&
                    null != getBinding(CustomMaterialChildFragment.this).swipeRefresh &&
                    getBinding(CustomMaterialChildFragment.this).swipeRefresh.isRefreshing())
                getBinding(CustomMaterialChildFragment.this).swipeRefresh.setRefreshing(false);
        }

        @Override
        public void onComplete() {
            hideLoadingLater();
        }

        @Override
        public void onError(boolean showErrorTip, String message) {
            // The toast appears only for observers built with showErrorToast true.
            if (showErrorToast)
                ToastUtils.show(message);
        }
    }
}
