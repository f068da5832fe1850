/*
 * Shows a paged three-column grid of best-new creation works from HomeViewModel and opens a detail
 * screen on tap. onCreateView only inflates the layout. onViewCreated builds the grid, observes
 * the view model, wires the listeners and calls onRefresh to request page 1. Pull-to-refresh
 * resets page to 1 and load-more increments it, and both go through loadData. Results go to
 * LoadMoreListHelper with page > 1 as its flag, so the first page and later pages are handled
 * differently. On error, page steps back so that the failed page is requested again next time.
 */
package com.renviren.ui.fragment.main.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renviren.R;
import com.renviren.databinding.LayoutCommonListBinding;
import com.renviren.ui.adapter.home.HomeBestNewAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.viewModel.home.HomeViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.bean.home.HomeBestNewCreationEntity;
import com.xy51.librepository.BaseObserver;

import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.PostDetailFragmentFactory;
import app.ui.misc.ScreenUtils2;
import app.common.base.callback.ResourceObserverCallback;

import javax.inject.Inject;

public class HomeBestNewFragment extends BaseFragment implements ResourceObserverCallback,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * Read by observeData during onViewCreated, so injection must be complete before the view
     * exists.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    private HomeViewModel viewModel;
    private OnStartFragmentListener startFragmentListener;

    private LayoutCommonListBinding binding;
    private HomeBestNewAdapter adapter;
    private EmptyView emptyView;

    /**
     * Pages are 1-based; onRefresh sets 1 and onLoadMore increments.
     */
    private int page = 1;

    public static HomeBestNewFragment newInstance() {
        return new HomeBestNewFragment();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        observeData();
        initListeners();
        // onRefresh comes last so that viewModel is already set; loadData returns early while it
        // is null.
        onRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment has to implement OnStartFragmentListener; otherwise attaching fails
        // with an exception.
        Fragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            startFragmentListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnStartFragmentListener");
        }
    }

    @Override
    public boolean shouldAdjustKeyboard() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (LayoutCommonListBinding) DataBindingUtil.inflate(inflater, R.layout.layout_common_list, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unbinds only if a view was ever created.
        if (null != binding) binding.unbind();
    }

    private void initListeners() {
        binding.swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner is switched on here before the first request. The observer's onLoading
        // callback switches it off.
        binding.swipeRefreshLayout.setRefreshing(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The position is bounds-checked against the adapter data before the cast. The detail
            // fragment comes from PostDetailFragmentFactory, and the second argument is 2 for
            // music creations and 0 for all others.
            if (null != this.adapter && null != this.adapter.getData() && this.adapter.getData().size() > position) {
                CreateWorkListBean data = (CreateWorkListBean) this.adapter.getData().get(position);
                if (null != startFragmentListener && data != null) {
                    startFragmentListener.startFragment(PostDetailFragmentFactory.createCreationDetails(this, data.getId(), data.isMusicCreation()),
                            data.isMusicCreation() ? 2 : 0);
                }
            }
        });
    }

    private void initViews() {
        emptyView = new EmptyView(_mActivity);
        binding.viewTabHeight.setVisibility(View.VISIBLE);
        // 8dp horizontal padding on the three-column grid.
        binding.recyclerView.setPadding(ScreenUtils2.dp2px(8.0F), 0, ScreenUtils2.dp2px(8.0F), 0);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 3, GridLayoutManager.VERTICAL, false));
        adapter = new HomeBestNewAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    private void observeData() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel.class);
        viewModel.getBestNewList().observe(getViewLifecycleOwner(), new BaseObserver<HomeBestNewCreationEntity>() {

            @Override
            public void onLoading() {
                // Skips the update while there is no binding.
                if (null == binding) return;
                binding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onCacheError() {
                // An empty result is reported with page > 1, so a later page that comes back empty
                // is handled differently from an empty first page.
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page>1);
            }

            @Override
            public void onSuccess(HomeBestNewCreationEntity data) {
                // A success with a null or empty works list goes down the same path as an empty
                // cache result.
                if (data.getCreateWorks()==null || data.getCreateWorks().isEmpty()){
                    onCacheError();
                    return;
                }
                // The total count from the entity is passed to the helper along with the works.
                LoadMoreListHelper.updateListData(adapter, emptyView, data.getCreateWorks(), page>1, data.getCount());
            }

            @Override
            public void onError(boolean isNetErrView, String error) {
                // An empty error message is replaced by the default error text before it is shown.
                if (TextUtils.isEmpty(error)) error = getResources().getString(R.string.txt_error_default);
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView,
                        error, isNetErrView, page>1);
                // Example: load-more moves page from 2 to 3 and the request fails, so page returns
                // to 2 and the next load-more asks for page 3 again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void loadData() {
        if (null == viewModel) return;
        viewModel.requestBestNew(page);
    }

    @Override
    public void onLoadMore() {
        // page is incremented before the request, which is why onError steps it back.
        page++;
        loadData();
    }

    @Override
    public void onRefresh() {
        // Restarts at the first page; onCacheError and onError then treat the result as a
        // first-page one.
        page = 1;
        loadData();
    }

}
