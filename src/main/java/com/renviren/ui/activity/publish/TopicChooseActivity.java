/*
 * Shows a paged, pull-to-refresh list of topics, and returns the tapped topic to the caller under
 * "topic_data" with RESULT_OK. The page field is shared by refresh, load-more and the LiveData
 * observer. Refresh sets it to 1, load-more increments it, and the observer compares it with 1 to
 * decide whether a response replaces the list or is appended to it. The ViewModel is created in
 * observeViewModel, which must run before any loadTopics call because loadTopics uses it.
 */
package com.renviren.ui.activity.publish;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentListBinding;
import com.renviren.ui.adapter.topic.TopicListAdapter;
import com.renviren.ui.base.BaseActivity;
import com.renviren.viewModel.publish.TopicListViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.libcommon.pkg.TopicSubjectBean;
import com.xy51.librepository.BaseObserver;

import lib.statusbar.util.StatusBarHelper;
import app.ui.misc.LoadMoreListHelper;

public class TopicChooseActivity extends BaseActivity {

    /**
     * The current page, starting at 1. Values above 1 mark a response as a load-more result in
     * every observer callback.
     */
    public int page = 1;
    public TopicListAdapter adapter;
    public EmptyView emptyView;
    public FragmentListBinding binding;
    public TopicListViewModel viewModel;
    public ViewModelProvider.Factory viewModelFactory;

    public final void placeholderStep() {
    }

    public final void initRecyclerView() {
        // 创建空内容View
        emptyView = new EmptyView(this);
        // Tapping the empty view reloads page 1, the same as pull-to-refresh.
        emptyView.setOnClickListener(v -> reloadFirstPage());
        //设置下拉刷新的颜色
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        //监听下拉刷新动作
        binding.swipeRefreshLayout.setOnRefreshListener(this::reloadFirstPage);
        //设置RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new TopicListAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is incremented before the request; onError undoes this if the request
            // fails.
            page++;
            loadTopics();
        });
        adapter.setOnItemClickListener((adapter0, v, position) -> {
            // A tapped topic becomes the activity result and the screen closes. The caller reads
            // it from "topic_data".
            if (position < 0 || adapter0.getData() == null) return;
            TopicBean topic = (TopicBean) adapter0.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("topic_data", topic);
            setResult(RESULT_OK, intent);
            finish();
        });
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * 观察VM数据
     */
    public final void observeViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TopicListViewModel.class);
        // The first page-1 query is issued here, and onCreate issues another through
        // reloadFirstPage.
        loadTopics();
        viewModel.getTopicListResult().observe(this, new BaseObserver<TopicSubjectBean>() {
            @Override
            public void onLoading() {
                binding.swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onComplete() {
                if (binding.swipeRefreshLayout.isRefreshing()) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(TopicSubjectBean topicSubjectBean) {
                int total = topicSubjectBean.getCount();
                // page > 1 tells LoadMoreListHelper to append rather than replace. The total count
                // lets it decide whether more pages remain.
                boolean isMore = page > 1;
                LoadMoreListHelper.updateListData(adapter, emptyView, topicSubjectBean.getSubjectList(), isMore, total);
            }

            @Override
            public void onCacheError() {
                boolean isMore = page > 1;
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, isMore);
            }

            @Override
            public void onError(boolean isNetError, String errorMsg) {
                boolean isHasMore = page > 1;
                // The page is rolled back so the next load-more retries the same page. For
                // example, a failure on page 3 sets page to 2, and the next scroll goes to 3
                // again.
                if (page > 1) page--;
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, errorMsg, isNetError, isHasMore);
            }
        });
    }

    /**
     * 初始化View
     */
    public final void initView() {
        StatusBarHelper.setLightStatusBar(this);
        binding.titleBar.titleText.setText("选择话题");
        binding.titleBar.backButton.setOnClickListener(v -> finish());
        initRecyclerView();
    }

    /**
     * 加载数据
     */
    public final void loadTopics() {
        long maxId = getLoginUserId();
        // The login user id is sent as maxId, with a page size of 20.
        viewModel.queryTopics(maxId, page, 20);
    }

    /**
     * 重新加载第一页
     */
    public final void reloadFirstPage() {
        page = 1;
        loadTopics();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定View
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_list);
        // 观察VM的结果
        observeViewModel();
        // 初始化View
        initView();
        // 占位步骤
        placeholderStep();
        // 加载数据
        reloadFirstPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
        if (binding != null) {
            binding.unbind();
        }
    }


}
