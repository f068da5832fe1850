/*
 * Shows a two-column staggered feed of video postings with pull-to-refresh, paged loading and like
 * toggling. onRefresh and onLoadMore set requestMode and call loadData, which asks HomeViewModel
 * for a page keyed by pageNum, initialPageNum and orderType. The observer passes results to
 * applyEntity, which stores the returned cursors for the next request and fills the adapter;
 * results and errors are dropped while requestMode is 0. A like tap records clickedPosition and
 * goes to the host's UserOptListener, whose success callback flips that item's like state.
 * onAttach must find the listeners before onViewCreated registers them, builds the views and then
 * observes the view model.
 */
package com.renviren.ui.v2.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renviren.R;
import com.renviren.databinding.FragmentHomeListBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.adapter.HomeWaterfallVideoAdapter;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.ui.v2.post.HomeV2VideoFragment;
import com.renviren.viewModel.home.HomeViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.home.HomeV2Entity;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.ScreenUtils2;

import java.util.ArrayList;

public class HomeCircleWaterfallVideoFragment extends BaseFragment implements ResourceObserverCallback, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    public FragmentHomeListBinding binding;
    public ViewModelProvider.Factory viewModelFactory;
    public HomeViewModel viewModel;
    public EmptyView emptyView;

    public HomeWaterfallVideoAdapter adapter;
    public StaggeredGridLayoutManager layoutManager;

    /**
     * All three cursors use -1 for "not yet known"; a refresh resets them to -1, and applyEntity
     * overwrites them with the server's values so later pages continue from there.
     */
    public int pageNum = -1;
    public int initialPageNum = -1;
    public int orderType = -1;

    // 0: idle, 1: refreshing, 2: loading more
    public int requestMode = 0;

    public OnStartFragmentListener startFragmentListener;
    public UserOptListener userOptListener;
    public int clickedPosition = -1;
    /**
     * Registered with userOptListener in onViewCreated and removed in onDestroyView. On success
     * the item at clickedPosition is toggled, e.g. not liked with 10 likes becomes liked with 11.
     */
    public UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onLikeSuccess(int status) {
            post(() -> {
                if (clickedPosition < 0) return;
                PostingBean bean = adapter.getItem(clickedPosition);
                bean.setLike(!bean.isLike());
                bean.setLikeNum(bean.getLikeNum() + (bean.isLike() ? 1 : -1));
                // Adapter positions count header views, so the data index is shifted by the header
                // count before notifying; the "notify" payload allows a partial rebind.
                int position = clickedPosition + adapter.getHeaderLayoutCount();
                adapter.notifyItemChanged(position, "notify");
                // Resetting to -1 makes a later success callback with no new tap do nothing.
                clickedPosition = -1;
            });
        }

        @Override
        public void onLikeFail(String errorMsg) {
            showToast(errorMsg);
        }


        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }
    };

    /**
     * Both refresh (1) and load-more (2) count as loading.
     */
    public final boolean isLoading() {
        return requestMode > 0;
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        autoRefresh();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // A lazy load scrolls back to the top before refreshing.
        if (binding != null && binding.recyclerView != null) binding.recyclerView.smoothScrollToPosition(0);
        autoRefresh();
    }

    public final void registerOptListener() {
        if (userOptListener == null) return;
        userOptListener.addOptResponseListener(optResponseListener);
    }

    /**
     * setRefreshing only shows the spinner and does not call the refresh listener, so onRefresh is
     * invoked directly.
     */
    public final void autoRefresh() {
        if (binding != null && binding.swipeRefreshLayout != null) {
            binding.swipeRefreshLayout.setRefreshing(true);
        }
        onRefresh();
    }

    public final void unregisterOptListener() {
        if (userOptListener == null) return;
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    public final void observeViewModel() {
        // The view model is scoped to this fragment, while the observer is tied to the view
        // lifecycle so it stops when the view is destroyed.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(HomeViewModel.class);
        viewModel.getFeedList().observe(this.getViewLifecycleOwner(), new BaseObserver<HomeV2Entity>() {
            @Override
            public void onSuccess(HomeV2Entity entity) {
                applyEntity(entity);
            }

            @Override
            public void onError(boolean isNetworkError, String errorMsg) {
                if (!isLoading()) return;

                // requestMode 2 tells the helper the failure came from loading more rather than
                // from a refresh.
                final boolean loadMore = requestMode == 2;
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, errorMsg, isNetworkError, loadMore);
            }

            @Override
            public void onCacheError() {
                if (!isLoading()) return;

                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, requestMode == 2);
            }

            @Override
            public void onLoading() {
                // The spinner is hidden as soon as the request reports loading, since the adapter
                // shows its own progress.
                if (binding == null || binding.swipeRefreshLayout == null) return;
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    public final void initViews() {
        emptyView = new EmptyView(_mActivity);
        emptyView.showEmptyNoBtn("暂无数据~");
        initRecyclerAndListeners();
    }

    public final void initRecyclerAndListeners() {
        int gapH8 = ScreenUtils2.dp2px(8);

        binding.swipeRefreshLayout.post(() -> toggleKeyboard(true));
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.swipeRefreshLayout.getLayoutParams();
        // Pushes the list 65dp down from the top of its parent.
        lp.topMargin = ScreenUtils2.dp2px(65);

        binding.recyclerView.setPadding(gapH8, 0, gapH8, 0);
        // Two vertical columns with 8dp side padding around the grid.
        binding.recyclerView.setLayoutManager(layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        binding.recyclerView.setAdapter(adapter = new HomeWaterfallVideoAdapter());
        adapter.setAnimationEnable(true);
        adapter.setAnimationFirstOnly(false);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            PostingBean bean = this.adapter.getItem(position);
            // An item tap opens the video page for that posting.
            startFragmentListener.startFragment(HomeV2VideoFragment.newInstance(bean));
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            PostingBean bean = this.adapter.getItem(position);
            if (bean != null) {
                // Tapping the avatar or username opens the author's profile; any other child view
                // with a click handler is treated as the like toggle.
                if (view.getId() == R.id.item_iv_head || view.getId() == R.id.item_tv_username) {
                    if (startFragmentListener == null) return;
                    startFragmentListener.startFragment(PersonCardFragment.newInstance(bean.getUserId()));
                } else {
                    // Stops here when ensureLoggedIn returns true.
                    if (ensureLoggedIn()) return;
                    if (userOptListener == null) return;
                    // Kept so onLikeSuccess knows which item to update once the request returns.
                    clickedPosition = position;
                    // Asks for the opposite of the current state, so one control both likes and
                    // unlikes.
                    userOptListener.likePostingOrNot(bean.getId(), !bean.isLike());
                }
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent fragment must implement OnStartFragmentListener or attaching fails; the
        // context's UserOptListener is optional, and like taps are ignored without it.
        BaseFragment fragment = (BaseFragment) getParentFragment();
        if (fragment instanceof OnStartFragmentListener) {
            startFragmentListener = (OnStartFragmentListener) fragment;
        } else {
            throw new RuntimeException(fragment.toString() + " must implement OnStartFragmentListener");
        }
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeListBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the list and setting requestMode to 0 means a result arriving after the view is
        // gone is ignored by applyEntity and the error callbacks.
        if (adapter != null) adapter.setList(new ArrayList<>());
        adapter = null;
        requestMode = 0;
        unregisterOptListener();
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        startFragmentListener = null;
        userOptListener = null;
        optResponseListener = null;
    }

    @Override
    public void onLoadMore() {
        // When the server's current page equals its initial page, e.g. both 3, loading ends with
        // the end footer visible instead of requesting again.
        if (initialPageNum == pageNum) {
            adapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            requestMode = 2;
            loadData(false);
        }
    }

    @Override
    public void onRefresh() {
        requestMode = 1;
        loadData(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerOptListener();
        initViews();
        observeViewModel();
    }

    @Override
    public void onLoginStatusChanged() {
        super.onLoginStatusChanged();
        // A login change re-runs the request only while one is marked as loading.
        if (!isLoading()) return;
        onRefresh();
    }

    public final void applyEntity(@NonNull HomeV2Entity entity) {
        // Replies that arrive while requestMode is 0 are discarded.
        if (!isLoading()) return;

        orderType = entity.getOrderType();
        initialPageNum = entity.getInitialPageNum();
        pageNum = entity.getPageNum();
        // requestMode is passed so the helper knows whether a refresh or a load-more produced this
        // page; the recommend count feeds its header prompt.
        LoadMoreListHelper.setListWithHeaderPrompt(_mActivity, adapter, entity.getResource(), emptyView, entity.getRecommendCount(), requestMode, 1);
    }

    public final void loadData(final boolean refresh) {
        if (viewModel == null) return;
        if (refresh) {
            // A refresh clears the cursors so the first page is requested from -1 values.
            orderType = -1;
            initialPageNum = -1;
            pageNum = -1;
        }
        viewModel.requestRecommendFeed(pageNum, initialPageNum, orderType);
    }
}
