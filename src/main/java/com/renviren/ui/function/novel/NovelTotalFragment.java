/*
 * Shows a paged, vertical list of all books under a title bar with a back button, and opens a
 * book's detail screen when a row is tapped. Loading starts at page 1 once the activity is
 * created; reaching the end of the list advances the page and asks the view model for the next
 * one. The shared page counter is read by the observer: page > 1 means the result is appended, or
 * a failure is shown as a load-more failure, instead of replacing the list. A failed load-more
 * steps the counter back so the same page is requested again.
 */
package com.renviren.ui.function.novel;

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
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentNovelTotalBinding;
import com.renviren.ui.adapter.reader.BookTotalAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.book.EBookBean;
import com.xy51.libcommon.pkg.TotalBookData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.book.BookViewModel;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.LoadMoreListHelper;

import java.util.List;

import javax.inject.Inject;

public class NovelTotalFragment extends BaseFragment implements ResourceObserverCallback {

    private FragmentNovelTotalBinding binding;
    private BookViewModel viewModel;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    private BookTotalAdapter adapter;
    private EmptyView emptyView;
    /**
     * One-based number of the last page requested; reload resets it to 1, load-more increments it,
     * and a failed load above page 1 decrements it.
     */
    private int page = 1;

    //region ..Create..
    public static BaseFragment newInstance() {
        Bundle args = new Bundle();

        NovelTotalFragment fragment = new NovelTotalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public NovelTotalFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has built the view model in initViewModel, so loadPage finds
        // viewModel set.
        reload();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned bundle is discarded; nothing is read from the arguments.
        getArguments();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_novel_total, container, false);

        // initViews must come first because the observer registered in initViewModel uses the
        // adapter and empty view it creates.
        initViews();
        initViewModel();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }
    //endregion


    private void initViews() {
        binding.titleBar.tvTitle.setText("全部小说");
        binding.titleBar.ivBack.setOnClickListener(v -> pop());

        emptyView = new EmptyView(context);
        // A tap on the empty view starts over from page 1 rather than retrying the current page.
        emptyView.setOnClickListener(v -> reload());

        adapter = new BookTotalAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Incremented before loadPage so the request carries the new number, e.g. page 1
            // becomes 2 and page 2 is requested.
            page++;
            loadPage();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.list.setLayoutManager(layoutManager);

        binding.list.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's own adapter parameter shadows the field, so the field is reached
            // through this.
            EBookBean bean = this.adapter.getItem(position);
            if (bean == null) return;
            start(NovelDetailFragment.newInstance(bean.getId()));
        });
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(BookViewModel.class);
        getLifecycle().addObserver(viewModel);

        // Observing with the fragment as owner ties the callbacks to its lifecycle; every result
        // for any page arrives here.
        viewModel.getTotalResult().observe(this, new BaseObserver<TotalBookData>() {
            @Override
            public void onSuccess(TotalBookData data) {
                final List<EBookBean> bookList = data.getBookList();
                final int total = data.getCount();
                // The total count is handed to the helper together with the page's books and
                // whether to append them.
                LoadMoreListHelper.updateListData(adapter, emptyView, bookList, page > 1, total);
            }

            @Override
            public void onEmpty() {
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
            }

            @Override
            public void onError(boolean isNetworkError, String err) {
                // roll back the page that failed to load
                boolean isLoadMore = page > 1;
                // isLoadMore is captured before the rollback: if page 3 fails, page returns to 2
                // and the next load-more requests 3 again; a failure on page 2 still counts as
                // load-more even though page drops to 1.
                if (page > 1) {
                    page--;
                }
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, err, isNetworkError, isLoadMore);
            }
        });
    }


    private void reload() {
        page = 1;
        loadPage();
    }

    private void loadPage() {
        // Only the page number is sent; the response comes back through the total-result observer,
        // not a return value.
        viewModel.requestTotalBooks(page);
    }
}
