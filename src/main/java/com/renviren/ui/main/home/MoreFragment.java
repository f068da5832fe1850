/*
 * Shows one home section as a grid list that refreshes on pull and pages on scroll. The arguments
 * decide the mode: resource type 3 loads a comic list through ComicViewModel, and any other type
 * loads pages of creations for the admin id through HomeViewModel. onViewCreated runs view setup,
 * view-model wiring, listeners and a first refresh, in that order. pageIndex is shared between the
 * load calls and the observers, which use it to tell a first page from an appended one and to roll
 * it back on error. ClickListener sends the back button to goBack.
 */
package com.renviren.ui.main.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renviren.R;
import com.renviren.databinding.FragmentListBinding;
import com.renviren.ui.adapter.home.HomeBestNewAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.creation.ComicReadFragment;
import com.renviren.ui.function.comic.ComicDetailFragment;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.ComicBean;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.bean.home.HomeBestNewCreationEntity;
import com.xy51.libcommon.bean.home.HomeCreationEntity;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.comic.ComicViewModel;
import com.xy51.librepository.viewModel.home.HomeViewModel;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.ScreenUtils2;
import app.ui.misc.LoadMoreListHelper;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * 描述：更多
 */
public class MoreFragment extends BaseFragment implements ResourceObserverCallback, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public HomeViewModel homeViewModel;
    public ComicViewModel comicViewModel;
    public FragmentListBinding binding;
    public HomeBestNewAdapter adapter;
    public EmptyView emptyView;
    /**
     * Stays -1 when no arguments were given, which makes loadData skip the home request.
     */
    public int adminId = -1;
    /**
     * Page requested next; 1 means a fresh list, and larger values append.
     */
    public int pageIndex = 1;
    /**
     * 3 selects comic mode; every later setup step reads it, so setupViews must run first.
     */
    public int resourceType;

    /**
     * Stores the resource under the key "data", which setupViews reads back for the title, admin
     * id, type and column count.
     */
    public static MoreFragment newInstance(HomeCreationEntity.ResourceEntity resource) {
        MoreFragment fragment = new MoreFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", resource);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void setupViews() {
        String title = getResources().getString(R.string.app_name);
        int lineNum;
        HomeCreationEntity.ResourceEntity resource = null;
        // 数据
        if (getArguments() != null){
            resource = (HomeCreationEntity.ResourceEntity) getArguments().getSerializable("data");
            title = resource.getAdminName();
            adminId = resource.getAdminId();
            resourceType = resource.getType();
        }

        // 标题
        binding.includeTitle.tvTitle.setText(resourceType == 3 ? "动态漫画" : title);

        // 列表
        int padding = ScreenUtils2.dp2px(10f);
        binding.recyclerView.setPadding(padding, 0, padding, 0);

        // 占位布局
        emptyView = new EmptyView(mContext);
        emptyView.showExpect(getResources().getString(R.string.txt_error_default));

        adapter = new HomeBestNewAdapter<>();
        adapter.setEmptyView(emptyView);
        // Column count is 3 when there is no resource, otherwise the resource's value when
        // positive, else 2. For example, a line number of 0 gives a two-column grid, and the
        // adapter is told the same count.
        lineNum = resource != null ? resource.getLineNum() : 3;
        adapter.setLineNum(lineNum > 0 ? lineNum : 2);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, lineNum > 0 ? lineNum : 2, GridLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);

        // With no resource no request is ever made, so the empty list is set here to show the
        // placeholder.
        if (resource == null) {
            adapter.setList(Collections.emptyList());
        }
    }

    /**
     * 初始化ViewModel
     */
    public final void initViewModels() {
        initHomeViewModel();
        initComicViewModel();
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        // Home mode sends the current page; comic mode reloads the whole list and ignores
        // pageIndex.
        if (resourceType != 3) {
            // homeViewModel is null when initHomeViewModel returned early in comic mode.
            if (homeViewModel != null && adminId >= 0) {
                homeViewModel.loadBestNewCreation(adminId, pageIndex);
            }
        } else {
            comicViewModel.loadComicList();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unbinds only when onCreateView produced a binding.
        if (binding != null)
            binding.unbind();
    }

    @Override
    public void onLoadMore() {
        // Advances to the next page. If that request fails, the home observer steps pageIndex
        // back, so the same page is requested again next time.
        pageIndex++;
        loadData();
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 so the observers replace the list instead of appending to it.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews fills resourceType and the adapter before initViewModels and setupListeners
        // read them. onRefresh comes last so the first request goes out with the observers already
        // attached.
        setupViews();
        initViewModels();
        setupListeners();
        onRefresh();
    }

    /**
     * 初始化 漫画ViewModel
     */
    public final void initComicViewModel() {
        // Only comic mode needs this model; otherwise comicViewModel stays null and loadData never
        // reaches it.
        if (resourceType != 3)
            return;
        comicViewModel = ViewModelProviders.of(this, viewModelFactory).get(ComicViewModel.class);
        getLifecycle().addObserver(comicViewModel);
        // Observed with the view's lifecycle, so callbacks stop once the view is destroyed.
        comicViewModel.getComicListData().observe(getViewLifecycleOwner(), new BaseObserver<List<ComicBean>>() {

            @Override
            public void onSuccess(List<ComicBean> data) {
                adapter.setList(data);
            }

            @Override
            public void onError(boolean isNetWorkError, String errorTxt) {
                errorTxt = TextUtils.isEmpty(errorTxt) ?
                        getResources().getString(R.string.txt_error_default) :
                        errorTxt;
                // Comic mode has no paging, so the append flag is always false and errors are
                // handled as first-page errors.
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, errorTxt, isNetWorkError, false);
            }

            @Override
            public void onEmpty() {
                // Switches the placeholder text to the empty-list message before showing it.
                emptyView.showExpect(getString(R.string.str_list_empty));
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, false);
            }

            @Override
            public void onFinish() {
                // Guarded in case binding was never set; this stops the spinner started in
                // setupListeners.
                if (binding == null) return;
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * 初始化数据
     */
    public final void initHomeViewModel() {
        if (resourceType == 3)
            return;
        homeViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel.class);
        getLifecycle().addObserver(homeViewModel);
        homeViewModel.getBestNewCreationData().observe(getViewLifecycleOwner(), new BaseObserver<HomeBestNewCreationEntity>() {

            @Override
            public void onSuccess(HomeBestNewCreationEntity data) {
                // A success with no works is handled exactly like an empty response.
                if (data.getCreateWorks() == null || data.getCreateWorks().isEmpty()) {
                    onEmpty();
                    return;
                }
                // pageIndex > 1 makes the helper append instead of replace, and the server count
                // is passed through with the works.
                LoadMoreListHelper.updateListData(adapter, emptyView, data.getCreateWorks(), pageIndex > 1, data.getCount());
            }

            @Override
            public void onEmpty() {
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, pageIndex > 1);
            }

            @Override
            public void onError(boolean isNetWorkError, String errorTxt) {
                errorTxt = TextUtils.isEmpty(errorTxt) ?
                        getResources().getString(R.string.txt_error_default) :
                        errorTxt;
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, errorTxt, isNetWorkError, pageIndex > 1);

                // Undoes the increment from onLoadMore. For example, a failing page 3 sets
                // pageIndex back to 2, so the next load more asks for page 3 again; page 1 is
                // never decremented.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onFinish() {
                if (binding == null) return;
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public final void setupListeners() {
        binding.includeTitle.backView.setOnClickListener(new ClickListener(this));
        binding.swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner for the initial refresh that onViewCreated starts right after this;
        // onFinish clears it.
        binding.swipeRefreshLayout.setRefreshing(true);
        // Load more is attached only in home mode, because the comic list is loaded whole.
        if (resourceType != 3)
            adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.setOnItemClickListener((adapter, view, position) -> {

            // adapter here is the lambda parameter, not the field; the bounds check ignores clicks
            // on positions outside the current data.
            if (adapter == null || adapter.getData() == null || adapter.getData().size() <= position) {
                return;
            }
            Object item = adapter.getData().get(position);
            if (item == null) {
                return;
            }
            // Creation items open the reader and comic items open the detail page, each by item
            // id; any other item type is ignored.
            if (item instanceof CreateWorkListBean) {
                startFragment(ComicReadFragment.newInstance(((CreateWorkListBean) item).getId()));
            } else if (item instanceof ComicBean) {
                startFragment(ComicDetailFragment.newInstance(((ComicBean) item).getId()));
            }
        });
    }

}
