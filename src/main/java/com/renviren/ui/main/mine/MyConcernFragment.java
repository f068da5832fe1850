/*
 * Shows the logged-in user's follow list in pages of ten, with pull-to-refresh, load-more, and a
 * tap that opens a category detail page for the row's id. Views and the adapter are set up in
 * onViewCreated; then the view model is observed and onRefresh requests the first page. Requests
 * from onRefresh and onLoadMore set the shared page and isRefresh fields. The observer reads
 * isRefresh to pass the load-more flag to LoadMoreListHelper, and it rolls page back after a
 * failed request. The root view is wrapped by attachBackLayout before it is returned.
 */
package com.renviren.ui.main.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renviren.R;
import com.renviren.databinding.FragmentMyConcernBinding;
import com.renviren.ui.adapter.attention.MyConcernRecyclerAdapter;
import com.renviren.ui.base.BaseBackFragment;
import com.renviren.ui.function.category.CategoryDetailFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.pkg.ResponseGetAttention;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.user.UserViewModel;

import app.ui.misc.LoadMoreListHelper;
import app.common.base.callback.ResourceObserverCallback;
import common.lib.data.user.UserManager;

import javax.inject.Inject;

/**
 * @Desc: 我的-关注
 */
public class MyConcernFragment extends BaseBackFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, ResourceObserverCallback {

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private UserViewModel viewModel;

    private MyConcernRecyclerAdapter adapter;

    private FragmentMyConcernBinding binding;

    /**
     * Created with the view and handed to LoadMoreListHelper for empty and error states.
     */
    EmptyView emptyView;

    /**
     * True while the pending request is for page 1; its negation is the load-more flag given to
     * each LoadMoreListHelper call.
     */
    private boolean isRefresh = true;
    /**
     * 1-based page of the last request; it stays 0 until the first onRefresh sets it to 1.
     */
    private int page;
    /**
     * Number of rows requested per page, sent with every request.
     */
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_concern, container, false);
        emptyView = new EmptyView(getContext());
        return attachBackLayout(binding.getRoot());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding belongs to the view, so it is unbound when the view is destroyed.
        binding.unbind();
    }

    @Override
    public void onLoadMore() {
        // Advances one page; if that request fails, onError moves it back, so a retry asks for the
        // same page.
        page ++;
        isRefresh = false;
        viewModel.loadAttentionList(UserManager.getInstance().getLoginId(), page, pageSize);
    }

    @Override
    public void onRefresh() {
        page = 1;
        isRefresh = true;
        // 禁止加载更多
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        // Shows the spinner explicitly because onRefresh is also called from onViewCreated, not
        // only by a pull-down.
        binding.refreshLayout.setRefreshing(true);
        viewModel.loadAttentionList(UserManager.getInstance().getLoginId(), page,pageSize);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initViews creates the adapter and listeners, initViewModel then
        // observes results, and onRefresh sends the first request, which needs both.
        initViews();
        initViewModel();

        onRefresh();
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        getLifecycle().addObserver(viewModel);
        viewModel.getAttentionResult().observe(getViewLifecycleOwner(), new BaseObserver<ResponseGetAttention>() {
            @Override
            public void onSuccess(ResponseGetAttention attention) {
                // Passes the page's details and the server's total count; when isRefresh is true
                // the flag is false, so the helper treats the result as the first page.
                LoadMoreListHelper.updateListData(adapter, emptyView, attention.getDetails(), !isRefresh, attention.getCount());
            }

            @Override
            public void onEmpty() {
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, !isRefresh);
            }

            @Override
            public void onError(boolean loadMore, String error) {
                // Page 1 is never lowered; for example, a failed request for page 3 leaves page at
                // 2.
                if (page > 1) {
                    page--;
                }
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, error, loadMore, !isRefresh);
            }

            @Override
            public void onFinish() {
                // Stops the spinner once a request finishes.
                binding.refreshLayout.setRefreshing(false);
            }
        });
    }

    private void initViews() {
        binding.layoutTitle.ivBack.setOnClickListener(v -> goBack());
        binding.layoutTitle.tvTitle.setText("我的关注");
        binding.refreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        binding.refreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new MyConcernRecyclerAdapter();
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Object object = adapter1.getData().get(position);
            // Rows are cast to DetailsBean, the type this adapter holds; a null row is ignored so
            // that no detail page opens without an id.
            ResponseGetAttention.DetailsBean item = (ResponseGetAttention.DetailsBean) object;
            if (item == null) {
                return;
            }
            start(CategoryDetailFragment.newInstance(item.getId()));
        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new MyRecyclerScrollListener());

    }
}
