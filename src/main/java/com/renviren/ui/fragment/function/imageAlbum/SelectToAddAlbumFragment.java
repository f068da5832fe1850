/*
 * Lets the user pick images of one cartoon from a paged, three-column grid and add them to an
 * album chosen on a second screen. onCreate reads the cartoon id, onCreateView builds the views
 * and adapter, and onViewCreated registers the observers and then loads page 1. The action button
 * opens an album picker for a result; onFragmentResult passes the chosen album to
 * addSelectedToAlbum, which sends the selected ids through UserViewModel, and that result's
 * observer closes the screen on success. The page field is shared by refresh, the load-more
 * listener and the image observer, which reads page > 1 to choose between appending and replacing.
 */
package com.renviren.ui.fragment.function.imageAlbum;

import android.app.Activity;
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

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentAlbumSelectToOptBinding;
import com.renviren.ui.adapter.cartoon.CartoonImageSelectAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.viewModel.cartoon.CartoonViewModel;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.CartoonImageBean;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.libcommon.pkg.CartoonImageData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;
import app.ui.misc.LoadMoreListHelper;

import java.util.List;

import javax.inject.Inject;

/**
 * @Desc: 从画集选择图片添加到画集
 */
public class SelectToAddAlbumFragment extends BaseFragment implements ResourceObserverCallback {
    /**
     * Argument key written by createWithCartoonId and read back in onCreate.
     */
    private static final String PARAM_CARTOON_ID_KEY = "param_cartoon_id";
    /**
     * ෴ 缓存参数
     */
    public int cartoonId;

    public FragmentAlbumSelectToOptBinding binding;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public UserViewModel userViewModel;
    public CartoonViewModel cartoonViewModel;
    public CartoonImageSelectAdapter adapter;
    /**
     * One-based page number: refresh resets it to 1, load-more increments it before loading, and a
     * failed load-more rolls it back.
     */
    public int page = 1;
    public EmptyView emptyView;
    /**
     * ෴ 当前是否已经全选
     */
    public boolean allSelected;

    /**
     * Puts the id in the arguments Bundle rather than a field, so onCreate can read it again after
     * the fragment is recreated.
     */
    public static SelectToAddAlbumFragment createWithCartoonId(int cartoonId) {
        SelectToAddAlbumFragment fragment = new SelectToAddAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PARAM_CARTOON_ID_KEY, cartoonId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // Falls back to -1 when the key is absent; when there are no arguments at all, the early
        // return leaves cartoonId at its default of 0.
        cartoonId = arguments.getInt(PARAM_CARTOON_ID_KEY, -1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initViews, which wires listeners on its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album_select_to_opt, container, false);
        initViews();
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
        // Must run before refresh: loadImages calls cartoonViewModel, which is only assigned here,
        // and the observer has to be registered before the first result arrives.
        bindViewModels();
        refresh();
    }

    public final void initViews() {
        emptyView = new EmptyView(_mActivity);
        // Tapping the empty or error view retries from page 1.
        emptyView.setOnClickListener(v -> refresh());

        binding.firstText.setText("加入画集");
        binding.firstText.setOnClickListener(v -> {
            List<CartoonImageBean> selectedItems = adapter.getSelectedItems();
            if (selectedItems.isEmpty()) {
                showToast("选择列表不能为空!");
                return;
            }
            // request code 9527: choose the target album
            startForResult(SelectAlbumFragment.newInstance(), 9527);
        });

        binding.iconImage.setOnClickListener(v -> pop());

        // Asks for the opposite of the current state; allSelected itself is only updated by the
        // adapter callback below.
        binding.secondText.setOnClickListener(v -> adapter.selectAll(!allSelected));

        binding.thirdText.setText(getString(R.string.str_choose_count, 0));
        // The adapter reports whether every item is selected and how many are, after each change.
        // The count label always updates, but the toggle state and allSelected change only when
        // the all-selected flag actually flips.
        adapter = new CartoonImageSelectAdapter((isAllSelected, selectCount) -> {
            binding.thirdText.setText(getString(R.string.str_choose_count, selectCount));
            if (allSelected != isAllSelected) {
                allSelected = isAllSelected;
                binding.secondText.setSelected(isAllSelected);
            }
        });
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // Increments before loading, so the request asks for the next page; onError decrements
        // again if it fails.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadImages();
        });

        // GridLayoutManager extends LinearLayoutManager, so it can be held in that type; three
        // spans give three images per row.
        LinearLayoutManager manager = new GridLayoutManager(_mActivity, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.optionList.setLayoutManager(manager);
        binding.optionList.setAdapter(adapter);
    }

    public final void bindViewModels() {
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        cartoonViewModel = ViewModelProviders.of(this, viewModelFactory).get(CartoonViewModel.class);
        // A LOADING status only shows its message. A result with no data shows the resource
        // message. Otherwise data status 1 counts as success and closes the screen, and any other
        // status shows the server message.
        userViewModel.albumOperationResult.observe(getViewLifecycleOwner(), new BaseObserver<Object>() {
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Object>> objectResource) {
                if (objectResource == null) {
                    return;
                }
                Status status = objectResource.getStatus();
                if (Status.LOADING == status) {
                    showToast(objectResource.getMessage());
                    return;
                }
                BaseResult<Object> data = objectResource.getData();
                if (data == null) {
                    showToast(objectResource.getMessage());
                    return;
                }
                if (1 == data.getStatus()) {
                    showToast("加入成功");
                    pop();
                } else {
                    showToast(data.getMessage());
                }
            }
        });
        cartoonViewModel.getImageData().observe(getViewLifecycleOwner(), new BaseObserver<CartoonImageData>() {
            @Override
            public void onSuccess(CartoonImageData result) {
                List<CartoonImageBean> images = result.getResourceList();
                int totalSize = result.getCount();
                // page > 1 tells the helper to append rather than replace. For example, after one
                // load-more page is 2, so the new images go after the existing ones; totalSize
                // lets the helper judge whether more pages remain.
                LoadMoreListHelper.updateListData(adapter, emptyView, images, page>1, totalSize);
            }

            @Override
            public void onCacheError() {
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page>1);
            }

            @Override
            public void onError(boolean isNetworkError, String message) {
                ToastUtils.show(message);
                // The load-more flag is captured before the rollback. For example, if page 3
                // fails, page drops back to 2 while the helper still shows a load-more failure,
                // and the next load-more asks for page 3 again.
                boolean isLoadMore = page > 1;
                if (page > 1) {
                    page -- ;
                }
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, message, isNetworkError, isLoadMore);
            }
        });
    }

    public final void loadImages() {
        long userId = getUserId2();
        cartoonViewModel.loadCartoonImages(userId, cartoonId, page);
    }

    public final void refresh() {
        page = 1;
        loadImages();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Ignores results from other requests and results that were cancelled or otherwise not OK.
        if (9527 != requestCode) {
            return;
        }
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // Reads the album under the key the picker is expected to return; nothing happens if it is
        // absent.
        ImageAlbumBean albumBean = data.getParcelable("result_param_album");
        if (albumBean == null) {
            return;
        }
        addSelectedToAlbum(albumBean);
    }

    public final void addSelectedToAlbum(ImageAlbumBean albumBean) {
        // Checks the selection again because it is read at result time, not when the picker
        // opened; an empty selection sends no request.
        List<CartoonImageBean> selectedItems = adapter.getSelectedItems();
        if (selectedItems.isEmpty()) {
            return;
        }
        // Builds a comma-separated id list. For example, ids 4, 7 and 9 give "4,7,9,", and the
        // trailing comma is then cut to leave "4,7,9".
        StringBuilder selectIds = new StringBuilder();
        for (CartoonImageBean selectItem : selectedItems) {
            selectIds.append(selectItem.getId());
            selectIds.append(",");
        }
        String ids = selectIds.toString();
        // The last comma is always the trailing one appended in the loop, since the list is
        // non-empty here.
        int plen = ids.lastIndexOf(',');
        if (plen >= 0) {
            ids = ids.substring(0, plen);
        }
        int albumId = albumBean.getId();
        userViewModel.addAlbumItems(albumId, ids);
    }
}
