/*
 * Shows the signed-in user's novel shelf as a three-column paged grid with pull-to-refresh and
 * load-more. A lazy load or a refresh resets the page counter to 1 and calls loadBooks. When a
 * user id is present, loadBooks asks the BookViewModel for that page; otherwise it clears the list
 * and shows a login prompt. The shelf LiveData observer hands each page to ListStateHelper,
 * treating any page above 1 as an append, and updates the count label. The page counter is shared
 * by the load-more listener, the request and the failure handler, which rolls it back.
 */
package com.renviren.ui.main.bookshelf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentShelfNovelBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.activity.ReadActivity;
import com.renviren.ui.adapter.reader.BookHorizontal3Adapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.book.EBookBean;
import com.xy51.libcommon.pkg.ShelfData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.book.BookViewModel;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import common.lib.data.user.UserManager;
import core.ui.list.ListStateHelper;

import java.util.Collections;
import java.util.List;

/**
 * 小说书架
 */
public class ShelfNovelFragment extends BaseFragment implements ResourceObserverCallback {
    /**
     * Must be assigned before onCreateView runs, because setupViewModel passes it to
     * ViewModelProviders.
     */
    public ViewModelProvider.Factory viewModelFactory;
    private BookViewModel viewModel;

    private EmptyView emptyView;
    private FragmentShelfNovelBinding binding;
    private BookHorizontal3Adapter adapter;
    /**
     * The page is 1-based and reset to 1 on refresh. Load-more increments it, and a failed later
     * page decrements it again so that a retry asks for the same page.
     */
    private int page = 1;

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        reloadFirstPage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance rather than per view. Clicking it opens the login
        // screen, which matches the login prompt set up in showLoginPrompt.
        emptyView = new EmptyView(activity);
        emptyView.setOnClickListener(v -> {
            LoginActivity.startActivity(activity);
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shelf_novel, container, false);
        setupRecyclerView();
        setupViewModel();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        //释放内存
        if (adapter != null) {
            // Clearing these listeners drops the lambdas that capture this fragment, so the
            // adapter no longer references it.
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

    //*****************************************初始化****************************************************
    /**
     * 刷新
     */
    private void setupRefresh() {
        binding.refreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        binding.refreshLayout.setOnRefreshListener(this::reloadFirstPage);
    }

    /**
     * RecyclerView
     */
    private void setupRecyclerView() {
        setupRefresh();

        adapter = new BookHorizontal3Adapter();
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // The page is bumped before the load. For example, with pages 1 and 2 shown, reaching the
        // end requests page 3.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            ++page;
            loadBooks();
        });

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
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
        // Registering the view model as a lifecycle observer lets it receive this fragment's
        // lifecycle events.
        getLifecycle().addObserver(viewModel);

        // Bound to the view lifecycle owner, so the observer is removed when the view is destroyed
        // and a fresh one is added on the next onCreateView.
        viewModel.getShelfResult().observe(getViewLifecycleOwner(), new BaseObserver<ShelfData>() {
            @Override
            public void onSuccess(ShelfData data) {
                int count = data.getCount();
                List<EBookBean> arr = data.getUserShelfList();
                // page > 1 makes ListStateHelper append to the list instead of replacing it, and
                // count is passed along with the items.
                ListStateHelper.setData(adapter, emptyView, arr, page > 1, count);

                //显示数量
                showBookCount(count);
            }

            @Override
            public void onFailure(boolean emptyData, String msg) {
                ToastUtils.show(msg);
                // loadMore must be captured before the decrement. If page 2 fails, loadMore is
                // true and page goes back to 1.
                boolean loadMore = page > 1;

                if (page > 1) {
                    --page;
                }
                ListStateHelper.setError(adapter, emptyView, msg, emptyData, loadMore);
            }

            @Override
            public void onFinish() {
                binding.refreshLayout.setRefreshing(false);
            }
        });
    }

    //*****************************************数据处理****************************************************
    /**
     * 重新拉取默认
     */
    private void reloadFirstPage() {
        page = 1;
        loadBooks();
    }

    private void loadBooks() {
        long uid = UserManager.getInstance().getUserId();
        // A non-positive id is treated as not logged in. No request is made, so the observer's
        // onFinish will not stop the spinner, and it is stopped here instead.
        if (uid <= 0) {
            binding.refreshLayout.setRefreshing(false);
            showBookCount(0);
            showLoginPrompt();
            return;
        }
        viewModel.loadShelf(uid, page);
    }

    /**
     * 展示书籍数量
     *
     * @param count
     */
    private void showBookCount(int count) {
        // For example, count 12 produces a label saying the shelf holds 12 books.
        String countText = "您的书架中共" + count + "本书";
        binding.tvCount.setText(countText);
    }

    /**
     * 让用户登录
     */
    private void showLoginPrompt() {
        emptyView.showExpectLogin("登录以后才可以看到收藏的作品哟");
        // The list is emptied before the empty view is set, so books from an earlier load do not
        // stay visible under the prompt.
        adapter.setList(Collections.emptyList());
        adapter.setEmptyView(emptyView);
    }
}
