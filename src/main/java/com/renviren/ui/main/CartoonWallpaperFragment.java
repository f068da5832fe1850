/*
 * Shows a wallpaper feed: a header holding a two-row sideways category grid and a banner, above a
 * two-column staggered waterfall of pictures loaded page by page. A refresh resets the page to 1
 * and requests both the banner list and the topic choices. Once the choices result arrives,
 * whether it succeeded or failed, the picture page is requested, so pictures are always loaded
 * after topics. Pictures can be liked, opened in detail, or long-pressed for a menu to download,
 * open or add them to an album; the chosen album comes back as a LiveDataBus event while
 * pendingImageId remembers the picture. Scrolling adds up headerOffset and tells the parent when
 * it crosses headerThreshold.
 */
package com.renviren.ui.main;

import android.Manifest;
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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentWallpaperBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.cartoon.WallpaperCategoryAdapter;
import com.renviren.ui.adapter.home.WaterfallHomeChoicePicAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.cartoon.CartoonFragment;
import com.renviren.ui.function.cartoon.CartoonImageDetailFragment;
import com.renviren.ui.function.category.CategoryCartoonFragment;
import com.renviren.ui.function.imageAlbum.SelectAlbumFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.main.home.controller.PagerController;
import com.renviren.widget.EmptyView;
import com.pager.xbanner.XBanner;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.CartoonBean;
import com.xy51.libcommon.bean.CartoonImageBean;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.libcommon.bean.WheelBean;
import com.xy51.libcommon.bean.home.HomeChoiceListEntity;
import com.xy51.libcommon.bean.home.HomeChoicePictureEntity;
import com.xy51.libcommon.di.LiveDataBus;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.UniversalModel;
import com.xy51.librepository.viewModel.home.HomeFourViewModel;
import com.xy51.librepository.viewModel.user.UserOptViewModel;
import com.xy51.librepository.viewModel.user.UserViewModel;

import shared.tools.toast.ToastUtils;
import shared.base.ui.handler.BackPressedHandler;
import shared.base.data.user.UserManager;
import shared.app.ui.listener.OnContentFullListener;
import shared.app.ui.listener.OnExceedListener;
import shared.app.ui.listener.OnStartFragmentListener;
import shared.app.ui.listener.UserOptListener;
import shared.app.ui.listener.OptResponseListener;
import shared.app.ui.dialog.CartoonImageMenuDialog;
import shared.app.util.PlaningFragmentFactory;
import shared.app.util.ListStateHelper;
import shared.app.util.ImageDownloader;
import shared.app.util.DensityUtil;
import shared.app.resource.ResourceManager;
import shared.app.upgrade.UpgradeUtils;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.autosize.utils.ScreenUtils;

public class CartoonWallpaperFragment extends BaseFragment implements BackPressedHandler {
    public FragmentWallpaperBinding binding;
    //头布局
    public WallpaperCategoryAdapter categoryAdapter;
    public WaterfallHomeChoicePicAdapter waterfallAdapter;
    public View headerView;
    /**
     * 1-based page of the picture list. Load-more raises it before requesting, refreshAll sets it
     * back to 1, and a failed load-more lowers it again so the next attempt asks for the same
     * page.
     */
    public int page = 1;
    //轮播
    public XBanner banner;
    //点击的图片
    public CartoonImageBean selectedImage;
    public CartoonImageMenuDialog imageDialog;
    //空视图
    public EmptyView emptyView;
    //下载图片地址
    public String imagePath;
    //准备加入专辑的图片 id
    public int pendingImageId = -1;
    //vm
    public UserViewModel userViewModel;
    public UserOptViewModel userOptViewModel;
    public UniversalModel universalModel;
    public HomeFourViewModel homeFourViewModel;
    //viewModel factory
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    //回调
    public OnStartFragmentListener navigator;
    public OnContentFullListener contentFullListener;
    public OnExceedListener exceedListener;
    public UserOptListener userOptListener;

    /**
     * Registered only while the page is visible (see onSupportVisible and onSupportInvisible), so
     * only the visible page sends the user to login.
     */
    public OptResponseListener optResponseListener = new OptResponseListener() {

        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(activity);
        }
    };
    /**
     * Last exceed state reported to the parent. notifyExceed compares against it so that unforced
     * reports fire only on a change.
     */
    public boolean isExceeds = false;
    /**
     * Running sum of vertical scroll deltas from the scroll listener in initViews, which gives the
     * distance scrolled from the top.
     */
    public float headerOffset = 0;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        refreshAll();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement three listener interfaces. Any missing one throws at
        // attach time instead of failing later during a click or a visibility change.
        Fragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            navigator = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString() + " must implement DiscoveryInteractionListener");
        }
        if (parentFragment instanceof OnContentFullListener) {
            contentFullListener = (OnContentFullListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString() + " must implement OnContentFullListener");
        }
        if (parentFragment instanceof OnExceedListener) {
            exceedListener = (OnExceedListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString() + " must implement OnExceedListener");
        }
        // Unlike the other three listeners, this one must come from the host context and not from
        // the parent fragment.
        if (context instanceof UserOptListener){
            userOptListener = (UserOptListener)context;
        }else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the root is returned and the container attaches it.
        // initViews reads binding, so the binding must be set first.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallpaper, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        ResourceManager.getInstance().release();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Drops the references to the parent, the host, the header and the adapters once the
        // fragment is detached.
        super.onDetach();
        navigator = null;
        userOptListener = null;
        exceedListener = null;
        contentFullListener = null;
        headerView = null;
        binding.unbind();
        categoryAdapter = null;
        waterfallAdapter = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both observers use the view lifecycle owner, so they are removed with the view and
        // registered again when it is recreated. The view models must exist before addToAlbum can
        // run, which is why observeViewModels is called first.
        observeViewModels();
        observeAddPaints();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // On each return to visibility the exceed state is sent with force, so the parent gets it
        // even if it has not changed.
        contentFullListener.onContentFull(true, false);
        userOptListener.addOptResponseListener(optResponseListener);
        notifyExceed(true);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pairs with the add in onSupportVisible, so the listener is attached only while the page
        // is shown.
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    /*--------------------------------------------------top category*/
    public final void initCategoryView() {
        // Inflated with no parent because initWaterfall hands it to addHeaderView. That means this
        // must run before initWaterfall.
        headerView = getLayoutInflater().inflate(R.layout.layout_wallpaper_header, null);
        RecyclerView rvCate = headerView.findViewById(R.id.rv_category);
        // A horizontal grid with span count 2 lays the categories out in two rows that scroll
        // sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        rvCate.setLayoutManager(layoutManager);
        categoryAdapter = new WallpaperCategoryAdapter();
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            CartoonBean item = categoryAdapter.getItem(position);
            if (item == null) return;
            // Server topics have icon resource 0 and open by id. The extra "all" entry that the
            // choices observer appends has an icon and opens the category list instead.
            if (item.getIconRes() == 0) {
                int id = item.getId();
                navigator.startFragment(CartoonFragment.newInstance(id));
            } else {
                navigator.startFragment(CategoryCartoonFragment.newInstance(1, 3));
            }
        });
        rvCate.setAdapter(categoryAdapter);
    }

    //选择专辑后把图片加入专辑
    public final void observeAddPaints() {
        // Tied to the view's lifecycle, so events are delivered only while the view is at least
        // started.
        LiveDataBus.get().with("add_paints", ImageAlbumBean.class).observe(getViewLifecycleOwner(), this::addToAlbum);
    }

    /**
     * init waterfall.
     */
    public final void initWaterfall() {
        StaggeredGridLayoutManager waterfall = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.rvWallpaper.setLayoutManager(waterfall);
        // The list does not act as a nested-scrolling child.
        binding.rvWallpaper.setNestedScrollingEnabled(false);
        int width = (int)ScreenUtils.getScreenSize(activity)[0];
        waterfallAdapter = new WaterfallHomeChoicePicAdapter(width);
        waterfallAdapter.addHeaderView(headerView);
        waterfallAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // page is raised before the request. If the request fails, the picture observer lowers it
        // back.
        waterfallAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadMoreData();
        });
        waterfallAdapter.setOnItemClickListener((adapter, view, position) -> {
            CartoonImageBean imageBean = waterfallAdapter.getItem(position);
            if (imageBean == null) return;
            navigator.startFragment(CartoonImageDetailFragment.newInstance(imageBean.getId()));
        });
        waterfallAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // selectedImage is recorded before the view id is checked. For a like, the request
            // asks for the opposite of the current flag, and the local flag is flipped only when
            // the result arrives.
            selectedImage = waterfallAdapter.getItem(position);
            int id = view.getId();
            if (id == R.id.ll_like) {
                if (isNotLoggedIn()) {
                    LoginActivity.startActivity(activity);
                    return;
                }
                userOptViewModel.likePicture(UserManager.getInstance().getUserId(), selectedImage.getId(), !selectedImage.isLike());
            }
        });
        waterfallAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            CartoonImageBean image = (CartoonImageBean) waterfallAdapter.getData().get(position);
            // The pressed item's bottom edge is pulled toward mid-screen when it is too near the
            // top or bottom. Example: screen height 2000px at 3x density, 120dp = 360px; a bottom
            // edge at 200px scrolls by 200 - 1000 = -800, which moves the content down.
            int top = view.getBottom();
            int height = (int) DensityUtil.getScreenHeight();
            if (top < DensityUtil.dp2px(120)) {
                binding.rvWallpaper.smoothScrollBy(0, top - height / 2);
            } else if (top > height - DensityUtil.dp2px(80)) {
                binding.rvWallpaper.smoothScrollBy(0, height / 2);
            }
            // The 300 ms delay lets the smooth scroll settle before the menu anchors itself to the
            // item view.
            binding.rvWallpaper.postDelayed(() -> {
                showImageMenu(view, image);
            }, 300);
            // Returning true marks the long press as handled.
            return true;
        });
        binding.rvWallpaper.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Layout position 0 is the header added in initWaterfall, which gets no insets.
                // Picture positions start at 1, and the left and right columns mirror the 16dp/6dp
                // side gaps.
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                if (position < 1) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    // Example at 3x density: 16dp = 48px and 6dp = 18px. The left column gets 48px
                    // left and 18px right, and the right column gets 18px left and 48px right, so
                    // the middle gap totals 36px.
                    int leftSpace = DensityUtil.dp2px(16);
                    int rightSpace = DensityUtil.dp2px(6);
                    if (((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0) {
                        outRect.set(leftSpace, 0, rightSpace, 0);
                    } else {
                        outRect.set(rightSpace, 0, leftSpace, 0);
                    }
                }

            }
        });
        binding.rvWallpaper.setAdapter(waterfallAdapter);
        binding.rvWallpaper.addOnScrollListener(new MyRecyclerScrollListener());
    }

    /**
     * 设置监听器、控件等
     */
    public final void initViews(){
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        binding.refreshLayout.setOnRefreshListener(this::refreshAll);
        binding.rvWallpaper.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // follows the current scroll distance. notifyExceed(false) reports only when the
                // threshold state changes.
                headerOffset += dy;
                notifyExceed(false);
            }
        });
        // Order matters: the empty view and header must exist before initWaterfall, which adds the
        // header to the adapter, and before the observers that use the empty view.
        initEmptyView();
        //类别
        initCategoryView();

        //waterfall
        initWaterfall();

        // Computed in a posted runnable. Until it runs, headerThreshold is 0, so isPastHeader is
        // true even at offset 0. Example: indicator 120px + status 72px + 30dp (90px at 3x) gives
        // a threshold of 282px.
        post(() -> headerThreshold = 1.0f * getResources().getDimension(R.dimen.magic_indicator_height) + getResources().getDimension(R.dimen.status_height) + DensityUtil.dp2px(30));
    }

    public float headerThreshold;

    /**
     * 初始化空视图
     */
    public final void initEmptyView() {
        emptyView = new EmptyView(activity);
        // Clicking the empty view retries the full refresh. ListStateHelper decides when the view
        // is shown.
        emptyView.setOnClickListener((v) -> this.refreshAll());
    }

    public final void observeViewModels() {
        // Every view model comes from the injected factory, which must be set before
        // onViewCreated. Each one is scoped to this fragment and also observes the fragment's
        // lifecycle.
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        getLifecycle().addObserver(userViewModel);

        userOptViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserOptViewModel.class);
        getLifecycle().addObserver(userOptViewModel);

        universalModel = ViewModelProviders.of(this, viewModelFactory).get(UniversalModel.class);
        getLifecycle().addObserver(universalModel);

        homeFourViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeFourViewModel.class);
        getLifecycle().addObserver(homeFourViewModel);

        // An empty result counts as success. Either one flips the tapped item's like flag locally
        // and redraws; clearing selectedImage afterwards stops a later result from flipping it
        // twice. Errors show a toast only when the loading flag is set.
        userOptViewModel.getIdResult().observe(getViewLifecycleOwner(), new BaseObserver<Integer>() {
            @Override
            public void onSuccess(Integer o) {
                if (selectedImage != null) {
                    selectedImage.setLike(!selectedImage.isLike());
                    waterfallAdapter.notifyDataSetChanged();
                    selectedImage = null;
                }
            }

            @Override
            public void onEmpty() {
                onSuccess(0);
            }

            @Override
            public void onError(boolean loading, String message) {
                if (loading) showToast(message);
                selectedImage = null;
            }
        });
        // The refresh spinner follows this banner request, not the picture request. onLoading
        // shows it and onComplete hides it.
        universalModel.getResult().observe(getViewLifecycleOwner(), new BaseObserver<List<WheelBean>>() {
            @Override
            public void onComplete() {
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoading() {
                binding.refreshLayout.setRefreshing(true);
            }

            @Override
            public void onSuccess(List<WheelBean> wheelBeans) {
                showWheels(wheelBeans);
            }

            @Override
            public void onError(boolean loading, String message) {
                ToastUtils.d("onError " + message);
            }

            @Override
            public void onEmpty() {
                ToastUtils.d("onEmpty");
            }
        });
        homeFourViewModel.getChoiceResult().observe(getViewLifecycleOwner(),new BaseObserver<HomeChoiceListEntity>(){

            @Override
            public void onSuccess(HomeChoiceListEntity result) {
                // Topics are capped at 9 and then an "all" entry is appended, so at most 10 are
                // shown. Example: 12 topics become the first 9 plus "all". A null or empty list
                // leaves the category grid unchanged.
                List<CartoonBean> topics = result.getSelectedAnimation();
                if (topics != null && !topics.isEmpty()) {
                    if (topics.size() > 9) {
                        topics = topics.subList(0, 9);
                    }
                    CartoonBean entity = new CartoonBean();
                    entity.setIconRes(R.mipmap.icon_topic_all);
                    entity.setName("全部");
                    topics.add(entity);
                    categoryAdapter.setList(topics);
                }
                // Success, error and empty all end by loading pictures, which is how refreshAll's
                // page 1 gets requested.
                loadMoreData();
            }

            @Override
            public void onError(boolean loading, String message) {
                loadMoreData();
            }

            @Override
            public void onEmpty() {
                onError(false, "");
            }

        });
        //waterfall
        homeFourViewModel.getChoicePictureResult().observe(getViewLifecycleOwner(),new BaseObserver<HomeChoicePictureEntity>() {
            @Override
            public void onSuccess(HomeChoicePictureEntity result) {
                long count = result.getCount();
                List<CartoonImageBean> pictures = result.getSelectedResource();
                // page > 1 tells the helper whether this is a load-more, and count is passed along
                // as the total.
                ListStateHelper.showList(waterfallAdapter, emptyView, pictures, page > 1, count);
            }

            @Override
            public void onError(boolean loading, String message) {
                ToastUtils.d(message);
                // Example: loading page 3 fails, so page returns to 2 and the next load-more asks
                // for 3 again. A failed page 1 stays at 1.
                boolean isLoadMore = page > 1;
                if (page > 1)
                    page--;
                ListStateHelper.showError(waterfallAdapter, emptyView, message, loading, isLoadMore);
            }

            @Override
            public void onEmpty() {
                onError(false, "");
            }
        });
    }

    public final void addToAlbum(ImageAlbumBean album) {
        // Ignored when no picture was chosen through the menu, or when the event carries no album.
        if (pendingImageId < 0 || album == null) return;
        userViewModel.addPicturesToAlbum(album.getId(), String.valueOf(pendingImageId));
    }

    /*--------------------------------------------------fetch net data*/
    /**
     * 刷新选择话题及其下图片
     */
    public final void refreshTopics() {
        // Only the choices are requested here. Its observer then chains the picture load.
        homeFourViewModel.loadChoices();
    }

    //加载图片列表
    public final void loadMoreData() {
        homeFourViewModel.loadChoicePictures(page);
    }

    //轮播
    public final void loadWheels() {
        universalModel.requestByType(11);
    }
    /*--------------------------------------------------wheel*/
    /**
     * 展示滚动轮
     */
    public final void showWheels(List<WheelBean> wheelDatas) {
        // An empty list returns early and leaves the current banner as it is. Otherwise
        // PagerController builds the banner into the waterfall's header view.
        if (wheelDatas.isEmpty()) return;
        banner = PagerController.getInstance().initAlphaPagerLayout(activity, waterfallAdapter, wheelDatas, getLayoutInflater(), (xBanner, model, view, position) -> {
            StatisticUtils.onEvent(activity, "index_rotation");
            if (model instanceof WheelBean) {
                WheelBean wheelBean = (WheelBean) model;
                int type = wheelBean.getType();
                int typeId = wheelBean.getType_id();
                // A click is ignored when type_id is not positive or when the factory returns no
                // fragment for the type.
                if (typeId <= 0) return;
                BaseFragment fragment = PlaningFragmentFactory.create(type, typeId);
                if (fragment == null) return;
                navigator.startFragment(fragment);
            }
        }, headerView);
    }
    /*-----------------------------------------------image menu*/
    /**
     * 弹出图片菜单
     *
     * @param view   长按的条目
     * @param detail 信息
     */
    public final void showImageMenu(View view, CartoonImageBean detail) {
        // Any earlier dialog is closed before a new one is built, so only one menu exists at a
        // time.
        if (isPageInvalid()) return;
        //防止重复show
        dismissDialog();
        imageDialog = new CartoonImageMenuDialog(activity);
        imageDialog.setData(detail);
        imageDialog.setOnMenuClickListener(new CartoonImageMenuDialog.OnMenuClickListener() {
            @Override
            public void onDownloadClick(View v, Object o) {
                if (!(o instanceof CartoonImageBean)) {
                    showToast("找不到图片源");
                    return;
                }
                CartoonImageBean originBean = (CartoonImageBean) o;
                imagePath = originBean.getOriginalGraphPath();
                downloadImage();
            }

            @Override
            public void onAddAlbumClick(View v, Object o) {
                // The login check comes before the data check. The picture id is stored, then
                // album selection opens; the chosen album comes back through the "add_paints"
                // event to addToAlbum.
                if (isNotLoggedIn()) {
                    LoginActivity.startActivity(activity);
                    return;
                }
                if (!(o instanceof CartoonImageBean)) {
                    showToast("找不到图片源");
                    return;
                }
                CartoonImageBean detailBean = (CartoonImageBean) o;
                pendingImageId = detailBean.getId();
                navigator.startFragment(SelectAlbumFragment.newInstanceForType(1));
            }

            @Override
            public void onOpenClick(View v, Object o) {
                if (!(o instanceof CartoonImageBean)) {
                    showToast("找不到图片源");
                    return;
                }
                CartoonImageBean downloadBean = (CartoonImageBean) o;
                // imagePath is a shared field that both the download and open actions set before
                // calling their worker.
                imagePath = downloadBean.getOriginalGraphPath();
                openDownloadedImage();
            }
        });
        imageDialog.show();
        imageDialog.showAtView(view);
    }

    public final void dismissDialog() {
        // closeMenu runs only while the dialog is showing. The field is then nulled so the next
        // showImageMenu builds a fresh dialog.
        if (imageDialog != null) {
            if (imageDialog.isShowing()) {
                imageDialog.closeMenu();
            }
            imageDialog.cancel();
            imageDialog.dismiss();
            imageDialog = null;
        }

    }

    /**
     * 检查权限
     *
     * @param code requestCode
     * @return 是否允许继续操作
     */
    public final boolean checkStoragePermission(int code) {
        // Returns true only when the permission is already granted. If a rationale is due, it
        // shows a toast and does not request. Otherwise it requests with the given code. Either
        // way the caller stops, and the user has to repeat the action after granting.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showToast("您拒绝了存储权限，功能异常！");
                return false;
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, code);
            }
            return false;
        } else {
            // Permission has already been granted
            return true;
        }
    }

    public final void downloadImage() {
        if (TextUtils.isEmpty(imagePath)) {
            showToast("找不到图片源");
            return;
        }
        // Request code 18 marks the download action; openDownloadedImage uses 19.
        if (!checkStoragePermission(18)) return;
        ImageDownloader.download(activity, imagePath, new ImageDownloader.Callback() {
            @Override
            public void onSuccess(String path) {
                showToast("下载完成!");
            }

            @Override
            public void onFailure(String message) {
                showToast("找不到图片源");
            }
        });
    }

    public final void openDownloadedImage() {
        if (!checkStoragePermission(19)) return;
        ImageDownloader.download(activity, imagePath, new ImageDownloader.Callback() {
            @Override
            public void onSuccess(String path) {
                // The image is downloaded first, then the saved path is opened, with the third
                // argument passed through as given.
                UpgradeUtils.openFile(activity,path,"com.renviren.upgrade");
            }

            @Override
            public void onFailure(String message) {
                showToast("找不到图片源");
            }
        });
    }

    /*-----------------------------------------------refresh*/
    /**
     * refresh all
     */
    public final void refreshAll() {
        // page is reset before the requests, so the chained picture load asks for page 1.
        page = 1;
        loadWheels();
        refreshTopics();

    }
    /*----------------------------------------------help method*/
    public final void notifyExceed(boolean isForce){
        boolean nowExceeds = isPastHeader();
        // Example: threshold 282. Scrolling from offset 270 to 290 turns false to true and reports
        // once; going on to 400 reports nothing more until the offset drops below 282.
        if (isForce|| nowExceeds != isExceeds){
            isExceeds = nowExceeds;
            exceedListener.onExceed(isExceeds);
        }
    }

    public final boolean isPastHeader(){
        return headerOffset >= headerThreshold;
    }
}
