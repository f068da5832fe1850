/*
 * Shows the reading history as a vertical list with pull-to-refresh. loadRecords reads the records
 * synchronously from BookViewModel.findEBooks on lazy load, after onActivityCreated, on refresh,
 * and on a tap of the empty view. An empty result shows a prompt whose click asks the parent
 * fragment to open NovelTotalFragment. The fragment also observes the view model's ebook LiveData,
 * which replaces the list or shows the empty or error state. The parent fragment must implement
 * OnStartFragmentListener, and onAttach checks this.
 */
package com.renviren.ui.main.bookshelf;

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
import com.renviren.databinding.FragmentHomeReadRecordBinding;
import com.renviren.ui.activity.ReadActivity;
import com.renviren.ui.adapter.reader.BookReadRecordAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.novel.NovelTotalFragment;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.book.EBookBean;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.book.BookViewModel;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import com.renviren.ui.listener.OnStartFragmentListener;
import core.ui.list.ListStateHelper;

import java.util.Collections;
import java.util.List;

/**
 * 书架 阅读记录
 */
public class ShelfRecordFragment extends BaseFragment implements ResourceObserverCallback {
    /**
     * Set in onAttach from the parent fragment and used by the empty-view click that opens the
     * full novel list.
     */
    private OnStartFragmentListener fragmentListener;

    public ViewModelProvider.Factory viewModelFactory;
    private BookViewModel viewModel;

    private EmptyView emptyView;
    private FragmentHomeReadRecordBinding binding;
    private BookReadRecordAdapter adapter;

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        loadRecords();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records are loaded here and again in onLazyLoad. Each call replaces the whole list
        // rather than adding to it.
        loadRecords();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //parent Fragment回调
        Fragment parent = (BaseFragment) getParentFragment();
        if (parent instanceof OnStartFragmentListener) {
            fragmentListener = (OnStartFragmentListener) parent;
        } else {
            throw new RuntimeException(parent.toString()
                    + " must implement OnStartFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupRecyclerView replaces this instance with a new EmptyView each time the view is
        // created.
        emptyView = new EmptyView(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_read_record, container, false);
        setupRecyclerView();
        setupViewModel();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        fragmentListener = null;
        if (adapter != null) {
            adapter.setOnItemClickListener(null);
            adapter = null;
        }
        emptyView = null;

        if (binding != null) {
            binding.unbind();
            // Unlike the shelf fragment, binding is nulled only inside the non-null check, with
            // the same result.
            binding = null;
        }
    }

    //*****************************************初始化****************************************************
    /**
     * 刷新
     */
    private void setupRefresh() {
        binding.refreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        binding.refreshLayout.setOnRefreshListener(this::loadRecords);
    }

    /**
     * RecyclerView
     */
    private void setupRecyclerView() {
        setupRefresh();

        emptyView = new EmptyView(activity);
        // This reload-on-click listener holds only until loadRecords finds no records. It then
        // swaps in a listener that opens NovelTotalFragment, so later taps navigate instead of
        // reloading.
        emptyView.setOnClickListener(v -> loadRecords());
        adapter = new BookReadRecordAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            EBookBean item = (EBookBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            ReadActivity.startActivity(activity, item.getId());
        });
    }

    /**
     * ViewModel
     */
    private void setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BookViewModel.class);
        getLifecycle().addObserver(viewModel);

        // Bound to the view lifecycle owner, so a recreated view gets its own observer and the old
        // one is dropped.
        viewModel.getEbookResult().observe(getViewLifecycleOwner(), new BaseObserver<List<EBookBean>>() {
            @Override
            public void onSuccess(List<EBookBean> data) {
                adapter.setNewData(data);
            }

            @Override
            public void onFailure(boolean emptyData, String msg) {
                ToastUtils.show(msg);
                // loadMore is always false because this list is not paged.
                ListStateHelper.setError(adapter, emptyView, msg, emptyData, false);
            }

            @Override
            public void onFinish() {
                binding.refreshLayout.setRefreshing(false);
            }

            // Empties the adapter before attaching the empty view, so stale records are not shown
            // together with it.
            @Override
            public void onEmpty() {
                adapter.setNewData(Collections.emptyList());
                adapter.setEmptyView(emptyView);
            }
        });
    }

    //*****************************************数据处理****************************************************
    private void loadRecords() {
        // Queried directly with the argument 60, and the result comes back synchronously, unlike
        // the LiveData path observed in setupViewModel.
        List<EBookBean> arr = this.viewModel.findEBooks(60);
        if (arr != null && !arr.isEmpty()) {
            adapter.setList(arr);
        } else {
            emptyView.showEmptyNoTv("点我发现更多书籍");
            adapter.setList(Collections.emptyList());
            adapter.setEmptyView(emptyView);

            emptyView.setOnClickListener(v -> {
                fragmentListener.startFragment(NovelTotalFragment.newInstance());
            });
        }
        // The spinner is stopped here because this synchronous path never reaches the observer's
        // onFinish.
        binding.refreshLayout.setRefreshing(false);
    }
}
