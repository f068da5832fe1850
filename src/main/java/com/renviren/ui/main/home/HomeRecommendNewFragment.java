/*
 * Shows the home recommendation list: a pull-to-refresh RecyclerView filled from HomeViewModel's
 * creation result, with an optional banner and an empty view for empty or failed loads.
 * onViewCreated sets up views, the view model and listeners in that order, then asks for the first
 * load. Each refresh calls loadCreations, and the observer stops the spinner, fills or clears the
 * adapter and builds the banner. Scrolling tracks the first row's top to switch the list
 * background and status-bar font between translucent and opaque, and reports to the parent via
 * OnExceedListener. The parent must implement OnStartFragmentListener and OnExceedListener; item
 * taps are handled by AdapterListener.
 */
package com.renviren.ui.main.home;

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
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renviren.R;
import com.renviren.databinding.LayoutCommonListBinding;
import com.renviren.ui.adapter.home.HomeRecommendNewAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.main.home.controller.PagerController;
import com.renviren.widget.EmptyView;
import com.pager.xbanner.XBanner;
import com.xy51.libcommon.bean.WheelBean;
import com.xy51.libcommon.bean.home.HomeCreationEntity;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.home.HomeViewModel;

import com.renviren.ui.listener.OnExceedListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import app.ui.misc.ScreenUtils;
import core.app.util.PageRouter;
import core.base.ui.page.BackPressedHandler;

import java.util.Collections;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 首页推荐 - 新
 */

public class HomeRecommendNewFragment extends BaseFragment implements BackPressedHandler, SwipeRefreshLayout.OnRefreshListener {

    private LayoutCommonListBinding binding;
    private HomeViewModel viewModel;
    private HomeRecommendNewAdapter adapter;
    /**
     * Passed to ViewModelProviders in initViewModel, so it must be assigned before onViewCreated
     * runs to take effect.
     */
    public ViewModelProvider.Factory viewModelFactory;

    private EmptyView emptyView;

    private OnExceedListener exceedListener;
    private OnStartFragmentListener startListener;

    /**
     * 标记是否已滚动过头部
     */
    private boolean headerOpaque;
    /**
     * scrollThreshold is 40dp in pixels. scrollOffset holds the last known top of row 0 and starts
     * equal to the threshold, so the header starts translucent.
     */
    private int scrollThreshold, scrollOffset;

    private MyRecyclerScrollListener scrollListener;
    private XBanner banner;

    /**
     * 布局管理器
     */
    private LinearLayoutManager layoutManager;

    /**
     * Read by AdapterListener on each callback, so it always sees the fragment's current values.
     */
    public static SupportActivity getSupportActivity(HomeRecommendNewFragment fragment) {
        return fragment.supportActivity;
    }

    public static OnStartFragmentListener getStartListener(HomeRecommendNewFragment fragment) {
        return fragment.startListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        //与父Fragment进行通信
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        // Both listeners are required. A parent missing either one throws at attach time rather
        // than failing later on a scroll or tap.
        if (parentFragment instanceof OnStartFragmentListener) {
            startListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnStartFragmentListener");
        }
        if (parentFragment instanceof OnExceedListener) {
            exceedListener = (OnExceedListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnExceedListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_common_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing these makes AdapterListener, which reads startListener on each tap, do nothing
        // after detach.
        startListener = null;
        exceedListener = null;

        if(adapter != null) {
            adapter.setOnItemListener(null);
            adapter = null;
        }

        if (binding != null) {
            // scrollListener stays null if setupListeners never ran, since that is the only place
            // it is made.
            if(scrollListener != null) {
                binding.recyclerView.removeOnScrollListener(scrollListener);
            }
            binding.unbind();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onRefresh() {
        if(viewModel != null) {
            viewModel.loadCreations();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initView creates the adapter that setupListeners attaches to.
        // initViewModel must run before onRefresh, which skips loading while viewModel is null.
        initView();
        initViewModel();
        setupListeners();

        onRefresh();
    }

    //初始化视图
    private void initView() {
        binding.topLayout.setVisibility(View.GONE);
        //初始化列表顶部偏移变量
        scrollOffset = scrollThreshold = ScreenUtils.dp2px(40f);

        binding.listLayout.setBackgroundResource(R.drawable.shape_black_60_top);

        emptyView = new EmptyView(supportActivity);
        emptyView.showExpect("快去创作吧~");

        layoutManager = new LinearLayoutManager(supportActivity);
        layoutManager.setInitialPrefetchItemCount(6);
        binding.recyclerView.setPadding(0, 0, 0, 20);
        binding.recyclerView.setItemViewCacheSize(6);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeRecommendNewAdapter();
        adapter.setEmptyView(emptyView);
        binding.recyclerView.setAdapter(adapter);
    }

    //初始化ViewModel
    private void initViewModel() {
        // The view model also observes the fragment lifecycle. Results are observed with the view
        // lifecycle owner, so callbacks stop when the view is destroyed.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeViewModel.class);
        getLifecycle().addObserver(viewModel);

        viewModel.getCreationResult().observe(getViewLifecycleOwner(), new BaseObserver<HomeCreationEntity>() {
            @Override
            public void onFinish() {
                // Stops the refresh spinner after each result, unless the binding is already gone.
                if(binding == null) return;
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(HomeCreationEntity response) {
                // A null or empty resource list goes through onEmpty, which clears the list and
                // shows the create prompt. The banner is built in either case.
                if(response.getResources() != null && !response.getResources().isEmpty()) {
                    adapter.setList(response.getResources());
                } else {
                    onEmpty();
                }

                initBanner(response.getPlantingData());
            }

            @Override
            public void onEmpty() {
                if(adapter == null) return;
                emptyView.showExpect("快去创作吧~");
                adapter.setList(Collections.emptyList());
            }

            @Override
            public void onError(boolean networkError, String message) {
                // An empty message falls back to the default error text. Network and other errors
                // use different empty-view states, and the list is cleared so the empty view
                // shows.
                if(TextUtils.isEmpty(message)) {
                    message = getResources().getString(R.string.txt_error_default);
                }

                if(networkError) {
                    emptyView.showNetworkError(message);
                } else {
                    emptyView.showError(message);
                }
                adapter.setList(Collections.emptyList());
            }
        });
    }

    //按头部状态设置状态栏样式
    public void applyHeaderStyle() {
        // Reapplies the status-bar font for headerOpaque: dark text over the white header, light
        // text otherwise.
        setStatusBarDarkFont(headerOpaque);
    }

    //检测是否滚动超过阈值
    private boolean isScrolledPastThreshold() {
        // Example: at 3px per dp the threshold is 120px. A first-row top of -121 gives 121 > 120,
        // so true; -120 gives false.
        return Math.abs(scrollOffset) > scrollThreshold;
    }

    //设置监听器
    private void setupListeners() {
        binding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        binding.refreshLayout.setOnRefreshListener(this);
        // Shows the spinner before the first load; onFinish in the observer turns it off.
        binding.refreshLayout.setRefreshing(true);

        adapter.setOnItemListener(new AdapterListener(this));

        scrollListener = new MyRecyclerScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //计算列表偏移
                View view = layoutManager.findViewByPosition(0);
                // Row 0 has a view only while it is laid out. Once it scrolls away, scrollOffset
                // keeps its last value.
                if(view != null) {
                    scrollOffset = view.getTop();
                }

                // Called with false, so only the scroll distance decides the header state.
                updateHeaderState(false);
            }
        };

        binding.recyclerView.addOnScrollListener(scrollListener);
    }

    //更新头部状态
    private void updateHeaderState(boolean headerGone) {
        boolean startScroll = isScrolledPastThreshold();
        // Past the threshold, the parent gets onExceed(true), and the list turns white with dark
        // status-bar text once, guarded by headerOpaque. Otherwise the parent gets
        // onExceed(false), and the translucent background and light text come back only if the
        // header was opaque. With headerGone true but not scrolled past, the first branch sends
        // onExceed(false) and changes nothing else.
        if (headerGone || startScroll) {
            exceedListener.onExceed(startScroll);
            if (startScroll && !headerOpaque) {
                binding.listLayout.setBackgroundColor(Color.WHITE);
                headerOpaque = true;
                setStatusBarDarkFont(true);
            }
        } else {
            exceedListener.onExceed(false);
            if (headerOpaque) {
                binding.listLayout.setBackgroundResource(R.drawable.shape_black_60_top);
                headerOpaque = false;
                setStatusBarDarkFont(false);
            }
        }
    }

    //初始化Banner
    private void initBanner(List<WheelBean> bean) {
        // A null or empty list leaves banner as it was, so onVisible and onInvisible only drive a
        // banner built by an earlier load.
        if(bean != null && !bean.isEmpty()) {
            banner = PagerController.getInstance().initAlphaPagerLayout(supportActivity, adapter, bean, getLayoutInflater(), (bannerView, model, view, position) -> {
                WheelBean wheelBean = (WheelBean) model;
                // A banner tap is routed through PageRouter by the item's type id, type and link,
                // with the parent's start listener passed along.
                PageRouter.jump(supportActivity, startListener, wheelBean.getType_id(), wheelBean.getType(), wheelBean.getLinkUrl());
            });
        }
    }

}
