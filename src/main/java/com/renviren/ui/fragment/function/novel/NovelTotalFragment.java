/*
 * Shows a paged, vertical list of books under a title bar, with requests going through
 * BookViewModel and results going to LoadMoreListHelper. The page field is the state all parts
 * share. refresh sets it to 1, the load-more listener raises it before each request, and onError
 * lowers it again after a failed load-more. Every result callback checks page > 1 to decide
 * between appending rows and replacing the list. observeData must run before loadData, because
 * loadData uses the viewModel it assigns: onCreateView calls observeData, and onActivityCreated
 * then starts the first refresh. Tapping a row opens NovelDetailFragment with that book's id.
 */
package com.renviren.ui.fragment.function.novel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentNovelTotalBinding;
import com.renviren.ui.adapter.reader.BookTotalAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.viewModel.book.BookViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.book.EBookBean;
import com.xy51.libcommon.pkg.TotalBookData;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.LoadMoreListHelper;

import java.util.List;

public class NovelTotalFragment extends BaseFragment implements ResourceObserverCallback {
    /**
     * Current page, starting at 1; any value above 1 makes the callbacks treat the result as an
     * appended page rather than a fresh list.
     */
    public int page = 1;
    public FragmentNovelTotalBinding binding;
    public BookTotalAdapter adapter;
    public BookViewModel viewModel;
    public EmptyView emptyView;
    public ViewModelProvider.Factory factory;

    public static BaseFragment newInstance() {
        NovelTotalFragment fragment = new NovelTotalFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_novel_total, container, false);
        initView();
        observeData();

        return binding.getRoot();
    }

    public final void initView() {
        binding.titleBar.tvTitle.setText("全部小说");
        binding.titleBar.ivBack.setOnClickListener(v -> pop());

        emptyView = new EmptyView(_mActivity);
        emptyView.setOnClickListener(v -> refresh());
        adapter = new BookTotalAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // page is advanced before requesting, e.g. from 2 to 3; if page 3 fails, onError steps
        // back to 2, so the next load-more asks for 3 again.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadData();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.list.setLayoutManager(layoutManager);
        binding.list.setAdapter(adapter);

        // The lambda parameter adapter shadows the field; the item comes from the clicked list's
        // data, and a null item is ignored.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            EBookBean item = (EBookBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            start(NovelDetailFragment.newInstance(item.getId()));
        });

    }

    public final void observeData() {
        // The ViewModel is scoped to this fragment and built with the factory field; loadData
        // relies on this assignment.
        viewModel = new ViewModelProvider(this, factory).get(BookViewModel.class);
        // Tied to the view lifecycle, so the observer is dropped with the view and registered
        // again when a new view is created.
        viewModel.getTotalResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<TotalBookData>() {
            @Override
            public void onSuccess(TotalBookData data) {
                List<EBookBean> books = data.getBookList();
                int total = data.getCount();

                // page > 1 tells the helper to add these books after the existing rows; on page 1
                // they replace the list, and the response count is passed along.
                LoadMoreListHelper.updateListData(adapter, emptyView, books, page > 1, total);
            }

            @Override
            public void onCacheError() {
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
            }

            @Override
            public void onError(boolean isNetworkError, String errStr) {
                // Read before the decrement so the helper still treats this as a failed load-more;
                // a failure on page 1 leaves page at 1.
                boolean isLoadMore = page > 1;
                // step back from the page that failed to load
                if (page > 1) {
                    --page;
                }
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, errStr, isNetworkError, isLoadMore);
            }
        });
    }

    public final void loadData() {
        viewModel.loadTotalBooks(page);
    }

    /**
     * Going back to page 1 makes the next result replace the list; the empty view's click also
     * comes through here to retry from the start.
     */
    public final void refresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load is started here, after onCreateView has already set up viewModel and its
        // observer.
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding's hold on the destroyed view hierarchy.
        binding.unbind();
    }
}
