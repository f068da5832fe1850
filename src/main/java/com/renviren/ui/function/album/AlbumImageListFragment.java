/*
 * Shows the images of one album in a three-column grid, loaded one page at a time. The album id
 * comes from the fragment arguments set by newInstance. Once the view exists, initViewModel
 * subscribes to the view model's image result and resetAndLoad requests page 1. Scrolling to the
 * end raises pageCount and requests the next page. A single observer sends success, failure and
 * empty results to LoadMoreListHelper, using pageCount to tell the first page from later ones, and
 * tapping any cell previews every image loaded so far.
 */
package com.renviren.ui.function.album;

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
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentAlbumImageListBinding;
import com.renviren.ui.adapter.album.AlbumImageAdapter;
import com.renviren.ui.base.BaseFragment;
import app.media.MediaUtils2;
import app.ui.misc.LoadMoreListHelper;
import com.renviren.widget.EmptyView;
import app.common.util.ToastUtils;
import com.xy51.libcommon.bean.AlbumImageBean;
import app.common.base.callback.ResourceObserverCallback;
import com.xy51.libcommon.pkg.AlbumImageData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.album.AlbumViewModel;

import java.util.ArrayList;
import java.util.List;

public class AlbumImageListFragment extends BaseFragment implements ResourceObserverCallback {
    public FragmentAlbumImageListBinding binding;

    /**
     * Stays -1 when the fragment has no arguments or the key is absent, and loadAlbumImages sends
     * that value in its requests unchanged.
     */
    public int albumId = -1;
    // 当前页页码
    public int pageCount = 1;

    public AlbumViewModel viewModel;
    public ViewModelProvider.Factory viewModelFactory;

    public AlbumImageAdapter adapter;
    public EmptyView emptyView;

    /**
     * Stores the id under the same key that onCreate reads back, so the id is restored whenever
     * the fragment is rebuilt from its arguments.
     */
    public static AlbumImageListFragment newInstance(int id) {
        AlbumImageListFragment fragment = new AlbumImageListFragment();

        Bundle args = new Bundle();
        args.putInt("param_album_id", id);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        albumId = arguments.getInt("param_album_id", -1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run after this inflate because it reaches every widget through binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album_image_list, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the binding from the destroyed views; a fresh binding is inflated if the view
        // is created again.
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model and its observer must exist before resetAndLoad, because loadAlbumImages
        // calls viewModel directly and a result is only handled once the observer is registered.
        initViewModel();
        resetAndLoad();
    }

    /**
     * 初始化控件
     */
    public final void initViews() {
        emptyView = new EmptyView(_mActivity);

        binding.titleBinding.ivBack.setOnClickListener(new ClickListener(this));
        // The title starts at a count of 0 and is replaced by the server's total on each
        // successful page.
        binding.titleBinding.tvTitle.setText(getString(R.string.str_image_count, 0));

        adapter = new AlbumImageAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AlbumImageBean> datas = AlbumImageListFragment.this.adapter.getData();
                if (datas.isEmpty()) {
                    return;
                }
                // 加入图片预览
                List<ImageInfo> imageInfos = new ArrayList<>();
                // Each loaded bean becomes one preview entry in adapter order, so the tapped
                // position is also the index shown first; tapping the fifth cell passes 4 and the
                // preview opens on the fifth image.
                for (AlbumImageBean bean : datas) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailUrl(bean.getNarrowGraphPath());
                    imageInfo.setOriginUrl(bean.getOriginalGraphPath());
                    imageInfos.add(imageInfo);
                }
                MediaUtils2.previewImages(_mActivity, imageInfos, position);
            }
        });
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Advance the page before requesting it; onFailure steps it back so a failed page is
            // asked for again on the next load-more.
            pageCount ++;
            loadAlbumImages();
        });

        // Three cells per row; GridLayoutManager extends LinearLayoutManager, so this variable
        // type still allows setOrientation.
        LinearLayoutManager manager = new GridLayoutManager(_mActivity, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.imageList.setLayoutManager(manager);
        binding.imageList.setAdapter(adapter);
    }

    /**
     * 初始化ViewModel
     */
    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AlbumViewModel.class);
        // Ties the view model to the fragment's own lifecycle, which outlasts the view lifecycle
        // that scopes the LiveData observer below.
        getLifecycle().addObserver(viewModel);

        viewModel.getImageResult().observe(getViewLifecycleOwner(), new BaseObserver<AlbumImageData>() {
            @Override
            public void onSuccess(AlbumImageData data) {
                List<AlbumImageBean> pageBeans = data.getAlbumResource();
                int totalCount = data.getCount();

                // Any page after the first counts as load-more: pageCount 1 after resetAndLoad
                // gives false, while pageCount 3 after two scrolls gives true.
                boolean isLoadMore = pageCount > 1;
                LoadMoreListHelper.updateListData(adapter, emptyView, pageBeans, isLoadMore, totalCount);

                binding.titleBinding.tvTitle.setText(getString(R.string.str_image_count, totalCount));
            }

            @Override
            public void onFailure(boolean isEmpty, String msg) {
                ToastUtils.show(msg);
                boolean isLoadMore = pageCount > 1;
                if (pageCount > 1) {
                    // Undoes the listener's increment, so a failed page 3 leaves pageCount at 2
                    // and the next scroll asks for page 3 again; page 1 is never lowered.
                    pageCount --;
                }
                // The flag was taken before the rollback, so a failed page 2 still passes true.
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, msg, isEmpty, isLoadMore);
            }

            @Override
            public void onEmpty() {
                // Uses the same first-page versus later-page test as the other two branches, read
                // when the empty result arrives.
                LoadMoreListHelper.showExpectPrompt(adapter, emptyView, pageCount > 1);
            }
        });
    }

    public final void resetAndLoad() {
        // Starting again at page 1 makes the next result count as a first page rather than a
        // load-more.
        pageCount = 1;
        loadAlbumImages();
    }

    /**
     * 加载当前页专辑图
     */
    public final void loadAlbumImages() {
        // Nothing is returned here; the page reaches the observer registered in initViewModel.
        viewModel.requestAlbumPage(albumId, pageCount);
    }
}
