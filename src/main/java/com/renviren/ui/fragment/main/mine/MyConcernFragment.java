/*
 * Shows the user's followed items as a paged, pull-to-refresh list, ten per page, and opens a
 * category detail page when a row is tapped. onViewCreated builds the list, subscribes to the
 * UserViewModel's attentions result and loads page 1, in that order. Pull-to-refresh and
 * scroll-to-bottom both call loadAttentions with the shared page counter, and one observer writes
 * every result into the adapter or the empty view.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renviren.R;
import com.renviren.databinding.FragmentMyConcernBinding;
import com.renviren.ui.adapter.attention.MyConcernRecyclerAdapter;
import com.renviren.ui.base.BaseBackFragment;
import com.renviren.ui.fragment.function.category.CategoryDetailFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.pkg.ResponseGetAttention;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.LoadMoreListHelper;

import javax.inject.Inject;

/**
 * 我的关注列表
 */
public class MyConcernFragment extends BaseBackFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, ResourceObserverCallback {

    private FragmentMyConcernBinding binding;
    private UserViewModel viewModel;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Page most recently requested: 1 on refresh, raised by one on load-more, lowered by onError
     * when above 1.
     */
    private int page;
    private int pageSize = 10;
    /**
     * True while page 1 is loading; the observer passes its negation to mark a result as a later
     * page.
     */
    private boolean refreshing = true;
    private MyConcernRecyclerAdapter adapter;
    private EmptyView emptyView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_concern, container, false);
        // The empty view is made here so it exists before any result reaches the observer.
        emptyView = new EmptyView(getContext());
        // The root is wrapped for swipe-back, and the wrapper is what the fragment shows.
        return attachToSwipeBack(binding.getRoot());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the data binding when the view is destroyed.
        binding.unbind();
    }

    private void observeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(UserViewModel.class);
        // 关注列表数据
        viewModel.attentionsResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<ResponseGetAttention>() {
            @Override
            public void onLoading() {
                // The spinner is cleared when the loading state is delivered, so it does not stay
                // up during the request.
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onCacheError() {
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, !refreshing);
            }

            @Override
            public void onSuccess(ResponseGetAttention vos) {
                // Passes the rows, whether this was a later page, and the server's total so the
                // helper can place the rows and judge whether more remain.
                LoadMoreListHelper.updateListData(adapter, emptyView, vos.getDetails(), !refreshing, vos.getCount());
            }

            @Override
            public void onError(boolean isJsonData, String errorMessage) {
                // Stepping back lets the next scroll retry the failed page: failing on page 2
                // resets to 1, and load-more asks for 2 again.
                if (page > 1) {
                    page--;
                }
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, errorMessage, isJsonData, !refreshing);
            }
        });
    }

    private void initView() {
        binding.titleBinding.ivBack.setOnClickListener(v -> pop());
        binding.titleBinding.tvTitle.setText("我的关注");

        binding.refreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        binding.refreshLayout.setOnRefreshListener(this);

        LinearLayoutManager rpdLayoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(rpdLayoutManager);

        adapter = new MyConcernRecyclerAdapter();
        // This fragment's onLoadMore handles scroll-to-bottom.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Each row opens CategoryDetailFragment for its item id; a null item is ignored.
            ResponseGetAttention.DetailsBean item = (ResponseGetAttention.DetailsBean) baseQuickAdapter.getData().get(position);
            if (item != null) {
                start(CategoryDetailFragment.newInstance(item.getId()));
            }
        });

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new MyRecyclerScrollListener());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView creates the adapter and observeViewModel the viewModel, and onRefresh uses
        // both, so this order is required.
        initView();
        observeViewModel();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        refreshing = true;
        // Load-more is off while page 1 loads so only one request runs at a time.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        binding.refreshLayout.setRefreshing(true);
        viewModel.loadAttentions(getUserIdText(), page, pageSize);
    }

    @Override
    public void onLoadMore() {
        page++;
        // Cleared before the call so the result is handled as a later page.
        refreshing = false;
        viewModel.loadAttentions(getUserIdText(), page, pageSize);
    }

}
