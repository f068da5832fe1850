/*
 * A child fragment that shows a pull-to-refresh, two-column staggered feed of featured pictures
 * under a header holding a two-row horizontal category grid and, once loaded, a banner. A refresh
 * resets the page to 1 and requests the banner slides and the category list. Every outcome of the
 * category observer then requests the picture page, so pictures always load after categories.
 * Scrolling adds up an offset that is checked against a threshold to tell the parent when the
 * banner has been passed. A like tap keeps the tapped bean in selectedBean until the result
 * observer flips its flag. A long press opens a sector menu to download a picture, set it as
 * wallpaper, or add it to an album; adding keeps the image id in pendingImageId until an album
 * arrives on the "add_paints" bus.
 */
package com.renviren.ui.fragment.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.renviren.R;
import com.renviren.databinding.FragmentWallpaperBinding;
import com.renviren.module.upgrade.UpgradeManager;
import com.renviren.ui.adapter.cartoon.WallpaperCategoryAdapter;
import com.renviren.ui.adapter.home.WaterfallHomeChoicePicAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.cartoon.CartoonFragment;
import com.renviren.ui.fragment.function.cartoon.CartoonImageDetailFragment;
import com.renviren.ui.fragment.function.category.CategoryCartoonFragment;
import com.renviren.ui.fragment.function.imageAlbum.SelectAlbumFragment;
import com.renviren.ui.fragment.main.home.controller.PagerController;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnExceedListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.viewModel.UniversalModel;
import com.renviren.viewModel.home.HomeFourViewModel;
import com.renviren.viewModel.user.UserOptViewModel;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.EmptyView;
import com.pager.xbanner.XBanner;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.CartoonBean;
import com.xy51.libcommon.bean.CartoonImageBean;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.libcommon.bean.home.HomeChoiceListEntity;
import com.xy51.libcommon.bean.home.HomeChoicePictureEntity;
import com.xy51.libcommon.bean.home.WheelBean;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import app.ui.dialog.SectorMenuLayout;
import app.media.MediaUtils2;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.ScreenUtils2;
import app.ui.misc.FragmentFactory;
import app.ui.misc.WallpaperUtils;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.autosize.utils.ScreenUtils;

public class CartoonWallpaperFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Used only in observeViewModels, so it must be injected before onViewCreated runs.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    private FragmentWallpaperBinding binding;
    private UserViewModel userViewModel;

    //父Fragment的跳转监听器
    private OnStartFragmentListener startFragmentListener;
    /**
     * Page numbers start at 1. Load-more raises it before requesting, a failed later page lowers
     * it again, and refresh resets it to 1.
     */
    private int pageIndex = 1;

    private View headerView;
    private XBanner banner;
    //分类
    private WallpaperCategoryAdapter categoryAdapter;

    private WaterfallHomeChoicePicAdapter choicePicAdapter;
    private String imagePath;
    private UserOptViewModel userOptViewModel;
    private UniversalModel universalModel;
    private HomeFourViewModel homeViewModel;
    private OnContentFullListener contentFullListener;
    private OnExceedListener exceedListener;
    /**
     * Stays 0 until the task posted in initViews runs, so until then any offset of 0 or more
     * counts as past the banner.
     */
    private float scrollThreshold;
    /**
     * Last state sent to the parent; updateExceedState compares against it so the parent hears
     * only about changes unless a forced update is asked for.
     */
    private boolean exceedBanner;
    /**
     * Running sum of vertical scroll deltas: scrolling 500px down and then 200px up leaves 300.
     */
    private float scrollOffset = 0;
    private UserOptListener userOptListener;
    private EmptyView emptyView;
    private SectorMenuLayout sectorMenu;
    //有待添加的画材作品ID
    private int pendingImageId = -1;

    //点选的作品
    private CartoonImageBean selectedBean;

    /**
     * The parent fragment must implement three listener interfaces and the host activity must
     * implement UserOptListener; the checks run in order and the first one missing throws a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseFragment fragment = (BaseFragment) getParentFragment();
        if (fragment instanceof OnStartFragmentListener) {
            startFragmentListener = (OnStartFragmentListener) fragment;
        } else {
            throw new RuntimeException(fragment.toString() + " must implement DiscoveryInteractionListener");
        }
        if (fragment instanceof OnContentFullListener) {
            contentFullListener = (OnContentFullListener) fragment;
        } else {
            throw new RuntimeException(fragment.toString() + " must implement OnContentFullListener");
        }
        if (fragment instanceof OnExceedListener) {
            exceedListener = (OnExceedListener) fragment;
        } else {
            throw new RuntimeException(fragment.toString() + " must implement OnExceedListener");
        }
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, because the fragment returns the root itself; initViews
        // runs before the return so the binding is ready for it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallpaper, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        UpgradeManager.getInstance().clearListener();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the references taken in onAttach and the views built in initViews; onAttach sets
        // the listeners again on the next attach.
        startFragmentListener = null;
        userOptListener = null;
        exceedListener = null;
        contentFullListener = null;
        headerView = null;
        binding.unbind();
        categoryAdapter = null;
        choicePicAdapter = null;
    }

    private void initViews() {
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        binding.swipeRefreshLayout.setOnRefreshListener(this::refresh);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //计算总长
                scrollOffset += dy;
                // Not forced, so the parent is called only when the offset crosses the threshold
                // in either direction.
                updateExceedState(false);
            }
        });

        initEmptyView();
        initHeader();
        initRecyclerView();
        // Example: if the indicator height is 44dp and the status height is 24dp, the threshold is
        // 44 + 24 + 30 = 98dp in pixels.
        post(() -> {
            //滚动超过该距离视为越过轮播图
            scrollThreshold = getResources().getDimension(R.dimen.magic_indicator_height)
                    + getResources().getDimension(R.dimen.status_height) + ScreenUtils2.dp2px(30.0F);
        });
    }

    private void initEmptyView() {
        emptyView = new EmptyView(_mActivity);
        emptyView.setOnClickListener(view -> refresh());
    }

    //分类
    private void initHeader() {
        // Inflated with no parent because initRecyclerView adds it to the picture adapter as a
        // header; initViews must therefore call initHeader before initRecyclerView.
        headerView = getLayoutInflater().inflate(R.layout.layout_wallpaper_header, null);
        RecyclerView recyclerView = headerView.findViewById(R.id.rv_category);
        // Two spans on a horizontal grid mean two rows that fill column by column and scroll
        // sideways, so ten categories fill five columns.
        GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 2);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        categoryAdapter = new WallpaperCategoryAdapter();
        //设置条目点击事件
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            CartoonBean bean = categoryAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            // Server categories have no icon resource; only the "all" item appended by the
            // category observer sets one, so a nonzero icon opens the full wallpaper list.
            if (bean.getIconRes() == 0) {
                int typeId = bean.getId();
                startFragmentListener.startFragment(CartoonFragment.newInstance(typeId));
            } else {
                //全部壁纸列表
                startFragmentListener.startFragment(CategoryCartoonFragment.newInstance(1, 3));
            }
        });
        recyclerView.setAdapter(categoryAdapter);
    }

    private void initRecyclerView() {
        // Two vertical columns; a staggered layout places each item in whichever column has room,
        // not by even or odd position.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        // Index 0 of the returned screen size is the width in pixels, passed on to the adapter.
        int width = ScreenUtils.getScreenSize(_mActivity)[0];
        choicePicAdapter = new WaterfallHomeChoicePicAdapter(width);
        choicePicAdapter.addHeaderView(headerView);
        BaseLoadMoreModule loadMoreModule = choicePicAdapter.getLoadMoreModule();
        loadMoreModule.setLoadMoreView(new SimpleLoadMoreView());
        // Asks for the next page; if the request fails, the picture observer lowers pageIndex
        // again so the same page is asked for on the next load-more.
        loadMoreModule.setOnLoadMoreListener(() -> {
            pageIndex++;
            loadPictures();
        });

        //作品点击事件
        choicePicAdapter.setOnItemClickListener((adapter, view, position) -> {
            CartoonImageBean bean = choicePicAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            startFragmentListener.startFragment(CartoonImageDetailFragment.newInstance(bean.getId()));
        });

        //点赞作品
        choicePicAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Kept in the field so the like result observer knows which bean to update.
            selectedBean = choicePicAdapter.getItem(position);
            int id = view.getId();
            if (id == R.id.ll_like) {
                // A true result means the user is not logged in, so no like request is sent.
                if (ensureLoggedIn()) {
                    return;
                }
                // Requests the opposite of the current state; the local flag changes only once the
                // result observer reports success.
                userOptViewModel.setCommentLike(getUserId2(), selectedBean.getId(), !selectedBean.isLike());
            }
        });

        //长按
        choicePicAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            final CartoonImageBean bean = choicePicAdapter.getData().get(position);
            //作为参照,view置于屏幕尽可能居中位置
            int bottom = view.getBottom();
            int end = (int) ScreenUtils2.getScreenHeight();
            if (bottom < ScreenUtils2.dp2px(120.0F)) {
                binding.recyclerView.smoothScrollBy(0, bottom - end / 2);
            } else if (bottom > end - ScreenUtils2.dp2px(80.0F)) {
                binding.recyclerView.smoothScrollBy(0, end / 2);
            }
            // The 300 ms delay lets the smooth scroll move the item before the menu is placed
            // against it.
            binding.recyclerView.postDelayed(() -> showImageMenu(view, bean), 300);
            return true;
        });

        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                RecyclerView.LayoutParams rvLp = (RecyclerView.LayoutParams) lp;
                // Position 0 is the header added by addHeaderView, so it gets no offset. The left
                // column gets 16dp on the left and 6dp on the right, the right column the mirror,
                // which leaves 12dp between columns.
                int spanIndex = rvLp.getViewLayoutPosition();
                if (spanIndex >= 1) {
                    int space = ScreenUtils2.dp2px(16.0F);
                    int spaceHalf = ScreenUtils2.dp2px(6.0F);
                    // The staggered layout params report the column the item was placed in, which
                    // is what picks the side margins.
                    if (((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex() == 0) {
                        //左列
                        outRect.set(space, 0, spaceHalf, 0);
                    } else {
                        //右列
                        outRect.set(spaceHalf, 0, space, 0);
                    }
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
        binding.recyclerView.setAdapter(choicePicAdapter);
        binding.recyclerView.addOnScrollListener(new MyRecyclerScrollListener());
    }

    private void observeViewModels() {
        // The provider is scoped to the fragment, while every observer below uses the view
        // lifecycle, so each new view registers again on the same view models.
        ViewModelProvider provider = new ViewModelProvider(this, viewModelFactory);
        userViewModel = provider.get(UserViewModel.class);
        userOptViewModel = provider.get(UserOptViewModel.class);
        universalModel = provider.get(UniversalModel.class);
        // refresh uses universalModel and homeViewModel, so these assignments must happen before
        // the first refresh.
        homeViewModel = provider.get(HomeFourViewModel.class);

        //点赞
        userOptViewModel.commentLikeResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // A result with no selection, such as one arriving after an error has cleared it,
                // changes nothing.
                if (selectedBean != null) {
                    //更新本地状态
                    selectedBean.setLike(!selectedBean.isLike());
                    // The whole adapter is redrawn because only the bean, not its position, is
                    // known here.
                    choicePicAdapter.notifyDataSetChanged();
                    selectedBean = null;
                }
            }

            @Override
            public void onEmpty() {
                // An empty response body counts as a successful like.
                onSuccess(0);
            }

            @Override
            public void onError(boolean isFailure, String errMsg) {
                // Only failures show a toast, but every error clears the selection so a later
                // result cannot flip the wrong bean.
                if (isFailure) {
                    showToast(errMsg);
                }
                selectedBean = null;
            }
        });
        //幻灯片
        universalModel.getWheelResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<List<WheelBean>>() {
            @Override
            public void onSuccess(List<WheelBean> wheelBeans) {
                //显示轮播图
                showWheels(wheelBeans);
            }

            @Override
            public void onError(boolean isFailure, String errMsg) {
                ToastUtils.d("onError " + errMsg);
            }

            @Override
            public void onEmpty() {
                ToastUtils.d("onEmpty");
            }

            @Override
            public void onLoading() {
                // The refresh spinner follows only the banner request, not the category or picture
                // requests.
                binding.swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onComplete() {
                binding.swipeRefreshLayout.setRefreshing(false);
            }
        });

        //精选分类
        homeViewModel.getChoiceList().observe(getViewLifecycleOwner(), new BaseHttpObserver<HomeChoiceListEntity>() {
            @Override
            public void onSuccess(HomeChoiceListEntity entity) {
                List<CartoonBean> categoryList = entity.getSelectedAnimation();
                if (categoryList == null || categoryList.isEmpty()) {
                    loadPictures();
                    return;
                }
                // Example: 14 categories are cut to the first 9 and the appended "all" item makes
                // 10, filling five columns of the two-row grid.
                if (categoryList.size() > 9) {
                    //最多显示9个分类
                    categoryList = categoryList.subList(0, 9);
                }
                CartoonBean bean = new CartoonBean();
                bean.setIconRes(R.mipmap.icon_topic_all);
                bean.setName("全部");
                categoryList.add(bean);
                categoryAdapter.setList(categoryList);
                //加载精选作品
                loadPictures();
            }

            @Override
            public void onError(boolean isFailure, String errMsg) {
                //仍然加载
                loadPictures();
            }

            @Override
            public void onEmpty() {
                //仍然加载
                loadPictures();
            }
        });
        //精选
        homeViewModel.getChoicePictureList().observe(getViewLifecycleOwner(), new BaseHttpObserver<HomeChoicePictureEntity>() {
            @Override
            public void onSuccess(HomeChoicePictureEntity entity) {
                // The total count goes to the helper together with whether this is a later page,
                // so later pages are told apart from the first one.
                long totalNum = entity.getCount();
                List<CartoonImageBean> selected = entity.getSelectedResource();
                LoadMoreListHelper.updateListData(choicePicAdapter, emptyView, selected,
                        pageIndex > 1, totalNum);
            }

            @Override
            public void onEmpty() {
                // An empty page is handled as a non-failure error.
                onError(false, "");
            }

            @Override
            public void onError(boolean isFailure, String errMsg) {
                ToastUtils.d(errMsg);
                //加载失败
                if (pageIndex > 1) {
                    //回退pageIndex
                    pageIndex--;
                }
                // The flag is computed after the rollback, so a failed page 2 drops back to 1 and
                // passes false.
                LoadMoreListHelper.showNetworkOrError(choicePicAdapter, emptyView, errMsg, isFailure,
                        pageIndex > 1);
            }
        });
    }

    private void loadWheels() {
        //请求幻灯片
        universalModel.loadWheels(11);
    }

    private void requestHomeChoices() {
        //请求精选分类
        homeViewModel.requestChoiceList();
    }

    private void loadPictures() {
        //请求精选作品
        homeViewModel.requestChoicePictures(pageIndex);
    }

    /**
     * Pictures are not requested here; the category observer requests page 1 once its result
     * arrives.
     */
    private void refresh() {
        pageIndex = 1;
        loadWheels();
        requestHomeChoices();
    }

    private void showWheels(List<WheelBean> wheels) {
        // An empty list leaves any earlier banner in place.
        if (wheels.isEmpty()) {
            return;
        }
        banner = PagerController.getInstance().initAlphaPagerLayout(_mActivity,
                choicePicAdapter, wheels, getLayoutInflater(),
                (xBanner, model, view, position) -> {
                    // Recorded for every banner click, including clicks that then lead nowhere.
                    StatisticUtils.onEvent(_mActivity, "index_rotation");
                    if (!(model instanceof WheelBean)) {
                        return;
                    }
                    WheelBean wheelBean = (WheelBean) model;
                    int navType = wheelBean.getType();
                    int typeId = wheelBean.getType_id();
                    // Slides without a positive target id, or whose type the factory maps to no
                    // fragment, do not navigate.
                    if (typeId <= 0) {
                        return;
                    }
                    BaseFragment fragment =
                            FragmentFactory.createFragment(navType, typeId);
                    if (fragment == null) {
                        return;
                    }
                    startFragmentListener.startFragment(fragment);
                }, headerView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first data load starts here rather than in onCreateView.
        refresh();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Run on each return to the fragment, together with the listener registration and the
        // forced banner state.
        contentFullListener.onViewChanged(true, false);
        // Registered only while visible and removed in onSupportInvisible, so login prompts reach
        // this fragment only when it is on screen.
        userOptListener.addOptResponseListener(responseListener);
        // Forced so the parent gets the current state each time the fragment becomes visible, even
        // if it has not changed.
        updateExceedState(true);
    }

    private void updateExceedState(boolean forceUpdate) {
        boolean newState = isOverScrolled();
        if (forceUpdate || newState != exceedBanner) {
            exceedBanner = newState;
            exceedListener.onScrollExceedBanner(exceedBanner);
        }
    }

    private boolean isOverScrolled() {
        // Example: with a threshold of 300px, an offset of 320 is past the banner and 299 is not.
        return scrollOffset >= scrollThreshold;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        userOptListener.removeOptResponseListener(responseListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has built the adapters, so results arriving here always find
        // them.
        observeViewModels();
        observeAddPaints();
    }

    private void observeAddPaints() {
        // Album beans posted under this key reach addImageToAlbum only while the view exists.
        LiveDataBus.get().with("add_paints", ImageAlbumBean.class)
                .observe(getViewLifecycleOwner(), this::addImageToAlbum);
    }

    private void addImageToAlbum(@Nullable ImageAlbumBean albumBean) {
        if (pendingImageId < 0 || albumBean == null) {
            return;
        }
        int imageId = albumBean.getId();
        // The pending image id is sent as a string together with the chosen album's id.
        userViewModel.addAlbumItems(imageId, String.valueOf(pendingImageId));
    }

    private void dismissSectorMenu() {
        Dialog dialog = sectorMenu;
        if (dialog != null) {
            // collapse is called only while the dialog is showing. It is then cancelled, dismissed
            // and dropped, so the next long press builds a new one.
            if (dialog.isShowing()) {
                sectorMenu.collapse();
            }
            sectorMenu.cancel();
            sectorMenu.dismiss();
            sectorMenu = null;
        }
    }

    private void showImageMenu(View view, CartoonImageBean bean) {
        // The menu is shown from a delayed task, so the fragment may have been detached by then.
        if (isNotAttached()) {
            return;
        }
        // Only one menu exists at a time; an old one is closed before a new one is built.
        if (sectorMenu != null) {
            dismissSectorMenu();
        }
        sectorMenu = new SectorMenuLayout(_mActivity);
        sectorMenu.setPayload(bean);
        sectorMenu.setListener(new SectorMenuLayout.SectorMenuListener() {
            @Override
            public void onDownloadClick(View view, Object payload) {
                //下载图片
                if (!(payload instanceof CartoonImageBean)) {
                    showToast("找不到图片源");
                    return;
                }
                CartoonImageBean imageBean = (CartoonImageBean) payload;
                // The path is kept in a field shared by saveImage and setWallpaper.
                imagePath = imageBean.getOriginalGraphPath();
                //保存图片
                saveImage();
            }

            @Override
            public void onPaintsClick(View view, Object payload) {
                //画材
                if (ensureLoggedIn()) {
                    return;
                }
                if (!(payload instanceof CartoonImageBean)) {
                    showToast("找不到图片源");
                    return;
                }
                CartoonImageBean imageBean = (CartoonImageBean) payload;
                // Kept until an album bean arrives on the "add_paints" bus.
                pendingImageId = imageBean.getId();
                //选择画材
                startFragmentListener.startFragment(SelectAlbumFragment.newInstance2(1));
            }

            @Override
            public void onWallpaperClick(View view, Object payload) {
                //设置为壁纸
                if (!(payload instanceof CartoonImageBean)) {
                    showToast("找不到图片源");
                    return;
                }
                CartoonImageBean imageBean = (CartoonImageBean) payload;
                imagePath = imageBean.getOriginalGraphPath();
                setWallpaper();
            }
        });
        sectorMenu.show();
        // Aligned only after show, once the dialog has been displayed.
        sectorMenu.alignToAnchor(view);
    }

    //保存图片
    private void saveImage() {
        // A null or empty path stops here with a toast.
        if (TextUtils.isEmpty(imagePath)) {
            showToast("找不到图片源");
            return;
        }
        // Each action passes its own request code, 18 here and 19 for the wallpaper, to the
        // permission request; without the permission the action stops here.
        if (!checkStoragePermission(18)) {
            return;
        }
        MediaUtils2.downloadImage(_mActivity, imagePath,
                new MediaUtils2.ResultCallback() {
                    @Override
                    public void onSuccess(String message) {
                        showToast("下载完成!");
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast("找不到图片源");
                    }
                });
    }

    //设置壁纸
    private void setWallpaper() {
        // Downloads the image first and then sets the wallpaper from the saved path reported back
        // by the download.
        if (!checkStoragePermission(19)) {
            return;
        }
        MediaUtils2.downloadImage(_mActivity, imagePath,
                new MediaUtils2.ResultCallback() {
                    @Override
                    public void onSuccess(String savedUrl) {
                        WallpaperUtils.setWallpaper(_mActivity,
                                savedUrl,
                                "com.renviren.module.upgrade");
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast("找不到图片源");
                    }
                });
    }

    //检查存储写入权限
    private boolean checkStoragePermission(int requestCode) {
        if (ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // If the system says to show a rationale, only a toast is shown and no request is
            // made; otherwise the permission is requested.
            if (ActivityCompat.shouldShowRequestPermissionRationale(_mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showToast("您拒绝了存储权限，功能异常！");
            } else {
                ActivityCompat.requestPermissions(_mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            }
            return false;
        }
        return true;
    }

    //用户操作响应监听器
    private UserOptResponseListener responseListener = new UserOptResponseListener() {
        @Override
        public void onNeedLogin() {
            //跳转登录界面
            LoginActivity.startForResult(_mActivity);
        }
    };


}
