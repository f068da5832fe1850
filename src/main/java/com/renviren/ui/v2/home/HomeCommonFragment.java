/*
 * Shows a paged feed of posts for one id passed in the arguments, with a header holding a banner
 * and a horizontal list. A refresh resets the paging cursors and asks the view model for both the
 * feed and the header data, while load-more sends only a feed request carrying the cursors from
 * the last response. The two LiveData observers apply results only after `requestType` shows that
 * a refresh or load-more has started since the view was built. Like and follow results come back
 * through a listener registered with the host activity, and `clickedPosition` ties each result to
 * the tapped row.
 */
package com.renviren.ui.v2.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renviren.R;
import com.renviren.databinding.FragmentHomeListBinding;
import com.renviren.databinding.LayoutHomeCommonHeadBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.main.home.controller.PagerController;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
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

import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.PostDetailFragmentFactory;
import app.ui.misc.ScreenUtils2;
import app.ui.util.glide.ImageLoader;
import app.common.base.callback.ResourceObserverCallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 首页
 */
public class HomeCommonFragment extends BaseFragment implements ResourceObserverCallback, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, XBanner.OnItemClickListener {

    /**
     * Read from the "id" argument in onCreate and sent with every feed and header request; stays
     * -1 when no arguments were given.
     */
    private int fragmentId = -1;

    private FragmentHomeListBinding binding;
    private EmptyView emptyView;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    private HomeViewModel viewModel;
    private CirclePostAdapter postAdapter;
    private LinearLayoutManager layoutManager;

    private BaseQuickAdapter<WheelBean, BaseViewHolder> wheelAdapter;

    private OnStartFragmentListener startFragmentListener;
    private UserOptListener userOptListener;

    /**
     * Paging cursors copied from each feed response and sent back on the next load-more; a refresh
     * resets all three to -1. When a response returns initialPageNum equal to pageNum, for example
     * 3 and 3, onLoadMore ends loading instead of requesting.
     */
    private int pageNum = -1;
    private int initialPageNum = -1;
    private int orderType = -1;

    /**
     * 0 = no request
     * 1 = refresh
     * 2 = load more
     */
    private int requestType = 0;

    /**
     * Inflated once in initViews and reused for every header response; it may be removed from the
     * adapter and later added back.
     */
    private LayoutHomeCommonHeadBinding headBinding;

    /**
     * 处理关注时的位置
     */
    private int clickedPosition = -1;

    /**
     * Starts the first load with the refresh spinner shown.
     */
    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        startRefresh();
    }

    /**
     * Scrolls the list back to the top before reloading, so the new first page is seen from its
     * start.
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        if (binding != null && binding.recyclerView != null) {
            binding.recyclerView.smoothScrollToPosition(0);   //滑动到顶部并显示整个Item
        }
        startRefresh();
    }

    /**
     * 关注、点赞、评论、分享的结果反馈
     */
    private UserOptResponseListener responseListener = new UserOptResponseListener() {

            // Ignores likeNum and flips the local flag, moving the count by one: a post at 10
            // likes that was not liked becomes liked with 11. The data index is shifted by the
            // header count to get the adapter position, so with one header, index 2 is item 3. The
            // "notify" payload asks for a partial rebind of that row.
            @Override
            public void onLikeSuccess(int likeNum) {
                runOnUi(() -> {
                    if (clickedPosition < 0) return;
                    List<PostingBean> dataList = postAdapter.getData();
                    // The bounds check skips the update if the list shrank, for example after a
                    // refresh, between the tap and the response.
                    if (!dataList.isEmpty() && dataList.size() > clickedPosition) {
                        PostingBean postingBean = dataList.get(clickedPosition);
                        boolean like = !postingBean.isLike();
                        postingBean.setLike(like);
                        int step = like ? 1 : -1;
                        postingBean.setLikeNum(postingBean.getLikeNum() + step);
                        int position = clickedPosition + postAdapter.getHeaderLayoutCount();
                        postAdapter.notifyItemChanged(position, "notify");
                        // Cleared after use so a later response cannot be applied to the same row
                        // again.
                        clickedPosition = -1;
                    }
                });
            }

            @Override
            public void onLikeFail(String failMsg) {
                showToast(failMsg);
            }

            // The status value is not used; the follow flag is flipped locally and only the tapped
            // row is rebound.
            @Override
            public void onFollowSuccess(int status) {
                runOnUi(() -> {
                    if (clickedPosition < 0) return;
                    List<PostingBean> dataList = postAdapter.getData();
                    if (!dataList.isEmpty() && dataList.size() > clickedPosition) {
                        PostingBean postingBean = dataList.get(clickedPosition);
                        boolean follow = !postingBean.isFollow();
                        postingBean.setFollow(follow);
                        int position = clickedPosition + postAdapter.getHeaderLayoutCount();
                        postAdapter.notifyItemChanged(position, "notify");
                        clickedPosition = -1;
                    }
                });
            }

            @Override
            public void onFollowFail(String failMsg) {
                showToast(failMsg);
            }

            @Override
            public void onNeedLogin() {
                LoginActivity.startForResult(_mActivity);
            }
        };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fragment keeps fragmentId at -1.
        if (getArguments() == null) return;
        fragmentId = getArguments().getInt("id", -1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: registration needs userOptListener from onAttach, setupViews creates
        // postAdapter, and both the observers and the click listeners use that adapter.
        registerOptListener();
        setupViews();
        observeViewModel();
        initListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter's headers are removed only in this branch, that is, only when the horizontal
        // list was ever built.
        if (wheelAdapter != null) {
            wheelAdapter.setList(new ArrayList<>());
            wheelAdapter = null;
            postAdapter.removeAllHeaderView();
        }
        if (postAdapter != null) {
            postAdapter.setSubjectClickListener(null);
            postAdapter.setList(new ArrayList<>());
            postAdapter = null;
        }
        // Resetting to 0 makes hasRequest false, so a rebuilt view ignores results until it starts
        // a new refresh.
        requestType = 0;
        unregisterOptListener();
        headBinding.unbind();
        binding.unbind();
    }

    @Override
    public void onDetach() {
        // Drops the references to the parent fragment and host activity, and to the response
        // listener.
        super.onDetach();
        startFragmentListener = null;
        userOptListener = null;
        responseListener = null;
    }

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        onWheelClick((WheelBean) model);
    }

    @Override
    public void onLoadMore() {
        // Equal cursors mean the server has no further page, so loading is marked finished without
        // a request.
        if (initialPageNum == pageNum) {  //数据已加载完
            postAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            // requestType 2 tells the observers and list helpers to append or show a load-more
            // failure instead of replacing the list.
            requestType = 2;
            loadData(false);
        }
    }

    @Override
    public void onRefresh() {
        // requestType 1 marks a full reload; loadData(true) resets the cursors.
        requestType = 1;
        loadData(true);
    }

    @Override
    public void onLoginStatusChanged() {
        super.onLoginStatusChanged();
        // Only reloads a feed that has already been requested once, so a tab never shown does not
        // fetch on a login change.
        if (!hasRequest()) return;
        onRefresh();
    }

    private void startRefresh() {
        if (binding != null && binding.swipeRefreshLayout != null) {
            // The spinner is turned on here because setting refreshing in code does not call
            // onRefresh, which follows directly.
            binding.swipeRefreshLayout.setRefreshing(true);
        }
        onRefresh();
    }

    private void addHeadBinding() {
        headBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_home_common_head, null, false);
        postAdapter.addHeaderView(headBinding.getRoot());
    }

    /**
     * @return 是否有发起请求，下拉刷新、上拉加载
     */
    private boolean hasRequest() {
        return requestType > 0;
    }

    private void loadData(boolean refresh) {
        // Requests made before observeViewModel has created the view model are dropped.
        if (viewModel == null) return;
        if (refresh) {
            orderType = -1;
            initialPageNum = -1;
            pageNum = -1;
        }
        // The feed request is sent in both modes; on refresh it carries -1 for all three cursors.
        viewModel.requestPlateFeed(fragmentId, pageNum, initialPageNum, orderType);
        if (!refresh) return;
        // Header data is fetched only on refresh; load-more leaves the banner and list as they
        // are.
        viewModel.requestPlate(fragmentId);
    }

    private void initListeners() {
        // Opens the detail page that matches the post type: image, video, or the default detail
        // built by the factory.
        postAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (postAdapter == null) {
                return;
            }

            PostingBean postingBean = postAdapter.getData().get(position);
            if (postingBean == null) return;
            if (postingBean.isPicture()) { //图片
                startFragmentListener.startFragment(PostV2ImageDetailsFragment.newInstance(postingBean.getId()));
            } else if (postingBean.isVideo()) { //视频
                startFragmentListener.startFragment(PostV2VideoDetailsFragment.newInstanceById(postingBean.getId()));
            } else {
                startFragmentListener.startFragment(PostDetailFragmentFactory.createCreationDetails(this, postingBean.getId(), false));
            }
        });

        postAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(view, position);
        });

        postAdapter.setSubjectClickListener(bean -> startFragmentListener.startFragment(CircleDetailFragment.newInstance(bean.getId())));
    }

    /**
     * 帖子的点击事件
     */
    private void onItemChildClick(View view, int position) {
        // The tapped child's id picks the action; taps on ids not listed do nothing beyond
        // clearing clickedPosition.
        PostingBean postingBean = postAdapter.getData().get(position);
        if (postingBean == null) {
            return;
        }

        // Cleared here and stored only when a like or follow request is sent, so other clicks
        // cannot leave a stale position for the shared response listener.
        clickedPosition = -1;
        switch (view.getId()) {
            case R.id.item_iv_head:  //头像
                startFragmentListener.startFragment(PersonCardFragment.newInstance(postingBean.getUserId()));
                break;
            case R.id.item_tv_follow:  //关注
                // When this returns true nothing is sent.
                if (ensureLoggedIn()) return;
                if (userOptListener == null) return;
                // The position is stored just before the request, so the shared response listener
                // knows which row to update.
                clickedPosition = position;
                userOptListener.followPersonOrNot(postingBean.getUserId(), !postingBean.isFollow());
                break;
            case R.id.ll_item_like:  //点赞
                if (ensureLoggedIn()) return;
                if (userOptListener == null) return;
                clickedPosition = position;
                userOptListener.likePostingOrNot(postingBean.getId(), !postingBean.isLike());
                break;
            // Unlike the item click, the image case opens its detail page with the flag set to
            // true.
            case R.id.item_ll_comment:  //评论
                if (startFragmentListener == null) return;
                if (postingBean.isPicture()) {  //图片
                    startFragmentListener.startFragment(PostV2ImageDetailsFragment.createWithFlag(postingBean.getId(), true));
                } else if (postingBean.isVideo()) {  //视频
                    startFragmentListener.startFragment(PostV2VideoDetailsFragment.newInstanceById(postingBean.getId()));
                } else {
                    startFragmentListener.startFragment(PostDetailFragmentFactory.createCreationDetails(this, postingBean.getId(), false));
                }
                break;
            case R.id.item_ll_share:  //分享
                sharePosting(postingBean);
                break;
        }
    }

    private void initViews() {
        // Built once and handed to the list helpers, which decide when it is shown for an empty or
        // failed load.
        emptyView = new EmptyView(_mActivity);
        emptyView.showEmptyNoBtn("暂无数据~");

        binding.swipeRefreshLayout.setOnRefreshListener(this);
        ((ConstraintLayout.LayoutParams) binding.swipeRefreshLayout.getLayoutParams()).topMargin = ScreenUtils2.dp2px(70.0F);

        layoutManager = new LinearLayoutManager(_mActivity);
        binding.recyclerView.setLayoutManager(layoutManager);
        postAdapter = new CirclePostAdapter();
        binding.recyclerView.setAdapter(postAdapter);

        // Load-more is driven by the adapter's module, which calls onLoadMore on this fragment.
        postAdapter.getLoadMoreModule().setOnLoadMoreListener(this);

        // The header is added as soon as the adapter exists, so the header count is 1 before any
        // data arrives.
        addHeadBinding();
    }

    private void setupViews() {
        initViews();
    }

    private void observeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(HomeViewModel.class);

        // Feed results: loading hides the spinner, success stores cursors and fills the list, and
        // errors show an empty or failure state depending on whether it was a load-more.
        viewModel.getFeedList().observe(getViewLifecycleOwner(), new BaseObserver<HomeV2Entity>() {
            @Override
            public void onLoading() {
                if (binding != null && binding.swipeRefreshLayout != null) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onCacheError() {
                if (!hasRequest()) return;
                // With requestType 2 the helper reports the failure as a load-more failure rather
                // than replacing the whole list.
                LoadMoreListHelper.showEmptyOrFail(postAdapter, emptyView, requestType == 2);
            }

            @Override
            public void onSuccess(HomeV2Entity entity) {
                applyHomeEntity(entity);
            }

            @Override
            public void onError(boolean needLogin, String error) {
                if (!hasRequest()) return;
                LoadMoreListHelper.showNetworkOrError(postAdapter, emptyView, error, needLogin, requestType == 2);
            }
        });

        // Header results fill the banner and horizontal list; when both lists are empty or
        // missing, the header is removed the same way as on an error.
        viewModel.plateList.observe(getViewLifecycleOwner(), new BaseObserver<PlateRecommendEntity>() {
            @Override
            public void onSuccess(PlateRecommendEntity plateRecommendEntity) {
                if (!hasRequest()) return;
                if ((plateRecommendEntity.getPlatingData() == null || plateRecommendEntity.getPlatingData().isEmpty())
                        && (plateRecommendEntity.getRecommendData() == null || plateRecommendEntity.getRecommendData().isEmpty())) {
                    onCacheError();
                } else {
                    View headLayout = headBinding.getRoot();
                    headLayout.setVisibility(View.VISIBLE);
                    // The header view may have been removed by an earlier empty or failed
                    // response, so it is added back only when it is not already a child, never
                    // twice.
                    if (postAdapter.getHeaderLayout().indexOfChild(headLayout) == -1) {
                        postAdapter.addHeaderView(headLayout);
                    }
                    setupBanner(plateRecommendEntity.getPlatingData());
                    setupWheelList(plateRecommendEntity.getRecommendData());
                }
            }

            @Override
            public void onCacheError() {
                if (!hasRequest()) return;
                // Removes every header, including the common head; a later successful response
                // adds it back.
                postAdapter.removeAllHeaderView();
            }

            @Override
            public void onError(boolean needLogin, String error) {
                if (!hasRequest()) return;
                onCacheError();
            }
        });
    }

    private void applyHomeEntity(HomeV2Entity entity) {
        if (!hasRequest()) return;
        // Stored so the next load-more continues from where this page ended.
        orderType = entity.getOrderType();
        initialPageNum = entity.getInitialPageNum();
        pageNum = entity.getPageNum();

        // One more than the current header count, so 2 while the common head is attached and 1
        // after it has been removed.
        int topAdNum = postAdapter.getHeaderLayoutCount() + 1;
        LoadMoreListHelper.setListWithHeaderPrompt(_mActivity, postAdapter, entity.getResource(), emptyView, entity.getRecommendCount(), requestType, topAdNum);
    }

    private void setupWheelList(List<WheelBean> wheelList) {
        // An empty or missing list empties any existing adapter and hides the row.
        if (wheelList == null || wheelList.isEmpty()) {
            if (wheelAdapter != null) {
                wheelAdapter.setList(new ArrayList<>());
            }
            headBinding.recyclerView.setVisibility(View.GONE);
            return;
        }

        headBinding.recyclerView.setVisibility(View.VISIBLE);
        // After the first call the adapter is reused and only its data is replaced.
        if (wheelAdapter != null) {
            wheelAdapter.setList(wheelList);
            return;
        }

        // The layout manager, adapter and click listener are created only once, on the first
        // non-empty list.
        headBinding.recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.HORIZONTAL, false));
        wheelAdapter = new BaseQuickAdapter<WheelBean, BaseViewHolder>(R.layout.item_home_common_head_list) {
            @Override
            protected void convert(BaseViewHolder helper, WheelBean item) {
                // Each item shows an image loaded from a URL or local path with the value 12
                // passed to the loader, and the item's name as its title.
                ImageLoader.loadUrlOrLocal(helper.getView(R.id.item_iv), item.getResourcePath(), 12);
                helper.setText(R.id.item_tv_title, item.getName());
            }
        };
        headBinding.recyclerView.setAdapter(wheelAdapter);

        wheelAdapter.setList(wheelList);
        // Reads the item from the adapter at click time, so it reflects the latest list passed to
        // setList.
        wheelAdapter.setOnItemClickListener((adapter, view, position) -> {
            WheelBean wheelBean = wheelAdapter.getItem(position);
            onWheelClick(wheelBean);
        });
    }

    private void setupBanner(List<WheelBean> bannerList) {
        // With no banner data the banner view is hidden and left unconfigured.
        if (bannerList == null || bannerList.isEmpty()) {
            headBinding.banner.setVisibility(View.GONE);
            return;
        }

        headBinding.banner.setVisibility(View.VISIBLE);
        // Click events from the banner come back to onItemClick on this fragment, which is passed
        // as the listener.
        PagerController.initXBanner(headBinding.banner, bannerList, this, Transformer.Default, R.layout.item_community_top_banner, R.id.iv);
    }

    /**
     * Shared by banner and list clicks; the target page is chosen from the item's type id, content
     * type and link URL.
     */
    private void onWheelClick(WheelBean wheelBean) {
        if (wheelBean == null) return;
        PostDetailFragmentFactory.startByContentType(this, startFragmentListener, wheelBean.getType_id(), wheelBean.getContentType(), wheelBean.getLinkUrl());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent must implement OnStartFragmentListener or attaching throws; it is cast to
        // BaseFragment before the check.
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            startFragmentListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString() + " must implement OnStartFragmentListener");
        }
        // Optional: when the host activity does not implement UserOptListener, the response
        // listener is not registered and follow and like taps send nothing.
        if (context instanceof UserOptListener) { //增加监听器，处理关注、点赞、分享、评论后的事件
            userOptListener = (UserOptListener) context;
        }
    }

    private void unregisterOptListener() {
        if (userOptListener == null) return;
        // Paired with registerOptListener in onViewCreated so the activity does not keep calling
        // into a destroyed view.
        userOptListener.removeOptResponseListener(responseListener);
    }

    private void registerOptListener() {
        if (userOptListener == null) return;
        userOptListener.addOptResponseListener(responseListener);
    }

    /**
     * Stores the id under "id", the key onCreate reads into fragmentId.
     */
    public static HomeCommonFragment newInstance(int id) {
        HomeCommonFragment fragment = new HomeCommonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }
}
