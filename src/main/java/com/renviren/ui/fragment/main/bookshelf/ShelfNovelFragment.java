/*
 * Shows the signed-in user's book shelf as a paged three-column grid and keeps a label with the
 * shelf's total count. Pull-to-refresh and the lazy-load hooks call refresh, which resets page to
 * 1. Load-more increments page instead. Both then call loadData, which asks BookViewModel for that
 * page, or shows a login prompt when there is no positive user id. Results come back through the
 * shelf LiveData observer set up in observeData, which uses page > 1 to tell appended pages from a
 * fresh first page. onCreateView must run initView before observeData, because the observer
 * callbacks use adapter and binding.
 */
package com.renviren.ui.fragment.main.bookshelf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentShelfNovelBinding;
import com.renviren.ui.activity.ReadActivity;
import com.renviren.ui.adapter.reader.BookHorizontal3Adapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.login.LoginActivity;
import com.renviren.viewModel.book.BookViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.book.EBookBean;
import com.xy51.libcommon.pkg.ShelfData;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.LoadMoreListHelper;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ShelfNovelFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Must be injected before observeData runs, since it is handed to ViewModelProvider to build
     * bookViewModel.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public BookViewModel bookViewModel;

    public EmptyView emptyView;

    public FragmentShelfNovelBinding binding;
    public BookHorizontal3Adapter adapter;
    /**
     * The page currently requested, starting at 1; it is shared by refresh, load-more and the
     * observer callbacks.
     */
    public int page = 1;

    public final void initRefresh() {
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        binding.swipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    public final void initView() {
        initRefresh();

        adapter = new BookHorizontal3Adapter();
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // The page is incremented before the request, so the observer sees page > 1 and treats the
        // result as an appended page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadData();
        });

        // GridLayoutManager extends LinearLayoutManager, so the grid with three spans fits the
        // declared type.
        LinearLayoutManager layoutManager = new GridLayoutManager(_mActivity, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            EBookBean bookBean = adapter.getItem(position);
            // getItem can return null for a position outside the list, so the click is ignored
            // then.
            if (bookBean == null) return;
            ReadActivity.startActivity(_mActivity, bookBean.getId());
        });
    }

    public final void observeData() {
        // Scoped to this fragment, so the view model outlives a recreated view while the fragment
        // lives.
        bookViewModel = new ViewModelProvider(this, viewModelFactory).get(BookViewModel.class);
        // Bound to the view lifecycle owner, so callbacks stop once the view is destroyed and
        // binding is no longer used.
        bookViewModel.getShelfResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<ShelfData>() {
            @Override
            public void onLoading() {
                // The pull-to-refresh spinner is hidden as soon as loading starts.
                binding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(ShelfData data) {
                int total = data.getCount();//总数

                List<EBookBean> eBookBeans = data.getUserShelfList();
                LoadMoreListHelper.updateListData(adapter,
                        emptyView,
                        eBookBeans,
                        page > 1,
                        total);

                // The label shows the server's total, not the number of items loaded so far.
                showBookCount(total);
            }

            @Override
            public void onError(boolean networkError, String message) {
                ToastUtils.show(message);
                // loadMore is read before page is decremented; otherwise a failed page 2 would
                // drop back to 1 and be reported as a first-page error.
                boolean loadMore = page > 1;
                if (page > 1) {
                    // Rolling the page back means the next load-more retries the same page. For
                    // example, page 3 fails, page becomes 2, and the next load-more asks for 3
                    // again.
                    page--;
                }

                LoadMoreListHelper.showNetworkOrError(adapter,
                        emptyView,
                        message,
                        networkError,
                        loadMore);
            }
        });
    }

    public final void loadData() {
        long userId = getUserId2();
        // A non-positive id is handled as signed out, so no request is made and the label reads
        // zero.
        if (userId <= 0) {
            binding.swipeRefreshLayout.setRefreshing(false);
            showBookCount(0);
            showLoginEmpty();
        } else {
            bookViewModel.loadShelf(userId, page);
        }
    }

    public final void showLoginEmpty() {
        emptyView.showExpectLogin("登录以后才可以看到收藏的作品哟");
        // Clearing the list keeps shelf items from an earlier sign-in from staying visible under
        // the login prompt.
        adapter.setList(Collections.emptyList());
        adapter.setEmptyView(emptyView);
    }

    /**
     * 刷新数据
     */
    public final void refresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        refresh();
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        refresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment, before any view exists; its click always opens login, because
        // this fragment never sets another listener on it.
        emptyView = new EmptyView(_mActivity);
        emptyView.setOnClickListener(v -> LoginActivity.startActivity(_mActivity));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shelf_novel, container, false);

        initView();
        observeData();

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (adapter != null) {
            // Listeners are cleared before the adapter is dropped, so its lambdas no longer reach
            // this fragment.
            adapter.getLoadMoreModule().setOnLoadMoreListener(null);
            adapter.setOnItemClickListener(null);
            adapter = null;
        }
        emptyView = null;
        if (binding != null) {
            binding.unbind();
        }
        binding = null;
    }

    public final void showBookCount(int count) {
        // For example, count = 5 produces the text with 5 in the middle.
        String bookCount = "您的书架中共" + count + "本书";
        // binding must be non-null here, so this is only valid between onCreateView and onDetach.
        binding.tvBookNum.setText(bookCount);
    }
}
