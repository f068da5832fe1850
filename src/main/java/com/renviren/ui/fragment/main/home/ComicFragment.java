/*
 * Shows a vertical list of comics with pull-to-refresh and opens a detail screen when an item is
 * tapped. onAttach takes the parent fragment as both the screen opener and the content-full
 * listener. onCreateView inflates the layout, builds the list and registers an observer on the
 * view model's comic list. onActivityCreated then starts the first load. The observer drives the
 * view: loading turns the refresh spinner on, completion turns it off, success replaces the
 * adapter contents, and empty or error results go to the empty view. The refresh gesture and taps
 * on the empty view both reload the whole list.
 */
package com.renviren.ui.fragment.main.home;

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
import com.renviren.ui.fragment.function.comic.ComicDetailFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.viewModel.comic.ComicViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.ComicBean;
import com.xy51.librepository.BaseObserver;

import app.ui.misc.LoadMoreListHelper;
import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;

import java.util.List;

import javax.inject.Inject;

public class ComicFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * observeData reads this factory inside onCreateView, so injection has to finish before the
     * view is created.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    private FragmentComicBinding binding;
    private OnStartFragmentListener startFragmentListener;
    /**
     * Set from the parent fragment in onAttach and cleared in onDetach; it is used only by
     * onSupportVisible.
     */
    private OnContentFullListener contentFullListener;
    private ComicViewModel viewModel;
    private ComicAdapter adapter;
    private EmptyView emptyView;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs every time this fragment becomes visible and tells the parent onViewChanged(false,
        // false). It relies on the reference set in onAttach.
        contentFullListener.onViewChanged(false, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Safe to load here because onCreateView has already run observeData, which assigned
        // viewModel.
        loadData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment has to implement both listener interfaces; otherwise attaching fails
        // with an exception.
        Fragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            startFragmentListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnStartFragmentListener");
        }
        if (parentFragment instanceof OnContentFullListener) {
            contentFullListener = (OnContentFullListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnContentFullListener");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comic, container, false);
        // initViews must run before observeData because the observer callbacks use adapter,
        // emptyView and the refresh layout.
        initViews();
        observeData();
        return binding.getRoot();
    }

    private void initViews() {
        initRefresh();
        emptyView = new EmptyView(_mActivity);
        // Tapping the empty or error view requests the list again.
        emptyView.setOnClickListener(v -> loadData());

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new ComicAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda parameter shadows the adapter field, so the item is read through
            // this.adapter. A null item is ignored, and the comic id is otherwise passed to the
            // parent to open ComicDetailFragment.
            ComicBean data = this.adapter.getItem(position);
            if (data == null) return;
            int comic_id = data.getId();
            startFragmentListener.startFragment(ComicDetailFragment.newInstance(comic_id));
        });
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addOnScrollListener(new MyRecyclerScrollListener());
    }

    private void initRefresh() {
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        // A swipe-down reloads through the same loadData path as the first load.
        binding.swipeRefreshLayout.setOnRefreshListener(this::loadData);
    }

    private void observeData() {
        // The view model is scoped to the fragment, so its data outlives the view, and each new
        // view registers a fresh observer.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ComicViewModel.class);
        // The observer is tied to the view's lifecycle, not the fragment's.
        viewModel.getComicListData().observe(getViewLifecycleOwner(), new BaseObserver<List<ComicBean>>(){

            @Override
            public void onLoading() {
                binding.swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onComplete() {
                // The spinner is cleared only if it is showing, so a completion without a prior
                // loading state changes nothing.
                if (binding.swipeRefreshLayout.isRefreshing())
                    binding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onCacheError() {
                // An empty result shows the list-empty text without a button. LoadMoreListHelper
                // then puts the empty view in place on the adapter.
                emptyView.showEmptyNoBtn(getString(R.string.str_list_empty));
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, false);
            }

            @Override
            public void onSuccess(List<ComicBean> list) {
                // setList replaces the entire contents; this screen has no paging.
                adapter.setList(list);
            }

            @Override
            public void onError(boolean isNetErrView, String error) {
                // Errors are shown in the list area as either a network or a general error, and
                // the message is also shown as a toast.
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, error, isNetErrView, false);
                ToastUtils.show(error);
            }
        });
    }

    private void loadData() {
        // No page or type is passed, so each call fetches the complete list again.
        viewModel.loadComicList();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the parent references and the adapter and unbinds the views. If onSupportVisible
        // ran after this, contentFullListener would be null.
        startFragmentListener = null;
        contentFullListener = null;
        adapter = null;
        binding.unbind();
    }

}
