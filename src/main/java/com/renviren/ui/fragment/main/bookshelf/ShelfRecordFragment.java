/*
 * Lists the user's reading history vertically and opens the reader for a tapped book. Each call to
 * loadData reads up to the records synchronously through viewModel.findEBooks and fills the
 * adapter at once. The LiveData observer on the ebook result can also replace or empty the same
 * list when it emits. When there is no history, the empty view is switched to a prompt that asks
 * the parent fragment, through OnStartFragmentListener, to open NovelTotalFragment. loadData runs
 * on lazy load, after activity creation, on pull-to-refresh, and when the empty view is tapped.
 */
package com.renviren.ui.fragment.main.bookshelf;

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
import androidx.recyclerview.widget.RecyclerView;

import com.renviren.R;
import com.renviren.databinding.FragmentHomeReadRecordBinding;
import com.renviren.ui.activity.ReadActivity;
import com.renviren.ui.adapter.reader.BookReadRecordAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.novel.NovelTotalFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.viewModel.book.BookViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.book.EBookBean;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.LoadMoreListHelper;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ShelfRecordFragment extends BaseFragment implements ResourceObserverCallback {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public FragmentHomeReadRecordBinding binding;
    /**
     * Taken from the parent fragment in onAttach and released in onDetach; the empty-view prompt
     * uses it for navigation.
     */
    public OnStartFragmentListener startListener;
    public BookViewModel viewModel;
    public BookReadRecordAdapter adapter;
    public EmptyView emptyView;

    public final void initRefresh() {
        binding.refreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        // Refreshing reads the history again; this list has no paging, so no page state is reset.
        binding.refreshLayout.setOnRefreshListener(this::loadData);
    }

    public final void initView() {
        initRefresh();
        // This replaces the instance made in onCreate, so each created view gets its own empty
        // view, which at first reloads on tap.
        emptyView = new EmptyView(_mActivity);
        emptyView.setOnClickListener(v -> loadData());
        adapter = new BookReadRecordAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recordList.setLayoutManager(layoutManager);
        binding.recordList.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            EBookBean bookBean = adapter.getItem(position);
            // getItem can return null for a position outside the list, so the click is ignored
            // then.
            if (bookBean == null) return;
            ReadActivity.startActivity(_mActivity, bookBean.getId());
        });
    }

    public final void observeData() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(BookViewModel.class);
        // Bound to the view lifecycle owner, so emissions after the view is destroyed are not
        // delivered.
        viewModel.getEbookResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<List<EBookBean>>() {
            @Override
            public void onLoading() {
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onCacheError() {
                // A cache error empties the list and shows the empty view in its current state.
                adapter.setNewData(Collections.emptyList());
                adapter.setEmptyView(emptyView);
            }

            @Override
            public void onSuccess(List<EBookBean> books) {
                // setNewData replaces the whole list, not appending to it.
                adapter.setNewData(books);
            }

            @Override
            public void onError(boolean networkError, String message) {
                ToastUtils.show(message);
                LoadMoreListHelper.showNetworkOrError(adapter,
                        emptyView,
                        message,
                        networkError,
                        false);
            }
        });
    }

    public final void loadData() {
        // A null result and an empty result are both treated as no history.
        List<EBookBean> records = viewModel.findEBooks(60);
        if (records == null || records.isEmpty()) {
            emptyView.showEmptyNoTv("点我发现更多书籍");
            adapter.setList(Collections.emptyList());
            adapter.setEmptyView(emptyView);
            // This swaps the reload listener set in initView for navigation, and the swap lasts
            // until initView creates a new empty view.
            emptyView.setOnClickListener(v -> startListener.startFragment(NovelTotalFragment.newInstance()));
        } else {
            adapter.setList(records);
        }
        // The spinner is stopped here because no asynchronous callback follows this synchronous
        // read.
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        loadData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By this point onCreateView has run, so binding, adapter and viewModel exist for
        // loadData.
        loadData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Fragment parentFragment = (BaseFragment) getParentFragment();
        // The parent must implement OnStartFragmentListener; otherwise attaching fails with a
        // RuntimeException.
        if (!(parentFragment instanceof OnStartFragmentListener)) {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnStartFragmentListener");
        }
        startListener = (OnStartFragmentListener) parentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView overwrites this instance once the view is created.
        emptyView = new EmptyView(_mActivity);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_read_record, container, false);

        initView();
        observeData();

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        startListener = null;

        if (adapter != null) {
            adapter.setOnItemClickListener(null);
            adapter = null;
        }

        emptyView = null;

        if (binding != null) {
            // The binding is unbound before the reference is dropped, so it no longer holds the
            // view hierarchy.
            binding.unbind();
            binding = null;
        }
    }
}
