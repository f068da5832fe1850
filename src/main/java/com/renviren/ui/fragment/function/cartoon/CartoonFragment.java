/*
 * Shows one cartoon with two parts: a collapsing header holding its name, description and
 * background image, and a two-column staggered list of its images that loads page by page.
 * onCreate reads the cartoon id from the arguments and onCreateView builds the views and
 * listeners. onViewCreated then obtains the view models and calls refresh, which loads the header
 * and page 1; the adapter's load-more callback asks for later pages. Like taps go to the host
 * activity through UserOptListener, and its replies reach userOptResponseListener while the
 * fragment is visible. Long-pressing an image opens a sector menu that saves it, sets it as
 * wallpaper or adds it to an album; the chosen album comes back as a LiveDataBus event.
 */
package com.renviren.ui.fragment.function.cartoon;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.google.android.material.appbar.AppBarLayout;
import com.renviren.R;
import com.renviren.databinding.FragmentCartoonBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.adapter.cartoon.CartoonImageAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.imageAlbum.SelectAlbumFragment;
import com.renviren.ui.fragment.function.imageAlbum.SelectToAddAlbumFragment;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.viewModel.cartoon.CartoonViewModel;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.CartoonBean;
import com.xy51.libcommon.bean.CartoonImageBean;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.libcommon.pkg.CartoonData;
import com.xy51.libcommon.pkg.CartoonImageData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import app.ui.util.glide.ImageLoader;
import app.ui.misc.WallpaperUtils;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.PermissionUtils;
import app.ui.misc.ScreenUtils2;
import app.media.MediaUtils2;
import app.ui.dialog.SectorMenuLayout;
import app.common.base.event.bus.LiveDataBus;

import java.util.List;

import javax.inject.Inject;

/**
 * 动画
 */
public class CartoonFragment extends BaseFragment implements ResourceObserverCallback, AppBarLayout.OnOffsetChangedListener {
    /**
     * Argument key that newInstance writes and onCreate reads back.
     */
    private static final String ARG_CARTOON_ID = "param_cartoon_id";

    /**
     * Injected factory used by observeViewModels to get both view models, so it must be set before
     * onViewCreated runs.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public FragmentCartoonBinding binding;

    /**
     * Current 1-based page of the image list. refresh resets it to 1, load-more increments it
     * before requesting, and a failed load-more decrements it; the observers treat page > 1 as an
     * appended page.
     */
    public int page = 1;
    public CartoonViewModel cartoonViewModel;

    /**
     * Stays -1 when no argument was given, and is passed on as is to the view model and the album
     * screen.
     */
    public int cartoonId = -1;
    public CartoonData animationData;

    /**
     * Latest image page response; the add button does nothing until the first one arrives.
     */
    public CartoonImageData imageData;
    public CartoonImageAdapter imageAdapter;

    public EmptyView emptyView;

    /**
     * Cached from the AppBarLayout on the first callback where it is nonzero; collapsed records
     * which icon set is currently shown.
     */
    public int totalScrollRange;
    public boolean collapsed;

    public UserViewModel userViewModel;

    public UserOptListener userOptListener;

    public SectorMenuLayout menuDialog;

    /**
     * Id of the image picked in the menu for adding to an album; while it is 0, addImageToAlbum
     * ignores album events.
     */
    public int pendingImageId;

    public static CartoonFragment newInstance(int cartoonId) {
        CartoonFragment fragment = new CartoonFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CARTOON_ID, cartoonId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Collapses only a showing menu, then cancels, dismisses and clears it, so a later
     * showImageMenu or onDestroyView never acts on a stale menu.
     */
    public final void dismissMenuDialog() {
        if (menuDialog != null) {
            if (menuDialog.isShowing()) {
                menuDialog.collapse();
            }
            menuDialog.cancel();
            menuDialog.dismiss();
            menuDialog = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement UserOptListener or attaching fails; like taps and response
        // registration both go through it.
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        // Without arguments, cartoonId stays -1.
        if (null == data) {
            return;
        }
        cartoonId = data.getInt(ARG_CARTOON_ID, -1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cartoon, container, false);

        // initViews reads binding, so binding must be assigned first.
        initViews();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The offset listener is removed and the menu dismissed before the binding is unbound, so
        // neither calls back into released views.
        binding.appBarLayout.removeOnOffsetChangedListener(this);
        dismissMenuDialog();
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host activity once detached.
        userOptListener = null;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The scroll range is 0 until layout, so it is re-read on each callback until it becomes
        // nonzero.
        if (totalScrollRange == 0) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }
        // Percentage of the range scrolled away; for example, a range of 500 with offset -100
        // gives 100 * 100 / 500 = 20, which counts as collapsed.
        int progress = totalScrollRange == 0 ? 0 : Math.abs(verticalOffset) * 100 / totalScrollRange;
        // The state flips only when crossing 20%, so the icons are updated once per crossing
        // rather than on every scroll frame.
        if (progress >= 20 && !collapsed) {
            collapsed = true;
            updateToolbarIcons();
        }
        if (progress < 20 && collapsed) {
            collapsed = false;
            updateToolbarIcons();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // observeViewModels assigns cartoonViewModel, which refresh uses, so this order is
        // required.
        observeViewModels();

        refresh();
    }

    public final void initViews() {
        emptyView = new EmptyView(_mActivity);
        // Tapping the empty view reloads both the header and the first page.
        emptyView.setOnClickListener(v -> refresh());

        binding.ivBack.setOnClickListener(v -> pop());

        binding.ivAdd.setOnClickListener(v -> {
            // Logged-out users go to login first; logged-in users also need the first image page
            // loaded before the album picker opens.
            if (UserTokenManager.getInstance().needUser()) {
                LoginActivity.startActivity(_mActivity);
                return;
            }
            if (null == imageData) {
                return;
            }
            start(SelectToAddAlbumFragment.createWithCartoonId(cartoonId));
        });

        // This listener is removed again in onDestroyView.
        binding.appBarLayout.addOnOffsetChangedListener(this);

        setupRecyclerView();

        observeAlbumAddEvents();
    }

    public final void observeViewModels() {
        // Both view models are scoped to this fragment; they are created here rather than in
        // onCreate, after injection has run.
        cartoonViewModel = ViewModelProviders.of(this, viewModelFactory).get(CartoonViewModel.class);
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        cartoonViewModel.getCartoonData().observe(getViewLifecycleOwner(), new BaseObserver<CartoonData>() {
            @Override
            public void onSuccess(CartoonData cartoonData) {
                animationData = cartoonData;
                bindAnimationInfo();
            }

            @Override
            public void onError(boolean isTokenInvalid, String msg) {
                ToastUtils.show(msg);
            }
        });
        cartoonViewModel.getImageData().observe(getViewLifecycleOwner(), new BaseObserver<CartoonImageData>() {
            @Override
            public void onSuccess(CartoonImageData cartoonImageData) {
                imageData = cartoonImageData;

                // The page's images and total count go to LoadMoreListHelper, together with
                // whether this page is appended to the list or replaces it.
                List<CartoonImageBean> images = cartoonImageData.getResourceList();
                int total = cartoonImageData.getCount();
                boolean isLoadMore = page > 1;
                LoadMoreListHelper.updateListData(imageAdapter, emptyView, images, isLoadMore, total);
            }

            @Override
            public void onCacheError() {
                LoadMoreListHelper.showEmptyOrFail(imageAdapter, emptyView, page > 1);
            }

            @Override
            public void onError(boolean isTokenInvalid, String msg) {
                ToastUtils.show(msg);
                boolean isLoadMore = page > 1;
                // Undoes the load-more increment so the next attempt asks for the same page; for
                // example, page 3 fails, page goes back to 2, and the next load-more requests 3
                // again.
                if (isLoadMore) {
                    --page;
                }
                LoadMoreListHelper.showNetworkOrError(imageAdapter, emptyView, msg, isTokenInvalid, isLoadMore);
            }
        });
        // Album add result. A LOADING status or a missing body shows the resource message, status
        // 1 in the body shows the success toast, and anything else shows the server message.
        userViewModel.albumOperationResult.observe(getViewLifecycleOwner(), new BaseObserver<Object>() {
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Object>> apiResponse) {
                if (null == apiResponse) {
                    return;
                }
                Status status = apiResponse.getStatus();
                if (Status.LOADING == status) {
                    showToast(apiResponse.getMessage());
                    return;
                }
                BaseResult<Object> data = apiResponse.getData();
                if (null == data) {
                    showToast(apiResponse.getMessage());
                    return;
                }

                if (1 == data.getStatus()) {
                    showToast("加入成功");
                } else {
                    showToast(data.getMessage());
                }
            }
        });
    }

    public final void updateToolbarIcons() {
        // Collapsed shows the toolbar title with gray icons; expanded hides it and uses white
        // icons over the header image.
        int toolbarTitleVisible = collapsed ? View.VISIBLE : View.GONE;
        binding.toolbarTitle.setVisibility(toolbarTitleVisible);

        int backRes = collapsed ? R.mipmap.icon_back_gray : R.mipmap.icon_back_white;
        binding.ivBack.setImageResource(backRes);

        int addRes = collapsed ? R.mipmap.icon_file_gray : R.mipmap.icon_file_white;
        binding.ivAdd.setImageResource(addRes);
    }

    public final void bindAnimationInfo() {
        // Returns silently when either the response or its cartoon info is missing.
        if (null == animationData) {
            return;
        }
        CartoonBean cartoonBean = animationData.getAnimationInfo();
        if (null == cartoonBean) {
            return;
        }
        binding.tvTitle.setText(cartoonBean.getName());
        binding.toolbarTitle.setText(cartoonBean.getName());
        binding.tvContent.setText(cartoonBean.getDescription());
        // The header background uses getResource2Url, with a placeholder if loading fails.
        ImageLoader.with(this).load(cartoonBean.getResource2Url()).error(R.mipmap.img_placeholder).into(binding.ivImageBg);
    }

    public final void setupRecyclerView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.rvImage.setLayoutManager(layoutManager);
        // The adapter is given the full screen width.
        int imageWidth = (int) ScreenUtils2.getScreenWidth();
        imageAdapter = new CartoonImageAdapter(imageWidth);
        // Like toggles are forwarded by position to the host; the adapter item only changes when
        // onLikeSuccess reports back.
        imageAdapter.setLikeListener((position, liked) -> userOptListener.likeOrNot(position, liked));
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            CartoonImageBean bean = imageAdapter.getItem(position);
            if (null == bean) {
                return;
            }
            start(CartoonImageDetailFragment.newInstance(bean.getId()));
        });
        imageAdapter.setOnItemLongClickListener((adapter, view, position) -> {// 注意这里使用的是 setOnItemLongClickListener 而不是 setOnItemChildLongClickListener
            int screenHeight = (int) ScreenUtils2.getScreenHeight();
            CartoonImageBean bean = imageAdapter.getData().get(position);
            // 长按滚动
            int top = view.getBottom();
            if (top < ScreenUtils2.dp2px(120.0F)) {
                binding.rvImage.smoothScrollBy(0, top - screenHeight / 2);
            } else if (top > screenHeight - ScreenUtils2.dp2px(80.0F)) {
                binding.rvImage.smoothScrollBy(0, (screenHeight / 2));
            }

            // The 300ms delay lets the scroll run before the menu anchors to the view;
            // showImageMenu rechecks attachment because the fragment may be gone by then.
            binding.rvImage.postDelayed(() -> showImageMenu(view, bean), 300);
            return true;
        });
        imageAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // page is incremented before loading; the image observer's onError steps it back if the
        // request fails.
        imageAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadPage();
        });

        binding.rvImage.setAdapter(imageAdapter);
    }

    public final void refresh() {
        // 动画详情加载
        cartoonViewModel.loadCartoon(cartoonId);

        // 作品列表加载
        page = 1;
        // Reloads the header and restarts the list from page 1.
        loadPage();
    }

    public final void loadPage() {
        // Each page request carries the id from getUserId2() along with the cartoon and page.
        long userId = getUserId2();
        cartoonViewModel.loadCartoonImages(userId, cartoonId, page);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Registered on visible and removed on invisible, so only the visible fragment reacts to
        // like replies.
        userOptListener.addOptResponseListener(userOptResponseListener);
    }

    public UserOptResponseListener userOptResponseListener = new UserOptResponseListener() {
        @Override
        public void onLikeSuccess(int position) {
            // position is the one the adapter passed to likeOrNot.
            imageAdapter.toggleLike(position);
        }

        @Override
        public void onLikeFail(String message) {
            ToastUtils.show(message);
        }

        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }
    };

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        userOptListener.removeOptResponseListener(userOptResponseListener);
    }

    public final void showImageMenu(View imagePreview, CartoonImageBean bean) {
        // The delayed call from the long-press may arrive after detach or view destruction, so it
        // returns when isNotAttached() is true or the view is null.
        if (isNotAttached() || getView() == null) {
            return;
        }
        // Keeps at most one menu open.
        dismissMenuDialog();
        menuDialog = new SectorMenuLayout(_mActivity);
        // The bean rides along as payload and comes back to each click callback, which checks its
        // type before use.
        menuDialog.setPayload(bean);
        menuDialog.setListener(new SectorMenuLayout.SectorMenuListener() {
            @Override
            public void onDownloadClick(View view, Object payload) {
                if (!(payload instanceof CartoonImageBean)) {
                    showToast("找不到图片源");
                    return;
                }
                CartoonImageBean bean = (CartoonImageBean) payload;
                String path = bean.getOriginalGraphPath();
                saveImage(path);
            }

            @Override
            public void onPaintsClick(View view, Object payload) {
                // Returns when ensureLoggedIn() reports true.
                if (ensureLoggedIn()) {
                    return;
                }
                if (!(payload instanceof CartoonImageBean)) {
                    showToast("找不到图片源");
                    return;
                }
                CartoonImageBean bean = (CartoonImageBean) payload;
                // Remembers the image, then opens the album picker; the picked album returns
                // through the "add_paints" event handled by addImageToAlbum.
                pendingImageId = bean.getId();
                start(SelectAlbumFragment.newInstance2(1));
            }

            @Override
            public void onWallpaperClick(View view, Object payload) {
                if (!(payload instanceof CartoonImageBean)) {
                    showToast("找不到图片源");
                    return;
                }
                CartoonImageBean bean = (CartoonImageBean) payload;
                String path = bean.getOriginalGraphPath();
                // Downloads the original image and sets it as wallpaper.
                installUpgrade(path);
            }
        });

        menuDialog.show();
        menuDialog.alignToAnchor(imagePreview);
    }

    public final void saveImage(String imagePath) {
        // An empty path stops here with a toast.
        if (TextUtils.isEmpty(imagePath)) {
            showToast("找不到图片源");
            return;
        }
        // Without storage permission it requests it with code 9528 and returns without saving in
        // this call.
        if (!PermissionUtils.hasPermissions(_mActivity, PermissionUtils.STORAGE)) {
            PermissionUtils.requestPermissions(this, PermissionUtils.STORAGE, 9528);
            return;
        }

        MediaUtils2.saveImageToGallery(_mActivity, imagePath, new MediaUtils2.ResultCallback() {
            @Override
            public void onSuccess(String filePath) {
                showToast("下载完成!");
            }

            @Override
            public void onFailure(String filePath) {
                showToast("找不到图片源");
            }
        });
    }

    public final void installUpgrade(String imagePath) {
        if (!PermissionUtils.hasPermissions(_mActivity, PermissionUtils.STORAGE)) {
            PermissionUtils.requestPermissions(this, PermissionUtils.STORAGE, 9528);
            return;
        }

        // The downloaded file path is passed to WallpaperUtils on success; failure shows a toast.
        MediaUtils2.download(_mActivity, imagePath, new MediaUtils2.ResultCallback() {
            @Override
            public void onSuccess(String filePath) {
                WallpaperUtils.setWallpaper(_mActivity, filePath, "com.renviren.module.upgrade");
            }

            @Override
            public void onFailure(String filePath) {
                showToast("找不到图片源");
            }
        });
    }

    public final void observeAlbumAddEvents() {
        // Tied to the view lifecycle, so events stop when the view is destroyed.
        LiveDataBus.get().with("add_paints", ImageAlbumBean.class).observe(getViewLifecycleOwner(), this::addImageToAlbum);
    }

    public final void addImageToAlbum(ImageAlbumBean albumBean) {
        // Ignores events that arrive before any image was picked, or that carry no album.
        if (pendingImageId <= 0) {
            return;
        }
        if (albumBean == null) {
            return;
        }
        // The single image id is sent as a string, for example 42 becomes "42"; the
        // albumOperationResult observer reports the outcome.
        String items = String.valueOf(pendingImageId);
        int albumId = albumBean.getId();
        userViewModel.addAlbumItems(albumId, items);
    }

}
