/*
 * Shows one picture album: a collapsible header with the album's name, description, owner avatar
 * and cover, above a two-column staggered grid of its pictures that loads page by page. The album
 * id comes from the arguments. Each time the fragment becomes visible it requests page 1 of the
 * pictures and the album details from UserViewModel, and the albumList and albumDetail observers
 * then fill the grid through LoadMoreListHelper and the header through bindAlbumInfo. The page
 * field is shared by the load-more listener, the loaders and the observers, and it decides whether
 * a response replaces the list or is appended to it. Like requests go to the host's
 * UserOptListener, and their results come back through responseListener only while the fragment is
 * visible.
 */
package com.renviren.ui.fragment.function.imageAlbum;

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
import com.renviren.databinding.FragmentAlbumImageBinding;
import com.renviren.ui.adapter.cartoon.CartoonImageAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.cartoon.CartoonImageDetailFragment;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.CartoonImageBean;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.libcommon.pkg.ImageAlbumDetailData;
import com.xy51.libcommon.pkg.ImageAlbumListData;
import com.xy51.librepository.BaseObserver;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import app.base.core.util.transform.RoundedCornersTransform;
import app.ui.util.glide.ImageLoader;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.ScreenUtils2;

import java.util.List;

import javax.inject.Inject;

/**
 * 图集详情
 */
public class ImageAlbumDetailFragment extends BaseFragment implements ResourceObserverCallback , AppBarLayout.OnOffsetChangedListener {

    /**
     * Injected factory used by observeViewModel to build viewModel, so it has to be set before
     * onViewCreated runs.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    private FragmentAlbumImageBinding binding;

    /**
     * Built in initClickListeners and handed to LoadMoreListHelper as the empty and error view;
     * tapping it reloads page 1.
     */
    private EmptyView emptyView;
    /**
     * Host activity, checked in onAttach and cleared in onDetach; like requests and response
     * registration go through it.
     */
    private UserOptListener userOptListener;

    /**
     * A negative value means no album; refreshPictures, loadPictures and loadAlbumInfo all return
     * without loading while it is negative.
     */
    private int albumId = -1;
    /**
     * Page of the picture list last requested, starting at 1; any value above 1 makes a list
     * response append to the grid instead of replacing it.
     */
    private int page = 1;

    /**
     * True once the app bar has collapsed by at least 20% of its scroll range; it lets
     * onOffsetChanged update the toolbar only when that threshold is crossed.
     */
    private boolean collapsed;
    /**
     * Read from the AppBarLayout on the first offset callback. Zero until it is read, and while
     * the app bar has no scroll range.
     */
    private int totalScrollRange;

    private UserViewModel viewModel;

    private CartoonImageAdapter adapter;

    /**
     * Last successful list response; the delete button passes its resources to
     * SelectToDeleteAlbumFragment.
     */
    private ImageAlbumListData listData;
    /**
     * Last successful detail response, read by bindAlbumInfo, the delete button and shareAlbum.
     */
    private ImageAlbumDetailData detailData;

    /**
     * Stores the album id under the argument key that onCreate reads back.
     */
    public static ImageAlbumDetailFragment newInstance(int albumId) {
        ImageAlbumDetailFragment fragment = new ImageAlbumDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PARAM_ALBUM_ID" , albumId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement UserOptListener; any other host makes attaching fail with a
        // RuntimeException.
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (null == arguments) {
            return;
        }

        albumId = arguments.getInt("PARAM_ALBUM_ID", page);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album_image, container, false);

        initClickListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before the binding is unbound, so that no offset callback
        // reaches views that are being torn down.
        binding.appBar.removeOnOffsetChangedListener(this);
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        userOptListener = null;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The range is read lazily and is re-read on every callback while it is still zero, so
        // that a range which is not yet known gets picked up later.
        if (0 == totalScrollRange) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }

        // 折叠超过20%时切换标题栏样式
        int tempVertical = Math.abs(verticalOffset);
        // Converts the offset to a percentage of the range; for example, with a range of 300 and
        // an offset of -75 this gives 75*100/300 = 25, which counts as collapsed. A zero range
        // gives 0, which avoids a division by zero.
        int ratio = 0 == totalScrollRange ? 0 : (tempVertical * 100) / totalScrollRange;
        // Together with the check below, the collapsed flag limits updateToolbarIcons to one call
        // each time the 20% line is crossed, rather than one call per scroll frame.
        if (ratio >= 20 && !collapsed) {
            collapsed = true;
            updateToolbarIcons();
        }

        if (ratio < 20 && collapsed) {
            collapsed = false;
            updateToolbarIcons();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observers are attached here, after onCreateView has built the adapter and emptyView that
        // their callbacks use.
        observeViewModel();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        // Unregistering while hidden keeps like results from reaching this fragment's adapter;
        // onSupportVisible registers the listener again.
        userOptListener.removeOptResponseListener(responseListener);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // 每次重显的时候刷新一下列表
        refreshPictures();
        // Album details are reloaded together with page 1, so the header and the grid are
        // refreshed on every return to this screen.
        loadAlbumInfo();

        userOptListener.addOptResponseListener(responseListener);
    }

    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        // Both observers are bound to the view lifecycle, so they stop delivering once the view is
        // destroyed.
        viewModel.albumDetail.observe(getViewLifecycleOwner(), new BaseObserver<ImageAlbumDetailData>() {
            @Override
            public void onSuccess(ImageAlbumDetailData data) {
                detailData = data;

                bindAlbumInfo();
            }

            @Override
            public void onError(boolean isNetworkError, String message) {
                showToast(message);
            }
        });

        viewModel.albumList.observe(getViewLifecycleOwner(), new BaseObserver<ImageAlbumListData>() {
            @Override
            public void onSuccess(ImageAlbumListData data) {
                listData = data;
                List<CartoonImageBean> contentList = data.getResources();
                int count = data.getCount();
                // Whether to append is decided from page at the moment the response arrives, so it
                // follows the latest request.
                boolean isAppending = (page > 1);

                LoadMoreListHelper.updateListData(adapter , emptyView , contentList , isAppending , count);
            }

            @Override
            public void onError(boolean isNetworkError, String message) {
                ToastUtils.show(message);
                boolean isAppending = (page > 1);
                // A failed append rolls the page back, so the next load-more asks for the same
                // page again; for example, if page 3 fails, page returns to 2, and the next
                // load-more increments it to 3 once more.
                if (page > 1) {
                    page--;
                }

                LoadMoreListHelper.showNetworkOrError(adapter , emptyView , message , isNetworkError , isAppending);
            }

            @Override
            public void onCacheError() {
                // The append-or-replace choice is made the same way here, and the helper shows
                // either the empty state or a load-more failure.
                boolean isAppending = (page > 1);
                LoadMoreListHelper.showEmptyOrFail(adapter , emptyView , isAppending);
            }
        });
    }

    private void bindAlbumInfo() {
        // If the detail, its collection or its user info is missing, the method returns and leaves
        // the header as it was.
        if (null == detailData) {
            return;
        }

        ImageAlbumBean albumBean = detailData.getPictureCollection();
        if (null == albumBean) {
            return;
        }

        AppUser appUser = detailData.getUserInfo();
        if (null == appUser) {
            return;
        }

        // The brief-edit text and the delete button are shown only when the album's owner id
        // matches getUserId2.
        boolean isMine = (appUser.getId() == getUserId2());
        int visible = isMine ? View.VISIBLE : View.GONE;

        binding.briefText.setVisibility(visible);
        binding.headerBinding.deleteButton.setVisibility(visible);

        binding.nameText.setText(albumBean.getName());
        binding.toolbarTitle.setText(albumBean.getName());
        binding.userNameText.setText(appUser.getNickname());
        binding.contentText.setText(albumBean.getDes());

        int gender = appUser.getGender();
        // A gender of 1 selects the male placeholder avatar; every other value selects the female
        // one.
        boolean isMale = (1 == gender);
        int defaultImageRes;
        if (isMale) {
            defaultImageRes = R.mipmap.icon_default_male;
        } else {
            defaultImageRes = R.mipmap.icon_default_female;
        }

        ImageLoader.with(binding.headerImage)
                .load(appUser.getPortraitUrl())
                .placeholder(defaultImageRes)
                .into(binding.headerImage);

        // 封面Url
        String coverUrl = albumBean.getCoverUrl();
        // A null or empty cover URL makes both the cover and the background use the bundled album
        // image; the background always gets rounded corners of radius 20.
        if (TextUtils.isEmpty(coverUrl)) {
            ImageLoader.with(binding.coverImage)
                    .load(R.mipmap.img_cover_album)
                    .into(binding.coverImage);

            ImageLoader.with(binding.bgImage)
                    .load(R.mipmap.img_cover_album)
                    .transform(new RoundedCornersTransform(20))
                    .into(binding.bgImage);
        } else {
            ImageLoader.with(binding.coverImage)
                    .load(coverUrl)
                    .into(binding.coverImage);

            ImageLoader.with(binding.bgImage)
                    .load(coverUrl)
                    .transform(new RoundedCornersTransform(20))
                    .into(binding.bgImage);
        }
    }

    private void refreshPictures() {
        long userId = getUserId2();
        // No request is made without an album id or while getUserId2 is not positive. Resetting
        // page to 1 makes the response replace the grid.
        if (albumId < 0 || userId <= 0) {
            return;
        }
        page = 1;

        viewModel.loadAlbumList(userId , albumId , page);
    }

    private void loadPictures() {
        long userId = getUserId2();
        if (albumId < 0 || userId <= 0) {
            return;
        }

        // Uses page exactly as the load-more listener left it after incrementing it.
        viewModel.loadAlbumList(userId , albumId , page);
    }

    private void loadAlbumInfo() {
        if (albumId < 0) {
            return;
        }
        viewModel.loadAlbumDetail(albumId);
    }

    private void updateToolbarIcons() {
        // When collapsed, the title is shown with the gray back icon and the black share icon;
        // when expanded, the title is hidden and both icons are white.
        int visible = collapsed ? View.VISIBLE : View.GONE;
        binding.toolbarTitle.setVisibility(visible);

        int backIconRes = collapsed ? R.mipmap.icon_back_gray : R.mipmap.icon_back_white;
        binding.backImage.setImageResource(backIconRes);

        int shareIconRes = collapsed ? R.mipmap.icon_share_black : R.mipmap.icon_share_white;
        binding.shareImage.setImageResource(shareIconRes);
    }

    private void initClickListeners() {
        emptyView = new EmptyView(_mActivity);
        emptyView.setOnClickListener(v -> refreshPictures());

        binding.shareImage.setOnClickListener(v -> shareAlbum());

        binding.briefText.setOnClickListener(v -> start(EditAlbumBriefFragment.newInstance(albumId)));

        binding.backImage.setOnClickListener(v -> pop());

        // Added here and removed in onDestroyView, which keeps registration in step with the
        // view's lifetime.
        binding.appBar.addOnOffsetChangedListener(this);

        binding.headerBinding.deleteButton.setOnClickListener(v -> {
            if (ensureLoggedIn()) {
                return;
            }

            if (null == detailData) {
                return;
            }

            ImageAlbumBean albumBean = detailData.getPictureCollection();
            if (null == albumBean) {
                return;
            }

            // The delete screen needs both the album and its loaded pictures, so the tap does
            // nothing until both responses have arrived.
            if (null == listData) {
                return;
            }

            start(SelectToDeleteAlbumFragment.newInstance(albumBean , listData.getResources()));
        });

        initRecyclerView();
    }

    private void initRecyclerView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2 , StaggeredGridLayoutManager.VERTICAL);

        binding.imageList.setLayoutManager(layoutManager);

        int avatarWidth = (int) ScreenUtils2.getScreenWidth();

        // The screen width is passed to the adapter, which uses it for item sizing.
        adapter = new CartoonImageAdapter(avatarWidth);
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // The page is incremented before loading; the list observer rolls it back if that page
        // fails.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadPictures();
        });

        // Likes are forwarded to the host, and their outcome returns through responseListener.
        adapter.setLikeListener((position, isCancel) -> userOptListener.likeOrNot(position , isCancel));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda parameter named adapter shadows the field, so the field is read through
            // this.adapter.
            CartoonImageBean pictureBean = this.adapter.getItem(position);
            if (null == pictureBean) {
                return;
            }

            start(CartoonImageDetailFragment.newInstance(pictureBean.getId()));
        });

        binding.imageList.setAdapter(adapter);
    }

    private void shareAlbum() {
        if (null == detailData) {
            return;
        }

        ImageAlbumBean albumBean = detailData.getPictureCollection();
        if (null == albumBean) {
            return;
        }

        // Shares the cover URL together with the album id; this does nothing until the details
        // have loaded.
        share(albumBean.getCoverUrl() , albumId);
    }

    /**
     * Receives like and login outcomes from the host; it is registered only between
     * onSupportVisible and onSupportInvisible.
     */
    private UserOptResponseListener responseListener = new UserOptResponseListener() {
        @Override
        public void onLikeSuccess(int position) {
            // Flips the like state of the grid item at the position reported by the host.
            adapter.toggleLike(position);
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
}
