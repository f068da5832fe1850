/*
 * Shows one user's image albums in a vertical list inside a parent fragment, which must implement
 * OnStartFragmentListener so that a row tap can open ImageAlbumDetailFragment through it.
 * onCreateView inflates the layout and calls initEmptyView, which in turn calls initView to build
 * the adapter and the RecyclerView. onViewCreated then registers the UserViewModel observer and
 * requests albums for userId. A non-empty result fills the adapter, while an empty result, a cache
 * failure or an error shows the empty view, and tapping the empty view repeats the request.
 */
package com.renviren.ui.fragment.function.person;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renviren.R;
import com.renviren.databinding.FragmentPersonCardAlbumBinding;
import com.renviren.ui.adapter.album.AlbumSelectAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.imageAlbum.ImageAlbumDetailFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.ImageAlbumBean;

import app.common.base.callback.ResourceObserverCallback;

import java.util.List;

public class PersonCardAlbumFragment extends BaseFragment implements ResourceObserverCallback {
    /**
     * Public and never assigned in this class, so it has to be set on the instance before
     * onViewCreated, or loadData skips the request.
     */
    public long userId;
    public FragmentPersonCardAlbumBinding binding;

    public AlbumSelectAdapter adapter;
    public EmptyView emptyView;
    public UserViewModel viewModel;
    public OnStartFragmentListener listener;
    public ViewModelProvider.Factory factory;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        // Fails at attach when there is no parent fragment implementing the listener, e.g. when
        // the fragment is added directly to an activity: getParentFragment is then null and
        // instanceof is false.
        if (!(parentFragment instanceof OnStartFragmentListener)) {
            throw new RuntimeException("parent not implement OnStartFragmentListener");
        }
        listener = (OnStartFragmentListener) parentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_card_album, container, false);
        // This call also creates the adapter and wires the list, so both exist before
        // onViewCreated lets results arrive.
        initEmptyView();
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
        // Must come before loadData, which calls the viewModel assigned in observeData.
        observeData();
        loadData();
    }

    public final void initView() {
        adapter = new AlbumSelectAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Reads from the adapter field rather than the lambda parameter adapter1; a null item
            // is ignored, and navigation is handed to the parent listener.
            ImageAlbumBean bean = adapter.getItem(position);
            if (bean == null) return;
            listener.startFragment(ImageAlbumDetailFragment.newInstance(bean.getId()));
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.albumRecyclerView.setLayoutManager(layoutManager);
        binding.albumRecyclerView.setAdapter(adapter);
    }

    public final void initEmptyView() {
        emptyView = new EmptyView(_mActivity);
        // Retries with the same userId, so the retry is still skipped while userId is 0 or below.
        emptyView.setOnClickListener(v -> loadData());
        initView();
    }

    public final void observeData() {
        viewModel = new ViewModelProvider(this, factory).get(UserViewModel.class);
        viewModel.getAlbums().observe(getViewLifecycleOwner(), new BaseHttpObserver<List<ImageAlbumBean>>() {
            @Override
            public void onCacheError() {
                // A cache failure shows the same message, with no button, as an empty successful
                // result.
                emptyView.showEmptyNoBtn("空空如也，什么也没有");
                adapter.setEmptyView(emptyView);
            }

            @Override
            public void onError(boolean isNetworkError, String errStr) {
                adapter.setEmptyView(emptyView);
                emptyView.showError(errStr);
            }

            @Override
            public void onSuccess(List<ImageAlbumBean> data) {
                // A null list and an empty list both count as no albums; otherwise the adapter's
                // contents are replaced with data.
                if (null == data || data.isEmpty()) {
                    emptyView.showEmptyNoBtn("空空如也，什么也没有");
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.setList(data);
                }
            }
        });
    }

    public final void loadData() {
        // Without a positive id, no request is made and the list stays as it is, without even the
        // empty view.
        if (userId <= 0) return;
        viewModel.loadAlbums(userId);
    }
}
