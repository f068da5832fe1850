package com.renviren.ui.fragment.main.home;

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
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentChoiceBinding;
import com.renviren.ui.adapter.home.WaterfallHomeChoicePicAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.album.AlbumDetailFragment;
import com.renviren.ui.fragment.function.cartoon.CartoonFragment;
import com.renviren.ui.fragment.function.cartoon.CartoonImageDetailFragment;
import com.renviren.ui.fragment.function.category.CategoryAlbumFragment;
import com.renviren.ui.fragment.function.imageAlbum.SelectAlbumFragment;
import com.renviren.ui.fragment.main.home.controller.PagerController;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.viewModel.home.HomeFourViewModel;
import com.renviren.viewModel.user.UserOptViewModel;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.EmptyView;
import com.renviren.widget.recyclerview.SpaceItemDecoration;
import com.xy51.libcommon.bean.CartoonBean;
import com.xy51.libcommon.bean.CartoonImageBean;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.libcommon.bean.home.ChoiceAlbumBean;
import com.xy51.libcommon.bean.home.HomeChoiceListEntity;
import com.xy51.libcommon.bean.home.HomeChoicePictureEntity;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import app.ui.dialog.SectorMenuLayout;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.ScreenUtils;
import app.media.MediaUtils2;
import app.support.ui.util.ApkInstaller;

import java.util.List;

import javax.inject.Inject;

public class ChoiceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, SectorMenuLayout.SectorMenuListener, ResourceObserverCallback {

    public HomeFourViewModel homeViewModel;
    public WaterfallHomeChoicePicAdapter adapter;
    public FragmentChoiceBinding binding;
    public SectorMenuLayout itemMenuDialog;
    public UserOptViewModel userOptViewModel;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public UserViewModel userViewModel;
    public int page = 1;
    public String imagePath;
    public int selectedCartoonId = -1;
    public CartoonImageBean selectedBean;
    public int screenHeight;

    public EmptyView emptyView;
    public OnStartFragmentListener startFragmentListener;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            startFragmentListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnStartFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        startFragmentListener = null;
        imagePath = null;
        selectedCartoonId = -1;
        adapter = null;
        userViewModel = null;
        selectedBean = null;
        dismissDialog();

        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choice, container, false);
        return binding.getRoot();
    }

    public final void dismissDialog() {
        if (itemMenuDialog != null) {
            if (itemMenuDialog.isShowing()) {
                itemMenuDialog.collapse();
            }
            itemMenuDialog.cancel();
            itemMenuDialog.dismiss();
            itemMenuDialog = null;
        }
    }

    public final void initEmptyView() {
        emptyView = new EmptyView(_mActivity);
        emptyView.setOnClickListener(v -> requestCurrentPage());
    }

    public final void observeAddPaints() {
        LiveDataBus.get().with("add_paints", ImageAlbumBean.class).observe(this, this::addCartoonToAlbum);
    }

    public final void initRecyclerView() {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dp(14.0F), 2));
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setNestedScrollingEnabled(false);

        binding.vpSwipeRefresh.setOnRefreshListener(this);

        int imageWidth = (int) ScreenUtils.getScreenWidth();

        adapter = new WaterfallHomeChoicePicAdapter(imageWidth);
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            CartoonImageBean itemData = this.adapter.getItem(position);
            if (itemData == null) return;
            startFragmentListener.startFragment(
                    CartoonImageDetailFragment.newInstance(itemData.getId())
            );
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            selectedBean = this.adapter.getItem(position);
            if (view.getId() == R.id.ll_like) {
                if (ensureLoggedIn()) return;
                userOptViewModel.setCommentLike(getUserId2(), selectedBean.getId(), !selectedBean.isLike());
            }
        });

        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            CartoonImageBean itemData = this.adapter.getData().get(position);
            // Scroll the pressed item away from the screen edges before the menu opens
            int bottom = view.getBottom();
            if (bottom < ScreenUtils.dp(120.0F)) {
                binding.recyclerView.smoothScrollBy(0, bottom - screenHeight / 2);
            } else if (bottom > screenHeight - ScreenUtils.dp(80.0F)) {
                binding.recyclerView.smoothScrollBy(0, screenHeight / 2);
            }
            binding.vpSwipeRefresh.postDelayed(() -> showItemMenu(view, itemData), 300);
            return true;
        });

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new MyRecyclerScrollListener());
    }

    public final void initViews() {
        screenHeight = (int) ScreenUtils.getScreenHeight();
        initEmptyView();
        initRecyclerView();
        observeViewModels();
        observeAddPaints();
    }

    /**
     * 监听视图模型
     */
    public final void observeViewModels() {
        homeViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(HomeFourViewModel.class);
        userViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(UserViewModel.class);
        userOptViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(UserOptViewModel.class);
        // 点赞结果
        userOptViewModel.commentLikeResult.observe(getViewLifecycleOwner(),
                new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        if (selectedBean != null) {
                            selectedBean.setLike(!selectedBean.isLike());
                            adapter.notifyDataSetChanged();
                            selectedBean = null;
                        }
                    }

                    @Override
                    public void onCacheError() {
                        onSuccess(0);
                    }

                    @Override
                    public void onError(boolean networkError, String message) {
                        showToast(message);
                        selectedBean = null;
                    }
                });
        // 请求精选图片数据
        homeViewModel.getChoicePictureList().observe(getViewLifecycleOwner(),
                new BaseObserver<HomeChoicePictureEntity>() {
                    @Override
                    public void onComplete() {
                        binding.vpSwipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onLoading() {
                        if (page <= 1) {
                            binding.vpSwipeRefresh.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onCacheError() {
                        onError(false, "");
                    }

                    @Override
                    public void onSuccess(HomeChoicePictureEntity data) {
                        long count = data.getCount();
                        List<CartoonImageBean> selectedResource = data.getSelectedResource();
                        LoadMoreListHelper.updateListData(adapter, emptyView, selectedResource, page > 1, count);
                        if (page <= 1) {
                            binding.recyclerView.scrollToPosition(0);
                        }
                    }

                    @Override
                    public void onError(boolean networkError, String message) {
                        boolean isLoadMore = page > 1;
                        if (page > 1) page--;
                        LoadMoreListHelper.showNetworkOrError(adapter, emptyView, message, networkError, isLoadMore);
                    }
                });
        // 请求精选列表数据
        homeViewModel.getChoiceList().observe(getViewLifecycleOwner(),
                new BaseObserver<HomeChoiceListEntity>() {
                    @Override
                    public void onLoading() {
                        if (binding.vpSwipeRefresh.isRefreshing()) {
                            binding.vpSwipeRefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onCacheError() {
                        onError(false, "");
                    }

                    @Override
                    public void onSuccess(HomeChoiceListEntity data) {
                        List<CartoonBean> selectedAnimation = data.getSelectedAnimation();
                        List<ChoiceAlbumBean> selectedAlbum = data.getSelectedAlbumPlaning();
                        PagerController.getInstance().initHeadView(_mActivity, adapter,
                                selectedAnimation, selectedAlbum, getLayoutInflater(),
                                binding.vpSwipeRefresh, (adapter1, view, position) -> {
                                    CartoonBean itemData = (CartoonBean) adapter1.getItem(position);
                                    if (itemData == null) return;
                                    int cartoonId = itemData.getId();
                                    startFragmentListener.startFragment(
                                            CartoonFragment.newInstance(cartoonId));
                                },
                                (view) -> startFragmentListener.startFragment(CategoryAlbumFragment.newInstance(
                                        1L)
                                ), (albumBean -> {
                                    startFragmentListener.startFragment(AlbumDetailFragment.newInstance(
                                            albumBean.getType_id()));
                                }));
                        // 请求页面数据
                        requestCurrentPage();
                    }

                    @Override
                    public void onError(boolean networkError, String message) {
                        requestCurrentPage();
                    }
                });

        userViewModel.albumOperationResult.observe(getViewLifecycleOwner(),
                new BaseObserver<Object>() {

                    @Override
                    public void onLoading() {
                        showDialog("请稍后...");
                    }

                    @Override
                    public void onCacheError() {
                        onSuccess(null);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        showToast("加入成功");
                    }

                    @Override
                    public void onError(boolean networkError, String message) {
                        showToast(TextUtils.isEmpty(message) ? "加入失败" : message);
                    }

                    @Override
                    public void onComplete() {
                        hideDialog();
                    }
                });
    }

    public final void refreshData() {
        homeViewModel.requestChoiceList();
    }

    public final void requestCurrentPage() {
        homeViewModel.requestChoicePictures(page);
    }

    @Override
    public void onLoadMore() {
        page++;
        requestCurrentPage();
    }

    @Override
    public void onRefresh() {
        //刷新
        page = 1;
        refreshData();
    }

    public final void downloadImage() {
        if (TextUtils.isEmpty(imagePath)) {
            showToast("找不到图片源");
            return;
        }
        if (!checkStoragePermission(18)) return;

        MediaUtils2.saveImageToGallery(_mActivity, imagePath, new MediaUtils2.ResultCallback() {
            @Override
            public void onSuccess(String path) {
                showToast("下载完成!");
            }

            @Override
            public void onFailure(String urlPath) {
                showToast("找不到图片源");
            }
        });
    }

    @Override
    public void onDownloadClick(View view, Object payload) {
        if (!(payload instanceof CartoonImageBean)) {
            showToast("找不到图片源");
            return;
        }
        CartoonImageBean bean = (CartoonImageBean) payload;
        imagePath = bean.getOriginalGraphPath();
        downloadImage();
    }

    public final void downloadAndShare() {
        if (!checkStoragePermission(19)) return;

        MediaUtils2.saveImageToGallery(_mActivity, imagePath, new MediaUtils2.ResultCallback() {
            @Override
            public void onSuccess(String path) {
                ApkInstaller.installApk(_mActivity, path, "com.renviren.module.upgrade");
            }

            @Override
            public void onFailure(String urlPath) {
                showToast("找不到图片源");
            }
        });
    }

    @Override
    public void onWallpaperClick(View view, Object payload) {
        if (!(payload instanceof CartoonImageBean)) {
            showToast("找不到图片源");
            return;
        }
        CartoonImageBean bean = (CartoonImageBean) payload;
        imagePath = bean.getOriginalGraphPath();
        downloadAndShare();
    }

    @Override
    public void onPaintsClick(View view, Object payload) {
        if (ensureLoggedIn()) return;
        if (!(payload instanceof CartoonImageBean)) {
            showToast("找不到图片源");
            return;
        }
        CartoonImageBean bean = (CartoonImageBean) payload;
        selectedCartoonId = bean.getId();
        startFragmentListener.startFragment(SelectAlbumFragment.newInstance2(1));
    }

    public final void addCartoonToAlbum(ImageAlbumBean data) {
        if (selectedCartoonId < 0 || data == null) return;
        String idText = String.valueOf(selectedCartoonId);
        int albumId = data.getId();
        userViewModel.addAlbumItems(albumId, idText);
    }

    public final boolean checkStoragePermission(final int requestCode) {
        if (ContextCompat.checkSelfPermission(_mActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(_mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showToast("您拒绝了存储权限，功能异常！");
                return false;
            }
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                if (requestCode == 18) {
                    downloadImage();
                } else if (requestCode == 19) {
                    downloadAndShare();
                }
            } else {
                showToast("您拒绝了存储权限，功能异常！");
            }
        }
    }

    public final void showItemMenu(View view, CartoonImageBean bean) {
        if (isNotAttached()) return;
        dismissDialog();

        itemMenuDialog = new SectorMenuLayout(_mActivity);
        itemMenuDialog.setPayload(bean);
        itemMenuDialog.setListener(this);
        itemMenuDialog.show();
        itemMenuDialog.alignToAnchor(view);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        binding.placeholderView.setVisibility(View.VISIBLE);
        if (adapter == null || adapter.getData().isEmpty()) {
            onRefresh();
        } else if (adapter.getHeaderLayoutCount() <= 0) {
            refreshData();
        }
    }
}
