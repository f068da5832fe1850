/*
 * Home recommendation list page: it inflates a common swipe-refresh list, shows
 * HomeRecommendNewAdapter fed by HomeViewModel.homeCreationList, and adds a banner pager when the
 * response carries planting data. A refresh goes through onRefresh, which sets refreshing and asks
 * the view model for data. The observer ignores data and errors until that flag is set, then fills
 * the list or the empty view, and stops the spinner in onComplete. While scrolling it tracks the
 * first row's top offset; past a 40dp threshold it whitens the background and tells the parent
 * through OnExceedListener.
 */
package com.renviren.ui.fragment.main.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renviren.R;
import com.renviren.databinding.LayoutCommonListBinding;
import com.renviren.ui.adapter.home.HomeRecommendNewAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.main.home.controller.PagerController;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.viewModel.home.HomeViewModel;
import com.renviren.widget.EmptyView;
import com.pager.xbanner.XBanner;
import com.xy51.libcommon.bean.home.WheelBean;
import com.xy51.libcommon.bean.home.HomeCreationEntity;
import com.xy51.librepository.BaseObserver;

import app.common.base.page.HomeChildPage;
import com.renviren.ui.listener.OnExceedListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import app.ui.misc.ScreenUtils;
import app.ui.misc.PostDetailFragmentFactory;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.SupportActivity;

public class HomeRecommendNewFragment extends BaseFragment implements HomeChildPage, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set by loadBanners and null until banner data arrives, which is why the visibility callbacks
     * check it.
     */
    public XBanner banner;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public HomeViewModel viewModel;
    public LayoutCommonListBinding binding;
    public HomeRecommendNewAdapter adapter;
    public EmptyView emptyView;

    public OnStartFragmentListener startFragmentListener;
    public OnExceedListener exceedListener;

    /*
    是否已由本页发起刷新，未发起时忽略数据回调
     */
    public boolean refreshing = false;
    /*
    当前是否加白
     */
    public boolean isTinted;

    /*
    滑动超出该阈值时背景加色
     */
    public int scrollThreshold;

    /*
    判断相对Top的偏移量，>阈值时变色
     */
    public int scrollOffset;

    public LinearLayoutManager layoutManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent fragment must implement both OnStartFragmentListener and OnExceedListener;
        // otherwise attaching fails with an exception.
        BaseFragment fragment = (BaseFragment) getParentFragment();
        if (fragment instanceof OnStartFragmentListener) {
            this.startFragmentListener = (OnStartFragmentListener) fragment;
        } else {
            throw new RuntimeException(fragment.toString() + " must implement OnStartFragmentListener");
        }

        if (fragment instanceof OnExceedListener) {
            this.exceedListener = (OnExceedListener) fragment;
        } else {
            throw new RuntimeException(fragment.toString() + " must implement OnExceedListener");
        }

    }


    @Override
    public boolean isStatusBarEnabled() {
        // This page does not manage the status bar itself.
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        binding = DataBindingUtil.inflate(inflater, R.layout.layout_common_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: setupRecyclerView creates adapter and layoutManager, which setupListeners
        // uses; observeViewModel sets viewModel before any refresh can reach onRefresh.
        setupRecyclerView();
        observeViewModel();
        setupListeners();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (null != adapter) {
            // Empties the adapter and drops its click listener before releasing it. Resetting
            // refreshing makes observer callbacks before the next onRefresh be ignored.
            adapter.setList(Collections.EMPTY_LIST);
            adapter.setItemClickListener(null);
            adapter = null;
        }

        refreshing = false;

        if (null != binding) {
            // The scroll listener is removed before unbinding because it reads layoutManager and
            // binding.
            if (null != scrollListener) {
                binding.recyclerView.removeOnScrollListener(scrollListener);
            }
            binding.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the parent references taken in onAttach.
        startFragmentListener = null;
        exceedListener = null;
    }


    @Override
    public void refreshData() {
        // Shows the spinner before requesting; onComplete hides it.
        if (binding != null && null != binding.refreshLayout) {
            binding.refreshLayout.setRefreshing(true);
        }
        onRefresh();

    }

    @Override
    public void scrollToTopAndRefresh() {
        // Puts the first row flush with the top before the refresh starts.
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        }

        refreshData();
    }

    @Override
    public void onRefresh() {
        // viewModel is set in onViewCreated, so a refresh requested before then does nothing.
        if (null != viewModel) {
            refreshing = true;
            viewModel.requestCurrentUser();
        }
    }

    public void refreshTint() {
        // Reapplies the current isTinted state without changing it.
        updateTint(isTinted);
    }

    /**
     * Whitens the list background while tinted, as checkExceed does on crossing the threshold.
     */
    public void updateTint(boolean tinted) {
        if (binding != null) {
            binding.backgroundLayout.setBackgroundColor(tinted ? Color.WHITE : Color.TRANSPARENT);
        }
    }


    public final void setupRecyclerView() {
        binding.headerLayout.setVisibility(View.GONE);
        binding.backgroundLayout.setBackgroundColor(Color.TRANSPARENT);

        // Both start at 40dp, so isPastThreshold is false at first (40dp is not greater than 40dp)
        // and the background stays transparent.
        scrollThreshold = scrollOffset = ScreenUtils.dp2px(40.0F);

        emptyView = new EmptyView(_mActivity);
        emptyView.showExpect("快去创作吧~");
        layoutManager = new LinearLayoutManager(_mActivity);
        // Prefetch and view cache are both set to 6 rows to cut rebinding while scrolling.
        layoutManager.setInitialPrefetchItemCount(6);
        // Padding is in pixels: 20px at the bottom only.
        binding.recyclerView.setPadding(0, 0, 0, 20);
        binding.recyclerView.setItemViewCacheSize(6);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeRecommendNewAdapter();
        adapter.setEmptyView(emptyView);
        binding.recyclerView.setAdapter(adapter);
    }

    public MyRecyclerScrollListener scrollListener;

    public final void setupListeners() {
        binding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        binding.refreshLayout.setOnRefreshListener(this);
        // The spinner is shown during setup; onComplete hides it without checking refreshing.
        binding.refreshLayout.setRefreshing(true);

        adapter.setItemClickListener(new RecommendItemListener(this));

        scrollListener = new MyRecyclerScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The first row's view is null once it scrolls off screen, and scrollOffset then
                // keeps its last value. Example at 3x density (threshold 120px): a top of -130
                // gives 130 > 120, so checkExceed whitens the background.
                View view = layoutManager.findViewByPosition(0);
                if (null != view) {
                    int top = view.getTop();
                    scrollOffset = top;

                }

                checkExceed(false);

            }
        };

        binding.recyclerView.addOnScrollListener(scrollListener);

    }

    public final void observeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(HomeViewModel.class);
        viewModel.homeCreationList.observe(getViewLifecycleOwner(), new BaseObserver<HomeCreationEntity>() {
            @Override
            public void onSuccess(HomeCreationEntity data) {
                // Data that arrives without a refresh from this page is dropped.
                if (!refreshing) {
                    return;
                }

                // A null or empty resource list goes to onCacheError, which shows the expect
                // message on the empty view.
                if (null != data.getResources() && !data.getResources().isEmpty()) {
                    adapter.setList(data.getResources());
                } else {
                    onCacheError();
                }

                // Banners are loaded even when the list itself came back empty.
                loadBanners(data.getPlantingData());
            }

            @Override
            public void onError(boolean networkError, String error) {
                if (!refreshing) {
                    return;
                }

                // Falls back to the default error string when the message is empty.
                if (TextUtils.isEmpty(error)) {
                    error = getResources().getString(R.string.txt_error_default);
                }

                if (networkError) {
                    emptyView.showNetworkError(error);
                } else {
                    emptyView.showError(error);
                }

                // Clears the list after the error text has been set on emptyView.
                adapter.setList(Collections.emptyList());
            }

            @Override
            public void onCacheError() {
                if (!refreshing) {
                    return;
                }

                // adapter is null after onDestroyView, so late callbacks stop here.
                if (null == adapter) {
                    return;
                }

                emptyView.showExpect("快去创作吧~");
                adapter.setList(Collections.emptyList());
            }

            @Override
            public void onComplete() {
                // Stops the spinner whatever the outcome, as long as the view still exists.
                if (null == binding) {
                    return;
                }

                binding.refreshLayout.setRefreshing(false);
            }
        });
    }

    public final void loadBanners(List<WheelBean> banners) {
        // With no banner data, any existing banner field is left as it was.
        if (null == banners || banners.isEmpty()) {
            return;
        }

        // A banner click opens a page chosen by the item's type id, type and link, through the
        // parent's start listener.
        banner = PagerController.getInstance().initAlphaPagerLayout(_mActivity, adapter, banners, getLayoutInflater(), (banner, model, view, position) -> {
            WheelBean bean = (WheelBean) model;
            PostDetailFragmentFactory.startByContentType(_mActivity, startFragmentListener, bean.getType_id(), bean.getType(), bean.getLinkUrl());
        });

    }

    public final boolean isPastThreshold() {
        // The absolute value is used because the first row's top turns negative as the list
        // scrolls up.
        return Math.abs(scrollOffset) > scrollThreshold;
    }

    public final void checkExceed(boolean isBackTop) {
        // Cases: past the threshold, the parent is told true and the background is whitened once.
        // Below it with isBackTop false, the parent is told false and any tint is cleared. Below
        // it with isBackTop true, the parent is told false but the tint is kept.
        boolean shouldTint = isPastThreshold();

        if (isBackTop || shouldTint) {
            exceedListener.onScrollExceedBanner(shouldTint);

            if (shouldTint && !isTinted) {
                binding.backgroundLayout.setBackgroundColor(Color.WHITE);
                isTinted = true;
            }

            return;
        }

        // Reached only when isBackTop is false and the offset is within the threshold; onScrolled
        // always passes false.
        exceedListener.onScrollExceedBanner(false);
        if (isTinted) {
            binding.backgroundLayout.setBackgroundColor(Color.TRANSPARENT);
            isTinted = false;
        }

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The banner auto-plays only while this page is visible, and onSupportInvisible stops it.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * Accessor used by RecommendItemListener to start fragments; null after onDetach.
     */
    public OnStartFragmentListener getStartFragmentListener() {
        return startFragmentListener;
    }

    /**
     * Accessor used by RecommendItemListener for the host activity.
     */
    public SupportActivity getHostActivity() {
        return _mActivity;
    }

}
