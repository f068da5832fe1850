/*
 * Lists topics page by page, 20 per page for the current user, and returns the tapped topic to the
 * caller as "topic_data" with RESULT_OK. The page field is shared state: resetPage sets it to 1,
 * onLoadMore increments it and onError decrements it again, and the observer uses page > 1 to tell
 * a first load from a load-more. Start-up, pull-to-refresh and taps on the empty view all go
 * through resetPage, and results arrive through the LiveData observer set up in observeViewModel.
 */
package com.renviren.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import common.lib.data.user.UserManager;
import com.renviren.ui.adapter.TopicListAdapter;
import com.renviren.ui.base.BaseActivity;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.viewModel.publish.TopicListViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.libcommon.pkg.TopicSubjectBean;
import app.ui.misc.LoadMoreListHelper;

public class TopicActivity extends BaseActivity {

    private TextView titleView;
    private ImageView backButton;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private EmptyView emptyView;
    private TopicListAdapter topicAdapter;

    TopicListViewModel viewModel;

    public ViewModelProvider.Factory viewModelFactory;

    /**
     * 1-based page index sent to queryTopics.
     */
    private int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_my_like_post);
        // The observer is registered before the views it touches exist; LiveData delivers only
        // once the activity is at least started, which is after initViews has run.
        // observeViewModel already issues one page-1 query, and resetPage below issues another.
        observeViewModel();
        initViews();
        initExtras();
        resetPage();
    }

    private void resetPage() {
        page = 1;
        loadTopics();

    }

    private void loadTopics() {
        long uniqueId = UserManager.getInstance().getUserId();
        // Page size is fixed at 20.
        viewModel.queryTopics(uniqueId, page, 20);
    }

    private void initViews() {
        backButton = findViewById(R.id.itbl_images);
        titleView = findViewById(R.id.itbl_title);
        refreshLayout = findViewById(R.id.rv_mu_refresh);
        recyclerView = findViewById(R.id.rv_mu_dynamic);

        titleView.setText("选择话题");
        backButton.setOnClickListener(this::onBackClicked);
        initRecycler();
    }

    private void onBackClicked(View view) {
        finish();
    }


    private  void initRecycler() {
        emptyView = new EmptyView(this);
        emptyView.setOnClickListener(this::onEmptyClicked);
        refreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        topicAdapter = new TopicListAdapter();
        // Reaching the end of the list calls onLoadMore, which asks for the next page.
        topicAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        topicAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        topicAdapter.setOnItemClickListener(this::onTopicSelected);
        recyclerView.setAdapter(topicAdapter);
    }

    private void onEmptyClicked(View view) {
        resetPage();
    }

    private void onRefresh() {
        resetPage();
    }

    private void onLoadMore() {
        // Increments first so the query asks for the next page; onError rolls it back if that load
        // fails.
        page++;
        loadTopics();
    }

    private void onTopicSelected(BaseQuickAdapter adapter, View view, int position) {
        // Ignores negative positions; the item is cast to TopicBean and sent back under
        // "topic_data", the key PublishActivity reads for request code 122.
        if (position>=0 && adapter.getData() != null) {
            TopicBean t = (TopicBean) adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("topic_data", t);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TopicListViewModel.class);
        loadTopics();
        viewModel.getTopicListResult().observe(this, new BaseHttpObserver<TopicSubjectBean>() {
            @Override
            public void onLoading() {
                // Avoids restarting the spinner while a pull-to-refresh is already showing it.
                if (!refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(true);
            }

            @Override
            public void onComplete() {
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(TopicSubjectBean data) {
                int count = data.getCount();
                // Evaluated after any load-more increment: the first page reports false and the
                // second page reports true.
                boolean hasMore = page > 1;
                LoadMoreListHelper.updateListData(topicAdapter, emptyView, data.getSubjectList(), hasMore, count);

            }

            @Override
            public void onCacheError() {
                // page > 1 tells the helper whether this was a load-more rather than a first load.
                LoadMoreListHelper.showEmptyOrFail(topicAdapter, emptyView, page > 1);
            }

            @Override
            public void onError(boolean isNetError, String error) {
                // Undoes the increment from onLoadMore. For example, a failed page 3 sets page
                // back to 2; page > 1 is evaluated before that. A failure on page 1 leaves it at
                // 1.
                boolean isHasMore = page > 1;
                if (page > 1) page--;
                LoadMoreListHelper.showNetworkOrError(topicAdapter, emptyView, error, isNetError, isHasMore);
            }
        });
    }


    private void initExtras() {

    }
}
