/*
 * Shows a paged three-column grid of postings loaded through UserViewModel.loadLikedPosts for the
 * id from getUserId2, and opens a creation's detail page on tap. onCreateView builds the list and
 * its listeners, and onViewCreated then subscribes to getLikedPosts and sends the first request.
 * Every load goes through loadData, which uses page and totalCount to decide whether to request
 * and which page to ask for. The observer reads page to tell appends from first pages, and it
 * rolls page back after a failed later page.
 */
package com.renviren.ui.fragment.main.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;
import app.common.util.ToastUtils;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.PostDetailFragmentFactory;

/**
 * 创作列表
 */
public class CreationListFragment extends BaseFragment implements ResourceObserverCallback {
    public static CreationListFragment newInstance() {
        return new CreationListFragment();
    }

    private UserViewModel viewModel;
    /**
     * Read in initViewModel during onViewCreated, so it must be set before the view is created.
     */
    public ViewModelProvider.Factory factory;

    private FragmentCreationListBinding binding;
    private EmptyView emptyView;
    private CreationListAdapter adapter;

    /**
     * 当前的page值
     */
    private int page = 1;
    /**
     * 当前列表的总数值
     */
    private int totalCount = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_creation_list, container, false);
        initView();

        return binding.getRoot();
    }

    private void initView() {
        emptyView = new EmptyView(_mActivity);
        // Tapping the empty view reloads from page 1.
        emptyView.setOnClickListener(v -> loadData(true));

        GridLayoutManager layoutManager =new GridLayoutManager(_mActivity, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.srlRefresh.setColorSchemeResources(R.color.colorRefreshScheme);
        adapter = new CreationListAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // Pull-to-refresh passes true, which restarts at page 1; load-more passes false, which
        // asks for the next page.
        binding.srlRefresh.setOnRefreshListener(() -> loadData(true));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // An item that is not a PostingBean shows a "deleted" toast. A PostingBean with no
            // creation work shows a "missing id" toast instead.
            if(adapter.getItem(position) instanceof PostingBean){
                CreateWorkListBean createWorkBean = ((PostingBean)adapter.getItem(position)).getYfkjRenvirenCreateWork();
                if (createWorkBean != null) {
                    // Music creations are started with request code 2 and all others with 0.
                    _mActivity.start(PostDetailFragmentFactory.createCreationDetails(this, createWorkBean.getId(), createWorkBean.isMusicCreation()), createWorkBean.isMusicCreation() ? 2 : 0);
                } else {
                    ToastUtils.show("作品id不存在");
                }
            } else {
                ToastUtils.show("作品已删除");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ViewModel is wired here, after onCreateView, because its observers touch binding and
        // the adapter.
        initViewModel();
    }

    private void initViewModel() {
        this.viewModel = (new ViewModelProvider(this, this.factory)).get(UserViewModel.class);
        viewModel.getLikedPosts().observe(getViewLifecycleOwner(), new BaseHttpObserver<UserLikePostBean>() {
            @Override
            public void onComplete() {
                binding.srlRefresh.setRefreshing(false);
            }

            @Override
            public void onLoading() {
                // The spinner is only turned on when it is not already running, as it is during a
                // pull-to-refresh.
                if (!binding.srlRefresh.isRefreshing()) {
                    binding.srlRefresh.setRefreshing(true);
                }
            }

            @Override
            public void onCacheError() {
                // The empty text is set before the helper decides whether to show the empty view.
                emptyView.showEmptyNoBtn(getString(R.string.str_list_empty));
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
            }

            @Override
            public void onSuccess(UserLikePostBean data) {
                // The total is kept so that loadData can stop load-more requests once all rows are
                // shown.
                totalCount = data.getCount();
                showList(data);
            }

            @Override
            public void onError(boolean isNetwork, String msg) {
                // The helper is told whether this was a later page before page is stepped back.
                // Example: a failed page 2 returns page to 1, so the next load-more retries page
                // 2.
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, msg, isNetwork, page > 1);
                ToastUtils.showMessage(msg);
                if (page > 1)
                    page--;
            }
        });
        // The first request is page 1, sent right after the observer is attached.
        loadData(true);
    }

    /**
     * 加载数据
     */
    private void loadData(boolean headOrFoot) {
        // Skips load-more once the list holds the full total. Example: with 30 rows shown and
        // totalCount 30, a scroll to the end sends no request and page stays the same.
        if (!headOrFoot && adapter != null && adapter.getData().size() >= totalCount) {
            return;
        }
        // Example: a refresh sets page to 1; a load-more on page 2 requests page 3.
        page = headOrFoot ? 1 : page + 1;
        viewModel.loadLikedPosts(getUserId2(), page, 2);
    }

    private void showList(UserLikePostBean data) {
        // The count comes from the response itself, not from the stored totalCount.
        LoadMoreListHelper.updateListData(adapter, emptyView, data.getPostingsList(), page > 1, data.getCount());

    }
}
