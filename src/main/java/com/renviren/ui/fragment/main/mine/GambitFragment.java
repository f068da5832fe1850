/*
 * Shows the signed-in user's followed topics as a paged, pull-to-refresh list, and opens a topic's
 * page when its row is tapped. onCreateView builds the title bar and list; onActivityCreated then
 * creates the UserViewModel, subscribes to its gambits result and asks for page 1. Every load
 * (refresh, swipe or scroll to the bottom) goes through viewModel.loadGambits with the shared page
 * counter, and one observer handles the results. The page and refreshing fields are shared between
 * the request side and that observer, so each request must set both before calling loadGambits.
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
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentGambitBinding;
import com.renviren.ui.adapter.GambitAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.topic.TopicFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.libcommon.pkg.GambitBean;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import lib.statusbar.util.StatusBarHelper;
import app.ui.misc.LoadMoreListHelper;

import java.util.List;

import javax.inject.Inject;

/**
 * 关注话题界面
 */
public class GambitFragment extends BaseFragment implements ResourceObserverCallback, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    private FragmentGambitBinding binding;
    private GambitAdapter mAdapter;
    private EmptyView mEmptyView;
    /**
     * True while the pending request is for page 1 and false after a load-more; onSuccess uses it
     * to tell an empty list apart from the end of paging.
     */
    private boolean refreshing = true;
    /**
     * Page most recently requested: set to 1 on refresh, raised by one on load-more, and lowered
     * again by onError when above 1.
     */
    private int page;
    public UserViewModel viewModel;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gambit, container, false);

        initView();
        initListener();

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before refresh(), because it assigns viewModel, which refresh() then calls
        // loadGambits on.
        observeViewModel();

        // 刷新数据
        refresh();
    }

    @Override
    public boolean isStatisticEnabled() {
        return true;
    }

    private void initView() {
        binding.titleBar.tvTitle.setText("关注话题");

        mEmptyView = new EmptyView(getContext());

        StatusBarHelper.setup(_mActivity);
        StatusBarHelper.fitStatusBar(getActivity(), binding.titleBar.viewStatusBar);

        binding.titleBar.ivBack.setOnClickListener(view -> pop());

        LinearLayoutManager rpdLayoutManager = new LinearLayoutManager(_mActivity);
        rpdLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.refreshList.setLayoutManager(rpdLayoutManager);

        mAdapter = new GambitAdapter(true);
        binding.refreshList.setAdapter(mAdapter);
    }

    private void initListener() {
        // A tap opens TopicFragment for that row's topic id; a null item is ignored so nothing is
        // pushed.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            TopicBean bean = mAdapter.getItem(position);
            if (bean == null) return;
            start(TopicFragment.newInstance(bean.getId()));
        });
    }

    private void observeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(UserViewModel.class);
        //关注话题
        viewModel.getGambits().observe(getViewLifecycleOwner(), new BaseHttpObserver<GambitBean>() {
            @Override
            public void onLoading() {
                // Shows the spinner for every request, including load-more pages.
                binding.refreshLayout.setRefreshing(true);
            }

            @Override
            public void onComplete() {
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onCacheError() {
                LoadMoreListHelper.showEmptyOrFail(mAdapter, mEmptyView, false);
            }

            @Override
            public void onSuccess(GambitBean bean) {
                List<TopicBean> subjectList = bean.getSubjectList();
                // An empty list, or a list holding a single null entry, counts as no data.
                if ((subjectList.size() == 1 && subjectList.get(0) == null) || subjectList.size() == 0) {
                    // On page 1 no data means the empty view; on a later page it only marks the
                    // end of load-more.
                    if (refreshing) {
                        LoadMoreListHelper.showEmptyOrFail(mAdapter, mEmptyView, false);
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                    ToastUtils.show(subjectList);
                } else {
                    // Passes whether this was a later page (!refreshing) and the server's total
                    // count so the helper can place the rows and decide whether more pages remain.
                    LoadMoreListHelper.updateListData(mAdapter, mEmptyView, subjectList, !refreshing, bean.getCount());
                }
            }

            @Override
            public void onError(boolean isJsonData, String errorMessage) {
                // Steps the page back so the next load-more asks for the failed page again, e.g.
                // page 3 fails, page becomes 2, and the next scroll requests 3 again.
                if (page > 1) {
                    page--;
                }
                LoadMoreListHelper.showNetworkOrError(mAdapter, mEmptyView, errorMessage, isJsonData, false);
            }
        });
        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener(this::loadFirstPage);
        // 开启上拉加载更多
        mAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // 监听加载更多
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The refreshing flag must be cleared before the call so onSuccess treats the result
            // as a later page.
            page++;
            refreshing = false;
            viewModel.loadGambits(getUserId2(), page);
        });
    }

    private void refresh() {
        page = 1;
        refreshing = true;
        viewModel.loadGambits(getUserId2(), page);
        // Load-more is switched off while page 1 loads, so a scroll cannot start a second request
        // at the same time.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        binding.refreshLayout.setRefreshing(true);
    }

    private void loadFirstPage() {
        page = 1;
        refreshing = true;
        viewModel.loadGambits(getUserId2(), page);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        page++;
        refreshing = false;
        viewModel.loadGambits(getUserId2(), page);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

}
