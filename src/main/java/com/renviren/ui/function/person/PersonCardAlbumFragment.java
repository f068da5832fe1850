/*
 * Lists the image albums for an id given from outside through setAlbumId and asks the parent
 * fragment to open an album's detail screen when a row is tapped. Attaching requires the parent to
 * implement OnStartFragmentListener. The view is built first (adapter and empty view), then
 * onViewCreated creates the view model, registers the observer and issues the load, so the id must
 * be set before the view is created for the first load to happen. A non-empty result fills the
 * list; an empty, null or failed result shows the empty view with a message.
 */
package com.renviren.ui.function.person;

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
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renviren.R;
import com.renviren.databinding.FragmentPersonCardAlbumBinding;
import com.renviren.ui.adapter.album.AlbumSelectAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.imageAlbum.ImageAlbumDetailFragment;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.user.UserViewModel;

import app.common.base.callback.ResourceObserverCallback;
import com.renviren.ui.listener.OnStartFragmentListener;

import java.util.List;

import javax.inject.Inject;

public class PersonCardAlbumFragment extends BaseFragment implements ResourceObserverCallback {
    private FragmentPersonCardAlbumBinding binding;

    /**
     * Stays 0 until setAlbumId is called; loadAlbums skips any value of 0 or below.
     */
    private long albumId;
    private UserViewModel viewModel;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Taken from the parent fragment in onAttach so navigation is performed by the parent rather
     * than by this fragment.
     */
    private OnStartFragmentListener parentListener;

    private EmptyView emptyView;

    private AlbumSelectAdapter adapter;


    //region
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment f = getParentFragment();
        if (f instanceof OnStartFragmentListener) {
            parentListener = (OnStartFragmentListener) f;
        } else {
            // Attaching under a parent that lacks the interface fails at once instead of failing
            // later on the first item tap.
            throw new RuntimeException("parent not implement OnStartFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_card_album, container, false);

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
        initViewModel();
        loadAlbums();
    }
    //endregion

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    private void loadAlbums() {
        // With no valid id no request is sent and no empty view is set, so the list simply stays
        // blank.
        if (albumId <= 0) return;
        viewModel.loadAlbumList(albumId);
    }

    private void initAdapter() {
        adapter = new AlbumSelectAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ImageAlbumBean book = this.adapter.getItem(position);
            if (book == null) return;
            // The parent starts the detail fragment, so it is shown from the parent's level rather
            // than inside this child.
            parentListener.startFragment(ImageAlbumDetailFragment.newInstance(book.getId()));
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.albumRecyclerView.setLayoutManager(layoutManager);

        binding.albumRecyclerView.setAdapter(adapter);
    }

    private void initViews() {
        emptyView = new EmptyView(context);
        // Tapping the empty view repeats the same request for the current album id.
        emptyView.setOnClickListener(v -> loadAlbums());

        initAdapter();
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        getLifecycle().addObserver(viewModel);

        // The observer is tied to this fragment's lifecycle; every load, including retries from
        // the empty view, reports here.
        viewModel.getAlbumListResult().observe(this, new BaseObserver<List<ImageAlbumBean>>() {
            @Override
            public void onSuccess(List<ImageAlbumBean> data) {
                // A null or empty list is handled exactly as onEmpty: the no-button empty message
                // is shown and the empty view attached.
                if (data == null || data.isEmpty()) {
                    emptyView.showEmptyNoBtn("空空如也，什么也没有");
                    adapter.setEmptyView(emptyView);
                } else {
                    adapter.setList(data);
                }
            }

            @Override
            public void onError(boolean isNetworkError, String err) {
                // On error the empty view is attached to the adapter and shows the error text, and
                // its click listener allows a retry.
                adapter.setEmptyView(emptyView);
                emptyView.showError(err);
            }

            @Override
            public void onEmpty() {
                emptyView.showEmptyNoBtn("空空如也，什么也没有");
                adapter.setEmptyView(emptyView);
            }
        });
    }
}
