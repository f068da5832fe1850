/*
 * Lists all topics in pages of 20 under a fixed header image, with pull-to-refresh for the first
 * page and the adapter's load-more module for later ones. The page field is the shared state:
 * refresh resets it to 1, and onLoadMore increments it before querying. The observer in
 * initViewModel reads page to tell first-page results from later ones, and rolls it back when a
 * later page fails. Scrolling past 50dp switches the title bar from transparent to a white bar
 * with a title, and tapping an item opens TopicFragment for that topic.
 */
package com.renviren.ui.fragment.function.topic;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentTopicAllBinding;
import com.renviren.ui.adapter.topic.TopicTotalAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.viewModel.publish.TopicListViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.libcommon.pkg.TopicSubjectBean;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.ScreenUtils2;
import app.ui.util.glide.ImageLoader;

import java.util.List;

import javax.inject.Inject;

/**
 * 功能：话题总列表fragment
 */
public class TopicTotalFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener, ResourceObserverCallback {

    private FragmentTopicAllBinding binding;

    // 当前分页数
    private int page = 1;

    private EmptyView emptyView;
    private TopicTotalAdapter adapter;

    private TopicListViewModel viewModel;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * 标题栏是否显示
     */
    private boolean isTitleBarVisible = true;

    /**
     * 顶部滚动距离偏移量
     */
    private int scrollOffset = 0;

    public static TopicTotalFragment newInstance() {
        return new TopicTotalFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_topic_all,
                container, false);

        initViews();

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Guarded because binding is set only once onCreateView has run.
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews built the adapter in onCreateView and initViewModel assigns viewModel here;
        // refresh needs both, so it runs last.
        initViewModel();
        refresh();
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(TopicListViewModel.class);

        viewModel.getTopicListResult()
                .observe(getViewLifecycleOwner(), new BaseObserver<TopicSubjectBean>() {

                    @Override
                    public void onLoading() {
                        // The refresh spinner shows only for first-page loads.
                        binding.swipeRefreshLayout.setRefreshing(page == 1);
                    }

                    @Override
                    public void onSuccess(TopicSubjectBean topicSubject) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // True only for pages after the first: false on a refresh at page 1, and
                        // true on the load that raised page to 2.
                        boolean hasError = page > 1;

                        int total = topicSubject.getCount();
                        List<TopicBean> data = topicSubject.getSubjectList();

                        LoadMoreListHelper.updateListData(adapter, emptyView,
                                data, hasError, total);
                    }

                    @Override
                    public void onError(boolean isNetworkError, String tip) {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        // This is computed before the rollback, so a failure on page 2 passes
                        // true.
                        boolean hasError = page > 1;
                        // The failed page is rolled back so the next onLoadMore asks for it again.
                        // For example, a failure at page 3 leaves page at 2, and the next
                        // load-more requests 3.
                        if (page > 1) {
                            page--;
                        }

                        LoadMoreListHelper.showNetworkOrError(adapter, emptyView,
                                tip, isNetworkError, hasError);
                    }

                    @Override
                    public void onCacheError() {
                        binding.swipeRefreshLayout.setRefreshing(false);
                        boolean hasError = page > 1;

                        LoadMoreListHelper.showEmptyOrFail(adapter, emptyView,
                                hasError);
                    }

                });
    }

    private void initViews() {
        // isTitleBarVisible starts true, so the setTitleBarVisible(false) call below passes the
        // early-return check. It then applies the transparent bar, hidden title and white back
        // icon.
        binding.layoutTitle.tvTitle.setText("全部话题");

        // 初始化title样式
        setTitleBarVisible(false);
        binding.layoutTitle.tvTitle.setTextColor(getResources().getColor(R.color.text_normal));

        binding.layoutTitle.ivBack.setOnClickListener(v -> {
            pop();
        });

        emptyView = new EmptyView(_mActivity);

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        // 列表
        binding.recyclerView.setLayoutManager(
                new LinearLayoutManager(_mActivity));

        adapter = new TopicTotalAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // Load-more events call onLoadMore on this fragment, which advances page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);

        adapter.setOnItemClickListener((adp, view, position) -> {
            // The item is cast to TopicBean, and its id becomes the argument of the TopicFragment
            // that is opened; null items are ignored.
            TopicBean topic = (TopicBean) adp.getItem(position);
            if (topic == null) return;

            BaseFragment fragment = TopicFragment.newInstance(topic.getId());

            start(fragment);
        });
        binding.recyclerView.setAdapter(adapter);

        /*
         * 增加头部View
         */
        ImageView headerView = new ImageView(_mActivity);
        // Full width and 150dp tall; FIT_XY stretches the image to exactly that box.
        headerView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        ScreenUtils2.dp2px(150.0F)));
        headerView.setScaleType(ImageView.ScaleType.FIT_XY);

        ImageLoader.loadResId(headerView, R.drawable.ic_all_topic_top_bg);

        adapter.addHeaderView(headerView, 0);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds each vertical delta, positive down and negative up, so scrollOffset holds
                // the net distance scrolled. The bar turns solid once this exceeds 50dp, for
                // example after 60dp down, and turns transparent again when scrolled back below.
                scrollOffset += dy;
                setTitleBarVisible(scrollOffset > ScreenUtils2.dp2px(50.0F));
            }
        });
    }

    public void refresh() {
        page = 1;

        // Load more is switched off before the first-page query is sent.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        binding.swipeRefreshLayout.setRefreshing(true);
        loadTopics();

    }

    private void loadTopics() {
        long accountId = getUserId2();
        // Fixed page size of 20; page 1 is requested first, and each onLoadMore asks for the next
        // page.
        int pageSize = 20;
        viewModel.queryTopics(accountId, page, pageSize);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the query so the observer sees the page being loaded; onError undoes
        // this if the load fails.
        page++;
        loadTopics();
    }

    private void setTitleBarVisible(boolean visible) {
        // Returns early when nothing changes, so the scroll listener can call this on every scroll
        // event without reapplying styles.
        if (visible == isTitleBarVisible) {
            return;
        }
        isTitleBarVisible = visible;

        binding.layoutTitle.titleBar.setBackgroundColor(
                visible ? Color.WHITE : Color.TRANSPARENT);

        binding.layoutTitle.tvTitle.setVisibility(
                visible ? View.VISIBLE : View.GONE);
        
        // The back icon is tinted black on the white bar and white on the transparent bar over the
        // header image.
        binding.layoutTitle.ivBack.setColorFilter(
                visible ? Color.BLACK : Color.WHITE);
    }

}
