/*
 * Shows a two-column staggered grid of pictures under a header built from a separate choices
 * request, and lets the user open, like, save, share or add a picture to an album. A refresh
 * resets page to 1 and loads the choices; the choices observer builds the header through
 * PagerController and then calls loadPage whether that request succeeded, failed or came back
 * empty, so pictures are always requested after the header. Load-more raises page before its
 * request, and a failed picture request lowers it again. A long press opens a menu dialog whose
 * callbacks lead into save, share or add-to-album. Save and share keep the image path in
 * originalPath so that a storage-permission grant can rerun them by request code 18 or 19. Adding
 * to an album remembers selectedId, opens an album picker, and sends the request only when an
 * "add_paints" bus event brings back the chosen album.
 */
package com.renviren.ui.main.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentChoiceBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.home.WaterfallHomeChoicePicAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.album.AlbumDetailFragment;
import com.renviren.ui.function.cartoon.CartoonFragment;
import com.renviren.ui.function.cartoon.CartoonImageDetailFragment;
import com.renviren.ui.function.category.CategoryAlbumFragment;
import com.renviren.ui.function.imageAlbum.SelectAlbumFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.main.home.controller.PagerController;
import com.renviren.widget.EmptyView;
import com.renviren.widget.recyclerview.SpaceItemDecoration;
import com.xy51.libcommon.bean.CartoonBean;
import com.xy51.libcommon.bean.CartoonImageBean;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.libcommon.bean.home.ChoiceAlbumBean;
import com.xy51.libcommon.bean.home.HomeChoiceListEntity;
import com.xy51.libcommon.bean.home.HomeChoicePictureEntity;
import app.common.base.event.bus.LiveDataBus;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.home.HomeFourViewModel;
import com.xy51.librepository.viewModel.user.UserOptViewModel;
import com.xy51.librepository.viewModel.user.UserViewModel;

import app.common.base.callback.ResourceObserverCallback;
import common.lib.data.user.UserManager;
import app.core.share.FileShareUtil;
import app.core.ui.dialog.CartoonImageMenuDialog;
import com.renviren.ui.listener.OnStartFragmentListener;
import app.ui.misc.ScreenUtils;
import app.core.util.ImageDownloader;
import app.core.util.ListStateHelper;

import java.util.List;

import javax.inject.Inject;

public class ChoiceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, CartoonImageMenuDialog.OnMenuClickListener, ResourceObserverCallback {

    public FragmentChoiceBinding binding;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public HomeFourViewModel homeViewModel;
    public WaterfallHomeChoicePicAdapter picAdapter;
    /**
     * Page numbers start at 1: onRefresh resets to 1, onLoadMore raises it before requesting, and
     * a failed picture request past page 1 lowers it, so a retry asks for the same page again.
     */
    public int page = 1;
    public EmptyView emptyView;
    public OnStartFragmentListener startListener;
    public CartoonImageMenuDialog imageMenuDialog;
    /**
     * Set by any child-view click on a grid item and read by the like-result observer, which
     * clears it once the result has been applied.
     */
    public CartoonImageBean selectedItem;
    public UserViewModel userViewModel;
    public UserOptViewModel userOptViewModel;
    /**
     * Read by the long-press handler to decide how far to scroll a pressed item before anchoring
     * the menu to it.
     */
    public int screenHeight;
    /**
     * Kept in a field rather than passed along because onRequestPermissionsResult calls
     * saveOriginal or downloadImage again with no arguments.
     */
    public String originalPath;
    /**
     * -1 means no picture is waiting to be added; addToAlbum ignores any negative value, and
     * onDetach resets it to -1.
     */
    public int selectedId = -1;

    /**
     * Runs from onActivityCreated, after onCreateView has set binding. The empty view and the
     * adapter are created before the view models because the observers registered there use
     * emptyView and picAdapter.
     */
    public final void initAll() {
        screenHeight = (int) ScreenUtils.getScreenHeight();
        initEmptyView();
        initRecyclerView();
        initViewModels();
        observeAddPaints();
    }

    public final void observeAddPaints() {
        // Tied to this fragment's lifecycle; each album delivered on the bus goes to addToAlbum,
        // which acts only if a picture was chosen beforehand.
        LiveDataBus.get().with("add_paints", ImageAlbumBean.class).observe(this, this::addToAlbum);
    }

    public final void initViewModels() {
        homeViewModel = ViewModelProviders.of(this, viewModelFactory).get(HomeFourViewModel.class);
        getLifecycle().addObserver(homeViewModel);
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        getLifecycle().addObserver(userViewModel);
        userOptViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserOptViewModel.class);
        getLifecycle().addObserver(userOptViewModel);
        // Receives the result of a like toggle started from the grid's like button.
        userOptViewModel.getIdResult().observe(this, new BaseObserver<Integer>() {

            @Override
            public void onEmpty() {
                // An empty response counts as success, so the local like flag is still flipped.
                onSuccess(0);
            }

            @Override
            public void onSuccess(Integer integer) {
                // The like state is inverted locally and the grid redrawn instead of reloading the
                // page; a null selectedItem means no toggle is pending, so nothing changes.
                if (null != selectedItem) {
                    selectedItem.setLike(!selectedItem.isLike());
                    picAdapter.notifyDataSetChanged();
                    selectedItem = null;
                }
            }

            @Override
            public void onFailure(boolean hasHandled, String msg) {
                showToast(msg);
                selectedItem = null;
            }
        });

        homeViewModel.getChoicePictureResult().observe(this, new BaseObserver<HomeChoicePictureEntity>() {

            @Override
            public void onLoading() {
                // The pull-to-refresh spinner is shown only for the first page; later pages rely
                // on the adapter's load-more footer.
                if (page <= 1) {
                    binding.b.setRefreshing(true);
                }
            }

            @Override
            public void onFinish() {
                binding.b.setRefreshing(false);
            }

            @Override
            public void onEmpty() {
                // An empty page goes through the failure path with an empty message, so it also
                // rolls page back when page is above 1.
                onFailure(false, "");
            }

            @Override
            public void onSuccess(HomeChoicePictureEntity data) {
                final long count = data.getCount();
                final List<CartoonImageBean> paints = data.getSelectedResource();
                // The fourth argument tells the helper whether this is a load-more (page above 1),
                // and the count is passed along with the new items.
                ListStateHelper.showList(
                        picAdapter,
                        emptyView,
                        paints,
                        page > 1,
                        count);
                // After a first-page load the grid jumps back to the top so a refreshed list
                // starts at its first item.
                if (page <= 1) {
                    binding.a.scrollToPosition(0);
                }
            }

            @Override
            public void onFailure(boolean hasHandled, String msg) {
                // Rolling back lets the next onLoadMore request the same page again. The flag
                // passed below is taken before the rollback, so any failure past page 1 passes true.
                boolean isLoadMore = page > 1;
                if (page > 1) {
                    page--;
                }
                ListStateHelper.showError(picAdapter, emptyView, msg, hasHandled, isLoadMore);
            }
        });

        homeViewModel.getChoiceResult().observe(this, new BaseObserver<HomeChoiceListEntity>() {

            @Override
            public void onFinish() {
                // Stops the spinner only if it is still running; the picture request started from
                // onSuccess or onFailure may set it again.
                if (binding.b.isRefreshing()) {
                    binding.b.setRefreshing(false);
                }
            }

            @Override
            public void onEmpty() {
                onFailure(false, "");
            }

            @Override
            public void onSuccess(HomeChoiceListEntity data) {
                final List<CartoonBean> animations = data.getSelectedAnimation();
                final List<ChoiceAlbumBean> albums = data.getSelectedAlbumPlaning();
                // Builds the header from the animation and album lists. The first callback opens
                // CartoonFragment for the tapped animation and does nothing if the item is null,
                // the second opens CategoryAlbumFragment with 1L, and the third opens
                // AlbumDetailFragment by the album's type id.
                PagerController.getInstance().initHeadView(
                        activity,
                        picAdapter,
                        animations,
                        albums,
                        getLayoutInflater(),
                        binding.b,
                        (adapter, view, position) -> {
                            CartoonBean cartoonBean = (CartoonBean) adapter.getItem(position);
                            if (null == cartoonBean) {
                                return;
                            }
                            int animationId = cartoonBean.getId();
                            startListener.startFragment(CartoonFragment.newInstance(animationId));
                        },
                        view -> {
                            startListener.startFragment(CategoryAlbumFragment.newInstance(1L));
                        },
                        imageAlbumBean -> {
                            startListener.startFragment(AlbumDetailFragment.newInstance(imageAlbumBean.getType_id()));
                        });
                // The picture page is requested only after the header result arrives, using the
                // current page value, which is 1 after onRefresh.
                loadPage();
            }

            @Override
            public void onFailure(boolean hasHandled, String msg) {
                // A failed header request still loads the pictures, so the grid can fill without a
                // header.
                loadPage();
            }
        });

        // Despite its name, this result is the reply to addToAlbum's request; it shows a loading
        // dialog while pending and a toast when done.
        userViewModel.getAlbumDeleteResult().observe(this, new BaseObserver<Object>() {

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onLoading() {
                showLoading("请稍后...");
            }

            @Override
            public void onEmpty() {
                onSuccess(null);
            }

            @Override
            public void onSuccess(Object data) {
                showToast("加入成功");
            }

            @Override
            public void onFailure(boolean hasHandled, String msg) {
                // Falls back to a fixed failure text when the server message is empty.
                showToast(TextUtils.isEmpty(msg) ? "加入失败" : msg);
            }
        });
    }

    public final void refreshData() {
        homeViewModel.loadChoices();
    }

    public final void loadPage() {
        homeViewModel.loadChoicePictures(page);
    }

    public final void initRecyclerView() {
        // Two vertical columns of varying height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.a.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dp2px(14.0F), 2));
        // With gap handling off, items are not moved between columns to fill gaps after scrolling.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.a.setLayoutManager(layoutManager);
        binding.a.setNestedScrollingEnabled(false);
        binding.b.setOnRefreshListener(this);
        // The full screen width is passed to the adapter, which receives no per-column size from
        // here.
        int itemWidth = (int) ScreenUtils.getScreenWidth();
        picAdapter = new WaterfallHomeChoicePicAdapter(itemWidth);
        // Load-more is driven by the adapter's load-more module, which calls onLoadMore on this
        // fragment.
        picAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        picAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        picAdapter.setOnItemClickListener((adapter, view, position) -> {
            CartoonImageBean item = picAdapter.getItem(position);
            if (null == item) {
                return;
            }
            startListener.startFragment(CartoonImageDetailFragment.newInstance(item.getId()));
        });
        picAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // selectedItem is recorded before the view id is checked, so it is set for any child
            // view, not only the like button.
            selectedItem = picAdapter.getItem(position);
            int id = view.getId();
            if (id == R.id.ll_like) {
                // A user who is not logged in is sent to login, and no like request is made.
                if (isNotLogin()) {
                    LoginActivity.startForResult(activity);
                    return;
                }
                // Sends the opposite of the current like state; the local flag changes only when
                // the observer receives the result.
                userOptViewModel.updateId(UserManager.getInstance().getUserId(), selectedItem.getId(), !selectedItem.isLike());
            }
        });
        picAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            CartoonImageBean paint = picAdapter.getData().get(position);
            // Example with screenHeight 2000 px: a bottom edge at 100 px, under dp2px(120),
            // scrolls by 100 - 1000 = -900; a bottom edge above 2000 - dp2px(80) scrolls by 1000;
            // anything between leaves the grid where it is.
            int top = view.getBottom();
            // Scroll the item towards the middle of the screen before showing the menu
            if (top < ScreenUtils.dp2px(120.0F)) {
                binding.a.smoothScrollBy(0, top - screenHeight / 2);
            } else if (top > (screenHeight - ScreenUtils.dp2px(80.0F))) {
                binding.a.smoothScrollBy(0, screenHeight / 2);
            }
            // The 300 ms delay lets the smooth scroll settle before the menu is anchored to the
            // view's new position. Returning true consumes the long press.
            binding.b.postDelayed(() -> showMenu(view, paint), 300L);
            return true;
        });
        binding.a.setAdapter(picAdapter);
        binding.a.addOnScrollListener(new MyRecyclerScrollListener());
    }

    /**
     * The dialog is hidden if showing, then cancelled, dismissed and dropped, so showMenu always
     * builds a fresh one and onDetach leaves none behind.
     */
    public final void dismissMenu() {
        if (null != imageMenuDialog) {
            if (imageMenuDialog.isShowing()) {
                imageMenuDialog.hideMenu();
            }
            imageMenuDialog.cancel();
            imageMenuDialog.dismiss();
            imageMenuDialog = null;
        }
    }

    public final void showMenu(View targetView, CartoonImageBean user) {
        // A dialog is not shown over a finishing activity.
        if (isActivityFinishing()) {
            return;
        }
        dismissMenu();
        // This fragment is the menu listener, so the save, share and add-to-album taps arrive in
        // the three methods below.
        imageMenuDialog = new CartoonImageMenuDialog(activity);
        imageMenuDialog.setData(user);
        imageMenuDialog.setOnMenuClickListener(this);
        imageMenuDialog.show();
        imageMenuDialog.showAtView(targetView);
    }

    @Override
    public void onSaveClick(View view, Object data) {
        // Menu data that is not a CartoonImageBean, including null, ends in a toast instead of a
        // download.
        if (!(data instanceof CartoonImageBean)) {
            showToast("找不到图片源");
            return;
        }
        originalPath = ((CartoonImageBean) data).getOriginalGraphPath();
        saveOriginal();
    }

    @Override
    public void onShareClick(View view, Object data) {
        if (!(data instanceof CartoonImageBean)) {
            showToast("找不到图片源");
            return;
        }
        originalPath = ((CartoonImageBean) data).getOriginalGraphPath();
        // Shares through a download first: the image is fetched to a local path, then that file is
        // handed to FileShareUtil.
        downloadImage();
    }

    @Override
    public void onAddAlbumClick(View view, Object data) {
        // The login check comes first, so a logged-out user goes to login even when the data is
        // unusable.
        if (isNotLogin()) {
            LoginActivity.startActivity(activity);
            return;
        }
        if (!(data instanceof CartoonImageBean)) {
            showToast("找不到图片源");
            return;
        }
        // The picture id waits in selectedId while SelectAlbumFragment is shown; the chosen album
        // returns through the "add_paints" bus event.
        selectedId = ((CartoonImageBean) data).getId();
        startListener.startFragment(SelectAlbumFragment.newInstanceForType(1));
    }

    public final void addToAlbum(ImageAlbumBean bean) {
        if (selectedId >= 0 && null != bean) {
            String paintId = String.valueOf(selectedId);
            // Sends the album id and the picture id as a string; the outcome shows up in the
            // getAlbumDeleteResult observer.
            userViewModel.deleteAlbums(bean.getId(), paintId);
        }
    }

    /**
     * Returns true only when storage permission is already granted. If a rationale should be
     * shown, the user has refused before and gets a toast; otherwise the permission is requested
     * and the outcome arrives in onRequestPermissionsResult with this request code.
     */
    public final boolean checkStoragePermission(final int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showToast("您拒绝了存储权限，功能异常！");
                return false;
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * When permission must still be requested, this returns without downloading and runs again
     * from onRequestPermissionsResult with code 19.
     */
    public final void downloadImage() {
        // 19: request code for downloading the image
        if (checkStoragePermission(19)) {
            ImageDownloader.download(activity, originalPath, new ImageDownloader.DownloadCallback() {

                @Override
                public void onSuccess(String path) {
                    FileShareUtil.shareImage(activity, path, "com.renviren.upgrade");
                }

                @Override
                public void onFailure(String path) {
                    showToast("找不到图片源");
                }
            });
        }
    }

    public final void saveOriginal() {
        // An empty or null path ends with a toast before any permission is asked for.
        if (TextUtils.isEmpty(originalPath)) {
            showToast("找不到图片源");
            return;
        }

        // 18: request code for saving the original image
        if (checkStoragePermission(18)) {
            ImageDownloader.download(activity, originalPath, new ImageDownloader.DownloadCallback() {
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
    }

    public final void initEmptyView() {
        emptyView = new EmptyView(activity);
        // Tapping the empty view retries the current page only, not the header.
        emptyView.setOnClickListener(view -> loadPage());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choice, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initAll is called here rather than in onCreateView; by this point binding has been set.
        initAll();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement OnStartFragmentListener; otherwise attaching throws
        // and names the parent in the message.
        Fragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            startListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnStartFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        // References are cleared so late results do nothing: a like result finds selectedItem
        // null, and a bus event finds selectedId at -1.
        super.onDetach();
        startListener = null;
        originalPath = null;
        selectedId = -1;
        picAdapter = null;
        userViewModel = null;
        selectedItem = null;
        dismissMenu();
        if (null != binding) {
            binding.unbind();
        }
    }

    @Override
    public void onLoadMore() {
        // Page goes up before the request; the picture observer's failure path lowers it again if
        // the request fails.
        page++;
        loadPage();
    }

    @Override
    public void onRefresh() {
        // Resets paging and reloads the header; the pictures follow from the choices observer.
        page = 1;
        refreshData();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        binding.c.setVisibility(View.VISIBLE);
        // With no adapter or no items, a full refresh runs.
        if (null == picAdapter || picAdapter.getData().isEmpty()) {
            onRefresh();
            return;
        }

        // If items are shown but the header is missing, only the choices are reloaded; the choices
        // observer then requests the current page again, which may be above 1.
        if (picAdapter.getHeaderLayoutCount() <= 0) {
            refreshData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each permission in the result is handled on its own; this fragment only requests
        // storage, so one entry is expected per request.
        final int size = permissions.length;
        for (int i = 0; i < size; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                // 用户同意，执行操作
                if (requestCode == 18) {
                    saveOriginal();
                } else if (requestCode == 19) {
                    downloadImage();
                }
            } else {
                // 用户拒绝
                showToast("您拒绝了存储权限，功能异常！");
            }
        }
    }
}
