/*
 * Lists the current user's albums so that one can be picked, with a header row that opens a
 * name-entry screen for creating a new album. The type argument chooses how a pick is delivered: 0
 * returns it as a fragment result and 1 posts it on the "add_paints" LiveDataBus channel, and in
 * every case the fragment pops itself afterwards. Creating an album runs from the header through
 * EditImageAlbumNameFragment (request 9528), then onFragmentResult, then createAlbum and
 * viewModel.updateUserName; a status-1 reply observed on getNameUpdateResult then reloads the
 * list. Albums are also reloaded each time the fragment becomes visible.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renviren.R;
import com.renviren.databinding.FragmentAlbumSelectBinding;
import com.renviren.ui.adapter.album.AlbumSelectAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.viewModel.user.UserViewModel;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;

import java.util.List;

import javax.inject.Inject;

public class SelectAlbumFragment extends BaseFragment implements ResourceObserverCallback {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    private FragmentAlbumSelectBinding binding;

    private UserViewModel viewModel;

    private AlbumSelectAdapter albumAdapter;

    /**
     * 0 delivers the picked album as a fragment result, and 1 posts it on the bus; any other value
     * only pops the fragment.
     */
    private int type = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null != getArguments()) {
            type = getArguments().getInt("param_type", 0);
        }
    }

    /**
     * Leaves the arguments unset, so type stays 0 and a pick is returned as a fragment result.
     */
    public static SelectAlbumFragment newInstance() {
        return new SelectAlbumFragment();
    }

    public static SelectAlbumFragment newInstance2(int type) {
        SelectAlbumFragment fragment = new SelectAlbumFragment();
        Bundle args = new Bundle();
        args.putInt("param_type", type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album_select, container, false);
        initHeader();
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
        observeData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Reloads on every visibility, so albums created or changed elsewhere appear on return.
        fetchAlbums();
    }

    private void initHeader() {
        binding.titleBinding.titleText.setText("画集");
        binding.titleBinding.rightText.setText(R.string.str_close);
        binding.titleBinding.rightText.setTextColor(getResources().getColor(R.color.text_light));
        binding.titleBinding.backImage.setImageResource(R.mipmap.icon_back_gray);
        binding.titleBinding.rightText.setOnClickListener(v -> pop());
        initList();
    }

    private void initList() {
        albumAdapter = new AlbumSelectAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.albumList.setLayoutManager(layoutManager);
        binding.albumList.setAdapter(albumAdapter);

        // The header is inflated without a parent; tapping it opens the name screen under request
        // code 9528, which onFragmentResult checks.
        View headerView = getLayoutInflater().inflate(R.layout.item_album_select_header, null);
        headerView.setOnClickListener(v -> startForResult(EditImageAlbumNameFragment.newInstance() , 9528));
        albumAdapter.addHeaderView(headerView);

        albumAdapter.setOnItemClickListener((adapter, view, position) -> {
            ImageAlbumBean albumBean = albumAdapter.getItem(position);
            if (0 == type) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("result_param_album" , albumBean);
                // Puts the album under "result_param_album" with result code -1, the same code
                // that onFragmentResult in this class accepts.
                setFragmentResult(-1 , bundle);
            } else if ( 1 == type) {
                LiveDataBus.get().with("add_paints").postValue(albumBean);
            }

            pop();
        });
    }

    private void observeData() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);

        viewModel.getAlbums().observe(getViewLifecycleOwner(), new BaseObserver<List<ImageAlbumBean>>() {
            @Override
            public void onSuccess(List<ImageAlbumBean> data) {
                albumAdapter.setList(data);
            }

            @Override
            public void onError(boolean isNetworkError, String message) {
                showToast(message);
            }
        });

        viewModel.getNameUpdateResult().observe(getViewLifecycleOwner(), new BaseObserver<Object>() {
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Object>> resource) {
                if (null == resource) {
                    return;
                }

                Status status = resource.getStatus();
                if (Status.LOADING == status) {
                    return;
                }

                BaseResult<Object> result = resource.getData();
                if (null == result) {
                    showToast(resource.getMessage());
                    return;
                }

                if (1 == result.getStatus()) {
                    fetchAlbums();
                } else {
                    showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only a result for request 9528 with code -1 is handled; anything else, including a
        // cancelled name screen, is ignored.
        if (9528 != requestCode) {
            return;
        }

        if (-1 != resultCode) {
            return;
        }

        // The entered name is read under "result_param_name" and passed on unchanged.
        String name = data.getString("result_param_name");
        createAlbum(name);
    }

    private void fetchAlbums() {
        long userId = getUserId2();
        // Albums are not requested until getUserId2 returns a positive id.
        if (userId <= 0) {
            return;
        }

        viewModel.loadAlbums(userId);
    }

    private void createAlbum(String name) {
        long userId = getUserId2();
        // The outcome arrives on getNameUpdateResult, whose observer refreshes the list when it
        // succeeds.
        viewModel.updateUserName(userId , name);
    }
}
