/*
 * Shows a two-column staggered feed of recommended items that HomeRecViewModel fetches page by
 * page and HomeAdapter draws, with pull-to-refresh and load-more. refresh and loadMore set
 * isRefresh and page, then call requestRecommend; the observer in observeViewModel merges each
 * response into one list and passes it, with those same fields, to LoadMoreListHelper. So the
 * fields must be set before each request, and onError winds page back. Item and tag clicks map
 * numeric type codes to fragments started through the parent's OnStartFragmentListener. Likes go
 * out through the activity's UserOptListener and come back to userOptResponseListener.
 */
package com.renviren.ui.fragment.main.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentHomeRecBinding;
import com.renviren.ui.adapter.HomeAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.album.AlbumDetailFragment;
import com.renviren.ui.fragment.function.cartoon.CartoonFragment;
import com.renviren.ui.fragment.function.category.CategoryCartoonFragment;
import com.renviren.ui.fragment.function.comic.ComicDetailFragment;
import com.renviren.ui.fragment.function.novel.NovelDetailFragment;
import com.renviren.ui.fragment.function.post.PostImageDetailFragment;
import com.renviren.ui.fragment.function.post.PostVideoDetailFragment;
import com.renviren.ui.fragment.function.topic.TopicFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.viewModel.home.HomeRecViewModel;
import com.renviren.widget.EmptyView;
import com.renviren.widget.recyclerview.GlideHeaderView;
import com.xy51.libcommon.bean.PlaningBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.book.EBookBean;
import com.xy51.libcommon.pkg.AlbumInfoBean;
import com.xy51.libcommon.pkg.AnimationInfoBean;
import com.xy51.libcommon.pkg.NewHomeRecommend;
import com.xy51.libcommon.pkg.RecommendInfoBean;
import com.xy51.librepository.BaseObserver;

import app.common.util.ToastUtils;
import com.google.common.collect.Lists;
import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.ScreenUtils2;
import app.ui.misc.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class HomeRecFragment extends BaseFragment implements ResourceObserverCallback {
    /**
     * Read only in observeViewModel, which runs from onViewCreated, so it must hold the factory by
     * the time the view is created.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public HomeRecViewModel viewModel;
    public FragmentHomeRecBinding binding;

    /**
     * loadMore and refresh raise this before each request, onError lowers it again when above 1,
     * and onSuccess hands it to LoadMoreListHelper.refreshList.
     */
    public int page = 1;

    public HomeAdapter adapter;
    public EmptyView emptyView;
    /**
     * Starts as the empty list the adapter is built on. onSuccess later points this field at each
     * response's list, while rows reach the adapter only through LoadMoreListHelper.
     */
    public List<RecommendInfoBean> recommendList;

    public OnStartFragmentListener startFragmentListener;
    public UserOptListener userOptListener;
    public OnContentFullListener contentFullListener;

    /** 刷新次数 */
    public int refreshCount = 1;
    /** 是否已经加载过数据 */
    public boolean hasLoaded;
    /** 是刷新还是加载更多 */
    public boolean isRefresh;

    /**
     * Registered with the host only between onSupportVisible and onSupportInvisible, so like results that arrive
     * while this tab is hidden are not applied here.
     */
    public UserOptResponseListener userOptResponseListener = new UserOptResponseListener() {
        @Override
        public void onLikeSuccess(int itemPosition) {
            if (adapter != null) {
                adapter.toggleLike(itemPosition);
            }
        }

        @Override
        public void onLikeFail(String msg) {
            ToastUtils.show(msg);
        }

        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }
    };

    /**
     * Must run before setupRecyclerView, which builds the adapter on recommendList.
     */
    public final void initData() {
        recommendList = Lists.newArrayList();

        binding.refreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
    }

    /**
     * Builds the empty view, grid, adapter and all click, refresh and load-more wiring; binding
     * must already be inflated.
     */
    public final void setupRecyclerView() {
        emptyView = new EmptyView(_mActivity);
        emptyView.setOnClickListener(v -> refresh());

        StaggeredGridLayoutManager staggeredGridLayoutManager;
        // Two columns.
        int spcount = 2;
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(spcount, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager never moves items between columns to close
        // gaps.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        binding.recList.setLayoutManager(staggeredGridLayoutManager);
        // 8 dp is turned into pixels for the current screen density before the decoration gets it.
        binding.recList.addItemDecoration(new GlideHeaderView(AutoSizeUtils.dp2px(_mActivity, 8)));

        int maxWidth = (int) ScreenUtils2.getScreenWidth();
        adapter = new HomeAdapter(recommendList, maxWidth);

        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        binding.refreshLayout.setOnRefreshListener(this::refresh);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.setListener(new HomeAdapter.OnHomeActionListener() {
            @Override
            public void onLike(int postingId, boolean isLike) {
                // The result comes back to userOptResponseListener, but only while this tab is
                // visible.
                userOptListener.likePostingOrNot(postingId, isLike);
            }

            @Override
            public void onTagClick(int type, int bizId) {
                // Type 1 opens the topic for bizId, 2 posts 2 on the "change_home_tab" bus
                // channel, 3 asks the parent for tab 1 at index 0, and 4 opens a category with
                // fixed arguments 1 and 3. bizId is used only by type 1, and any other type does
                // nothing.
                switch (type){
                    case 1:
                        startFragmentListener.startFragment(TopicFragment.newInstance(bizId));
                        break;
                    case 2:
                        LiveDataBus.get().channel("change_home_tab").postValue(2);
                        break;
                    case 3:
                        startFragmentListener.onChangeTab(1, 0);
                        break;
                    case 4:
                        startFragmentListener.startFragment(CategoryCartoonFragment.newInstance(1, 3));
                        break;
                }
            }
        });
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            RecommendInfoBean item = (RecommendInfoBean) quickAdapter.getItem(position);
            if (item == null){
                return;
            }

            // Type 1 opens the video or image detail for the posting, and 2 opens a comic detail
            // by the video info id. Types 3, 4 and 5 open only when their nested bean is non-null,
            // 0 goes through FragmentFactory, and any other type is ignored.
            switch (item.getItemType()){
                case 1:
                    PostingBean posting = item.getPostingsList();
                    if (posting.isVideo()) {
                        startFragmentListener.startFragment(PostVideoDetailFragment.newInstance(posting));
                    } else {
                        startFragmentListener.startFragment(PostImageDetailFragment.newInstance(posting));
                    }
                    break;
                case 2:
                    int animeId = item.getVideoInfo().getId();
                    startFragmentListener.startFragment(ComicDetailFragment.newInstance(animeId));
                    break;
                case 3:
                    AlbumInfoBean albumInfo = item.getAlbumInfo();
                    if (albumInfo != null){
                        startFragmentListener.startFragment(AlbumDetailFragment.newInstance(albumInfo.getId()));
                    }
                    break;
                case 4:
                    AnimationInfoBean animationInfo = item.getAnimationInfo();
                    if (animationInfo != null){
                        startFragmentListener.startFragment(CartoonFragment.newInstance(animationInfo.getId()));
                    }
                    break;
                case 5:
                    EBookBean book = item.getBook();
                    if (book != null){
                        startFragmentListener.startFragment(NovelDetailFragment.newInstance(book.getId()));
                    }
                    break;
                case 0:
                    PlaningBean planing = item.getPlaning();
                    // FragmentFactory may return null for a planing it cannot map, and the user
                    // then gets a toast.
                    BaseFragment fragment = FragmentFactory.createFragment(planing.getType(), planing.getTypeId());
                    if (fragment != null){
                        startFragmentListener.startFragment(fragment);
                    } else {
                        showToast("该系列找不到了");
                    }
                    break;
            }
        });

        binding.recList.setAdapter(adapter);
        binding.recList.addOnScrollListener(new MyRecyclerScrollListener());
    }

    public final void initViews() {
        initData();
        setupRecyclerView();
    }

    public final void observeViewModel() {
        // Scoped to this fragment, so the view model outlives view re-creation but not the
        // fragment.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeRecViewModel.class);
        // getViewLifecycleOwner is only usable once the view exists, which is why this runs from
        // onViewCreated rather than from onCreateView.
        viewModel.getRecommendList().observe(getViewLifecycleOwner(), new BaseObserver<NewHomeRecommend>() {
            @Override
            public void onComplete() {
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoading() {
                // Headers are cleared on every load, and the spinner is started only if a pull
                // gesture has not already started it.
                adapter.removeAllHeaderView();
                if (!binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onSuccess(NewHomeRecommend data) {
                // totalCount and page let LoadMoreListHelper decide whether more pages remain.
                int totalCount = data.getTotalCount();
                recommendList = data.getRecommendInfo();
                List<RecommendInfoBean> roofPlacementData = data.getRoofPlacementData();
                if (recommendList != null) {
                    recommendList.size();
                }
                if (roofPlacementData != null) {
                    roofPlacementData.size();
                }

                // Holds the value set by the last refresh or loadMore. loadFirstPageOnce never
                // sets it, so the first response is handled with the default false.
                boolean isRefresh = HomeRecFragment.this.isRefresh;
                List<RecommendInfoBean> beanList = new ArrayList<>();
                boolean contains;
                // Output order: first recommended item, then pinned items flagged top, then the
                // remaining recommended items. Example: recommend [A, B, C] and pinned [P] give
                // [A, P, B, C]; if A fails isValidItemType the result is [P, B, C].
                if (recommendList != null && !recommendList.isEmpty()){
                    RecommendInfoBean firstBean = recommendList.get(0);
                    contains = HomeAdapter.isValidItemType(firstBean.getItemType());
                    if (contains){
                        beanList.add(firstBean);
                    }
                }
                // pinned items go right after the first item
                if (roofPlacementData != null){
                    for (RecommendInfoBean bean : roofPlacementData){
                        contains = HomeAdapter.isValidItemType(bean.getItemType());
                        if (contains){
                            bean.setTop(true);
                            beanList.add(bean);
                        }
                    }
                }

                if (recommendList != null && recommendList.size() > 1){
                    int size = recommendList.size();
                    // Starts at 1 because the first item was already placed ahead of the pinned
                    // ones.
                    for (int i = 1; i != size; i++) {
                        RecommendInfoBean bean = recommendList.get(i);
                        contains = HomeAdapter.isValidItemType(bean.getItemType());
                        if (contains){
                            beanList.add(bean);
                        }
                    }
                }
                // Counts rows after invalid types were dropped, so it can be smaller than the
                // response list.
                int curSize = beanList.size();

                LoadMoreListHelper.refreshList(_mActivity, adapter, emptyView, beanList, isRefresh, curSize, totalCount, page);
            }

            @Override
            public void onError(boolean networkError, String message) {
                // Captured before page is lowered. Example: page 3 fails, wasLoadMore is true,
                // page returns to 2, and the next loadMore asks for 3 again.
                boolean wasLoadMore = page > 1;
                if (page > 1) { page--; }
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, message, networkError, wasLoadMore);
                ToastUtils.show(message);
            }

            @Override
            public void onCacheError() {
                // Treated as a load-more failure when page is above 1, otherwise as a first-page
                // state.
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
            }
        });
    }

    /**
     * Passes -1 in place of refreshCount, so only refresh sends a counter.
     */
    public final void loadMore() {
        isRefresh = false;
        ++page;
        long userId = getUserId2();
        viewModel.requestRecommend(userId, page, -1);
    }

    /**
     * Raises both page and refreshCount. Example: after the first load (page 1, count 1), a pull
     * requests page 2 with count 2.
     */
    public final void refresh() {
        isRefresh = true;
        ++page;
        ++refreshCount;
        long userId = getUserId2();
        viewModel.requestRecommend(userId, page, refreshCount);
    }


    /**
     * The parent fragment must implement OnStartFragmentListener and OnContentFullListener, and
     * the host activity UserOptListener; otherwise attaching throws a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            startFragmentListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        if (parentFragment instanceof OnContentFullListener) {
            contentFullListener = (OnContentFullListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnContentFullListener");
        }
        if (context instanceof UserOptListener) {
            userOptListener = ((UserOptListener) context);
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UserOptListener");
        }
    }

    @Override
    public boolean isStatisticEnabled() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs here so the adapter and refresh layout exist before onViewCreated starts
        // observing.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_rec, container, false);

        initViews();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Makes the initial load only when onResume has not loaded yet.
        loadFirstPageOnce();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Passes false, false to the parent each time this tab is shown; the video tab passes
        // true, true.
        contentFullListener.onViewChanged(false, false);
        // Paired with the removal in onSupportInvisible so the listener is added at most once per
        // visible period.
        userOptListener.addOptResponseListener(userOptResponseListener);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        userOptListener.removeOptResponseListener(userOptResponseListener);
    }

    /**
     * Clears every listener and view reference and unbinds, so no callback may touch adapter or
     * binding after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        startFragmentListener = null;
        userOptListener = null;
        contentFullListener = null;
        adapter.removeAllHeaderView();
        adapter = null;
        emptyView = null;
        binding.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFirstPageOnce();
    }

    /**
     * Reads viewModel, which observeViewModel sets in onViewCreated, so it must not run before the
     * view is created.
     */
    private void loadFirstPageOnce() {
        // The first resume or lazy init loads page 1 with refresh count 1. hasLoaded then blocks
        // both from loading again.
        if (!hasLoaded) {
            long userId = getUserId2();
            viewModel.requestRecommend(userId, 1, 1);
            hasLoaded = true;
        }
    }

    /**
     * Only results carrying this code are handled below; any other request code returns at once.
     */
    public int permissionRequestCode = 9529;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionRequestCode != requestCode){ return; }
        // An empty grantResults, as from a cancelled request, leaves this true and so takes the
        // granted branch.
        boolean all = true;
        for (int grantResult : grantResults){
            if (grantResult != PackageManager.PERMISSION_GRANTED){
                all = false;
                break;
            }
        }

        if (all){
            // SET_WALLPAPER is requested under the same code, so its result also comes back
            // through this method; it is only requested while not yet granted.
            if (ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.SET_WALLPAPER)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.SET_WALLPAPER}, permissionRequestCode);
            }
        } else {
            // Shown when any permission in the result was denied.
            showToast("权限被拒绝！");
        }
    }
}
