/*
 * Shows a paged list of all topics with pull-to-refresh, load-more and an image header.
 * refreshList resets the page to 1 and onLoadMore advances it; both call requestTopics, which asks
 * TopicListViewModel for 20 items. The observer then uses page > 1 to tell LoadMoreListHelper
 * whether this was a later page. onCreateView builds the adapter and empty view before
 * onViewCreated sets up the ViewModel and starts the first refresh. A scroll listener sums offsets
 * to switch the title bar between a transparent and a white style, and tapping a topic opens its
 * TopicFragment.
 */
package com.renviren.ui.function.topic;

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
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.libcommon.pkg.TopicSubjectBean;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.publish.TopicListViewModel;

import app.ui.misc.ScreenUtils2;
import app.ui.misc.LoadMoreListHelper;
import app.ui.util.glide.ImageLoader;
import common.lib.data.user.UserManager;
import app.common.base.callback.ResourceObserverCallback;

import java.util.List;

import javax.inject.Inject;

public class TopicTotalFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener,
        ResourceObserverCallback
{
    // 数据
    //=============================================================================================
    private int page = 1;
    /**
     * Starts true so that the setTitleVisible(false) call in initViews gets past the equality
     * check and applies the transparent style.
     */
    private boolean titleVisible = true;
    /**
     * Sum of every dy passed to onScrolled, used as the list's vertical offset in pixels.
     */
    private int scrollY = 0;

    // UI
    //=============================================================================================
    private FragmentTopicAllBinding binding;
    private TopicTotalAdapter adapter;
    private EmptyView emptyView;

    // VIEW MODEL
    //=============================================================================================
    private TopicListViewModel viewModel;
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    public static TopicTotalFragment newInstance() {
        return new TopicTotalFragment();
    }

    // 生命周期
    //=============================================================================================
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews runs here so the adapter and empty view exist before the observer or
        // refreshList use them.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_topic_all, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        // refreshList comes after initViewModel because requestTopics calls the ViewModel.
        refreshList();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The binding is checked because onDetach can run when no view was ever inflated.
        if (binding != null) {
            binding.unbind();
        }
    }

    // VIEW MODEL
    //=============================================================================================
    private void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(TopicListViewModel.class);
        getLifecycle().addObserver(viewModel);
        viewModel.getTopicListResult().observe(getViewLifecycleOwner(), new BaseObserver<TopicSubjectBean>() {
            @Override
            public void onFinish() {
                // Runs for both first-page and later-page results, so the refresh spinner always
                // stops.
                binding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onEmpty() {
                // page > 1 tells the helper this result belongs to a later page, not the first.
                boolean hasData = page > 1;
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, hasData);
            }

            @Override
            public void onSuccess(TopicSubjectBean result) {
                boolean hasData = page > 1;
                // The total count from the result goes to the helper together with the page's
                // items.
                int count = result.getCount();
                List<TopicBean> dataList = result.getSubjectList();
                LoadMoreListHelper.updateListData(adapter, emptyView, dataList, hasData, count);
            }

            @Override
            public void onFailure(boolean hasData, String errorMsg) {
                // The page rolls back so the next load-more retries the same page. For example, a
                // failed page 3 leaves page 2, and the next onLoadMore asks for 3 again. Page
                // never drops below 1.
                // The last argument is taken before the rollback, so a failed request for page 2
                // passes true.
                boolean isLoadMore = page > 1;
                if (page > 1) {
                    page--;
                }
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, errorMsg, hasData, isLoadMore);
            }

        });
    }

    private void requestTopics () {
        long userId = UserManager.getInstance().getUserId();
        // The page size is fixed at 20, and page is whatever refreshList or onLoadMore last set.
        viewModel.loadTopicList(userId, page, 20);
    }

    // 加载与刷新
    //=============================================================================================
    @Override
    public void onLoadMore() {
        // The page is advanced before the request. After page 1 has loaded, the first load-more
        // asks for page 2.
        page++;
        requestTopics();
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    // 视图
    //=============================================================================================
    private void initViews() {
        binding.layoutTitle.tvTitle.setText("全部话题");
        // Applies the hidden style so the title bar starts transparent, with no text and a white
        // back icon, over the header image.
        setTitleVisible(false);
        binding.layoutTitle.tvTitle.setTextColor(getResources().getColor(R.color.text_normal));
        binding.layoutTitle.ivBack.setOnClickListener(v -> back());

        emptyView = new EmptyView(_mActivity);
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));

        adapter = new TopicTotalAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // The lambda's adapter parameter hides the field; a null item at the position is ignored.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            TopicBean topic = (TopicBean) adapter.getItem(position);
            if (topic == null) {
                return;
            }
            openFragment(TopicFragment.newInstance(topic.getId()));
        });
        binding.recyclerView.setAdapter(adapter);

        ImageView header = new ImageView(_mActivity);
        // The header is full width and 150dp high, and it is added at index 0 above the topic
        // rows.
        header.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(150)));
        header.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.loadResource(header, R.drawable.ic_all_topic_top_bg);
        adapter.addHeaderView(header, 0);

        // 滚动超过 50dp 时显示标题栏
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With a 50dp threshold, two scrolls of 40dp and 20dp sum to 60dp and show the
                // bar. Scrolling back under 50dp hides it again.
                scrollY += dy;
                setTitleVisible(scrollY > ScreenUtils2.dpToPx(50));
            }
        });
    }

    private void refreshList() {
        // The page goes back to 1 so the result replaces the list. Load-more is disabled while the
        // refresh runs and the spinner is shown.
        page = 1;
        requestTopics();
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        binding.swipeRefreshLayout.setRefreshing(true);
    }

    private void setTitleVisible(boolean visible) {
        // Repeated calls with the same state return early, so each scroll event does not restyle
        // the bar.
        if (visible == titleVisible) {
            return;
        }
        titleVisible = visible;
        // Visible means a white bar, shown title and black back icon; hidden means a transparent
        // bar, hidden title and white icon.
        binding.layoutTitle.titleBar.setBackgroundColor(visible ? Color.WHITE : Color.TRANSPARENT);
        binding.layoutTitle.tvTitle.setVisibility(!visible ? View.GONE : View.VISIBLE);
        binding.layoutTitle.ivBack.setColorFilter(visible ? Color.BLACK : Color.WHITE);
    }
}
