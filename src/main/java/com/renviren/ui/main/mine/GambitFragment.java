/*
 * Shows the current user's followed topics as a paged list with pull-to-refresh and load-more, and
 * opens a topic page when a row is tapped. onCreateView builds the view, the adapter and the item
 * click handler. Once the activity exists, the view model is fetched, its gambit result is
 * observed, and the first page is requested. The fields page and isRefresh are shared between the
 * request paths and the observer. Each request sets both fields, and the observer reads isRefresh
 * to decide whether results replace the list or extend it, and rolls page back on error.
 */
package com.renviren.ui.main.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentGambitBinding;
import com.renviren.ui.adapter.GambitAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.topic.TopicFragment;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.libcommon.pkg.GambitBean;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.user.UserViewModel;

import app.ui.misc.LoadMoreListHelper;
import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import lib.statusbar.util.StatusBarHelper;
import common.lib.data.user.UserManager;

import java.util.List;

import javax.inject.Inject;

/**
 * @Desc: 我的-关注-话题
 */
public class GambitFragment extends BaseFragment implements ResourceObserverCallback, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * Injected before use; initViewModel passes it to ViewModelProviders, so the view model is
     * built through this factory.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private UserViewModel viewModel;

    private GambitAdapter adapter;

    private FragmentGambitBinding binding;

    private EmptyView emptyView;
    /**
     * 1-based page of the last request; it starts at 0 and is first set to 1 by refreshData or
     * loadFirstPage.
     */
    private int page;
    /**
     * True while the pending request is for page 1, so its results replace the list; load-more
     * requests set it to false.
     */
    private boolean isRefresh = true;

    @Override
    public void onPageShown() {
        super.onPageShown();
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gambit, container, false);
        // initViews must run before initItemClick, since it creates the adapter that initItemClick
        // registers on.
        initViews();

        initItemClick();
        return binding.getRoot();

    }

    @Override
    public boolean handleBackPressed() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before refreshData because refreshData calls the view model, which is null until
        // initViewModel sets it; the observer also uses getViewLifecycleOwner, which needs the
        // view made in onCreateView.
        initViewModel();
        refreshData();
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    private void initViews() {

        binding.layoutTitle.tvCenterTitle.setText("关注话题");
        emptyView = new EmptyView(getContext());
        StatusBarHelper.setup(context);
        StatusBarHelper.fitStatusBar(getActivity(), binding.layoutTitle.rlTitleBar);

        binding.layoutTitle.ivBack.setOnClickListener(view -> goBack());

        // 列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new GambitAdapter(true);
        binding.recyclerView.setAdapter(adapter);
    }

    private void initItemClick() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            TopicBean item = adapter.getItem(position);
            // A null item is ignored, so no topic page is opened without an id.
            if (item == null) return;

            start(TopicFragment.newInstance(item.getId()));
        });
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);

        // Registering the view model as a lifecycle observer lets it receive this fragment's
        // lifecycle events.
        getLifecycle().addObserver(viewModel);
        viewModel.getGambitResult().observe(getViewLifecycleOwner(), new BaseObserver<GambitBean>() {
            @Override
            public void onFinish() {
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoading() {
                // Only turns the spinner on when it is off, so a refresh already showing is left
                // as it is.
                if (!binding.refreshLayout.isRefreshing()){
                    binding.refreshLayout.setRefreshing(true);
                }

            }

            @Override
            public void onEmpty() {
                // An empty load-more page ends paging, while an empty first page shows the empty
                // view instead.
                if (!isRefresh) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, false);
            }

            @Override
            public void onSuccess(GambitBean gambitBean) {
                List<TopicBean> blogquery_list = gambitBean.getSubjectList();
                // The list counts as empty when it has no elements or exactly one element that is
                // null; both cases go through onEmpty, which then branches on isRefresh.
                if (blogquery_list.size() == 1 && blogquery_list.get(0) == null || blogquery_list.size() == 0) {
                    onEmpty();
                    ToastUtils.show(blogquery_list);
                } else {
                    // On a refresh the new page replaces the adapter data first, and then
                    // updateListData runs with the load-more flag false and the server's total
                    // count.
                    if (isRefresh) {
                        adapter.setList(blogquery_list);
                    }
                    LoadMoreListHelper.updateListData(adapter, emptyView, blogquery_list, !isRefresh, gambitBean.getCount());
                }

            }

            @Override
            public void onError(boolean loadMore, String error) {
                // Undoes the increment made for a failed load-more request, so the next attempt
                // asks for the same page. For example, if page 2 fails, page drops back to 1 and
                // the next load-more asks for 2 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, error, loadMore, false);
            }
        });

        // Pulling down goes through loadFirstPage, which resets the page and isRefresh. It leaves
        // load more as it is, unlike refreshData.
        binding.refreshLayout.setOnRefreshListener(() -> loadFirstPage());

        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // Requests the next page for the current user and marks the result to be appended.
        adapter.getLoadMoreModule().setOnLoadMoreListener(()->{
            page++;
            isRefresh = false;
            viewModel.loadGambits(UserManager.getInstance().getUserId(), page);
        });
    }

    private void loadFirstPage() {

        page = 1;
        isRefresh = true;
        viewModel.loadGambits(UserManager.getInstance().getUserId(), page);
    }

    /**
     * 刷新数据
     */
    private void refreshData() {

        page = 1;
        isRefresh = true;
        viewModel.loadGambits(UserManager.getInstance().getUserId(), page);
        // Load more is switched off while page 1 loads, so a load-more request cannot change page
        // and isRefresh in the middle of the refresh.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        // Shows the spinner directly because this path is not started by a pull-down gesture.
        binding.refreshLayout.setRefreshing(true);

    }

    @Override
    public void onLoadMore() {
        // Does the same as the listener registered in initViewModel: it advances one page and
        // marks the result to be appended.
        page++;
        isRefresh = false;
        viewModel.loadGambits(UserManager.getInstance().getUserId(), page);
    }
}
