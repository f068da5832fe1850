/*
 * Shows a feed of posts in a swipe-to-refresh list, with a banner carousel header filled by a
 * separate request. A refresh clears the paging cursor (orderType, pageNum, initialPageNum), asks
 * the view model for the banner data and the first feed page, and each feed response stores the
 * cursor that the next load-more sends back. Like and follow requests go to the hosting activity's
 * UserOptListener; the shared response listener then flips the post stored at clickedPosition.
 * Feed and banner results are ignored while loadType is 0, so nothing is applied before the first
 * load or after the view is destroyed. Screen changes go through the parent fragment, which must
 * implement OnStartFragmentListener.
 */
package com.renviren.ui.v2.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renviren.R;
import com.renviren.databinding.FragmentHomeListBinding;
import com.renviren.databinding.LayoutHomeCommonHeadBinding;
import com.renviren.ui.MainActivity;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.main.home.controller.PagerController;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.v2.adapter.circle.CirclePostAdapter;
import com.renviren.ui.v2.circle.CircleDetailFragment;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.ui.v2.post.PostV2ImageDetailsFragment;
import com.renviren.ui.v2.post.PostV2VideoDetailsFragment;
import com.renviren.viewModel.home.HomeViewModel;
import com.renviren.widget.EmptyView;
import com.pager.xbanner.XBanner;
import com.pager.xbanner.transformers.Transformer;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.home.HomeV2Entity;
import com.xy51.libcommon.bean.home.PlateRecommendEntity;
import com.xy51.libcommon.bean.home.WheelBean;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.ScreenUtils2;
import app.ui.misc.PostDetailFragmentFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Serves as its own refresh listener, load-more listener and banner click listener; the first two
 * are registered in initViews, and the banner listener is passed to PagerController.initXBanner in
 * showWheelBanner.
 */
public class HomeChoiceFragment extends BaseFragment implements ResourceObserverCallback, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, XBanner.OnItemClickListener {

    private FragmentHomeListBinding binding;
    private LayoutHomeCommonHeadBinding headBinding;
    private EmptyView emptyView;
    private OnStartFragmentListener fragmentListener;
    private HomeViewModel viewModel;
    private CirclePostAdapter adapter;
    private LinearLayoutManager layoutManager;
    private UserOptListener userOptListener;

    /**
     * Paging cursor: -1 means start from the beginning, and each HomeV2Entity overwrites all three
     * values, which requestHotFeed then sends back unchanged.
     */
    private int orderType = -1;
    private int pageNum = -1;
    /**
     * When this equals pageNum, onLoadMore treats the feed as exhausted; after a refresh both are
     * -1, so a load-more before the first response also ends without a request.
     */
    private int initialPageNum = -1;

    /**
     * 0 没有要加载的内容
     * 1 下拉刷新
     * 2 上拉加载更多
     */
    private int loadType = 0;

    /**
     * Must be injected before onViewCreated, because observeViewModel builds the view model with
     * it there.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // The first time the page is shown, the spinner appears and the first page is requested.
        beginRefresh();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        if (binding != null && binding.recyclerView != null) {
            // On later lazy loads the list scrolls back to the top before reloading, so the new
            // first page is in view.
            binding.recyclerView.smoothScrollToPosition(0);
        }
        beginRefresh();
    }

    /**
     * SwipeRefreshLayout.setRefreshing(true) only shows the spinner and does not call the refresh
     * listener, so onRefresh is called directly.
     */
    private void beginRefresh() {
        if (binding != null && binding.swipeRefreshLayout != null) {
            binding.swipeRefreshLayout.setRefreshing(true);
        }
        onRefresh();
    }

    /**
     * Data index, not adapter position, of the post whose like or follow request is in flight; -1
     * means none, and each handled response resets it.
     */
    private int clickedPosition = -1;
    private void registerResponseListener() {
        // Does nothing when the host activity does not implement UserOptListener.
        if (userOptListener == null) return;
        userOptListener.addOptResponseListener(responseListener);
    }
    private void unregisterResponseListener() {
        if (userOptListener == null) return;
        userOptListener.removeOptResponseListener(responseListener);
    }

    /**
     * Success callbacks defer their work with post and then check clickedPosition against the
     * current data, because a refresh may have replaced or shortened the list in the meantime.
     */
    private UserOptResponseListener responseListener = new UserOptResponseListener() {
        @Override
        public void onFollowSuccess(int userId) {
            post(() -> {
                if (clickedPosition < 0) return;
                List<PostingBean> data = adapter.getData();
                if (data.isEmpty() || data.size() <= clickedPosition) return;
                PostingBean postingBean = data.get(clickedPosition);
                boolean follow = postingBean.isFollow();
                postingBean.setFollow(!follow);
                // Adapter positions count header views, so with one banner header clickedPosition
                // 3 becomes position 4; the "notify" payload lets the adapter rebind only part of
                // the row.
                int position = clickedPosition + adapter.getHeaderLayoutCount();
                adapter.notifyItemChanged(position, "notify");
                clickedPosition = -1;
            });
        }

        @Override
        public void onFollowFail(String msg) {
            showToast(msg);
        }

        @Override
        public void onLikeSuccess(int type) {
            post(() -> {
                if (clickedPosition < 0) return;
                List<PostingBean> data = adapter.getData();
                if (data.isEmpty() || data.size() <= clickedPosition) return;
                PostingBean postingBean = data.get(clickedPosition);
                boolean like = postingBean.isLike();
                postingBean.setLike(!like);
                // The count moves with the old state: a liked post with 10 likes becomes unliked
                // with 9, and an unliked one with 10 becomes liked with 11.
                postingBean.setLikeNum(postingBean.getLikeNum() + (like ? -1 : 1));
                int position = clickedPosition + adapter.getHeaderLayoutCount();
                adapter.notifyItemChanged(position, "notify");
                clickedPosition = -1;
            });
        }

        @Override
        public void onLikeFail(String msg) {
            showToast(msg);
        }

    };

    @Override
    public void onLoadMore() {
        if (initialPageNum == pageNum) {
            // loadMoreEnd(false) puts the load-more footer into its end state instead of hiding
            // it.
            adapter.getLoadMoreModule().loadMoreEnd(false);
            return;
        }
        loadType = 2;
        requestData(false);
    }

    @Override
    public void onRefresh() {
        loadType = 1;
        requestData(true);
    }

    /**
     * A refresh clears the cursor before it is sent, so the feed request asks for the first page;
     * the banner request runs only on refresh. Does nothing before observeViewModel has created
     * the view model.
     */
    private void requestData(boolean refresh) {
        if (viewModel == null) return;
        if (refresh) {
            // 刷新置空，页码置空
            orderType = -1;
            pageNum = initialPageNum = -1;
            viewModel.requestTypes(2);
        }
        viewModel.requestHotFeed(pageNum, initialPageNum, orderType);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerResponseListener();
        // setupViews creates the adapter, so it must run before observeViewModel and
        // setupItemListeners, which both use it.
        setupViews();
        observeViewModel();
        setupItemListeners();
    }

    @Override
    public void onLoginStatusChanged() {
        super.onLoginStatusChanged();
        // Reloads only if a load has already started, so a login change before the page was first
        // shown does not trigger a request.
        if (!hasPendingLoad()) return;
        onRefresh();
    }

    private void setupItemListeners() {
        // Opens a detail screen chosen by post type: picture, video, or the generic detail built
        // by PostDetailFragmentFactory.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (adapter == null) return;
            PostingBean item = adapter.getData().get(position);
            if (item == null) return;
            if (item.isPicture()) {
                // 查看图片
                fragmentListener.startFragment(PostV2ImageDetailsFragment.newInstance(item.getId()));
            } else if (item.isVideo()) {
                // 查看视频
                fragmentListener.startFragment(PostV2VideoDetailsFragment.newInstanceById(item.getId()));
            } else {
                fragmentListener.startFragment(PostDetailFragmentFactory.createCreationDetails(this, item.getId(), false));
            }
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            handleChildClick(view, position);
        });
        adapter.setSubjectClickListener(model -> {
            int id = model.getId();
            // 进入圈子页面
            fragmentListener.startFragment(CircleDetailFragment.newInstance(id));
        });
    }

    /**
     * Like and follow return early when ensureLoggedIn returns true or no UserOptListener exists;
     * otherwise they store the position and request the opposite of the post's current state.
     */
    private void handleChildClick(View view, int position) {
        PostingBean item = adapter.getData().get(position);
        if (item == null) return;
        // Cleared here and stored only when a like or follow request is sent, so other clicks
        // cannot leave a stale position for the shared response listener.
        clickedPosition = -1;
        switch (view.getId()) {
            case R.id.ll_item_like:
                if (ensureLoggedIn()) return;
                if (userOptListener == null) return;
                clickedPosition = position;
                userOptListener.likePostingOrNot(item.getId(), !item.isLike());
                break;
            case R.id.item_tv_follow:
                if (userOptListener == null) return;
                if (ensureLoggedIn()) return;
                clickedPosition = position;
                userOptListener.followPersonOrNot(item.getUserId(), !item.isFollow());
                break;
            case R.id.item_ll_comment:
                if (fragmentListener == null) return;
                // A picture opens with the extra flag set to true; a video opens exactly as from a
                // normal row click.
                if (item.isPicture()) {
                    // 查看图片直接评论
                    fragmentListener.startFragment(PostV2ImageDetailsFragment.createWithFlag(item.getId(), true));
                } else if (item.isVideo()) {
                    // 查看视频直接评论
                    fragmentListener.startFragment(PostV2VideoDetailsFragment.newInstanceById(item.getId()));
                } else {
                    fragmentListener.startFragment(PostDetailFragmentFactory.createCreationDetails(this, item.getId(), false));
                }
                break;
            case R.id.item_ll_share:
                sharePosting(item);
                break;
            case R.id.item_iv_head:
                fragmentListener.startFragment(PersonCardFragment.newInstance(item.getUserId()));
                break;
        }
    }

    /**
     * An empty or null banner list removes every header view. Otherwise the header is shown, added
     * again only if it is not already in the header layout so repeated refreshes do not duplicate
     * it, and the banner is bound to the new list.
     */
    private void showWheelBanner(List<WheelBean> wheels) {
        if (wheels == null || wheels.isEmpty()) {
            adapter.removeAllHeaderView();
            return;
        }
        View root = headBinding.getRoot();
        root.setVisibility(View.VISIBLE);
        headBinding.banner.setVisibility(View.VISIBLE);
        LinearLayout headerLayout = adapter.getHeaderLayout();
        if (headerLayout == null || headerLayout.indexOfChild(root) == -1) {
            adapter.addHeaderView(root);
        }

        // 轮播
        PagerController.initXBanner(headBinding.banner, wheels,
                this,
                Transformer.Default,
                R.layout.item_community_top_banner, R.id.iv);
    }

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        // The model is one of the WheelBean items passed to initXBanner, and the target screen is
        // chosen from its type id, content type and link.
        WheelBean item = (WheelBean) model;
        if (item == null) return;
        // 跳转详情
        PostDetailFragmentFactory.startByContentType(this, fragmentListener, item.getType_id(), item.getContentType(), item.getLinkUrl());
    }

    private void observeViewModel() {
        // The view model is scoped to this fragment, while the observers are tied to the view
        // lifecycle and stop when the view is destroyed.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(HomeViewModel.class);
        viewModel.getFeedList().observe(getViewLifecycleOwner(), new BaseObserver<HomeV2Entity>() {
            @Override
            public void onLoading() {
                // Stops the spinner and notifies MainActivity. Unlike the other callbacks, this
                // one does not check loadType.
                if (HomeChoiceFragment.this.binding == null || HomeChoiceFragment.this.binding.swipeRefreshLayout == null) {
                    return;
                }
                HomeChoiceFragment.this.binding.swipeRefreshLayout.setRefreshing(false);
                if (HomeChoiceFragment.this._mActivity instanceof MainActivity) {
                    ((MainActivity) HomeChoiceFragment.this._mActivity).splashClick();
                }
            }

            @Override
            public void onSuccess(HomeV2Entity data) {
                applyHomeEntity(data);
            }

            @Override
            public void onCacheError() {
                if (!hasPendingLoad()) return;
                // loadType 2 tells the helper that the failure happened while loading more, not on
                // the first page.
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, loadType == 2);
            }

            @Override
            public void onError(boolean isNetworkError, String msg) {
                if (!hasPendingLoad()) return;
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, msg, isNetworkError, loadType == 2);
            }
        });

        viewModel.typeList.observe(getViewLifecycleOwner(), new BaseObserver<PlateRecommendEntity>() {
            @Override
            public void onSuccess(PlateRecommendEntity response) {
                // If banner data arrives empty, it is handled like a cache error, which removes
                // the header.
                if (!hasPendingLoad()) return;
                List<WheelBean> wheelBeans = response.getPlatingData();
                if (wheelBeans == null || wheelBeans.isEmpty()) {
                    onCacheError();
                    return;
                }
                showWheelBanner(wheelBeans);
            }

            @Override
            public void onCacheError() {
                if (!hasPendingLoad()) return;
                adapter.removeAllHeaderView();
            }
        });
    }

    /**
     * Stores the cursor for the next load-more, then passes loadType so the helper knows whether
     * to replace or append the list.
     */
    private void applyHomeEntity(HomeV2Entity entity) {
        if (!hasPendingLoad()) return;
        orderType = entity.getOrderType();
        initialPageNum = entity.getInitialPageNum();
        pageNum = entity.getPageNum();
        // For example, with the banner header present, the header count is 1 and the value passed
        // is 2.
        int requestSequenceNum = 1 + adapter.getHeaderLayoutCount();
        LoadMoreListHelper.setListWithHeaderPrompt(_mActivity, adapter, entity.getResource(), emptyView, entity.getRecommendCount(), loadType, requestSequenceNum);
    }

    private boolean hasPendingLoad() {
        return loadType > 0;
    }

    private void setupViews() {
        initViews();
    }

    private void initViews() {
        emptyView = new EmptyView(_mActivity);
        emptyView.showEmptyNoBtn("暂无数据~");

        // The keyboard call is posted so it runs after the layout has been queued, not during view
        // creation.
        binding.swipeRefreshLayout.post(()-> toggleKeyboard(true));
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.swipeRefreshLayout.getLayoutParams();
        // Converts 70 dp to pixels to push the list below content drawn above it.
        layoutParams.topMargin = ScreenUtils2.dp2px(70F);

        layoutManager = new LinearLayoutManager(_mActivity);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new CirclePostAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);

        initHeaderView();
    }
    private void initHeaderView() {
        // Inflated with no parent and added at once; showWheelBanner may later remove it and add
        // it again.
        headBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_home_common_head, null, false);
        adapter.addHeaderView(headBinding.getRoot());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        // Throws if the parent fragment does not implement OnStartFragmentListener; the
        // UserOptListener from the context stays optional and null otherwise.
        if (!(parentFragment instanceof OnStartFragmentListener)) {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnStartFragmentListener");
        }
        this.fragmentListener = (OnStartFragmentListener) parentFragment;
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentListener = null;
        userOptListener = null;
        // Also drops the response listener, after onDestroyView has already unregistered it.
        responseListener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.setSubjectClickListener(null);
        adapter.setList(new ArrayList<>());
        adapter = null;
        // Resetting loadType makes later feed and banner callbacks return early, and an empty list
        // is set before the adapter is released.
        loadType = 0;
        unregisterResponseListener();
        headBinding.unbind();
        binding.unbind();
    }
}
