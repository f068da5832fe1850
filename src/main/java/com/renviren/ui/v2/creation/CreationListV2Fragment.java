/*
 * Shows the user's liked posts in a three-column grid with pull-to-refresh and load-more, loaded
 * through UserViewModel. onCreateView builds the views and listeners, and onViewCreated registers
 * the observer and starts the first load, so the adapter exists before any result comes in. page
 * and totalCount hold the paging state: loadData picks the page from them, a successful response
 * updates totalCount, and a failed later page rolls page back.
 */
package com.renviren.ui.v2.creation;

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

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentCreationListBinding;
import com.renviren.ui.adapter.CreationListAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.pkg.UserLikePostBean;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.PostDetailFragmentFactory;

import java.util.List;

import javax.inject.Inject;

public class CreationListV2Fragment extends BaseFragment implements ResourceObserverCallback {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public UserViewModel userViewModel;

    public FragmentCreationListBinding binding;

    public EmptyView emptyView;
    public CreationListAdapter adapter;

    public int page = 1;
    /**
     * Total count from the last successful response; load-more is skipped once the adapter holds
     * this many items, and also while it is still 0.
     */
    public int totalCount = 0;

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

    public final void initViews() {
        emptyView = new EmptyView(_mActivity);
        // Tapping the empty view reloads from the first page.
        emptyView.setOnClickListener(v -> loadData(true));

        GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.srlRefresh.setColorSchemeResources(R.color.colorRefreshScheme);
        adapter = new CreationListAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        binding.srlRefresh.setOnRefreshListener(() -> loadData(true));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Items that are not a PostingBean are reported as deleted, and a post without a work
            // is reported as lacking an id.
            if (adapter.getItem(position) instanceof PostingBean) {
                PostingBean postingBean = (PostingBean) adapter.getItem(position);
                CreateWorkListBean work = postingBean.getYfkjRenvirenCreateWork();
                if (work != null) {
                    int creationId = work.getId();
                    // Music works are opened with request code 2 and other works with 0.
                    _mActivity.start(PostDetailFragmentFactory.createCreationDetails(this, creationId, work.isMusicCreation()), work.isMusicCreation() ? 2 : 0);
                } else {
                    ToastUtils.show("作品id不存在");
                }

            } else {
                ToastUtils.show("作品已删除");
            }
        });
    }

    public final void initObservers() {
        userViewModel = new ViewModelProvider(this, viewModelFactory).get(UserViewModel.class);
        userViewModel.getLikedPosts().observe(getViewLifecycleOwner(), new BaseHttpObserver<UserLikePostBean>() {
            @Override
            public void onComplete() {
                binding.srlRefresh.setRefreshing(false);
            }

            @Override
            public void onLoading() {
                // Every request shows the spinner, load-more included, unless it is already
                // showing.
                if (!binding.srlRefresh.isRefreshing()) {
                    binding.srlRefresh.setRefreshing(true);
                }
            }

            @Override
            public void onEmpty() {
                // The list-empty message is set before the helper shows the empty view.
                emptyView.showEmptyNoBtn(getString(R.string.str_list_empty));
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView,page > 1);
            }

            @Override
            public void onError(boolean isNetworkError, String msg) {
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, msg, isNetworkError, page > 1);
                ToastUtils.showError(msg);
                // Rolling back makes the next load-more request the failed page again: if page 3
                // fails, page returns to 2 and the next load asks for 3.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(UserLikePostBean data) {
                // totalCount is stored before the list updates, so the next loadData guard
                // compares against the newest total.
                totalCount = data.getCount();
                updateList(data);
            }
        });
        loadData(true);
    }

    public final void loadData(boolean refresh) {
        // Only load-more is skipped when everything is already shown; for example, totalCount 20
        // with 20 items loaded sends no request. A refresh always goes through.
        if (!refresh && adapter != null && adapter.getData().size() >= totalCount) {
            return;
        }

        // a refresh starts again from the first page
        page = refresh ? 1 : (page + 1);

        userViewModel.loadLikedPosts(getUserId2(), page, 2);
    }

    public final void updateList(UserLikePostBean likePostBean) {
        List<PostingBean> items = likePostBean.getPostingsList();
        // page > 1 makes the helper append instead of replace; the count lets it judge whether
        // more pages remain.
        LoadMoreListHelper.updateListData(adapter, emptyView, items, page > 1, likePostBean.getCount());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The observer is bound to the view lifecycle, so it is registered here, after the views
        // exist, and it starts the first load.
        initObservers();
    }

}
