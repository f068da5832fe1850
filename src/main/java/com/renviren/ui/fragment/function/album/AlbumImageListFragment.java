/*
 * Shows an album's images in a three-column paged grid, with a title giving the total count.
 * onViewCreated subscribes to AlbumViewModel's image result and then loads page 1. The load-more
 * listener raises page and requests the next page, and the observer uses page > 1 to decide
 * whether a result is appended or replaces the list. Because page is shared by the listener, the
 * requests and the observer, a failed load-more rolls it back so that the next attempt asks for
 * the same page again. Tapping an item opens a viewer over every loaded image, starting at the
 * tapped one.
 */
package com.renviren.ui.fragment.function.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.renviren.R;
import com.renviren.databinding.FragmentAlbumImageListBinding;
import com.renviren.ui.adapter.album.AlbumImageAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.viewModel.album.AlbumViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.AlbumImageBean;
import com.xy51.libcommon.pkg.AlbumImageData;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;
import app.ui.misc.LoadMoreListHelper;
import app.media.MediaUtils2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AlbumImageListFragment extends BaseFragment implements ResourceObserverCallback {
    /**
     * newInstance writes the id under this key and onCreate reads it back.
     */
    private static final String PARAM_ALBUM_ID = "param_album_id";
    public int albumId = -1;
    public int page = 1;
    public FragmentAlbumImageListBinding binding;
    public AlbumImageAdapter adapter;
    public EmptyView emptyView;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public AlbumViewModel viewModel;

    public static AlbumImageListFragment newInstance(int albumId) {
        AlbumImageListFragment fragment = new AlbumImageListFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_ALBUM_ID, albumId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) return;
        // Without this key the id stays -1.
        albumId = getArguments().getInt(PARAM_ALBUM_ID, -1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album_image_list, container, false);
        setupAdapter();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is set up before the first request, so viewModel is non-null when loadPage
        // uses it.
        observeData();
        resetAndLoad();
    }

    public final void setupAdapter() {
        emptyView = new EmptyView(_mActivity);
        binding.titleBinding.ivBack.setOnClickListener(v -> pop());
        // The count shows 0 until the first result replaces it with the total.
        binding.titleBinding.tvTitle.setText(getString(R.string.str_image_count, 0));
        adapter = new AlbumImageAdapter();
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // The viewer gets every loaded image, and position indexes this list because the order
            // is kept.
            List<AlbumImageBean> images = adapter.getData();
            if (images.isEmpty()) {
                return;
            }
            List<ImageInfo> imageInfos = new ArrayList<>();
            ImageInfo imgInfo;
            for (AlbumImageBean image : images) {
                imgInfo = new ImageInfo();
                // The narrow path serves as the thumbnail and the original path as the full image.
                imgInfo.setThumbnailUrl(image.getNarrowGraphPath());
                imgInfo.setOriginUrl(image.getOriginalGraphPath());
                imageInfos.add(imgInfo);
            }
            MediaUtils2.previewImages(_mActivity, imageInfos, position);
        });
        BaseLoadMoreModule module = adapter.getLoadMoreModule();
        module.setLoadMoreView(new SimpleLoadMoreView());
        module.setOnLoadMoreListener(() -> {
            // Incrementing before the load makes the observer see page > 1 and append the result.
            page++;
            loadPage();
        });
        // Three columns, scrolling vertically.
        LinearLayoutManager manager = new GridLayoutManager(_mActivity, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.imageList.setLayoutManager(manager);
        binding.imageList.setAdapter(adapter);
    }

    public final void observeData() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AlbumViewModel.class);
        viewModel.getImageResult().observe(getViewLifecycleOwner(), new BaseObserver<AlbumImageData>() {
            @Override
            public void onSuccess(AlbumImageData imageData) {
                List<AlbumImageBean> list = imageData.getAlbumResource();
                int total = imageData.getCount();
                // Example: the result for page 1 replaces the list, and the result for page 3 is
                // appended. The total comes from the server count, not from the list size.
                boolean isLoadMore = page > 1;
                LoadMoreListHelper.updateListData(adapter, emptyView, list, isLoadMore, total);
                binding.titleBinding.tvTitle.setText(getString(R.string.str_image_count, total));
            }

            @Override
            public void onError(boolean isCacheData, @NonNull String message) {
                ToastUtils.show(message);
                boolean isLoadMore = page > 1;
                if (page > 1) {
                    page--;
                }
                // This is evaluated before the rollback, so a failed page 2 leaves page 1 and
                // passes true.
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, message, isCacheData, isLoadMore);
            }

            @Override
            public void onCacheError() {
                // A cache error only shows a prompt and leaves page unchanged.
                LoadMoreListHelper.showExpectPrompt(adapter, emptyView, page > 1);
            }
        });
    }

    public final void loadPage() {
        viewModel.loadAlbumImages(albumId, page);
    }

    public final void resetAndLoad() {
        // Resetting to 1 makes the next result replace the list instead of appending to it.
        page = 1;
        loadPage();
    }

}
