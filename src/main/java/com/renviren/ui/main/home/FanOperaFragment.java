/*
 * Shows a grid list for one category, picked by the "type" argument, with a banner header inside a
 * parent fragment that opens every detail screen. Setup runs in onActivityCreated: the arguments
 * are read, then the list, its click handlers and a placeholder header are built, and then the
 * view model's result is observed. Each refresh sets page to 1 and asks the view model to load the
 * type. The observer passes the list data to DataController and rebuilds the banner through
 * PagerController. Visibility changes start or stop banner autoplay, add the scroll listener once,
 * and refresh while the list is still empty.
 */
package com.renviren.ui.main.home;

import android.content.Context;
import android.os.Bundle;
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
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentChoiceBinding;
import com.renviren.ui.adapter.home.HomeFanOperaListAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.cartoon.CartoonFragment;
import com.renviren.ui.function.category.CategoryCartoonFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.main.home.controller.DataController;
import com.renviren.ui.main.home.controller.PagerController;
import com.renviren.widget.EmptyView;
import com.pager.xbanner.XBanner;
import com.xy51.libcommon.bean.AnimType;
import com.xy51.libcommon.bean.CartoonBean;
import com.xy51.libcommon.bean.WheelBean;
import com.xy51.libcommon.bean.home.HomeAnimFanOperaEntity;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.home.HomeFourViewModel;

import app.common.base.callback.ResourceObserverCallback;
import com.renviren.ui.listener.OnStartFragmentListener;

import java.util.List;

public class FanOperaFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ResourceObserverCallback, OnLoadMoreListener {
    /**
     * Taken from the parent fragment in onAttach and cleared in onDetach; item, category and
     * banner clicks all navigate through it.
     */
    public OnStartFragmentListener hostListener;

    public HomeFourViewModel viewModel;
    public FragmentChoiceBinding binding;
    public HomeFanOperaListAdapter adapter;

    public ViewModelProvider.Factory viewModelFactory;
    public MyRecyclerScrollListener scrollListener;

    public int page = 1;
    public int type = 1;
    //banner
    public XBanner banner;
    //标记是否需要添加监听
    public boolean scrollListenerPending = true;
    //空页面实例
    public EmptyView emptyView;

    /**
     * 创建fragment实例
     * @param type 类型
     * @return {@link FanOperaFragment}
     */
    public static FanOperaFragment newInstance(int type) {
        // The type goes into the arguments bundle under "type", the same key readArguments reads,
        // so it survives when the fragment is recreated.
        FanOperaFragment fragment = new FanOperaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();
        if (null != banner) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        if (null != banner) {
            banner.startAutoPlay();
        }
        // The listener is added only on the first visible pass after attach; onDetach sets the
        // flag back to true, so a reattached fragment adds it once more and never twice.
        if (scrollListenerPending) {
            binding.a.addOnScrollListener(scrollListener);
            scrollListenerPending = false;
        }
        // This covers the first show and any return to a list that is still empty, for example
        // after an empty or failed result.
        if (null == adapter || adapter.getData().isEmpty()) {
            onRefresh();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments come first so type is set before any load; views and adapter are built before
        // the observer is registered because its callbacks use adapter and emptyView.
        readArguments();
        initViews();
        initViewModel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent must implement OnStartFragmentListener; if it doesn't, attaching fails with a
        // RuntimeException that names the parent.
        BaseFragment fragment = (BaseFragment) getParentFragment();
        if (fragment instanceof OnStartFragmentListener) {
            this.hostListener = (OnStartFragmentListener) fragment;
        } else {
            throw new RuntimeException(fragment.toString()
                    + " must implement OnStartFragmentListener");
        }
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choice, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostListener = null;
        // With the flag reset and the listener dropped, the next onFragmentVisible adds the
        // listener that initRecyclerView creates again.
        scrollListenerPending = true;
        scrollListener = null;
        if (null != binding) {
            binding.unbind();
        }
    }


    @Override
    public void onLoadMore() {
        // No further page is requested: every load-more call at once marks loading as ended.
        adapter.getLoadMoreModule().loadMoreEnd(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    /**
     * 初始化控件
     */
    public final void initViews() {
        emptyView = new EmptyView(context);
        initRecyclerView();
        setItemListeners();
        initHeaderView();
    }

    /**
     * 初始化ViewModel层
     */
    public final void initViewModel() {
        // Adding the view model as a lifecycle observer lets it follow this fragment's lifecycle;
        // the result below is observed with the fragment itself as owner.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeFourViewModel.class);
        getLifecycle().addObserver(viewModel);

        viewModel.getAnimFanResult().observe(this, new BaseObserver<HomeAnimFanOperaEntity>() {
            @Override
            public void b() {
                binding.b.setRefreshing(true);
            }

            @Override
            public void a() {
                binding.b.setRefreshing(false);
            }

            @Override
            public void c() {
                // After an empty result a page above 1 is stepped back, so the next request asks
                // for it again; page 1 stays 1.
                DataController.onDataEmpty(adapter, page, emptyView);
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(HomeAnimFanOperaEntity data) {
                // One response feeds both parts: the list goes through DataController with the
                // current page, and the banner is rebuilt from getPlaning.
                applyEntityList(data);
                setBanners(data.getPlaning());
            }

            @Override
            public void a(boolean isNetError, String errorStr) {
                DataController.onDataError(adapter, page, emptyView, isNetError, errorStr);
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        viewModel.loadAnimFan(type);
    }

    /**
     * 设置数据
     *
     * @param entity {@link HomeAnimFanOperaEntity}
     */
    public final void applyEntityList(HomeAnimFanOperaEntity entity) {
        DataController.animeFanOperaListDataSort(adapter, entity, page, emptyView);
    }

    /**
     * 初始化列表
     */
    public final void initRecyclerView() {
        //添加下拉刷新
        binding.b.setOnRefreshListener(this);

        adapter = new HomeFanOperaListAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);

        // Six spans per row: items of view type 2 take 3 spans, so two sit side by side, and any
        // other type takes all 6 and fills the row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) != 2) {
                    return 6; // 表示占满一行
                } else {
                    return 3;
                }
            }
        });
        binding.a.setLayoutManager(gridLayoutManager);

        binding.a.setAdapter(adapter);
        scrollListener = new MyRecyclerScrollListener();
    }

    /**
     * item 点击事件处理
     */
    public final void setItemListeners() {
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // The click position excludes header views, but getItemViewType counts them, so the
            // header child count is added first; with one header, position 0 is checked at adapter
            // position 1. Only type 2 items open a detail page.
            int headerLayoutCount = adapter.getHeaderLayout() == null ? 0 : adapter.getHeaderLayout().getChildCount();
            if (2 != adapter.getItemViewType(position + headerLayoutCount)) {
                return;
            }
            CartoonBean cartoonBean = (CartoonBean) adapter.getItem(position);
            if (null == cartoonBean) return;
            int id = cartoonBean.getId();
            //打开详情页
            hostListener.startFragment(CartoonFragment.newInstance(id));
        });

        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {

            // A child view without a tag triggers a full refresh; a tagged view carries an
            // AnimType whose parent id and id open the category screen.
            if (view.getTag() == null) {
                onRefresh();
                return;
            }
            AnimType animType = (AnimType) view.getTag();

            if (animType != null) {
                CategoryCartoonFragment fragment =
                        CategoryCartoonFragment.newInstance(animType.getParentId(), animType.getId());
                hostListener.startFragment(fragment);
            }

        });
    }

    /**
     * 初始化banner
     */
    public final void initHeaderView() {
        // A placeholder header is put in before any data arrives; the banner header is built later
        // in setBanners.
        PagerController.getInstance().initPlaceholderHeadView(context,adapter);
    }

    /**
     * 设置banner
     */
    public final void setBanners(List<WheelBean> banners) {
        // The returned banner is kept so the visibility callbacks can start and stop its autoplay;
        // a banner click opens the detail page for the wheel's type id.
        banner = PagerController.getInstance().initAlphaPagerLayout(context, adapter, banners, getLayoutInflater(), (banner, model, view, position) -> {
            WheelBean wheel = (WheelBean) model;
            hostListener.startFragment(CartoonFragment.newInstance(wheel.getType_id()));
        });
    }

    /**
     * 读取fragment的实例需要的参数
     */
    public final void readArguments() {
        // With no arguments, or no "type" key, type stays 1.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
        }
    }
}
