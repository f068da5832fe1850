/*
 * Shows a fixed list of an album's images in the same three-column select layout so the user can
 * remove some of them from that album. newInstance packs the album and images into arguments,
 * onCreateView copies them into fields before initViews fills the adapter, and onViewCreated
 * registers the UserViewModel observer. The action button calls deleteSelected, which joins the
 * selected ids and asks UserViewModel to remove them; the observer closes the screen when the
 * server reports status 1.
 */
package com.renviren.ui.fragment.function.imageAlbum;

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

import com.renviren.R;
import com.renviren.databinding.FragmentAlbumSelectToOptBinding;
import com.renviren.ui.adapter.cartoon.CartoonImageSelectAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.viewModel.user.UserViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.CartoonImageBean;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.common.base.callback.ResourceObserverCallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @Desc: 从画集中选择图片移除
 */
public class SelectToDeleteAlbumFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * ෴ 缓存参数
     */
    public ImageAlbumBean album;
    /**
     * The album and the image list arrive through the arguments Bundle, so they survive
     * recreation. initViews shows this list once, and there is no paging here.
     */
    public List<CartoonImageBean> images;

    public FragmentAlbumSelectToOptBinding binding;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public UserViewModel userViewModel;
    public CartoonImageSelectAdapter adapter;
    /**
     * ෴ 当前是否已经全选
     */
    public boolean allSelected;

    public final void setAlbum(ImageAlbumBean album) {
        this.album = album;
    }

    public final void setImages(List<CartoonImageBean> images) {
        this.images = images;
    }

    /**
     * Copies the list into an ArrayList, which is Serializable, so it can be stored with
     * putSerializable whatever list type the caller passes.
     */
    public static SelectToDeleteAlbumFragment newInstance(ImageAlbumBean albumBean, List<CartoonImageBean> ttt) {
        SelectToDeleteAlbumFragment fragment = new SelectToDeleteAlbumFragment();
        Bundle args = new Bundle();
        args.putParcelable("param_album", albumBean);
        args.putSerializable("param_images", new ArrayList<>(ttt));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album_select_to_opt, container, false);
        // Reads both values before initViews, because initViews adds images to the adapter.
        setAlbum(getArguments().getParcelable("param_album"));
        // The unchecked cast matches the ArrayList stored under this key by newInstance.
        setImages((List<CartoonImageBean>) getArguments().getSerializable("param_images"));
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the view model only; nothing is loaded from the network, since the images came
        // with the arguments.
        bindViewModels();
    }

    public final void initViews() {
        binding.firstText.setText(R.string.str_delete);
        binding.firstText.setOnClickListener(v -> {
            List<CartoonImageBean> selectedItems = adapter.getSelectedItems();
            if (selectedItems.isEmpty()) {
                showToast("选择列表不能为空!");
                return;
            }
            // Passes the album field; deleteSelected returns without a request if it is null.
            deleteSelected(album);
        });

        binding.iconImage.setOnClickListener(v -> pop());

        // Flips selection for every item; allSelected is refreshed through the adapter callback,
        // not here.
        binding.secondText.setOnClickListener(v -> adapter.selectAll(!allSelected));

        binding.thirdText.setText(getString(R.string.str_choose_count, 0));
        // Updates the count label on every change and the toggle only when the all-selected flag
        // flips, as in the add screen.
        adapter = new CartoonImageSelectAdapter((isAllSelected, selectCount) -> {
            binding.thirdText.setText(getString(R.string.str_choose_count, selectCount));
            if (allSelected != isAllSelected) {
                allSelected = isAllSelected;
                binding.secondText.setSelected(isAllSelected);
            }
        });

        LinearLayoutManager manager = new GridLayoutManager(_mActivity, 3);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.optionList.setLayoutManager(manager);
        binding.optionList.setAdapter(adapter);
        // Fills the grid after the adapter is attached to the RecyclerView.
        adapter.addData(images);
    }

    public final void bindViewModels() {
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        // LOADING and missing data only show the resource message. Unlike the add screen, status 1
        // closes the screen without a toast, and any other status shows the server message.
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
                    pop();
                } else {
                    showToast(data.getMessage());
                }
            }
        });
    }

    public final void deleteSelected(ImageAlbumBean albumBean) {
        if (albumBean == null) {
            return;
        }
        List<CartoonImageBean> selectedItems = adapter.getSelectedItems();
        // Repeats the caller's emptiness check so that a direct call with no selection sends
        // nothing.
        if (selectedItems.isEmpty()) {
            return;
        }
        // Joins ids as in the add screen. For example, selected ids 3 and 8 give "3,8," and become
        // "3,8" once the trailing comma is cut.
        StringBuilder selectIds = new StringBuilder();
        for (CartoonImageBean selectItem : selectedItems) {
            selectIds.append(selectItem.getId());
            selectIds.append(",");
        }
        String ids = selectIds.toString();
        int plen = ids.lastIndexOf(',');
        if (plen >= 0) {
            ids = ids.substring(0, plen);
        }
        int albumId = albumBean.getId();
        userViewModel.removeAlbumItems(albumId, ids);
    }
}
