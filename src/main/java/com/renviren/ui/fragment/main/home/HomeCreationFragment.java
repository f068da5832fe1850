/*
 * Shows the home creation tab: a swipe-to-refresh list of creation resources, with an optional
 * banner header above it. A refresh sets the shared refreshing flag and calls requestCurrentUser
 * on the HomeViewModel. While refreshing is set, the success, cache-error and error handlers of
 * the homeCreationList observer fill or clear the adapter and then call loadFirstPage, whose type
 * data the typeList observer turns into the banner header or its removal. onViewCreated must build
 * the adapter and header before the observers and listeners use them, and navigation goes through
 * the listener taken from the parent fragment in onAttach.
 */
package com.renviren.ui.fragment.main.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renviren.R;
import com.renviren.databinding.LayoutCommonListBinding;
import com.renviren.databinding.LayoutHomeFanOperaHeadBinding;
import com.renviren.ui.MainActivity;
import com.renviren.ui.adapter.home.HomeRecommendNewAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.main.home.controller.PagerController;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.viewModel.home.HomeViewModel;
import com.renviren.widget.EmptyView;
import com.pager.xbanner.XBanner;
import com.xy51.libcommon.bean.home.HomeCreationEntity;
import com.xy51.libcommon.bean.home.PlateRecommendEntity;
import com.xy51.libcommon.bean.home.WheelBean;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import app.ui.misc.PostDetailFragmentFactory;
import app.ui.misc.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @Description: 首页创作 Fragment
 */
public class HomeCreationFragment extends BaseFragment implements ResourceObserverCallback, SwipeRefreshLayout.OnRefreshListener, XBanner.OnItemClickListener {

    /**
     * Injected factory; it must be set before observeViewModel creates the HomeViewModel with it.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public HomeViewModel viewModel;

    public EmptyView emptyView;

    public LayoutCommonListBinding binding;

    public HomeRecommendNewAdapter adapter;

    public LinearLayoutManager layoutManager;

    /**
     * Taken from the parent fragment in onAttach and cleared in onDetach. CreationItemListener and
     * the banner click route navigation through it.
     */
    public OnStartFragmentListener startListener;

    public int headerHeight;

    /**
     * pendingRefresh is only read and cleared here, by applyVisibleState. refreshing is raised by
     * onRefresh, cleared in onDestroyView, and gates every observer result callback except
     * onLoading.
     */
    public boolean pendingRefresh;
    public boolean refreshing = false;

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        if (binding != null && binding.swipeRefreshLayout != null) {
            binding.swipeRefreshLayout.setRefreshing(true);
        }
        onRefresh();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        if (binding != null && binding.recyclerView != null) {
            binding.recyclerView.smoothScrollToPosition(0);
        }
        onFirstVisible();
    }

    public void refreshWhenVisible() {
        applyVisibleState(pendingRefresh);
    }

    /** A pending refresh reloads from the top once the tab shows. */
    public final void applyVisibleState(boolean refresh) {
        // False does nothing. True clears the flag first, so the same refresh is not replayed on
        // the next visibility change.
        if (!refresh) return;
        pendingRefresh = false;
        onLazyLoad();
    }

    public LayoutHomeFanOperaHeadBinding headBinding;

    /**
     * Inflates the banner header and attaches it to the adapter, so the adapter must already
     * exist. updateBanner later removes or re-adds this same view.
     */
    public final void initHeadView() {
        headBinding = LayoutHomeFanOperaHeadBinding.inflate(getLayoutInflater());
        adapter.addHeaderView(headBinding.getRoot());
    }

    public final void initListeners() {
        binding.swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        // The spinner starts on at setup; the onLoading callback of the list observer turns it
        // off.
        binding.swipeRefreshLayout.setRefreshing(true);
        adapter.setItemClickListener(new CreationItemListener(this));
    }

    public final void initRecyclerView() {
        binding.viewTabHeight.setVisibility(View.GONE);
        binding.viewTopBg.setBackgroundColor(Color.TRANSPARENT);

        headerHeight = ScreenUtils2.dp2px(40.0F);
        emptyView = new EmptyView(_mActivity);
        emptyView.showExpect("快去创作吧~");
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        this.layoutManager = layoutManager;
        // The bottom padding is 20 raw pixels, not dp.
        binding.recyclerView.setPadding(0, 0, 0, 20);
        binding.recyclerView.setItemViewCacheSize(6);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeRecommendNewAdapter();
        adapter.setEmptyView(emptyView);
        binding.recyclerView.setAdapter(adapter);
        // The header is added last because initHeadView calls addHeaderView on the adapter created
        // just above.
        initHeadView();
    }


    public final void observeViewModel() {
        // The ViewModel is scoped to this fragment and built with the injected factory.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(HomeViewModel.class);
        viewModel.homeCreationList.observe(getViewLifecycleOwner(), new BaseObserver<HomeCreationEntity>() {
            @Override
            public void onLoading() {
                // The binding check guards a callback that arrives after the view is gone. Loading
                // stops the pull-to-refresh spinner and, when the host is MainActivity, also calls
                // its splashClick.
                if (binding == null) return;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (_mActivity instanceof MainActivity) {
                    ((MainActivity) _mActivity).splashClick();
                }
            }

            @Override
            public void onCacheError() {
                // Serves both a cache miss and an empty success: the list is emptied under the
                // expect-style empty view, and the type data is still requested.
                if (refreshing && adapter != null) {
                    emptyView.showExpect("快去创作吧~");
                    adapter.setList(new ArrayList<>());
                    loadFirstPage();
                }
            }

            @Override
            public void onSuccess(HomeCreationEntity response) {
                if (!refreshing) return;
                List<HomeCreationEntity.ResourceEntity> list = response.getResources();
                // A null or empty resource list falls back to the onCacheError handling.
                if (list == null || list.isEmpty()) {
                    onCacheError();
                } else if (adapter != null) {
                    adapter.setList(list);
                }
                loadFirstPage();
            }

            @Override
            public void onError(boolean isNetworkError, String msg) {
                if (refreshing && adapter != null) {
                    // A blank message is replaced by the default error string. A network error and
                    // any other error pick different empty-view states, and the list is cleared
                    // either way.
                    if (TextUtils.isEmpty(msg)) msg = getResources().getString(R.string.txt_error_default);
                    if (isNetworkError) {
                        emptyView.showNetworkError(msg);
                    } else {
                        emptyView.showError(msg);
                    }
                    adapter.setList(new ArrayList<>());
                    loadFirstPage();
                }
            }
        });
        viewModel.typeList.observe(getViewLifecycleOwner(), new BaseObserver<PlateRecommendEntity>() {
            @Override
            public void onSuccess(PlateRecommendEntity response) {
                if (!refreshing) return;
                // Success rebuilds the banner from the plating data and scrolls to item 0 at
                // offset 0, so the header is in view.
                updateBanner(response.getPlatingData());
                layoutManager.scrollToPositionWithOffset(0, 0);
            }

            @Override
            public void onCacheError() {
                if (!refreshing) return;
                // An empty list makes updateBanner remove the header.
                updateBanner(new ArrayList<>());
            }
        });

        // Any event posted under the creation_home_refresh key reloads the tab from the top, for
        // as long as the view lifecycle lasts.
        LiveDataBus.get().with("creation_home_refresh").observe(getViewLifecycleOwner(), o -> onLazyLoad());
    }

    public final void loadFirstPage() {
        // Does nothing before observeViewModel has created the ViewModel; otherwise it calls
        // requestTypes(1), the request that follows each list result.
        if (viewModel == null) return;
        viewModel.requestTypes(1);
    }

    OnStartFragmentListener getStartListener() {
        return startListener;
    }


    @Override
    public void onRefresh() {
        // A swipe or onFirstVisible can arrive before observeViewModel, and then nothing happens
        // and refreshing stays as it was. Otherwise refreshing is raised so that the observers
        // accept the results.
        if (viewModel == null) return;
        refreshing = true;
        viewModel.requestCurrentUser();
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs any pending refresh first, then resumes the banner's auto play. headBinding must
        // exist here, so this relies on onViewCreated having run.
        refreshWhenVisible();
        headBinding.banner.startAutoPlay();
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stops banner auto play while the tab is hidden.
        headBinding.banner.stopAutoPlay();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement OnStartFragmentListener; any other parent fails
        // attachment with a RuntimeException.
        Fragment fragment = (BaseFragment) this.getParentFragment();
        if (fragment instanceof OnStartFragmentListener) {
            startListener = (OnStartFragmentListener) fragment;
        } else {
            throw new RuntimeException(fragment.toString() + " must implement OnStartFragmentListener");
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_common_list, container, false);
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Headers, items and the click listener, which holds this fragment, are dropped and the
        // adapter is released, since the next onViewCreated builds a new one.
        if (adapter != null) {
            adapter.removeAllHeaderView();
            adapter.setList(new ArrayList<>());
            adapter.setItemClickListener(null);
            adapter = null;
        }
        // Clearing refreshing makes late observer results be ignored until the next onRefresh.
        refreshing = false;
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With the listener cleared, navigation from CreationItemListener is skipped.
        startListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the adapter and header built by initRecyclerView are used by the observer
        // handlers and by initListeners.
        initRecyclerView();
        observeViewModel();
        initListeners();
    }

    @Override
    public void onLoginStatusChanged() {
        super.onLoginStatusChanged();
        // A login change reloads the list from the top.
        onLazyLoad();
    }

    @Override
    public boolean shouldAdjustKeyboard() {
        return false;
    }

    public final void updateBanner(final List<WheelBean> list) {
        // A null or empty list removes every header view, the banner header included.
        if (list == null || list.isEmpty()) {
            adapter.removeAllHeaderView();
            return;
        }
        View headView = headBinding.getRoot();
        headView.setVisibility(View.VISIBLE);
        headBinding.banner.setVisibility(View.VISIBLE);
        LinearLayout headerLayout = adapter.getHeaderLayout();
        // The header is re-added only when it is not already a child of the header layout. This
        // restores it after an empty result removed it, without adding it twice.
        if (headerLayout == null || headerLayout.indexOfChild(headView) == -1) {
            adapter.addHeaderView(headView);
        }
        // This fragment is passed as the banner's item click listener, handled in onItemClick.
        PagerController.initXBanner(headBinding.banner, list, this);
    }

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        // Each banner model is cast to WheelBean; its type id, content type and link URL decide
        // what the factory opens through startListener.
        WheelBean bannerInner = (WheelBean) model;
        PostDetailFragmentFactory.startByContentType(this, startListener, bannerInner.getType_id(), bannerInner.getContentType(), bannerInner.getLinkUrl());
    }
}
