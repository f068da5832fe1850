/*
 * Shows a vertical list of comics loaded by a single request with no paging. The recycler view and
 * the list observer are set up in onCreateView, then onActivityCreated makes the first request;
 * pull-to-refresh and a tap on the empty view both repeat it through loadData. The observer drives
 * the refresh spinner and hands results to the adapter or the empty view. The parent fragment must
 * implement both listener interfaces: one opens a comic's detail screen and the other is told on
 * each onVisible that content is not full.
 */
package com.renviren.ui.main.home;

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

import com.renviren.R;
import com.renviren.databinding.FragmentComicBinding;
import com.renviren.ui.adapter.ComicAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.comic.ComicDetailFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.ComicBean;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.comic.ComicViewModel;

import app.common.base.callback.ResourceObserverCallback;
import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import app.ui.misc.LoadMoreListHelper;
import app.common.util.ToastUtils;

import java.util.List;

import javax.inject.Inject;

public class ComicFragment extends BaseFragment implements ResourceObserverCallback {
    public FragmentComicBinding binding;
    public ComicAdapter comicAdapter;
    public EmptyView emptyView;
    public ComicViewModel comicViewModel;
    public OnStartFragmentListener startListener;
    public OnContentFullListener contentListener;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public ComicFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comic, container, false);
        // The adapter and empty view are created before the observer because its callbacks use
        // comicAdapter and emptyView.
        initRecyclerView();
        initViewModel();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs once the activity exists; loading later happens only through refresh
        // or the empty view.
        loadData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both listener interfaces are required; attaching under a parent that lacks either one
        // throws, naming the parent.
        Fragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            startListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString() + " must implement OnStartFragmentListener");
        }
        if (parentFragment instanceof OnContentFullListener) {
            contentListener = (OnContentFullListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString() + " must implement OnContentFullListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        startListener = null;
        contentListener = null;
        comicAdapter = null;
        binding.unbind();
    }

    public final void initRefresh() {
        binding.b.setColorSchemeResources(R.color.colorRefreshScheme);
        // Pull-to-refresh reloads the whole list, since there is only one request.
        binding.b.setOnRefreshListener(this::loadData);
    }

    public final void initRecyclerView() {
        initRefresh();
        emptyView = new EmptyView(activity);
        // Tapping the empty view repeats the same full request.
        emptyView.setOnClickListener(view -> loadData());
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.a.setLayoutManager(layoutManager);
        comicAdapter = new ComicAdapter();
        comicAdapter.setOnItemClickListener((adapter, view, position) -> {
            ComicBean item = comicAdapter.getItem(position);
            if (null == item) {
                return;
            }
            int id = item.getId();
            // A null item is skipped; otherwise the comic's id opens its detail screen through the
            // parent.
            startListener.startFragment(ComicDetailFragment.newInstance(id));
        });
        binding.a.setAdapter(comicAdapter);
        binding.a.addOnScrollListener(new MyRecyclerScrollListener());
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Each time this page becomes visible, the parent is told false for both flags.
        contentListener.onContentFull(false, false);
    }

    public final void initViewModel() {
        comicViewModel = ViewModelProviders.of(this, viewModelFactory).get(ComicViewModel.class);
        getLifecycle().addObserver(comicViewModel);
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, which
        // matters because the callbacks use binding.
        comicViewModel.getComicListData().observe(getViewLifecycleOwner(), new BaseObserver<List<ComicBean>>() {

            @Override
            public void onLoading() {
                // The spinner is turned on only if a pull gesture has not already started it.
                if (!binding.b.isRefreshing()) {
                    binding.b.setRefreshing(true);
                }
            }

            @Override
            public void onFinish() {
                binding.b.setRefreshing(false);
            }

            @Override
            public void onEmpty() {
                // The empty message is set without a button first, then the helper shows the empty
                // view; the false argument marks this as not a load-more.
                emptyView.showEmptyNoBtn(getString(R.string.str_list_empty));
                LoadMoreListHelper.showEmptyOrFail(comicAdapter, emptyView, false);
            }

            @Override
            public void onSuccess(List<ComicBean> data) {
                // Each success replaces the whole list with the new data.
                comicAdapter.setList(data);
            }

            @Override
            public void onFailure(boolean hasHandled, String msg) {
                // The helper shows the network or error state, and the message is also shown as a
                // toast.
                LoadMoreListHelper.showNetworkOrError(comicAdapter, emptyView, msg, hasHandled, false);
                ToastUtils.show(msg);
            }
        });
    }

    public final void loadData() {
        comicViewModel.requestComicList();
    }
}
