/*
 * Fragment for picking images of an album to delete, shown in a three-column grid. newInstance
 * stores the album and image list in the arguments, and onCreateView reads them back, inflates the
 * binding and wires the click listeners and the selection adapter. onViewCreated runs afterwards
 * and obtains the UserViewModel, observing its album delete result. deleteSelectedImages sends the
 * selected ids as one comma-joined string; a result whose status is 1 pops the fragment, and any
 * other outcome shows a toast.
 */
package com.renviren.ui.function.imageAlbum;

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

import com.renviren.R;
import com.renviren.databinding.FragmentAlbumSelectToOptBinding;
import com.renviren.ui.adapter.cartoon.CartoonImageSelectAdapter;
import com.renviren.ui.base.BaseFragment;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.CartoonImageBean;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;
import com.xy51.librepository.viewModel.user.UserViewModel;

import app.common.base.callback.ResourceObserverCallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 选择删除卡图集
 */
public class SelectToDeleteAlbumFragment extends BaseFragment implements ResourceObserverCallback {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Null until initViewModel runs in onViewCreated, which comes after onCreateView;
     * deleteSelectedImages dereferences it.
     */
    public UserViewModel viewModel;

    public FragmentAlbumSelectToOptBinding binding;

    public CartoonImageSelectAdapter adapter;

    public List<CartoonImageBean> imageList;
    /**
     * Last all-selected state the adapter reported through onSelect; the toggle listener passes
     * its negation to selectAll, and only onSelect changes it.
     */
    public boolean allSelected;

    /**
     * Album read from the arguments; deleteSelectedImages takes its album as a parameter rather
     * than reading this field.
     */
    public ImageAlbumBean album;

    /**
     * Builds and wires the view. imageList and album are read back from the arguments that
     * newInstance sets, because the adapter is filled from imageList here.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album_select_to_opt, container, false);
        // Needs the arguments newInstance sets; a fragment built without them gets null from
        // getArguments() and throws here.
        setImageList((List<CartoonImageBean>) getArguments().getSerializable("param_images"));
        setAlbum(getArguments().getParcelable("param_album"));
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding with the view; the next onCreateView inflates a new one.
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
        initViewModel();

    }

    public final void initViews() {
        binding.firstText.setText(R.string.str_delete);

        binding.firstText.setOnClickListener(new DeleteClickListener(this));
        binding.iconImage.setOnClickListener(new RefreshClickListener(this));
        binding.secondText.setOnClickListener(new ToggleSelectClickListener(this));

        // Shows a count of 0 until the adapter first reports a selection.
        binding.thirdText.setText(getString(R.string.str_choose_count, 0));

        adapter = new CartoonImageSelectAdapter(new CartoonImageSelectAdapter.OnSelectListener() {

            @Override
            public void onSelect(boolean selectedAll, int count) {
                binding.thirdText.setText(getString(R.string.str_choose_count, count));
                // The count is refreshed on every callback, but the toggle's selected state only
                // when all-selected flips: selecting a 4th of 5 images keeps it false, and the 5th
                // turns it true.
                if (selectedAll == allSelected) {
                    return;
                }
                allSelected = selectedAll;
                binding.secondText.setSelected(allSelected);
            }
        });
        // Three columns, scrolling vertically.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.optionList.setLayoutManager(linearLayoutManager);
        binding.optionList.setAdapter(adapter);

        // Fills the adapter only after it is attached to the list.
        adapter.addData(imageList);
    }

    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        // Lets the view model follow this fragment's lifecycle.
        getLifecycle().addObserver(viewModel);
        viewModel.getAlbumDeleteResult().observe(this, new BaseObserver<Object>() {

            @Override
            public void onChanged(@Nullable Resource<BaseResult<Object>> objectResource) {
                if (objectResource == null) {
                    return;
                }
                Status status = objectResource.getStatus();
                // While loading, the resource message is shown and nothing else happens.
                if (Status.LOADING == status) {
                    showToast(objectResource.getMessage());
                    return;
                }
                BaseResult<Object> resultBean = objectResource.getData();
                // No result body, as when the request did not return data: only the resource
                // message is shown.
                if (resultBean == null) {
                    showToast(objectResource.getMessage());
                    return;
                }

                // Status 1 from the server result counts as success.
                if (1 == resultBean.getStatus()) {
                    //成功
                    pop();
                } else {
                    //失败
                    showToast(resultBean.getMessage());
                }
            }
        });

    }

    // Lets the click listeners of this package show a message
    void showMessage(String message) {
        showToast(message);
    }

    public final void deleteSelectedImages(ImageAlbumBean album) {
        if (album == null) {
            return;
        }
        List<CartoonImageBean> list = adapter.getSelectedList();
        // Nothing is sent when no image is selected.
        if (list.isEmpty()) {
            return;
        }
        // Joins the ids with trailing commas and then cuts the last one: ids 12, 7, 30 give
        // "12,7,30," and then "12,7,30". The list is non-empty here, so a comma is always found.
        StringBuilder sb = new StringBuilder();
        for (CartoonImageBean imageBean : list) {
            sb.append(imageBean.getId());
            sb.append(",");
        }
        String result = sb.toString();
        int index = result.lastIndexOf(',');
        if (index >= 0) {
            result = result.substring(0, index);
        }
        int albumId = album.getId();
        // The outcome comes back through the getAlbumDeleteResult observer set up in
        // initViewModel.
        viewModel.deleteAlbumsType2(albumId, result);
    }

    /**
     * Puts the images and the album into the arguments, so a fragment recreated through the
     * no-argument constructor gets them back.
     */
    public static SelectToDeleteAlbumFragment newInstance(ImageAlbumBean album, List<CartoonImageBean> imageList) {
        SelectToDeleteAlbumFragment fragment = new SelectToDeleteAlbumFragment();
        Bundle args = new Bundle();
        // Copies into an ArrayList, which is Serializable, so any List type can go into the
        // Bundle.
        args.putSerializable("param_images", new ArrayList<>(imageList));
        args.putParcelable("param_album", album);
        fragment.setArguments(args);
        return fragment;
    }

    public SelectToDeleteAlbumFragment() {
    }

    public final void setImageList(List<CartoonImageBean> imageList) {
        this.imageList = imageList;
    }

    public final void setAlbum(ImageAlbumBean album) {
        this.album = album;
    }

}
