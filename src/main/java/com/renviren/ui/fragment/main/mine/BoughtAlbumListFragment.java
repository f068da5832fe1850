/*
 * Shows the user's bought albums in a three-column grid, loaded page by page from UserViewModel's
 * buyAlbum stream. onCreateView inflates the binding and runs init, which reads the page type,
 * builds the adapter, wires the refresh and load-more callbacks, subscribes to buyAlbum and sets
 * up item clicks. The first request is sent from onLazyInitView. Refresh, load-more and the
 * observer share the page field: the callbacks reset or bump it before loadData, and the observer
 * uses page > 1 to tell a later page from the first one.
 */
package com.renviren.ui.fragment.main.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentBoughtAlbumListBinding;
import com.renviren.ui.adapter.album.BoughtAlbumListAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.album.AlbumDetailFragment;
import com.renviren.ui.fragment.function.album.AlbumVideoDetailFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.BuyAlbumEntity;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.LoadMoreListHelper;

import java.util.List;

public class BoughtAlbumListFragment extends BaseFragment implements ResourceObserverCallback,
        SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener {
    /**
     * Stores pageType under the "type" argument key, which init reads back with 1 as the default.
     */
    public static BoughtAlbumListFragment newInstance(int pageType) {
        BoughtAlbumListFragment fragment = new BoughtAlbumListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private FragmentBoughtAlbumListBinding binding;
    public UserViewModel viewModel;
    /**
     * Read by initViewModel while the view is being created, so it has to be assigned before
     * onCreateView runs.
     */
    public ViewModelProvider.Factory factory;
    /**
     * Receives the target fragment when an item is tapped; while it is null, taps do nothing.
     */
    private OnAlbumListSelectedListener navigator;

    public void setNavigator(OnAlbumListSelectedListener navigator) {
        this.navigator = navigator;
    }

    /**
     * type : 1 专辑详情，其他为专辑视频
     */
    private int type = 1;
    private EmptyView emptyView;
    private BoughtAlbumListAdapter adapter;


    /**
     * One-based page of the latest request: onRefresh resets it to 1, onLoadMore raises it, and
     * onError lowers it again after a failed later page.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bought_album_list, container, false);
        init();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // The binding is released here, when the fragment leaves its activity, not when its view
        // is destroyed.
        super.onDetach();
        if (binding != null) {
            binding.unbind();
        }
    }

    private void init() {
        // type is read first because initRecycler hands it to the adapter and the click handler
        // branches on it.
        type = getArguments().getInt("type", 1);
        emptyView = new EmptyView(getContext());
        // initRecycler must run before initViewModel and initItemClick, since both of them use the
        // adapter it creates.
        initRecycler();
        initViewModel();
        initItemClick();
    }

    private void initItemClick() {
        // With type 1, a tap opens AlbumDetailFragment with the id from the item's album info. Any
        // other type opens AlbumVideoDetailFragment with the bought entry's own id.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            BuyAlbumEntity.BuyBean buyBean = adapter.getItem(position);
            if (buyBean == null) {
                return;
            }
            if (navigator == null) return;
            if (type == 1) {
                //跳转专辑详情
                navigator.navigate(AlbumDetailFragment.newInstance(buyBean.getAlbumInfo().getId()));
            } else {
                //专辑视频详情
                navigator.navigate(AlbumVideoDetailFragment.newInstance(buyBean.getId()));
            }
        });
    }

    private void initRecycler() {
        GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 3);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new BoughtAlbumListAdapter(R.layout.item_bought_album_list);
        adapter.setType(type);
        binding.recyclerView.setAdapter(this.adapter);
        binding.swipeRefresh.setOnRefreshListener(this);
        // The load-more view and listener come from the adapter's load-more module; onLoadMore is
        // called when the list scrolls to its end.
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }


    private void initViewModel() {
        ViewModelProvider viewModelProvider = new ViewModelProvider(this, this.factory);
        viewModel = viewModelProvider.get(UserViewModel.class);
        viewModel.buyAlbum.observe(getViewLifecycleOwner(), new BaseHttpObserver<BuyAlbumEntity>() {
            @Override
            public void onComplete() {
                // Stops the pull-to-refresh spinner if the view is still bound, then schedules
                // hiding the progress loader that onLoading showed.
                if (binding != null)
                    binding.swipeRefresh.setRefreshing(false);

                hideLoadingLater();
            }

            @Override
            public void onLoading() {
                showProgressLoading();
            }


            @Override
            public void onCacheError() {
                // page > 1 tells the helper whether the cache failure happened on a later page or
                // on the first one.
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
            }


            @Override
            public void onSuccess(BuyAlbumEntity data) {
                //总数
                int count = data.getTotalCount();
                List<BuyAlbumEntity.BuyBean> albumList = data.getAlbumList();
                // The helper receives the page's albums, whether this is a later page, and the
                // server's total count.
                LoadMoreListHelper.updateListData(adapter, emptyView, albumList, page > 1, count);
            }

            @Override
            public void onError(boolean isNetwork, String msg) {

                // The load-more flag is taken before page is lowered. Example: a failed load of
                // page 3 sets page to 2, so the next onLoadMore asks for page 3 again. A failed
                // first page leaves page at 1.
                boolean isLoadMore = page > 1;
                page = page > 1 ? page - 1 : page;

                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, msg, isNetwork, isLoadMore);

            }
        });
    }

    private void loadData() {
        // Requests the current page for this fragment's type; the result comes back through the
        // buyAlbum observer.
        viewModel.loadBuyAlbum(page, type);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The first load happens here rather than in onCreateView, and it uses whatever page is
        // current, which starts at 1.
        loadData();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadData();
    }



    /**
     * Implemented by the host so it decides how to show the detail fragment that a tap produces.
     */
    public interface OnAlbumListSelectedListener {
        void navigate(BaseFragment targetFragment);
    }
}
