/*
 * Shows the user's own works in a paged, pull-to-refresh list and lets them open, edit, delete or
 * change the visibility of each one. initViews builds the title bar, list and click handlers while
 * the view is created. onViewCreated then binds the view model, registers observers for the list,
 * status-update and delete results, and requests the first page. The fields page and total drive
 * paging: loadData sets page, and the list observer reads it to choose between append and replace
 * and rolls it back on error. onWorkAction stores the target row in fields that the status and
 * delete observers read when their result arrives.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentMyCreationBinding;
import com.renviren.ui.adapter.MyCreationAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.creation.ComicReadFragment;
import com.renviren.ui.creation.CreationFragment;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.CreateWorkList;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.moduler.nicedialog.core.BasePopupView;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.creation.CreationViewModel;

import app.common.base.callback.ResourceObserverCallback;
import app.common.core.dialog.popup.PopupDialog;
import lib.statusbar.util.StatusBarHelper;
import app.common.util.ToastUtils;
import app.view.list.ListStateHelper;

import javax.inject.Inject;

public class MyCreationFragment extends BaseFragment implements ResourceObserverCallback {
    public FragmentMyCreationBinding binding;
    public EmptyView emptyView;
    public MyCreationAdapter adapter;
    public CreationViewModel viewModel;
    /**
     * 1-based number of the last requested page; it is raised by loadData and lowered again when a
     * later page fails.
     */
    public int page = 1;
    /**
     * Item count from the last successful response, starting at 0; loadData compares it with the
     * adapter size to stop load-more.
     */
    public int total;
    /**
     * Row index of the item targeted by the last popup action, read later by the delete and status
     * observers.
     */
    public int position;

    /**
     * Must be injected before observeData runs, because it is handed to ViewModelProviders there.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public static MyCreationFragment newInstance() {
        return new MyCreationFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_creation, container, false);
        // Runs before observeData so that adapter and emptyView exist when the observers or
        // loadData touch them.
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
        // Observers are bound to getViewLifecycleOwner, which exists only once the view is
        // created, so registration happens here rather than in onCreate.
        observeData();
    }

    public final void initViews() {
        StatusBarHelper.fitTitleBar(supportActivity, binding.titleBar.toolbar);
        binding.titleBar.back.setOnClickListener(v -> goBack());
        binding.titleBar.title.setText("我的作品");
        binding.titleBar.rightText.setText("草稿箱");
        binding.titleBar.rightText.setVisibility(View.VISIBLE);
        binding.titleBar.rightText.setOnClickListener(v -> supportActivity.start(DraftBoxFragment.newInstance()));
        emptyView = new EmptyView(supportActivity);
        // The empty view doubles as a retry button that reloads from page 1 after an error or an
        // empty result.
        emptyView.setOnClickListener(v -> loadData(true));
        LinearLayoutManager layoutManager = new LinearLayoutManager(supportActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.refreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        adapter = new MyCreationAdapter(false);
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // Pull-to-refresh restarts at page 1, while load-more asks loadData for the next page.
        binding.refreshLayout.setOnRefreshListener(() -> loadData(true));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false));
        binding.recyclerView.setAdapter(adapter);
        // The lambda parameters hide the adapter and position fields; here position is the index
        // of the tapped row.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            CreateWorkListBean work = (CreateWorkListBean) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.creEditPic:
                case R.id.creEdit:
                    supportActivity.start(CreationFragment.newInstance(work.getId(), false, work.getName()));
                    break;
                case R.id.crePicture:
                    supportActivity.start(ComicReadFragment.newInstance(work.getId()));
                    break;
                case R.id.creMore:
                    PopupDialog.Builder builder = new PopupDialog.Builder(view.getContext());
                    builder.hasShadowBg(false);
                    builder.atView(view);
                    // Entry order maps to the action codes in onWorkAction (0 delete, 1 public, 2
                    // private). The callback captures this row's work and index.
                    builder.asAttachList(new String[]{"删除", "公开", "私有"},
                            new int[]{R.drawable.icon_delete, R.drawable.icon_smail_unlock, R.drawable.icon_smail_lock},
                            (type, name) -> onWorkAction(type, name, work, position)).show();
                    break;
                default:
                    break;
            }
        });
    }

    public final void observeData() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CreationViewModel.class);
        // Registered as a lifecycle observer so the view model receives the fragment's lifecycle
        // events.
        getLifecycle().addObserver(viewModel);
        viewModel.getWorkListResult().observe(getViewLifecycleOwner(), new BaseObserver<CreateWorkList>() {
            @Override
            public void onSuccess(CreateWorkList data) {
                // total is updated before showList so the next loadData call compares against the
                // newest count.
                total = data.getCount();
                showList(data);
            }

            @Override
            public void onLoading() {
                // Skips the call when a pull gesture has already started the spinner.
                if (!binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onComplete() {
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(boolean isNeedAuth, String msg) {
                // With page above 1 the failure came from load-more, so the helper reports it in
                // the list footer rather than the empty view. page is then rolled back so a retry
                // asks for the same page: if page 3 fails, page becomes 2 and the next load-more
                // requests 3 again.
                ListStateHelper.showError(adapter, emptyView, msg, isNeedAuth, page > 1);
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onEmpty() {
                // The message is set before showEmpty makes the empty view visible.
                emptyView.showEmptyNoBtn(getString(R.string.str_list_empty));
                ListStateHelper.showEmpty(adapter, emptyView, page > 1);
            }
        });
        viewModel.getUpdateStatusResult().observe(getViewLifecycleOwner(), new BaseObserver<Object>() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
                PopupDialog.Builder builder = new PopupDialog.Builder(supportActivity);
                builder.dismissOnTouchOutside(true);
                // workName is the label of the chosen popup entry, so the confirmation echoes that
                // label.
                BasePopupView view = builder.asMessage("已设定为" + workName);
                view.show();
                view.delayDismiss(1000L);
                // Updates the cached row in place with the stored action code instead of reloading
                // the list.
                work.setPublicFlag(publicFlag);
                adapter.setData(position, work);
            }

            @Override
            public void onError(boolean isNeedAuth, String msg) {
                hideLoading();
                ToastUtils.show(msg);
            }
        });
        viewModel.getDeleteResult().observe(getViewLifecycleOwner(), new BaseObserver<Object>() {
            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
                // Removes the row whose index onWorkAction stored.
                adapter.remove(position);
            }

            @Override
            public void onError(boolean isNeedAuth, String msg) {
                hideLoading();
                ToastUtils.show(msg);
            }
        });
        loadData(true);
    }

    public final void loadData(boolean isFirst) {
        // Loading more stops once every item of the list is shown
        if (!isFirst && adapter != null && adapter.getData().size() >= this.total) {
            return;
        }
        // A first load resets to page 1. Otherwise the page advances before the request, and
        // onError undoes that on failure.
        page = isFirst ? 1 : page + 1;
        viewModel.queryWorkList(page, 1);
    }

    /**
     * Captured by onWorkAction for a status change and read back in the update observer's
     * onComplete.
     */
    public int publicFlag;
    public CreateWorkListBean work;
    public String workName;

    /**
     * 0.删除 1.公开 2.隐藏
     */
    public final void onWorkAction(int action, String name, CreateWorkListBean work, int position) {
        // Stored for both branches, because the delete observer also relies on it. Delete captures
        // work in its lambda rather than in the field.
        this.position = position;
        if (action == 0) {
            new PopupDialog.Builder(getContext())
                    .asConfirm("请注意哦！", "是否要删除此作品？", "取消", "确定", () -> {
                        // The delete request is sent only after the user confirms; cancelling
                        // sends nothing.
                        viewModel.deleteCreateWork(work.getId());
                    }, null, false).show();
        } else {
            workName = name;
            this.work = work;
            // The action code doubles as the stored public flag value, 1 or 2 in this branch.
            publicFlag = action;
            viewModel.updateWorkStatus(work.getId(), action);
        }
    }

    public final void showList(CreateWorkList data) {
        // page above 1 tells the helper to append to the existing rows instead of replacing them,
        // and the server count is passed along.
        ListStateHelper.setListData(adapter, emptyView, data.getCreateWorkList(), page > 1, data.getCount());
    }

}
