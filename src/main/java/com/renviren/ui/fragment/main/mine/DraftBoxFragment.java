/*
 * Shows the user's draft creations in a vertical list under its own title bar, with edit, delete
 * and open actions on each row. CreationViewModel feeds two streams: getWorkListResult fills the
 * list page by page, and getStringValueResult reports the result of a delete started from the
 * confirm popup. page, totalCount and clickedPosition are shared by loadData, the click handlers
 * and these observers. onViewCreated subscribes the observers and a bus event, then sends the
 * first request.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentMyCreationBinding;
import com.renviren.ui.adapter.MyCreationAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.v2.creation.CreationV2Fragment;
import com.renviren.viewModel.creation.CreationViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.CreateWorkList;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;

import app.common.base.event.bus.LiveDataBus;
import lib.base.common.ui.popup.Popups;
import app.common.base.callback.ResourceObserverCallback;
import lib.statusbar.util.StatusBarHelper;
import app.common.util.ToastUtils;
import app.common.util.ToastUtils;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.PostDetailFragmentFactory;

/**
 * 草稿箱
 */
public class DraftBoxFragment extends BaseFragment implements ResourceObserverCallback {
    public static DraftBoxFragment newInstance() {
        return new DraftBoxFragment();
    }

    private CreationViewModel viewModel;
    /**
     * Read in initViewModel during onViewCreated, so it must be set before the view is created.
     */
    public ViewModelProvider.Factory factory;

    private FragmentMyCreationBinding binding;
    private EmptyView emptyView;
    private MyCreationAdapter adapter;
    /**
     * Row index from the latest delete tap. The delete-result observer reads it to remove that
     * row.
     */
    private int clickedPosition;
    private int page = 1;
    /**
     * The number of rows asked for in each page, sent with every requestWorkList call.
     */
    private int pageSize = 10;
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_creation, container, false);
        initView();

        return binding.getRoot();
    }

    private void initView() {
        StatusBarHelper.fit(_mActivity, binding.titleBar.statusBarView);
        binding.titleBar.ivLeft.setOnClickListener((v) -> {
            // The title bar's left icon closes this fragment.
            pop();
        });
        binding.titleBar.tvTitle.setText("草稿箱");

        emptyView = new EmptyView(_mActivity);
        // Tapping the empty view reloads from page 1.
        emptyView.setOnClickListener(v -> loadData(true));

        LinearLayoutManager layoutManager =new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.creationList.setLayoutManager(layoutManager);
        binding.refreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        adapter = new MyCreationAdapter(true);
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // A refresh restarts at page 1; load-more asks for the next page, unless loadData finds
        // that all rows are already shown.
        binding.refreshLayout.setOnRefreshListener(() -> loadData(true));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false));
        binding.creationList.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // All three child actions use the tapped row cast to CreateWorkListBean.
            CreateWorkListBean creation= (CreateWorkListBean) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.ll_edit:
                    // Edit opens CreationV2Fragment with the draft's id and name, passing false as
                    // its middle argument.
                    _mActivity.start(CreationV2Fragment.newInstanceWithName(creation.getId(), false, creation.getName()));
                    break;
                case R.id.llDelete:
                    // The position is stored now because the delete result arrives later, in a
                    // separate observer.
                    clickedPosition = position;
                    new Popups.Builder(getContext())
                            .asConfirm("请注意哦！", "是否要删除此作品？", "取消", "确定", () -> {
                                // Sends the delete request for this draft's id; the outcome comes
                                // back through getStringValueResult.
                                viewModel.requestStringValue(creation.getId());
                            }, null, false).show();
                    break;
                case R.id.crePicture:
                    openWork(creation);
                    break;
            }
        });
        // A tap on the row itself does the same as a tap on its picture.
        adapter.setOnItemClickListener((adapter, view, position) -> openWork((CreateWorkListBean) adapter.getItem(position)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    private void initViewModel() {
        this.viewModel = (new ViewModelProvider(this, this.factory)).get(CreationViewModel.class);
        viewModel.getWorkListResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<CreateWorkList>() {
            @Override
            public void onComplete() {
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoading() {
                // The spinner is only turned on when it is not already running, as it is during a
                // pull-to-refresh.
                if (!binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onCacheError() {
                // The empty text is set before the helper decides whether to show the empty view.
                emptyView.showEmptyNoBtn(getString(R.string.str_list_empty));
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
            }

            @Override
            public void onSuccess(CreateWorkList data) {
                // A null result leaves both the list and totalCount unchanged.
                if(data==null){
                    return;
                }
                // The total is kept so that loadData can stop load-more requests, and so that the
                // delete observer can compare it with the rows shown.
                totalCount = data.getCount();
                LoadMoreListHelper.updateListData(adapter, emptyView, data.getCreateWorkList(), page > 1, data.getCount());
            }

            @Override
            public void onError(boolean isNetwork, String msg) {
                // The helper is told whether this was a later page before page is stepped back.
                // Example: a failed page 3 returns page to 2, so the next load-more retries page
                // 3.
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, msg, isNetwork, page > 1);
                ToastUtils.showMessage(msg);
                if (page > 1)
                    page--;
            }
        });
        viewModel.getStringValueResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<String>() {
            @Override
            public void onSuccess(String data) {
                // The progress loader shown in onLoading is hidden before the row is removed.
                hideLoadingLater();
                // Removes the row at the position stored when the delete was tapped.
                adapter.remove(clickedPosition);
                totalCount--;
                // If drafts remain beyond the rows on screen after a delete, the server pages have
                // shifted by one, so the list is reloaded from page 1. Example: pageSize 10,
                // totalCount 15, 10 rows shown; one delete leaves 9 of 14, so page 1 is reloaded.
                // totalCount is lowered here and refreshed again by the reload.
                if (adapter.getData().size() < totalCount) {
                    loadData(true);
                }
            }

            @Override
            public void onLoading() {
                // A progress loader covers the screen while the delete request is pending.
                showProgressLoading();
            }

            @Override
            public void onError(boolean isNetwork, String msg) {
                // A failed delete hides the loader and shows the message; the row stays in the
                // list.
                hideLoadingLater();
                ToastUtils.show(msg);
            }
        });
        // This bus subscription is tied to the view's lifecycle. Each
        // "creation_home_refresh" event reloads from page 1.
        LiveDataBus.get().with("creation_home_refresh").observe(getViewLifecycleOwner(), value -> loadData(true));
        // The first request is page 1, sent after every observer is attached.
        loadData(true);
    }

    /**
     * 加载数据
     */
    private void loadData(boolean headOrFoot) {
        // Skips load-more once the list holds the full total. Example: with 10 rows shown and
        // totalCount 10, a scroll to the end sends no request.
        if (!headOrFoot && adapter != null && adapter.getData().size() >= totalCount) {
            return;
        }
        page = headOrFoot ? 1 : page + 1;
        // Each request carries the page, the fixed argument 2 and pageSize.
        viewModel.requestWorkList(page, 2, pageSize);
    }

    private void openWork(CreateWorkListBean creation) {
        if (creation == null) {
            return;
        }
        // Music creations are started with request code 2 and all others with 0. A null draft
        // returns earlier without opening anything.
        _mActivity.start(PostDetailFragmentFactory.createCreationDetails(this, creation.getId(), creation.isMusicCreation(), true, false), creation.isMusicCreation() ? 2 : 0);
    }
}
