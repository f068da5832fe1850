/*
 * Lists the current user's postings in a three-column grid with pull-to-refresh and load-more,
 * fetched through UserViewModel.loadLikePosts with the user id, the page and 2. initViews builds
 * the empty view, grid, adapter and listeners in onCreateView; initViewModel subscribes to the
 * result and starts the first refresh in onViewCreated. loadData(true) sets page to 1,
 * loadData(false) advances it unless the adapter already holds totalCount items, and the observer
 * replaces or appends by page and steps page back on error. Clicking an item opens a comic reader
 * for its linked creation id, or shows a toast when that link or the item is missing.
 */
package com.renviren.ui.main.mine;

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

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentCreationListBinding;
import com.renviren.ui.adapter.CreationListAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.creation.ComicReadFragment;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.pkg.UserLikePostBean;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.user.UserViewModel;

import com.apkfuns.logutils.LogUtils;
import app.ui.misc.LoadMoreListHelper;
import app.common.base.callback.ResourceObserverCallback;
import shared.core.common.util.ToastUtil;
import common.lib.data.user.UserManager;

import java.util.List;

import javax.inject.Inject;

public class CreationListFragment extends BaseFragment implements ResourceObserverCallback {

    public FragmentCreationListBinding binding;
    public UserViewModel viewModel;
    public CreationListAdapter adapter;
    public EmptyView emptyView;

    public int page = 1;
    /**
     * Total count from the last successful result; it stays 0 until the first success and is what
     * loadData(false) compares the adapter size against.
     */
    public int totalCount = 0;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public static CreationListFragment newInstance() {
        return new CreationListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_creation_list, container, false);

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

        // The subscription and first load happen only after initViews has created the adapter and
        // empty view that the observer callbacks use.
        initViewModel();
    }

    public final void initViews() {
        emptyView = new EmptyView(activity);
        // Tapping the empty or error view retries from page 1.
        emptyView.setOnClickListener(v -> loadData(true));

        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);

        binding.a.setLayoutManager(manager);
        binding.b.setColorSchemeResources(R.color.colorRefreshScheme);
        adapter = new CreationListAdapter();

        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // Both gestures go through loadData, which decides the page: a pull resets it, reaching
        // the end advances it.
        binding.b.setOnRefreshListener(() -> loadData(true));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false));

        binding.a.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // instanceof is false for a null item as well, so a missing item also gets the second
            // toast.
            if (adapter.getItem(position) instanceof PostingBean) {
                CreateWorkListBean creationInfo = adapter.getItem(position).getYfkjRenvirenCreateWork();
                if (creationInfo != null) {
                    activity.start(ComicReadFragment.newInstance(creationInfo.getId()));
                } else {
                    ToastUtil.show("作品id不存在");
                }
            } else {
                ToastUtil.show("作品已删除");
            }
        });
    }

    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        getLifecycle().addObserver(viewModel);
        viewModel.getLikePostResult().observe(getViewLifecycleOwner(), new BaseObserver<UserLikePostBean>() {
            @Override
            public void onSuccess(UserLikePostBean postBean) {
                // totalCount is stored before the list is updated, so the next load-more guard
                // sees the new total.
                totalCount = postBean.getCount();
                showPostings(postBean);
            }

            @Override
            public void onError(boolean isRefresh, String msg) {
                // page > 1 marks a failed load-more; page is lowered afterwards, e.g. from 3 to 2,
                // so the next load-more requests 3 again.
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, msg, isRefresh, page > 1);
                LogUtils.e(msg);

                if (page > 1)
                    page--;
            }

            @Override
            public void onEmpty() {
                // The empty message is set before the helper decides how to show the empty state.
                emptyView.showEmptyNoBtn(getString(R.string.str_list_empty));

                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
            }

            @Override
            public void onLoading() {
                // The check avoids re-triggering the indicator when a pull gesture has already
                // started it.
                if (!binding.b.isRefreshing())
                    binding.b.setRefreshing(true);
            }

            @Override
            public void onFinish() {
                binding.b.setRefreshing(false);
            }
        });

        loadData(true);
    }

    public final void loadData(boolean isRefresh) {
        // Load-more stops once the adapter holds the reported total: with totalCount 40 and 40
        // items it returns without touching page or calling the view model; a refresh skips this
        // check.
        if (!isRefresh && adapter != null) {
            List<?> dataList = adapter.getData();
            if (dataList.size() >= totalCount) {
                return;
            }
        }
        if (isRefresh) {
            page = 1;
        } else {
            page += 1;
        }
        viewModel.loadLikePosts(UserManager.getInstance().getUserId(), page, 2);
    }

    public final void showPostings(UserLikePostBean postBean) {
        // page > 1 selects append versus replace, and the result's count is handed to the helper
        // along with the list.
        LoadMoreListHelper.updateListData(adapter, emptyView, postBean.getPostingsList(), page > 1, postBean.getCount());
    }

}
