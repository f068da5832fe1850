/*
 * Shows a grid of albums with a banner header inside a parent fragment, which must implement three
 * listener interfaces. onAttach takes the listeners from the parent, onCreateView inflates the
 * binding, and onActivityCreated runs initViews and then observeViewModel. onSupportVisible
 * attaches the scroll listener, loads the first page when the list is empty, and reports the
 * header state. onRefresh resets pageIndex and asks the view model for data; the observer hands
 * results to DataController, which fills the list, and to PagerController, which builds the
 * banners. Scrolling compares the header's offset with headerThreshold and tells the parent when
 * that state flips, while clicks open detail or category fragments through the parent's
 * startFragment.
 */
package com.renviren.ui.fragment.main.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentHomeAlbumBinding;
import com.renviren.ui.adapter.home.HomeAlbumListAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.AlbumListItemTitleBean;
import com.renviren.ui.fragment.function.album.AlbumDetailFragment;
import com.renviren.ui.fragment.function.album.AlbumVideoDetailFragment;
import com.renviren.ui.fragment.function.category.CategoryAlbumFragment;
import com.renviren.ui.fragment.main.home.controller.DataController;
import com.renviren.ui.fragment.main.home.controller.PagerController;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnExceedListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.viewModel.home.HomeFourViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.home.AlbumBannerItemBean;
import com.xy51.libcommon.bean.home.AlbumItemInfoBean;
import com.xy51.libcommon.bean.home.AlbumVideoBean;
import com.xy51.libcommon.bean.home.HomeAlbumListEntity;
import com.xy51.librepository.BaseObserver;

import app.ui.misc.ScreenUtils2;
import app.common.base.callback.ResourceObserverCallback;

import java.util.List;

/**
 * 首页专辑页面
 */
public class AlbumFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ResourceObserverCallback, OnLoadMoreListener {
    /**
     * Passed to ViewModelProviders.of in observeViewModel, so it has to be assigned before
     * onActivityCreated runs.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public HomeFourViewModel viewModel;

    public FragmentHomeAlbumBinding binding;
    public HomeAlbumListAdapter adapter;
    /**
     * Page numbers start at 1. onRefresh sets this to 1, and a failed page above 1 steps it back
     * so the same page is requested again.
     */
    public int pageIndex = 1;

    public EmptyView emptyView;
    public MyRecyclerScrollListener scrollListener;
    /**
     * lastExceedState is the value last sent to exceedListener. scrollListenerPending stays true
     * until scrollListener has been added to the RecyclerView, and onDetach sets it back to true
     * so the next attach adds the listener again.
     */
    public boolean lastExceedState, scrollListenerPending = true;
    /**
     * Stays 0 until the task posted in initViews runs, so until then any nonzero header offset
     * counts as overflow.
     */
    public float headerThreshold;

    public OnStartFragmentListener fragmentListener;
    public OnExceedListener exceedListener;
    public OnContentFullListener contentFullListener;

    /**
     * 初始化视图
     */
    public final void initViews() {
        // Created first because DataController gets this view for empty and error states.
        emptyView = new EmptyView(_mActivity);

        // 初始化RecyclerView
        initRecyclerView();

        // Must follow initRecyclerView, which creates the adapter; bindItemClickListeners and
        // initPlaceholderHead both use it.
        bindItemClickListeners();

        // 初始化占位头部
        initPlaceholderHead();

        // Posted to run later on the view's queue. The threshold is the indicator height plus the
        // status height plus 30dp.
        post(() -> {
            // 设置吸顶导航菜单吸顶位置
            headerThreshold = getResources().getDimension(R.dimen.magic_indicator_height)
                    + getResources().getDimension(R.dimen.status_height) + ScreenUtils2.dp2px(30.0F);
        });
    }

    /**
     * 监听ViewModel
     */
    public final void observeViewModel() {
        // The view model is scoped to this fragment, so it survives view recreation as long as the
        // fragment lives.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeFourViewModel.class);
        // The observer is tied to the view lifecycle, so it stops getting updates once the view is
        // destroyed.
        viewModel.getAlbumList().observe(getViewLifecycleOwner(), new BaseObserver<HomeAlbumListEntity>() {
            @Override
            public void onLoading() {
                showProgressLoading();
                // The progress loading view replaces the pull-to-refresh spinner, so the spinner
                // is stopped here.
                binding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {
                hideLoadingLater();
            }

            @Override
            public void onCacheError() {
                // A cache failure is shown as empty data, and the page number is stepped back like
                // in onError.
                DataController.onDataEmpty(adapter, pageIndex, emptyView);
                if (pageIndex > 1)
                    pageIndex--;
            }

            @Override
            public void onSuccess(HomeAlbumListEntity data) {
                // The list is filled first, then the banners are built from the same response.
                applyAlbumList(data);

                showBanners(data.getAlbumBannerList());
            }

            @Override
            public void onError(boolean isEmptyData, String errMsg) {
                DataController.onDataError(adapter, pageIndex, emptyView, isEmptyData, errMsg);
                if (pageIndex > 1)
                    pageIndex--;
            }
        });
    }

    /**
     * 请求当前页数据
     */
    public final void loadPage() {
        // The page requested is always the current pageIndex; results come back through the
        // observer set up in observeViewModel.
        viewModel.requestAlbums(pageIndex);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Tells the parent this page's content is showing.
        contentFullListener.onViewChanged(true, false);
        if (scrollListenerPending) {
            // Added at most once per attach; the listener itself is created in initRecyclerView.
            binding.recyclerView.addOnScrollListener(scrollListener);
            scrollListenerPending = false;
        }
        //判断当前列表的数据是否为空，为空时刷新一次
        if (adapter == null || adapter.getData().isEmpty())
            onRefresh();
        // Passing true forces a callback, so the parent gets the current header state even when it
        // has not changed since the last report.
        updateExceedState(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViews();
        observeViewModel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent must be a BaseFragment that implements all three interfaces; if any check
        // fails, attaching throws.
        Fragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            fragmentListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString() + " must implement OnStartFragmentListener");
        }
        if (parentFragment instanceof OnExceedListener) {
            exceedListener = (OnExceedListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString() + " must implement OnExceedListener");
        }
        if (parentFragment instanceof OnContentFullListener) {
            contentFullListener = (OnContentFullListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString() + " must implement OnContentFullListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_album, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentListener = null;
        exceedListener = null;
        contentFullListener = null;
        // Stops a refresh animation that may still be running while the fragment is detached.
        if (binding.swipeRefreshLayout.isRefreshing()) {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
        scrollListenerPending = true;
        scrollListener = null;
        //清除缓存
        PagerController.getInstance().clearBlurImgbeans(true);
        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * 加载更多监听
     */
    @Override
    public void onLoadMore() {
        // Load-more ends at once and shows the end view, so no later page is requested and only
        // the first page ever loads.
        adapter.getLoadMoreModule().loadMoreEnd(false);
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh() {
        // A refresh always starts again from the first page.
        pageIndex = 1;
        loadPage();
    }

    //region RecyclerView相关

    /**
     * 初始化RecyclerView
     */
    public final void initRecyclerView() {
        // 监听下拉刷新
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        //设置RecyclerView和Adapter
        adapter = new HomeAlbumListAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // The grid has 6 spans. View type 1 takes the full row (6), type 3 takes 2 spans (three
        // per row), and every other type takes 3 spans (two per row).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = adapter.getItemViewType(position);
                switch (itemViewType) {
                    case 1:
                        return 6;
                    case 3:
                        return 2;
                    default:
                        return 3;
                }
            }
        });
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Only created here; onSupportVisible adds it to the RecyclerView.
        scrollListener = new MyRecyclerScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateExceedState(false);
            }
        };
    }

    /**
     * 头部超出状态变化或强制通知时回调监听
     */
    public final void updateExceedState(boolean selectedState) {
        // Example: with a threshold of 100 and a header Y of -120 this is true and is reported
        // once; a later scroll to -130 is still true, so no callback is made.
        boolean currExceedState = hasHeaderOverflow();
        if (selectedState || currExceedState != lastExceedState) {
            lastExceedState = currExceedState;
            exceedListener.onScrollExceedBanner(currExceedState);
        }
    }

    /**
     * 判断头部是否滑出超过阈值
     */
    public final boolean hasHeaderOverflow() {
        //判断当前是否有导航头和数据
        if (adapter == null) {
            return false;
        }

        LinearLayout headerLayout = adapter.getHeaderLayout();
        // A missing or empty header never counts as exceeded.
        if (headerLayout == null || headerLayout.getChildCount() == 0) {
            return false;
        }

        // The header's Y goes negative as it scrolls up, so the absolute value is compared with
        // the threshold.
        return Math.abs(headerLayout.getY()) > headerThreshold;
    }
    //endregion

    public final void bindItemClickListeners() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda parameter hides the field, so this.adapter is used to read the fragment's
            // adapter.
            if (this.adapter == null) return;

            MultiItemEntity multiItemEntity = this.adapter.getItem(position);
            // Only album items and album video items open a page; other item types are ignored.
            if (multiItemEntity != null && fragmentListener != null) {
                if (multiItemEntity instanceof AlbumItemInfoBean) {
                    int albumId = ((AlbumItemInfoBean) multiItemEntity).getId();
                    fragmentListener.startFragment(AlbumDetailFragment.newInstance(albumId));
                } else if (multiItemEntity instanceof AlbumVideoBean) {
                    int videoId = ((AlbumVideoBean) multiItemEntity).getId();
                    fragmentListener.startFragment(AlbumVideoDetailFragment.newInstance(videoId));
                }
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A clicked child view without a tag just reloads the first page.
            if (view.getTag() == null) {
                onRefresh();
                return;
            }

            // The tag is cast without a check, so any tag that is not an AlbumListItemTitleBean
            // throws ClassCastException.
            AlbumListItemTitleBean titleBean = (AlbumListItemTitleBean) view.getTag();
            int categoryId = titleBean.getId();

            // Title type 1 opens the category with newInstance; any other type uses
            // newInstanceWithType with 1.
            if (titleBean.getType() == 1) {
                fragmentListener.startFragment(CategoryAlbumFragment.newInstance(categoryId));
                return;
            }

            fragmentListener.startFragment(CategoryAlbumFragment.newInstanceWithType(categoryId, 1));
        });
    }

    /**
     * 初始化占位头部
     */
    public final void initPlaceholderHead() {
        // Adds a placeholder header to the adapter before any data has arrived.
        PagerController.getInstance().initPlaceholderHeadView(_mActivity, adapter);
    }

    /**
     * 显示轮播图
     */
    public final void showBanners(List<AlbumBannerItemBean> albumBannerItemBeans) {
        PagerController.getInstance().initPagerInfiniteCycleViewPager(_mActivity, adapter, albumBannerItemBeans, getLayoutInflater(), (view, bannerBean, realPosition) -> {
            // A banner of type 3 opens the video detail page and any other type opens the album
            // detail page, both using type_id.
            if (bannerBean.getType() == 3) {
                fragmentListener.startFragment(AlbumVideoDetailFragment.newInstance(bannerBean.getType_id()));
            } else {
                fragmentListener.startFragment(AlbumDetailFragment.newInstance(bannerBean.getType_id()));
            }
        });
    }

    /**
     * 显示专辑
     */
    public final void applyAlbumList(HomeAlbumListEntity data) {
        // DataController gets pageIndex and emptyView along with the data, so it can tell the
        // first page apart and show the empty view.
        DataController.albumListDataSort(adapter, data, pageIndex, emptyView);
    }

}
