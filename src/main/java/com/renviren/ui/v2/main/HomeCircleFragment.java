/*
 * Builds the community home screen: a pull-to-refresh list of hot circles topped by three header
 * views, which are a banner carousel, a horizontal row of recommended items and a title row with
 * an "all" link. Data comes from MainCircleVM LiveData observed here. refreshAll reloads the
 * recommendation data and page 1 of the hot list, load-more asks for the next page, and a failed
 * later page rolls the page number back. All navigation goes through the parent fragment's
 * OnStartFragmentListener. onViewCreated must call initViews and observeViewModels before
 * refreshAll, because the adapters and view models that refreshAll and the observers use are
 * created there.
 */
package com.renviren.ui.v2.main;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentHomeCircleBinding;
import com.renviren.databinding.IncludeHeaderCircleBannerBinding;
import com.renviren.databinding.IncludeHeaderCircleHotTitleBinding;
import com.renviren.databinding.IncludeHeaderCircleRecommendBinding;
import com.renviren.ui.activity.h5.H5CommonFragment;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.v2.adapter.circle.CircleHeaderRecommendAdapter;
import com.renviren.ui.v2.adapter.circle.CircleHotAdapter;
import com.renviren.ui.v2.circle.CircleCreateFragment;
import com.renviren.ui.v2.circle.CircleDetailFragment;
import com.renviren.ui.v2.circle.CircleSquareFragment;
import com.renviren.ui.v2.search.GlobalSearchFragment;
import com.renviren.viewModel.user.UserOptViewModel;
import com.renviren.viewModel.v2.MainCircleVM;
import com.renviren.widget.EmptyView;
import com.pager.xbanner.transformers.Transformer;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.circle.CircleInfo;
import com.xy51.libcommon.bean.circle.CircleWheelBean;
import com.xy51.libcommon.pkg.mainCircle.MainCircleHotData;
import com.xy51.libcommon.pkg.mainCircle.MainCircleRecData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.PostDetailFragmentFactory;
import app.ui.misc.ScreenUtils2;
import app.ui.util.glide.ImageLoader;

import java.util.List;

/**
 * 社区
 */
public class HomeCircleFragment extends BaseFragment implements ResourceObserverCallback {
    /**
     * Set in onCreateView and unbound in onDestroyView.
     */
    public FragmentHomeCircleBinding binding;
    /**
     * Parent fragment captured in onAttach and cleared in onDetach; every click handler navigates
     * through it.
     */
    public OnStartFragmentListener listener;
    /**
     * Passed to ViewModelProvider in observeViewModels to create both view models, so it must be
     * set before the view is created.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public MainCircleVM mainCircleViewModel;

    /**
     * 1-based page of the hot list; refreshAll resets it to 1, onLoadMore raises it and a failed
     * load-more lowers it again, and the hot observer appends only when it is above 1.
     */
    public int page = 1;
    // 关注圈子
    public int circleId;
    // viewmodel
    public UserOptViewModel userOptViewModel;
    public CircleHotAdapter hotAdapter;

    /**
     * Stays null until initViews runs, which is why onPause and onResume check it.
     */
    public IncludeHeaderCircleBannerBinding bannerBinding;
    public CircleHeaderRecommendAdapter recommendAdapter;

    /**
     * Created with the view and handed to LoadMoreListHelper for the hot adapter's empty state.
     */
    public EmptyView emptyView;

    /**
     * Throws a RuntimeException unless the parent fragment implements OnStartFragmentListener.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parentFragment = (BaseFragment) getParentFragment();
        if (!(parentFragment instanceof OnStartFragmentListener)) {
            throw new RuntimeException(parentFragment.toString() + " must implement OnStartFragmentListener");
        }
        listener = (OnStartFragmentListener) parentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeCircleBinding.inflate(inflater);
        emptyView = new EmptyView(_mActivity);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-play is stopped while paused and restarted in onResume.
        if (null != bannerBinding) bannerBinding.circleBanner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != bannerBinding) bannerBinding.circleBanner.startAutoPlay();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化
        initViews();
        // Creates mainCircleViewModel, which refreshAll uses on the next line.
        observeViewModels();
        // 加载数据
        refreshAll();
    }

    /**
     * 响应刷新和点击事件
     */
    public final void initViews() {
        // Pull-to-refresh reruns the same full reload as the first load.
        binding.rootLayout.setOnRefreshListener(this::refreshAll);
        // 点击搜索栏
        binding.llSearch.setOnClickListener(v -> {
            StatisticUtils.onEvent(_mActivity, "V2_CIRCLE_SEARCH");
            listener.startFragment(GlobalSearchFragment.newInstance(true));
        });
        // 创建圈子监听
        LayoutInflater inflater = getLayoutInflater();
        binding.llCircleBuild.setOnClickListener(v -> {
            // When ensureLoggedIn returns true, the click does nothing more.
            if (ensureLoggedIn()) return;
            StatisticUtils.onEvent(_mActivity, "V2_CIRCLE_CREATE");
            listener.startFragment(CircleCreateFragment.newInstance());
        });
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        binding.rvList.setLayoutManager(manager);
        hotAdapter = new CircleHotAdapter();
        // The load-more module calls onLoadMore when the list is scrolled to its end.
        hotAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        hotAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);

        // banner
        bannerBinding = IncludeHeaderCircleBannerBinding.inflate(inflater);
        bannerBinding.circleBanner.setHandLoop(true);
        bannerBinding.circleBanner.setPageTransformer(Transformer.Default);
        // Binds each banner page: a null model is skipped, otherwise the image at the bean's
        // resource path is loaded center-cropped.
        bannerBinding.circleBanner.loadImage((banner, model, view, position) -> {
            CircleWheelBean bean = (CircleWheelBean) model;
            if (null == bean) return;
            ImageView imageView = view.findViewById(R.id.iv_cover);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadUrlOrLocal(imageView, bean.getResourcePath(), 9);
        });
        bannerBinding.circleBanner.setOnItemClickListener((banner, model, view, position) -> {
            StatisticUtils.onEvent(_mActivity, "V2_CIRCLE_BANNER");
            CircleWheelBean bean = (CircleWheelBean) model;
            if (null == bean) return;
            int dataType = bean.getData_type();
            int id = bean.getType_id();
            // Data type 4 opens the bean's link in an H5 page; other types go through
            // PostDetailFragmentFactory, and a null result means no navigation.
            if (4 == dataType) {
                // webpage with url
                String url = bean.getLinkUrl();
                listener.startFragment(H5CommonFragment.newInstance(url));
                return;
            }
            BaseFragment fragment = PostDetailFragmentFactory.createFragment(dataType , id);
            if (null == fragment) return;
            listener.startFragment(fragment);
        });
        // 推荐圈子
        IncludeHeaderCircleRecommendBinding recommendBinding =
                IncludeHeaderCircleRecommendBinding.inflate(inflater);
        LinearLayoutManager recommendManager = new LinearLayoutManager(_mActivity);
        // Horizontal so the recommendations scroll sideways inside the vertical hot list.
        recommendManager.setOrientation(RecyclerView.HORIZONTAL);
        recommendBinding.rvList.setLayoutManager(recommendManager);
        recommendAdapter = new CircleHeaderRecommendAdapter();
        // Routes a tapped recommendation the same way as a banner click, by data type and type id.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            StatisticUtils.onEvent(_mActivity, "V2_CIRCLE_BANNER_REC");
            CircleWheelBean bean = recommendAdapter.getItem(position);
            int dataType = bean.getData_type();
            int id = bean.getType_id();
            if (4 == dataType) {
                // webpage with url
                String url = bean.getLinkUrl();
                listener.startFragment(H5CommonFragment.newInstance(url));
                return;
            }
            BaseFragment fragment = PostDetailFragmentFactory.createFragment(dataType , id);
            if (null == fragment) return;
            listener.startFragment(fragment);
        });
        // 首尾两项留出左右间距
        recommendBinding.rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int left = 0, right = 0;
                // Pads the first item on the left and the last on the right. With 5 items,
                // position 0 gets 8dp left, position 4 gets 8dp right and 1–3 get none. A single
                // item takes only the left pad because of the else-if.
                int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
                if (position == 0) {
                    left = ScreenUtils2.dp2px(8.0F);
                } else if (position == parent.getAdapter().getItemCount() - 1) {
                    right = ScreenUtils2.dp2px(8.0F);
                }
                outRect.set(left, 0, right, 0);
            }
        });
        recommendBinding.rvList.setAdapter(recommendAdapter);

        // header title
        IncludeHeaderCircleHotTitleBinding titleBinding = IncludeHeaderCircleHotTitleBinding.inflate(inflater);
        // 点击全部
        titleBinding.tvMore.setOnClickListener(v -> {
            StatisticUtils.onEvent(_mActivity, "V2_CIRCLE_TOTAL");
            listener.startFragment(CircleSquareFragment.newInstance());
        });
        // Headers appear above the hot items in the order added: banner, recommendations, then
        // title.
        hotAdapter.addHeaderView(bannerBinding.getRoot());
        hotAdapter.addHeaderView(recommendBinding.getRoot());
        hotAdapter.addHeaderView(titleBinding.getRoot());
        binding.rvList.setAdapter(hotAdapter);

        // 去除item的动画效果
        SimpleItemAnimator animator = (SimpleItemAnimator) binding.rvList.getItemAnimator();
        // Turns off change animations so that item redraws, such as a follow toggle, happen
        // without the cross-fade.
        if (null != animator) animator.setSupportsChangeAnimations(false);
        // 点击事件
        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter's item position is used directly to fetch the tapped circle.
            CircleInfo info = hotAdapter.getItem(position);
            int id = info.getId();
            StatisticUtils.onEvent(_mActivity, "V2_CIRCLE_HOT");
            listener.startFragment(CircleDetailFragment.newInstance(id));
        });
        // 关注
        hotAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (ensureLoggedIn()) return;
            CircleInfo info = hotAdapter.getItem(position);
            boolean follow = info.isFollow();
            // Stored so the follow-result observer knows which item to toggle; only one id is
            // kept, so a second tap before the result arrives replaces it.
            circleId = info.getId();
            StatisticUtils.onEvent(_mActivity, "V2_CIRCLE_HOT");
            // Requests the opposite of the item's current follow state.
            userOptViewModel.setSubjectFollow(getUserId2(), circleId, !follow);
        });
    }

    /**
     * 刷新
     */
    public final void refreshAll() {
        // Reloads banner and recommendation data; the hot list is reloaded separately below.
        mainCircleViewModel.refresh();
        // A refresh starts the hot list again from page 1.
        page = 1;
        // Requests the current page; loadPage is shared by refresh and load-more.
        loadPage();
    }
    /**
     * 加载数据
     */
    public final void loadPage() {
        mainCircleViewModel.loadHot(page);
    }

    /**
     * 加载下一页
     */
    public final void onLoadMore() {
        // Raised before the request; the hot observer's onError lowers it again if the load fails.
        ++page;
        loadPage();
    }

    /**
     * 观察ViewModel
     */
    public final void observeViewModels() {
        // Both view models are scoped to this fragment and built through viewModelFactory.
        ViewModelProvider provider = new ViewModelProvider(this, viewModelFactory);
        mainCircleViewModel = provider.get(MainCircleVM.class);
        userOptViewModel = provider.get(UserOptViewModel.class);

        userOptViewModel.subjectFollowResult.observe(getViewLifecycleOwner(), new BaseObserver<Integer>() {
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Integer>> result) {
                if (null == result) return;
                // Loading updates are ignored; only finished results are checked.
                if (Status.LOADING == result.getStatus()) return;
                BaseResult<Integer> baseResult = result.getData();
                // The follow state flips locally only when the result status equals 1; otherwise
                // the list is left unchanged.
                if (null != baseResult && 1 == baseResult.getStatus()) {
                    hotAdapter.toggleFollow(circleId);
                }
            }
        });
        mainCircleViewModel.recResult.observe(getViewLifecycleOwner(), new BaseObserver<MainCircleRecData>() {
            @Override
            public void onLoading() {
                // Stops the pull-to-refresh indicator and schedules hiding of the loading view.
                binding.rootLayout.setRefreshing(false);
                hideLoadingLater();
            }

            @Override
            public void onSuccess(MainCircleRecData circleRec) {
                // 加载头部轮播图
                List<CircleWheelBean> bannerData = circleRec.getPlantingData();
                // The planting data feeds the banner carousel.
                setBannerData(bannerData);
                // 加载推荐圈子
                List<CircleWheelBean> recommendData = circleRec.getRecommendData();
                // The recommend data feeds the horizontal header list.
                setRecommendData(recommendData);
            }

            @Override
            public void onError(boolean checkLogin, String msg) {
                // The message is shown only when checkLogin is true.
                if (checkLogin) showToast(msg);
            }
        });
        mainCircleViewModel.hotResult.observe(getViewLifecycleOwner(), new BaseObserver<MainCircleHotData>() {
            @Override
            public void onLoading() {
                // Stops the refresh indicator the same way as the recommendation observer.
                binding.rootLayout.setRefreshing(false);
                hideLoadingLater();
            }

            @Override
            public void onSuccess(MainCircleHotData hotData) {
                // 加载内容数据
                List<CircleInfo> circleInfos = hotData.getResources();
                int count = hotData.getCount();
                // Page 1 replaces the list and later pages append; the total count is passed along
                // with the new items.
                boolean isAppend = page > 1;
                LoadMoreListHelper.updateListData(hotAdapter, emptyView, circleInfos, isAppend, count);
            }

            @Override
            public void onError(boolean checkLogin, String msg) {
                if (checkLogin) showToast(msg);
                // A failed later page rolls page back and marks the load-more as failed. For
                // example, if page 3 fails, page returns to 2 and the next load-more asks for 3
                // again. A failed page 1 leaves page at 1.
                if (page > 1) {
                    --page;
                    hotAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    /**
     * 轮播图
     */
    public final void setBannerData(List<CircleWheelBean> bannerData) {
        // Null or empty data is ignored, so the banner keeps whatever it showed before.
        if (null == bannerData || bannerData.isEmpty()) return;
        bannerBinding.circleBanner.setBannerData(R.layout.include_header_circle_banner_item, bannerData);
    }

    /**
     * 推荐
     */
    public final void setRecommendData(List<CircleWheelBean> data) {
        if (null == data || data.isEmpty()) return;
        // Reached only with a non-empty list; an empty one leaves the previous recommendations in
        // place.
        recommendAdapter.setList(data);
    }
}
