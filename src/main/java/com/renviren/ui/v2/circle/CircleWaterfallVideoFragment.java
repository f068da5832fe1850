/*
 * Shows video posts in a two-column waterfall list inside a parent fragment, with pull-to-refresh
 * and load-more. onAttach takes the parent as an OnStartFragmentListener, and onCreateView
 * inflates the binding. onViewCreated then runs setupViews, which wires the refresh layout, grid,
 * adapter and empty view to the binding. Every data request goes through loadData, with true for a
 * refresh and false for the next page. It is called from the first post after setup, from
 * onLazyInitView, and from the refresh and load-more callbacks. A tapped item opens
 * HomeV2VideoFragment through the parent listener.
 */
package com.renviren.ui.v2.circle;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renviren.databinding.FragmentHomeListBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.v2.adapter.HomeWaterfallVideoAdapter;
import com.renviren.ui.v2.post.HomeV2VideoFragment;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.PostingBean;

import app.common.base.callback.ResourceObserverCallback;
import com.renviren.ui.listener.OnStartFragmentListener;
import app.ui.misc.ScreenUtils;

public class CircleWaterfallVideoFragment extends BaseFragment implements ResourceObserverCallback,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    public FragmentHomeListBinding binding;

    public OnStartFragmentListener listener;

    public EmptyView emptyView;

    public HomeWaterfallVideoAdapter adapter;


    public final void initViews() {
        setupViews();
    }

    public final void setupViews() {
        emptyView = new EmptyView(_mActivity);
        emptyView.showEmptyNoBtn("暂无数据~");

        // The 8 dp value becomes the list's left and right padding only; top and bottom stay 0.
        int space = ScreenUtils.dp2px(8.0F);

        // post runs the first refresh on the UI thread after the current message, once the refresh
        // layout is attached.
        binding.refreshLayout.post(() -> loadData(true));
        binding.refreshLayout.setOnRefreshListener(this);

        binding.recyclerView.setPadding(space, 0, space, 0);
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        adapter = new HomeWaterfallVideoAdapter();
        // The adapter shows emptyView instead of rows while it holds no items.
        adapter.setEmptyView(emptyView);
        binding.recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);

        // The tapped position's PostingBean is wrapped in a new HomeV2VideoFragment, which the
        // parent fragment then starts.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            PostingBean item = adapter.getItem(position);
            listener.startFragment(HomeV2VideoFragment.newInstance(item));
        });
    }


    public final void loadData(boolean isRefresh) {

    }


    //================================================================================================
    //======================================== 生命周期 ===============================================
    //================================================================================================

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        loadData(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The parent fragment must implement OnStartFragmentListener, because item clicks rely on
        // it to open new screens.
        Fragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            listener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString() + " must implement OnStartFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is dropped on detach so this fragment keeps no reference to its parent
        // afterwards.
        listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding must exist before onViewCreated, because setupViews reads its refreshLayout and
        // recyclerView.
        binding = FragmentHomeListBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
    }

    @Override
    public void onLoadMore() {
        loadData(false);

        // The load-more footer is marked complete after a fixed 1000 ms, whatever loadData did, so
        // scrolling can trigger the next page.
        binding.recyclerView.postDelayed(() -> adapter.getLoadMoreModule().loadMoreComplete(), 1000);
    }

    @Override
    public void onRefresh() {
        loadData(true);

        // The refresh spinner is hidden after a fixed 2000 ms, not when the data arrives.
        binding.refreshLayout.postDelayed(() -> binding.refreshLayout.setRefreshing(false), 2000);
    }
}
