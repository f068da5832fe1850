/*
 * Shows a banner and a six-column grid of cartoon entries, fetched from HomeFourViewModel for the
 * type given in the arguments. onAttach takes the parent as the screen opener and onCreateView
 * only inflates the layout. onActivityCreated reads the arguments, builds the list and its header,
 * and starts observing the view model. The first request is made in onSupportVisible whenever the
 * adapter has no data. Pull-to-refresh and a tap on an untagged child view also reset page to 1
 * and request again. A successful result is sorted into the adapter by DataController and the
 * banner is rebuilt from its planning list. Empty and error results are passed to DataController
 * together with the current page.
 */
package com.renviren.ui.fragment.main.home;

import android.content.Context;
import android.os.Bundle;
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
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentChoiceBinding;
import com.renviren.ui.adapter.home.HomeFanOperaListAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.cartoon.CartoonFragment;
import com.renviren.ui.fragment.function.category.CategoryCartoonFragment;
import com.renviren.ui.fragment.main.home.controller.DataController;
import com.renviren.ui.fragment.main.home.controller.PagerController;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.viewModel.home.HomeFourViewModel;
import com.renviren.widget.EmptyView;
import com.pager.xbanner.XBanner;
import com.xy51.libcommon.bean.AnimType;
import com.xy51.libcommon.bean.CartoonBean;
import com.xy51.libcommon.bean.home.HomeAnimFanOperaEntity;
import com.xy51.libcommon.bean.home.WheelBean;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;

import java.util.List;

import javax.inject.Inject;

/**
 * 番剧界面
 */
public class FanOperaFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ResourceObserverCallback, OnLoadMoreListener {
    /**
     * Used by observeData, which runs from onActivityCreated.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    private OnStartFragmentListener startFragmentListener;
    private FragmentChoiceBinding binding;


    private HomeFourViewModel viewModel;
    private HomeFanOperaListAdapter adapter;
    private MyRecyclerScrollListener scrollListener;
    /**
     * Stays null until the first successful result calls showBanner, which is why pauseBanner and
     * onSupportVisible check it first.
     */
    private XBanner banner;
    private EmptyView emptyView;
    /**
     * Defaults to 1 and is replaced by the "type" argument in readArguments; it is the only
     * parameter sent with each request.
     */
    private int type = 1;
    /**
     * Reset to 1 by onRefresh and handed to DataController so it can tell the first page apart. It
     * is lowered after an empty or error result only while above 1, so it never drops below 1.
     */
    private int page = 1;
    /**
     * Stays true until the scroll listener is first added in onSupportVisible(), so repeat visits do
     * not add it twice. It is reset on detach together with scrollListener.
     */
    private boolean scrollListenerPending = true;

    private void initItemClick() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Adapter positions count header views but the click position does not, so the view
            // type is read at headerSize + position. For example, with one header, a tap on data
            // item 0 checks the type at position 1. Only type-2 cells open CartoonFragment.
            int headerSize = 0;
            if (adapter.getHeaderLayout() != null) {
                headerSize = adapter.getHeaderLayout().getChildCount();
            }
            if (2 != adapter.getItemViewType(headerSize + position)) return;//预留头部见轮播图
            CartoonBean data = (CartoonBean) adapter.getItem(position);
            if (data == null) return;
            int cartoon_id = data.getId();
            startFragmentListener.startFragment(CartoonFragment.newInstance(cartoon_id));
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            //分类监听事件
            if (view.getTag() == null) {
                onRefresh();
                return;
            }
            // A child view without a tag triggers a refresh. A tagged one carries an AnimType
            // whose parent id and id open CategoryCartoonFragment.
            AnimType tag = (AnimType) view.getTag();
            if (tag != null) {
                startFragmentListener.startFragment(CategoryCartoonFragment.newInstance(tag.getParentId(), tag.getId()));
            }
        });
    }

    public static FanOperaFragment newInstance(int type) {
        FanOperaFragment fragment = new FanOperaFragment();
        Bundle bundle = new Bundle();
        // The key "type" must match the one read back in readArguments.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readArguments() {
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
        }
    }

    private void initPlaceholderHead() {
        // initViews calls this after initList so that the adapter already exists when
        // PagerController sets up its header.
        PagerController.getInstance().initPlaceholderHeadView(_mActivity, adapter);
    }

    private void initList() {
        binding.vpSwipeRefresh.setOnRefreshListener(this);
        adapter = new HomeFanOperaListAdapter();
        // Load-more is wired up, but onLoadMore ends it straight away, so only one page is ever
        // shown.
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(_mActivity, 6);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type-2 cells take 3 of the 6 spans, which puts two on a row. Every other item,
                // including headers and the load-more footer, fills the row.
                if (adapter.getItemViewType(position) == 2) return 3;
                return 6;
            }
        });
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);
        // The listener is created here but attached to the RecyclerView only in onSupportVisible.
        scrollListener = new MyRecyclerScrollListener();
    }

    private void initViews() {
        emptyView = new EmptyView(_mActivity);
        initList();
        initItemClick();
        initPlaceholderHead();
    }

    private void observeData() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeFourViewModel.class);
        // The fragment itself is the lifecycle owner here, so the observer stays active as long as
        // the fragment rather than its view.
        viewModel.getFanOperaList().observe(this, new BaseObserver<HomeAnimFanOperaEntity>() {
            @Override
            public void onLoading() {
                binding.vpSwipeRefresh.setRefreshing(true);
            }

            @Override
            public void onComplete() {
                binding.vpSwipeRefresh.setRefreshing(false);
            }

            @Override
            public void onCacheError() {
                DataController.onDataEmpty(adapter, page, emptyView);
                if (page>1) page--;
            }

            @Override
            public void onSuccess(HomeAnimFanOperaEntity data) {
                sortEntity(data);
                // A new banner is built on every successful result and replaces the banner field.
                showBanner(data.getPlaning());
            }

            @Override
            public void onError(boolean isNetErrView, String error) {
                DataController.onDataError(adapter, page, emptyView, isNetErrView, error);
                if (page>1) page--;
            }
        });
    }

    private void loadData() {
        // Only type is sent, so every request fetches the same single page.
        viewModel.requestFanOperas(type);
    }

    public void pauseBanner() {
        // Public so that the owner can stop auto-play; it does nothing before the first banner
        // exists.
        if (null != banner) banner.stopAutoPlay();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read before any request so type is already set. initViews() precedes
        // observeData() because the observer uses adapter and emptyView. Nothing is loaded here:
        // the first load comes from onSupportVisible().
        readArguments();
        initViews();
        observeData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            startFragmentListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnStartFragmentListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choice, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        startFragmentListener = null;
        // Reset so that after the next attach the recreated scroll listener is added again.
        scrollListenerPending = true;
        scrollListener = null;
        if (null != binding) binding.unbind();
    }

    @Override
    public void onLoadMore() {
        // Signals right away that there is no more data; this is what keeps the list to one page.
        adapter.getLoadMoreModule().loadMoreEnd(false);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Resumes banner auto-play each time the fragment becomes visible.
        if (null != banner) banner.startAutoPlay();
        if (scrollListenerPending) {
            binding.recyclerView.addOnScrollListener(scrollListener);
            scrollListenerPending = false;
        }
        // Requests data when the list is empty. This covers the first visit and any later visit
        // after an empty or failed load.
        if (null == this.adapter || this.adapter.getData().isEmpty()) {
            onRefresh();
        }
    }

    private void showBanner(List<WheelBean> planning) {
        banner = PagerController.getInstance().initAlphaPagerLayout(_mActivity, adapter, planning,
                getLayoutInflater(), (xBanner, model, view, position) -> {
                WheelBean itemData = (WheelBean) model;
                startFragmentListener.startFragment(CartoonFragment.newInstance(itemData.getType_id()));
            });
    }

    private void sortEntity(HomeAnimFanOperaEntity entity) {
        // page and emptyView are passed along so that DataController can tell a first load from
        // later ones and show the empty state.
        DataController.animeFanOperaListDataSort(adapter, entity, page, emptyView);
    }


}
