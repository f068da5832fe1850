/*
 * Shows one cartoon's detail page: a collapsing header with its name, description and background
 * image, above a two-column staggered grid of its images that loads page by page. onCreate reads
 * the cartoon id from the arguments, onCreateView inflates the binding and wires listeners and the
 * adapter, and onViewCreated creates the view models, whose LiveData observers fill the header and
 * the list, then starts the first load. The page field is shared by the load-more listener,
 * loadCartoonImages and the image observer, which uses it to tell a first load from a following
 * page and rolls it back when a page fails. Long-pressing an image opens a menu to save it, set it
 * as wallpaper, or add it to an album picked in another fragment, whose choice comes back as a
 * LiveDataBus event. Like taps go to the host activity through UserOptListener, and the results
 * come back only while the fragment is visible.
 */
package com.renviren.ui.function.cartoon;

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
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.cartoon.CartoonImageAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.imageAlbum.SelectAlbumFragment;
import com.renviren.ui.function.imageAlbum.SelectToAddAlbumFragment;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.CartoonBean;
import com.xy51.libcommon.bean.CartoonImageBean;
import com.xy51.libcommon.bean.ImageAlbumBean;
import app.common.base.event.bus.LiveDataBus;
import com.xy51.libcommon.pkg.CartoonData;
import com.xy51.libcommon.pkg.CartoonImageData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;
import com.xy51.librepository.viewModel.cartoon.CartoonViewModel;
import com.xy51.librepository.viewModel.user.UserViewModel;

import app.ui.glide.GlideApp;
import app.ui.misc.WallpaperUtils;
import lib.app.module.dialog.CartoonImageMenuDialog;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import app.ui.misc.ScreenUtils2;
import app.media.MediaUtils2;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.PermissionUtils;
import app.common.util.ToastUtils;
import common.lib.data.user.UserManager;
import app.common.base.callback.ResourceObserverCallback;

import java.util.List;

import javax.inject.Inject;

public class CartoonFragment extends BaseFragment implements
        ResourceObserverCallback, AppBarLayout.OnOffsetChangedListener {

    /**
     * Argument key written by newInstance and read in onCreate.
     */
    private static final String PARAM_CARTOON_ID = "param_cartoon_id";

    public FragmentCartoonBinding binding;
    /**
     * App bar scroll range, cached once measured; zero means not yet known, so onOffsetChanged
     * keeps reading it until it is nonzero.
     */
    public int totalScrollRange;
    /**
     * Latch for the header being at least 20% collapsed, so updateActionIcons runs only when the
     * threshold is crossed, not on every offset change.
     */
    public boolean collapsed;
    public UserOptListener optListener;
    public CartoonViewModel cartoonViewModel;
    public UserViewModel userViewModel;

    // 动漫信息
    public CartoonData cartoonData;
    /**
     * Last image page received; the add button ignores taps while this is null, i.e. until one
     * image load has succeeded.
     */
    public CartoonImageData cartoonImageData;

    /**
     * page is 1-based and is the page the next request asks for; cartoonId stays -1 when no
     * arguments were given and is still sent with requests.
     */
    public int page = 1, cartoonId = -1;
    public EmptyView emptyView;
    public CartoonImageAdapter imageAdapter;

    public CartoonImageMenuDialog optionsDialog;
    /**
     * Id of the image waiting for an album choice, set in onAddToAlbum and read in
     * onAlbumSelected; values of zero or less mean nothing is pending.
     */
    public int pendingImageId;

    /**
     * Must be injected before onViewCreated, because initViewModels passes it to
     * ViewModelProviders.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement UserOptListener; otherwise attaching fails at once, since like
        // taps and onVisible use optListener without a null check.
        if (context instanceof UserOptListener) {
            this.optListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments cartoonId keeps its default of -1.
        if (bundle == null) {
            return;
        }

        cartoonId = bundle.getInt(PARAM_CARTOON_ID, -1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cartoon,
                container, false);
        // Listeners are set here because they need the binding; initListeners also builds the
        // adapter and subscribes to the album-choice event.
        initListeners();
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        // Removes the offset listener and closes the menu before the binding is released, so the
        // app bar never calls back into views that are gone and the dialog does not outlive the
        // view.
        binding.appBarLayout.removeOnOffsetChangedListener(this);
        dismissOptionsDialog();
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.optListener = null;
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The range is zero before layout, so it is read lazily on the first callback that can see
        // a real value.
        if (totalScrollRange == 0) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }

        // Collapse percentage, guarded against a zero range: with a range of 400 and an offset of
        // -100, 100 * 100 / 400 = 25, which is past the 20% threshold.
        int percent = totalScrollRange == 0 ? 0 : (Math.abs(verticalOffset) * 100) / totalScrollRange;
        // Together with the check below, icons change only when the percentage crosses 20 in
        // either direction.
        if (percent >= 20 && !collapsed) {
            collapsed = true;
            updateActionIcons();
        }

        if (percent < 20 && collapsed) {
            collapsed = false;
            updateActionIcons();
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View models must exist before refreshImages, which calls cartoonViewModel.
        initViewModels();
        this.refreshImages();
    }

    public final void initListeners() {
        emptyView = new EmptyView(_mActivity);
        // Tapping the empty view retries a full refresh of header and first page.
        emptyView.setOnClickListener(view -> refreshImages());

        binding.ivBack.setOnClickListener(view -> goBack());

        binding.ivAdd.setOnClickListener(view -> {
            // Adding to an album needs a logged-in user; otherwise the login screen opens instead.
            if (UserManager.getInstance().isLoggedOut()) {
                LoginActivity.startActivity(_mActivity);
                return;
            }

            if (cartoonImageData == null) {
                return;
            }

            startFragment(SelectToAddAlbumFragment.newInstance(cartoonId));
        });

        binding.appBarLayout.addOnOffsetChangedListener(this);
        setupRecyclerView();
        observeAddPaintsEvent();
    }

    public final void initViewModels() {
        // Both view models are scoped to this fragment and also added as lifecycle observers.
        cartoonViewModel = ViewModelProviders.of(this, viewModelFactory).get(CartoonViewModel.class);
        getLifecycle().addObserver(cartoonViewModel);

        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        getLifecycle().addObserver(userViewModel);

        // Header data: on success it is stored and bound; on failure only a toast is shown.
        cartoonViewModel.getAnimationData().observe(this, new BaseObserver<CartoonData>() {
            @Override
            public void onSuccess(CartoonData data) {
                cartoonData = data;
                bindAnimationInfo();
            }

            @Override
            public void onFailure(boolean badRequest, String msg) {
                ToastUtils.show(msg);
            }
        });

        // 动漫相关图片
        cartoonViewModel.getImageData().observe(this, new BaseObserver<CartoonImageData>() {
            @Override
            public void onSuccess(CartoonImageData data) {
                cartoonImageData = data;
                List<CartoonImageBean> list = data.getResourceList();
                int total = data.getCount();

                // Whether page > 1 is passed as this flag, so the helper can tell a load-more
                // response from a refresh; total comes from the response count.
                boolean hasMore = page > 1;
                LoadMoreListHelper.updateListData(imageAdapter, emptyView, list, hasMore, total);
            }

            @Override
            public void onEmpty() {
                LoadMoreListHelper.showEmptyOrFail(imageAdapter, emptyView, page > 1);
            }

            @Override
            public void onFailure(boolean badRequest, String msg) {
                ToastUtils.show(msg);
                // A failed load-more steps page back: if page 3 fails, page returns to 2 and the
                // next scroll asks for 3 again.
                boolean isLoadMore = page > 1;
                if (isLoadMore) {
                    page--;
                }

                LoadMoreListHelper.showNetworkOrError(imageAdapter, emptyView, msg, badRequest, isLoadMore);
            }
        });

        // Overrides onChanged itself to read the raw Resource and the status code inside the
        // result, rather than using the success and failure callbacks; fed by the request sent
        // from onAlbumSelected.
        userViewModel.getAlbumDeleteResult().observe(this, new BaseObserver<Object>() {
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Object>> result) {
                if (result == null) {
                    return;
                }

                Status status = result.getStatus();
                // While loading, only the resource message is shown.
                if (Status.LOADING == status) {
                    showToast(result.getMessage());
                    return;
                }

                BaseResult<Object> ret = result.getData();
                if (ret == null) {
                    showToast(result.getMessage());
                    return;
                }

                // 1是增加成功
                int action = ret.getStatus();
                // A status of 1 shows the fixed success text; any other value shows the server
                // message.
                if (1 == action) {
                    showToast("加入成功");
                } else {
                    showToast(ret.getMessage());
                }
            }
        });
    }

    public final void updateActionIcons() {
        // Collapsed shows the toolbar title with gray icons; expanded hides the title and uses
        // white icons over the background image.
        int visibility = collapsed ? View.VISIBLE : View.GONE;
        binding.toolbarTitle.setVisibility(visibility);

        int backIcon = collapsed ? R.mipmap.icon_back_gray : R.mipmap.icon_back_white;
        binding.ivBack.setImageResource(backIcon);

        int fileIcon = collapsed ? R.mipmap.icon_file_gray : R.mipmap.icon_file_white;
        binding.ivAdd.setImageResource(fileIcon);
    }

    public final void loadCartoonImages() {
        // Requests the current value of page for the current user, so callers set page before
        // calling.
        long userId = UserManager.getInstance().getUserId();
        cartoonViewModel.requestImages(userId, cartoonId, page);
    }

    public final void refreshImages() {
        // A refresh reloads the header and resets page to 1 before asking for images.
        cartoonViewModel.requestAnimation(cartoonId);
        this.page = 1;
        this.loadCartoonImages();
    }


    public final void bindAnimationInfo() {
        // Leaves the header unchanged when the data or its inner info is missing.
        if (this.cartoonData == null) {
            return;
        }

        CartoonBean cartoonBean = this.cartoonData.getAnimationInfo();
        if (cartoonBean == null) {
            return;
        }

        binding.tvTitle.setText(cartoonBean.getName());
        binding.toolbarTitle.setText(cartoonBean.getName());
        binding.tvContent.setContent(cartoonBean.getDescription());

        GlideApp.with(this).load(cartoonBean.getResource2Url())
                .placeholder(R.mipmap.img_placeholder)
                .into(binding.ivImageBg);
    }


    /**
     * Receives like results from the host; registered only while the fragment is visible.
     */
    public UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }

        @Override
        public void onLikeSuccess(int position) {
            // Refreshes just the liked item at the given adapter position.
            imageAdapter.notifyLikeChanged(position);
        }

        @Override
        public void onLikeFail(String msg) {
            ToastUtils.show(msg);
        }
    };


    @Override
    public void onVisible() {
        super.onVisible();
        // Added and removed in pairs so the host does not report like results to a hidden
        // fragment.
        this.optListener.addOptResponseListener(optResponseListener);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        this.optListener.removeOptResponseListener(optResponseListener);
    }

    /**
     * Stores the id in the arguments, which the framework keeps when it recreates the fragment.
     */
    public static CartoonFragment newInstance(int cartoonID) {
        CartoonFragment fragment = new CartoonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_CARTOON_ID, cartoonID);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final void dismissOptionsDialog() {
        // Closes the menu only if it is showing, then cancels and dismisses the dialog and drops
        // the reference, so the next long press builds a fresh one.
        if (this.optionsDialog != null) {
            if (this.optionsDialog.isShowing()) {
                this.optionsDialog.dismissMenu();
            }

            this.optionsDialog.cancel();
            this.optionsDialog.dismiss();
            this.optionsDialog = null;
        }
    }

    public final void saveImage(String url) {
        // A null or empty url is reported and nothing is saved.
        if (TextUtils.isEmpty(url)) {
            showToast("找不到图片源");
            return;
        }

        // Without storage permission it only requests it and returns without saving.
        if (!PermissionUtils.hasPermissions(_mActivity, PermissionUtils.STORAGE_PERMISSIONS)) {
            PermissionUtils.requestPermissions(this, PermissionUtils.STORAGE_PERMISSIONS, 9528);
            return;
        }

        MediaUtils2.saveImageToGallery(_mActivity, url, new MediaUtils2.ResultCallback() {
            @Override
            public void onSuccess(String path) {
                showToast("下载完成!");
            }

            @Override
            public void onFailure(String path) {
                showToast("找不到图片源");
            }
        });
    }

    /**
     * Downloads the image at url and sets the downloaded file as wallpaper, behind the same
     * permission check as saveImage but without the empty-url check.
     */
    public final void installUpgrade(String url) {
        if (!PermissionUtils.hasPermissions(_mActivity, PermissionUtils.STORAGE_PERMISSIONS)) {
            PermissionUtils.requestPermissions(this, PermissionUtils.STORAGE_PERMISSIONS, 9528);
            return;
        }

        MediaUtils2.download(_mActivity, url, new MediaUtils2.ResultCallback() {
            @Override
            public void onSuccess(String path) {
                WallpaperUtils.setWallpaper(_mActivity, path, "com.renviren.upgrade");
            }

            @Override
            public void onFailure(String path) {
                showToast("找不到图片源");
            }
        });
    }

    public final void observeAddPaintsEvent() {
        // Album choices arrive as ImageAlbumBean on the "add_paints" channel, observed with this
        // fragment's lifecycle.
        LiveDataBus.get().with("add_paints", ImageAlbumBean.class).observe(this,
                this::onAlbumSelected);
    }

    public final void onAlbumSelected(ImageAlbumBean data) {
        // Ignores the event when no image is pending or the album is null.
        if (this.pendingImageId <= 0 || data == null) {
            return;
        }

        // The request takes image ids as a string, so the single pending id is converted.
        String imageIds = String.valueOf(this.pendingImageId);
        int albumId = data.getId();
        userViewModel.deleteAlbums(albumId, imageIds);
    }

    public final void showImageOptions(View parent, CartoonImageBean data) {
        // The menu opens 300 ms after the long press, so the fragment may be in an invalid state
        // or its view gone by then.
        if (isInvalidState() || getView() == null) {
            return;
        }

        // Only one menu exists at a time; any earlier one is closed first.
        dismissOptionsDialog();
        this.optionsDialog = new CartoonImageMenuDialog(_mActivity);
        this.optionsDialog.setData(data);
        this.optionsDialog.setOptionListener(new CartoonImageMenuDialog.OptionListener() {
            @Override
            public void onSave(View v, Object o) {
                if (!(o instanceof CartoonImageBean)) {
                    showToast("找不到图片源");
                    return;
                }

                CartoonImageBean data = (CartoonImageBean) o;
                String url = data.getOriginalGraphPath();
                saveImage(url);
            }

            @Override
            public void onAddToAlbum(View v, Object o) {
                if (needLogin()) {
                    LoginActivity.startActivity(_mActivity);
                    return;
                }

                if (!(o instanceof CartoonImageBean)) {
                    showToast("找不到图片源");
                    return;
                }

                CartoonImageBean data = (CartoonImageBean) o;
                // The image id is remembered and the album picker opened with type 1; the chosen
                // album comes back through onAlbumSelected.
                pendingImageId = data.getId();
                startFragment(SelectAlbumFragment.newInstanceForType(1));
            }

            @Override
            public void onInstall(View v, Object o) {
                if (!(o instanceof CartoonImageBean)) {
                    showToast("找不到图片源");
                    return;
                }

                CartoonImageBean data = (CartoonImageBean) o;
                installUpgrade(data.getOriginalGraphPath());
            }
        });

        this.optionsDialog.show();
        // The dialog is shown first, then anchored to the pressed item's view.
        this.optionsDialog.attachTo(parent);
    }

    public final void setupRecyclerView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        binding.rvImage.setLayoutManager(layoutManager);

        int width = (int) ScreenUtils2.getScreenWidth();
        imageAdapter = new CartoonImageAdapter(width);
        imageAdapter.setOnLikeClickListener((position, b) -> optListener.likeOrNot(position, b));

        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            CartoonImageBean data = imageAdapter.getItem(position);
            if (data == null) {
                return;
            }
            startFragment(CartoonImageDetailFragment.newInstance(data.getId()));
        });

        imageAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            int height = (int) ScreenUtils2.getScreenHeight();
            CartoonImageBean data = imageAdapter.getData().get(position);
            // Despite its name this is the item's bottom edge. With a screen height of 2000, a
            // value under 120 dp scrolls by top - 1000 (upward), and one within 80 dp of the
            // bottom scrolls down by 1000, so the menu has room.
            int top = view.getBottom();
            // 长按项太靠近屏幕上下边缘时，先滚动列表再弹出菜单
            if (top < ScreenUtils2.dp2px(120.0F)) {
                binding.rvImage.smoothScrollBy(0, top - height / 2);
            } else if (top > (height - ScreenUtils2.dp2px(80.0F))) {
                binding.rvImage.smoothScrollBy(0, height / 2);
            }
            // The 300 ms delay lets the scroll settle before the menu is anchored to the item.
            binding.rvImage.postDelayed(
                    () -> showImageOptions(view, data),
                    300L);
            // Returning true consumes the long press, so no item click follows.
            return true;
        });

        imageAdapter.getLoadMoreModule()
                .setLoadMoreView(new SimpleLoadMoreView());
        imageAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // page is raised before the request; the image observer steps it back if that page
            // fails.
            page++;
            loadCartoonImages();
        });
        binding.rvImage.setAdapter(imageAdapter);
    }
}
