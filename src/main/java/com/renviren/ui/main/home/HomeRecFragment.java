/*
 * Shows a home recommendation feed in a two-column staggered grid, loads its pages through
 * HomeRecViewModel and opens detail screens through the parent fragment when an item is tapped.
 * The first page is requested once, by whichever of onLazyInitView or onResume runs first. After
 * that, pull-to-refresh and load-more each bump the page counter and call loadRecommend, and a
 * shared refreshing flag records which of them started the pending request. The observer set up in
 * observeViewModel merges each response into one filtered list and passes it to LoadMoreListHelper
 * together with that flag and the page. onAttach throws unless the parent fragment implements
 * OnStartFragmentListener and OnContentFullListener and the context implements UserOptListener.
 */
package com.renviren.ui.main.home;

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
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.HomeAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.album.AlbumDetailFragment;
import com.renviren.ui.function.cartoon.CartoonFragment;
import com.renviren.ui.function.category.CategoryCartoonFragment;
import com.renviren.ui.function.comic.ComicDetailFragment;
import com.renviren.ui.function.novel.NovelDetailFragment;
import com.renviren.ui.function.post.PostImageDetailFragment;
import com.renviren.ui.function.post.PostVideoDetailFragment;
import com.renviren.ui.function.topic.TopicFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.widget.EmptyView;
import com.renviren.widget.recyclerview.GlideHeaderView;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.book.EBookBean;
import app.common.base.event.bus.LiveDataBus;
import com.xy51.libcommon.pkg.AlbumInfoBean;
import com.xy51.libcommon.pkg.AnimationInfoBean;
import com.xy51.libcommon.pkg.NewHomeRecommend;
import com.xy51.libcommon.bean.PlaningBean;
import com.xy51.libcommon.pkg.RecommendInfoBean;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.home.HomeRecViewModel;

import com.apkfuns.logutils.LogUtils;
import app.common.base.callback.ResourceObserverCallback;
import common.lib.data.user.UserManager;
import com.google.common.collect.Lists;
import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptListener;
import i.app.main.listener.OptResponseListener;
import app.ui.misc.FragmentFactory;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class HomeRecFragment extends BaseFragment
    implements ResourceObserverCallback {

  /**
   * Page number of the latest request: the first load uses 1, and both refresh and loadMore
   * increment it. onError steps it back after a failed later page, so if page 3 fails it returns
   * to 2 and the next loadMore asks for 3 again.
   */
  private int page = 1;
  /**
   * Sent as the third argument of loadRecommend: the first load sends 1 and the first refresh
   * sends 2, while loadMore sends -1 instead of this value.
   */
  private int refreshCount = 1;
  /**
   * Only permission results carrying this request code are handled in onRequestPermissionsResult;
   * the others are ignored after the super call.
   */
  private int permissionRequestCode = 0x2539;
  private boolean loaded;
  /**
   * True when the pending request came from refresh and false after loadMore; onSuccess reads it
   * and hands it to LoadMoreListHelper.refreshList.
   */
  private boolean refreshing;

  /**
   * Set in onAttach and cleared in onDetach, so these listeners are only non-null between those
   * two calls.
   */
  private OnStartFragmentListener fragmentListener;
  private UserOptListener userOptListener;
  private OnContentFullListener fullScreenListener;

  HomeRecViewModel viewModel;

  /**
   * Starts as the empty list from initRefreshLayout that HomeAdapter is constructed with;
   * onSuccess reassigns it to each response's recommendInfo list.
   */
  List<RecommendInfoBean> recommendList;

  private FragmentHomeRecBinding binding;
  private HomeAdapter adapter;
  private EmptyView emptyView;

  @Inject
  ViewModelProvider.Factory viewModelFactory;

  /**
   * Registered with userOptListener in onSupportVisible and removed in onSupportInvisible, so
   * these callbacks only arrive while this page is shown.
   */
  private OptResponseListener optResponseListener = new OptResponseListener() {
    @Override
    public void onLoginRequired() {
      LoginActivity.startForResult(_mActivity);
    }

    @Override
    public void onShowMessage(String msg) {
      LogUtils.e(msg);
    }

    @Override
    public void onLikeStatusChanged(int i) {
      adapter.updateLikeStatus(i);
    }
  };

  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    loadFirstPageOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    Fragment fragment = getParentFragment();
    if (fragment instanceof OnStartFragmentListener) {
      fragmentListener = (OnStartFragmentListener) fragment;
    } else {
      throw new RuntimeException(fragment.toString()
          + " must implement OnFragmentInteractionListener");
    }

    if (fragment instanceof OnContentFullListener) {
      fullScreenListener = (OnContentFullListener) fragment;
    } else {
      throw new RuntimeException(fragment.toString()
          + " must implement OnContentFullListener");
    }

    // Unlike the two listeners above, this one is taken from the context rather than from the
    // parent fragment.
    if (context instanceof UserOptListener) {
      userOptListener = (UserOptListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement UserOptListener");
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater,
        R.layout.fragment_home_rec,
        container,
        false);
    initViews();
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    observeViewModel();
  }

  @Override
  public void onResume() {
    super.onResume();
    loadFirstPageOnce();
  }

  private void loadFirstPageOnce() {
    // loaded is set by onResume or onLazyInitView, whichever runs first; only that one makes the
    // initial load.
    if (!loaded) {
      long userId = UserManager.getInstance().getUserId();
      // The first request always asks for page 1 with refreshCount 1, whatever the counters hold
      // at that point.
      viewModel.loadRecommend(userId, 1, 1);
      loaded = true;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (permissionRequestCode != requestCode) return;


    // An empty grantResults array leaves isAllGranted true. If everything is granted but
    // SET_WALLPAPER is still missing, it is requested again with the same code, so this callback
    // runs once more; any denial shows the toast instead.
    boolean isAllGranted = true;
    // 判断是否所有的权限都已经授予了
    for (int grant : grantResults) {
      if (grant != PackageManager.PERMISSION_GRANTED) {
        isAllGranted = false;
        break;
      }
    }

    if (isAllGranted) {
      if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.SET_WALLPAPER)
          != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(new String[]{Manifest.permission.SET_WALLPAPER}, permissionRequestCode);
      }
      return;
    }

    // 如果没有被授权
    showToast("权限被拒绝！");
  }

  @Override
  public void onDetach() {
    super.onDetach();
    fragmentListener = null;
    userOptListener = null;
    fullScreenListener = null;

    // Header views are dropped before the adapter reference is cleared, and the binding is unbound
    // after the adapter and empty view are released.
    adapter.removeAllHeaderView();
    adapter = null;
    emptyView = null;
    binding.unbind();
  }

  // 观察 viewModel 数据
  private void observeViewModel() {
    // 获取 ViewModel
    viewModel = ViewModelProviders
        .of(this, viewModelFactory)
        .get(HomeRecViewModel.class);
    // 绑定生命周期
    getLifecycle().addObserver(viewModel);
    // 观察数据结果
    viewModel.getQueryResult().observe(getViewLifecycleOwner(), new BaseObserver<NewHomeRecommend>() {
      @Override
      public void onComplete() {
        binding.b.setRefreshing(false);
      }

      @Override
      public void onLoading() {
        // Runs for refresh and load-more alike: existing header views are removed and the refresh
        // indicator is turned on if it is not already showing.
        adapter.removeAllHeaderView();
        if (!binding.b.isRefreshing()) binding.b.setRefreshing(true);
      }

      @Override
      public void onEmpty() {
        // A page above 1 tells the helper that the empty result came from a later page rather than
        // from the first one.
        LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
      }

      @Override
      public void onSuccess(NewHomeRecommend response) {
        int total = response.getTotalCount();
        // 普通推荐列表
        recommendList = response.getRecommendInfo();
        // 置顶推荐列表
        List<RecommendInfoBean> topList = response.getRoofPlacementData();

        if (recommendList != null) {
          int size = recommendList.size();
        }

        if (topList != null) {
          int size = topList.size();
        }

        // The flag is copied once here and the copy is what refreshList receives.
        boolean r = refreshing;

        List<RecommendInfoBean> totalList = new ArrayList<>();

        // Merged order: the first normal item, then the pinned items, then the remaining normal
        // items, with unsupported types dropped at every step. For example, normal [A,B,C] and
        // pinned [T1,T2] give [A,T1,T2,B,C].
        if (recommendList != null && !recommendList.isEmpty()) {
          // 加入第一个推荐项
          RecommendInfoBean infoBean = recommendList.get(0);
          if (HomeAdapter.isSupportedType(infoBean.getItemType())) {
            totalList.add(infoBean);
          }
        }

        if (topList != null) {
          // 加入置顶推荐
          for (RecommendInfoBean info : topList) {
            if (HomeAdapter.isSupportedType(info.getItemType())) {
              // Marks the item as pinned so it stays distinguishable once it is mixed into the
              // same list as normal items.
              info.setTop(true);
              totalList.add(info);
            }
          }
        }

        // The loop starts at index 1 because item 0 was already placed ahead of the pinned items;
        // a one-item list skips the loop.
        if (recommendList != null && recommendList.size() > 1) {
          int size = recommendList.size();
          // 加入普通推荐
          for (int i = 1; i != size; ++i) {
            RecommendInfoBean info = recommendList.get(i);
            if (HomeAdapter.isSupportedType(info.getItemType())) {
              totalList.add(info);
            }
          }
        }

        // This count is taken after filtering, so it can be smaller than the raw response sizes;
        // the server's total is passed alongside it.
        int itemCount = totalList.size();
        LoadMoreListHelper.refreshList(_mActivity,
                          adapter,
                          emptyView,
                          totalList,
                          r,
                          itemCount,
                          total,
                          page);
      }

      @Override
      public void onError(boolean noMore, String errorMsg) {
        // Captured before the rollback below so the helper still knows whether a later page
        // failed.
        boolean wasLoadMore = page > 1;
        if (page > 1) --page;

        LoadMoreListHelper.showNetworkOrError(adapter,
                          emptyView,
                          errorMsg,
                          noMore,
                          wasLoadMore);
        LogUtils.e(errorMsg);
      }
    });
  }

  @Override
  public void onSupportVisible() {
    super.onSupportVisible();
    // Each time the page becomes visible, content-full mode is set with (false, false) and the
    // operation callback is registered again.
    fullScreenListener.setContentFull(false, false);
    userOptListener.addOptResponseListener(optResponseListener);
  }

  @Override
  public void onSupportInvisible() {
    super.onSupportInvisible();
    userOptListener.removeOptResponseListener(optResponseListener);
  }

  private void initViews() {
    initRefreshLayout();
    initRecyclerView();
  }

  // 初始化下拉更新layout
  private void initRefreshLayout() {
    // Must run before initRecyclerView, because the adapter is built from this list; initViews
    // calls the two in that order.
    recommendList = Lists.newArrayList();

    binding.b.setColorSchemeResources(R.color.colorRefreshScheme);
  }

  // 初始化推荐列表视图
  private void initRecyclerView() {
    // Tapping the empty view retries through refresh, which advances page and refreshCount just
    // like a pull.
    emptyView = new EmptyView(_mActivity);
    emptyView.setOnClickListener(v -> refresh());
    // 创建 StaggeredGridLayoutManager
    StaggeredGridLayoutManager layoutManager
        = new StaggeredGridLayoutManager(2,
        StaggeredGridLayoutManager.VERTICAL);
    layoutManager.setGapStrategy(
        StaggeredGridLayoutManager.GAP_HANDLING_NONE);
    // 设置 RecyclerView 的 LayoutManager
    binding.a.setLayoutManager(layoutManager);
    // 设置 GlideHeaderView 的 增量偏移 参数
    int elevation = AutoSizeUtils.dp2px(_mActivity, 8.0F);
    GlideHeaderView headerView = new GlideHeaderView(elevation);
    binding.a.addItemDecoration(headerView);

    // The screen width in pixels is passed to the adapter as its size value.
    int space = (int) ScreenUtils2.getScreenWidth();

    adapter = new HomeAdapter(recommendList, space);

    // 加载更多 UI
    adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());

    binding.b.setOnRefreshListener(this::refresh);
    // 设置加载更多监听器
    adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
    // 设置 item 其他事件（类型、id）传参监听器
    adapter.setOnItemActionListener(new HomeAdapter.ItemActionListener() {
      @Override
      public void onItemAction(int actionType, int id) {
        // Action 1 opens the topic with id, action 2 posts 2 on the change_home_tab bus key,
        // action 3 calls switchTab(1, 0), and action 4 opens CategoryCartoonFragment(1, 3). Only
        // action 1 uses id, and other values do nothing.
        switch (actionType) {
          case 1:
            // 点击话题
            fragmentListener.startFragment(TopicFragment.newInstance(id));
            break;
          case 2:
            // 切换首页标签
            LiveDataBus.get().with("change_home_tab").postValue(2);
            break;
          case 3:
            fragmentListener.switchTab(1, 0);
            break;
          case 4:
            // 点击更多 动画 item
            fragmentListener.startFragment(
                CategoryCartoonFragment.newInstance(1, 3));
            break;
        }
      }
      @Override
      public void onLikeClick(int id, boolean isCliked) {
        // 点赞
        userOptListener.likePostingOrNot(id, isCliked);
      }
    });
    // 设置 item 点击事件监听器
    adapter.setOnItemClickListener((adapter, view, position) -> {
      // 根据类型做相应跳转操作
      RecommendInfoBean recommendInfo = (RecommendInfoBean) adapter.getItem(position);
      // Item type selects the target: 0 uses the planing entry through FragmentFactory, 1 a
      // posting, 2 a comic from the video info, 3 an album, 4 a cartoon and 5 a novel.
      if (recommendInfo == null) return;
      switch (recommendInfo.getItemType()) {
        case 2:
          int comicId = recommendInfo.getVideoInfo().getId();
          fragmentListener.startFragment(ComicDetailFragment.newInstance(comicId));
          break;
        case 1:
          PostingBean posting = recommendInfo.getPostingsList();
          // Video postings open the video detail screen; all other postings open the image detail
          // screen.
          if (posting.isVideo()) {
            fragmentListener.startFragment(PostVideoDetailFragment.newInstanceFromPosting(posting));
          } else {
            fragmentListener.startFragment(PostImageDetailFragment.newInstanceFromPosting(posting));
          }
          break;
        case 0:
          PlaningBean planing = recommendInfo.getPlaning();
          BaseFragment fragment = FragmentFactory
              .createFragment(planing.getType(),
                  planing.getTypeId());
          // FragmentFactory may return null for a type it cannot build, and in that case a toast
          // is shown instead of navigating.
          if (fragment != null) {
            fragmentListener.startFragment(fragment);
          } else {
            showToast("该系列找不到了");
          }
          break;
        case 3:
          AlbumInfoBean albumInfo = recommendInfo.getAlbumInfo();
          if (albumInfo != null) {
            fragmentListener.startFragment(AlbumDetailFragment.newInstance(albumInfo.getId()));
          }
          break;
        case 4:
          AnimationInfoBean animationInfo = recommendInfo.getAnimationInfo();
          if (animationInfo != null) {
            fragmentListener.startFragment(CartoonFragment.newInstance(animationInfo.getId()));
          }
          break;
        case 5:
          EBookBean book = recommendInfo.getBook();
          if (book != null) {
            fragmentListener.startFragment(NovelDetailFragment.newInstance(book.getId()));
          }
          break;
      }
    });
    binding.a.setAdapter(adapter);
    binding.a.addOnScrollListener(new MyRecyclerScrollListener());
  }

  // 下拉刷新
  private void refresh() {
    // Both counters advance, so after the first load a pull requests page 2 with refreshCount 2.
    refreshing = true;
    // 重新加载
    ++page;
    ++refreshCount;
    long userId = UserManager.getInstance().getUserId();
    viewModel.loadRecommend(userId, page, refreshCount);
  }

  // 加载更多
  private void loadMore() {
    // Load-more sends -1 where refresh sends its counter, and only page advances.
    refreshing = false;
    // 加载下一页
    ++page;
    long userId = UserManager.getInstance().getUserId();
    viewModel.loadRecommend(userId, page, -1);
  }

  @Override
  public boolean onBackPressedSupport() {
    // Returning false leaves the back press unconsumed by this fragment.
    return false;
  }
}
