/*
 * Shows one home-page section as a refreshable grid and picks its data source from the
 * ResourceEntity passed to newInstance. onViewCreated runs setupViews, which reads type, adminId,
 * title and column count from the arguments, then observeAll, which subscribes one view-model
 * stream for that type, then setupListeners, and finally onRefresh for the first request. Type 3
 * loads a comic list in one go, type 5 pages through the best-new list, and any other type pages
 * through a list for adminId. The page field is shared by requests and observers: refresh resets
 * it to 1, load-more increments it, and a failed page is rolled back.
 */
package com.renviren.ui.fragment.main.home;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renviren.R;
import com.renviren.databinding.FragmentListBinding;
import com.renviren.ui.adapter.home.HomeBestNewAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.comic.ComicDetailFragment;
import com.renviren.viewModel.comic.ComicViewModel;
import com.renviren.viewModel.home.HomeViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.ComicBean;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.bean.home.HomeBestNewCreationEntity;
import com.xy51.libcommon.bean.home.HomeCreationEntity;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.ScreenUtils2;
import app.ui.misc.PostDetailFragmentFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MoreFragment extends BaseFragment implements ResourceObserverCallback, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    FragmentListBinding binding;
    HomeViewModel homeViewModel;
    ComicViewModel comicViewModel;
    HomeBestNewAdapter adapter;
    EmptyView emptyView;
    /**
     * -1 means no admin, and in that case requestData sends nothing for the admin-feed type.
     */
    int adminId = -1;
    /**
     * Selects the source: 3 for comics, 5 for best-new creations, anything else for the admin
     * feed. It stays 0 when there are no arguments.
     */
    int type;
    /**
     * Page numbers start at 1; values above 1 mark a load-more request to the observers.
     */
    int page = 1;

    /**
     * The entity is stored as a Serializable under "data", the same key setupViews reads back.
     */
    public static MoreFragment newInstance(HomeCreationEntity.ResourceEntity data) {
        MoreFragment fragment = new MoreFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    void setupViews() {
        HomeCreationEntity.ResourceEntity data = null;
        // Without arguments the title stays the app name, and the grid gets 3 columns and an empty
        // list.
        String title = getResources().getString(R.string.app_name);
        if (getArguments() != null) {
            data = (HomeCreationEntity.ResourceEntity) getArguments().getSerializable("data");
            title = data.getAdminName();
            adminId = data.getAdminId();
            type = data.getType();
        }
        // Type 3 always shows the fixed comic title and ignores the admin name.
        binding.titleBar.tvTitle.setText(type == 3 ? "动态漫画": title);
        int padding = ScreenUtils2.dpToPx(10f);
        binding.recyclerView.setPadding(padding, 0, padding, 0);
        emptyView = new EmptyView(_mActivity);
        // The empty view starts with the default error text; the comic observer swaps in the
        // empty-list text on a cache error.
        emptyView.showExpect(getResources().getString(R.string.txt_error_default));
        adapter = new HomeBestNewAdapter();
        adapter.setEmptyView(emptyView);
        // Example: a lineNum of 0 or below falls back to 2 columns, while a lineNum of 4 gives 4
        // columns and cover style 4.
        int lineNum = data == null ? 3 : data.getLineNum();
        if (lineNum <= 0) {
            lineNum = 2;
        }
        adapter.setCoverStyle(lineNum);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, lineNum, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        // With no entity, requestData sends nothing (type 0, adminId -1), so an empty list is set
        // here directly.
        if (data == null) {
            adapter.setList(new ArrayList<>());
        }
    }

    private void setupListeners() {
        // Back goes through BackClickListener, which pops this fragment.
        binding.titleBar.ivBack.setOnClickListener(new BackClickListener(this));
        //下拉刷新
        binding.swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        binding.swipeRefreshLayout.setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) this);
        // The spinner shows until an observer's onLoading callback turns it off.
        binding.swipeRefreshLayout.setRefreshing(true);
        //上拉加载
        if (type != 3) {
            // Comics arrive as one full list, so only the paged types get load-more.
            adapter.getLoadMoreModule().setOnLoadMoreListener((OnLoadMoreListener) this);
        }
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's adapter parameter hides the field, which is why the field is read
            // through this.adapter.
            if (this.adapter == null || this.adapter.getData() == null)
                return;
            // Positions outside the current data are ignored, and so are items of any type other
            // than the two below.
            if (this.adapter.getData().size() > position) {
                Object data = this.adapter.getData().get(position);
                if (data == null) {
                    return;
                }
                if (data instanceof CreateWorkListBean) {
                    CreateWorkListBean item = (CreateWorkListBean) data;
                    // Both the factory and start receive the music flag, start as 2 for music and
                    // 0 otherwise.
                    start(PostDetailFragmentFactory.createCreationDetails(this, item.getId(), item.isMusicCreation()), item.isMusicCreation() ? 2 : 0);
                    return;
                }
                if (data instanceof ComicBean) {
                    start(ComicDetailFragment.newInstance(((ComicBean) data).getId()));
                    return;
                }
            }
        });
    }

    private void requestData() {
        // Skips silently when the matching view model is absent, so observeAll must have run
        // first; onViewCreated calls it before onRefresh.
        if (type == 3) {
            if (comicViewModel == null) {
                return;
            }
            comicViewModel.loadComicList();
        } else {
            if (homeViewModel == null) {
                return;
            }
            if (type == 5) {
                homeViewModel.requestBestNew(page);
            } else {
                // Admin feeds need an adminId of 0 or more; with the -1 default no request goes
                // out.
                if (adminId < 0) {
                    return;
                }
                homeViewModel.requestSysAdmin(adminId, page);
            }
        }
    }

    private void observeComics() {
        if (type != 3) {
            return;
        }
        comicViewModel = ViewModelProviders.of(this, viewModelFactory).get(ComicViewModel.class);
        comicViewModel.getComicListData().observe(
                getViewLifecycleOwner(),
                new BaseObserver<List<ComicBean>>() {
                    @Override
                    public void onLoading() {
                        if (binding == null) {
                            return;
                        }
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(List<ComicBean> data) {
                        // Comics are not paged, so each result replaces the whole list.
                        adapter.setList(data);
                    }

                    @Override
                    public void onCacheError() {
                        // The empty-list text is set first so the helper shows it instead of the
                        // default error; false marks this as a first-page result.
                        emptyView.showExpect(getString(R.string.str_list_empty));
                        LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, false);
                    }

                    @Override
                    public void onError(boolean isNetwork, String message) {
                        String msg = TextUtils.isEmpty(message) ? getResources().getString(R.string.txt_error_default) : message;
                        LoadMoreListHelper.showNetworkOrError(adapter, emptyView, msg, isNetwork, false);
                    }
                }
        );
    }

    private void observeCreations() {
        if (type != 5) {
            return;
        }
        homeViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel.class);
        homeViewModel.getBestNewList().observe(
                getViewLifecycleOwner(),
                new BaseObserver<HomeBestNewCreationEntity>() {

                    @Override
                    public void onLoading() {
                        if (binding == null) {
                            return;
                        }
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(HomeBestNewCreationEntity data) {
                        // A null or empty page goes through onCacheError rather than
                        // updateListData.
                        if (data.getCreateWorks() == null||data.getCreateWorks().isEmpty()) {
                            onCacheError();
                            return;
                        }
                        // The page > 1 flag separates later pages from a first load, and getCount
                        // is passed along with the items.
                        LoadMoreListHelper.updateListData(adapter, emptyView, data.getCreateWorks(), page > 1, data.getCount());
                    }

                    @Override
                    public void onCacheError() {
                        LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
                    }

                    @Override
                    public void onError(boolean isNetwork, String message) {
                        String msg = TextUtils.isEmpty(message) ? getResources().getString(R.string.txt_error_default) : message;
                        LoadMoreListHelper.showNetworkOrError(adapter, emptyView, msg, isNetwork, page > 1);
                        // Rolls back the failed page so the next load-more asks for it again: a
                        // failure on page 3 sets page to 2, and onLoadMore raises it back to 3.
                        // Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                    }
                }
        );
    }

    private void observeFeedCreations() {
        // Covers every type except 3 and 5 and mirrors observeCreations, but with the admin list
        // stream.
        if (type == 3 || type == 5) {
            return;
        }
        homeViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel.class);
        homeViewModel.getSysAdminList().observe(
                getViewLifecycleOwner(),
                new BaseObserver<HomeBestNewCreationEntity>() {

                    @Override
                    public void onLoading() {
                        if (binding == null) {
                            return;
                        }
                        binding.swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(HomeBestNewCreationEntity data) {
                        if (data.getCreateWorks() == null||data.getCreateWorks().isEmpty()) {
                            onCacheError();
                            return;
                        }
                        LoadMoreListHelper.updateListData(adapter, emptyView, data.getCreateWorks(), page > 1, data.getCount());
                    }

                    @Override
                    public void onCacheError() {
                        LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
                    }

                    @Override
                    public void onError(boolean isNetwork, String message) {
                        String msg = TextUtils.isEmpty(message) ? getResources().getString(R.string.txt_error_default) : message;
                        LoadMoreListHelper.showNetworkOrError(adapter, emptyView, msg, isNetwork, page > 1);
                        if (page > 1) {
                            page--;
                        }
                    }
                }
        );
    }

    private void observeAll() {
        // Only one of these three methods gets past its type guard, so exactly one stream is
        // observed and one view model is created.
        observeFeedCreations();
        observeCreations();
        observeComics();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setupViews sets type and the adapter, the observers need type to pick a
        // view model, the listeners use the adapter, and onRefresh needs the view model before it
        // can send anything.
        setupViews();
        observeAll();
        setupListeners();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from page 1, so the observers treat the answer as a first page.
        page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; an error callback lowers it again.
        page++;
        requestData();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // The binding is released on detach rather than in onDestroyView.
        if (binding != null) {
            binding.unbind();
        }
    }
}
