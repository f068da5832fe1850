/*
 * Lists the works returned by CreationViewModel.queryWorkList(page, 2) in a vertical list under a
 * toolbar, with pull-to-refresh and load-more. initViews in onCreateView sets up the toolbar,
 * empty view, list, adapter and child-click handling; initViewModel in onViewCreated subscribes to
 * the work list result and triggers the first refresh. loadData keeps the page and totalCount
 * rules: refresh starts at page 1, load-more advances only while fewer than totalCount items are
 * shown, and errors step page back. Child views on a row either open the creation editor for that
 * work or ask for confirmation and then remove the row from the adapter.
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
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentMyCreationBinding;
import com.renviren.ui.adapter.MyCreationAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.creation.CreationFragment;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.CreateWorkList;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.creation.CreationViewModel;

import com.apkfuns.logutils.LogUtils;
import app.ui.misc.LoadMoreListHelper;
import app.common.base.callback.ResourceObserverCallback;
import lib.statusbar.util.StatusBarHelper;
import app.ui.dialog.CommonDialog;

import java.util.List;

import javax.inject.Inject;

public class DraftBoxFragment extends BaseFragment implements ResourceObserverCallback {

    public FragmentMyCreationBinding binding;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public CreationViewModel viewModel;
    public MyCreationAdapter adapter;
    public EmptyView emptyView;

    public int page = 1;
    /**
     * Reported total from the last success; loadData(false) returns early once the adapter holds
     * this many items, and it is 0 until the first success.
     */
    public int totalCount = 0;

    public static DraftBoxFragment newInstance() {
        return new DraftBoxFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_creation, container, false);

        initViews();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView always sets the binding, so it is non-null by the time the view is
        // destroyed.
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViewModel();
    }

    public final void initViews() {
        //tool bar
        StatusBarHelper.fit(activity, binding.c.b);
        binding.c.a.setOnClickListener(view -> goBack());
        binding.c.c.setText("草稿箱");

        emptyView = new EmptyView(activity);
        // Tapping the empty or error view reloads from page 1.
        emptyView.setOnClickListener(v -> loadData(true));

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);

        binding.a.setLayoutManager(manager);
        binding.b.setColorSchemeResources(R.color.colorRefreshScheme);
        adapter = new MyCreationAdapter(true);

        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        binding.b.setOnRefreshListener(() -> loadData(true));
        // Both gestures route through loadData, which picks the page: a pull resets it to 1 and
        // reaching the end raises it.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false));

        binding.a.setAdapter(adapter);

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The item is looked up by the position passed to this click, before any branch uses
            // it.
            CreateWorkListBean item = adapter.getItem(position);
            switch (view.getId()) {
                case R.id.creEdit:
                case R.id.creEditPic:
                case R.id.crePicture:
                    // The three edit-related ids all open the same screen with the work's id and
                    // name.
                    activity.start(CreationFragment.newInstance(item.getId(), false, item.getName()));
                    break;
                case R.id.creLikePic:
                    i.l.a.k_2.a("点赞了");
                    break;
                case R.id.creDelete:
                case R.id.creDeletePic:
                    new CommonDialog.Builder(getContext())
                            .createConfirm("请注意哦！", "是否要删除此作品？", "取消", "确定", () -> {
                        // The row at the clicked position is removed from the adapter's data only
                        // when the dialog is confirmed.
                        adapter1.remove(position);

                    }, null, false).show();
                    break;

            }
        });
    }

    public final void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CreationViewModel.class);
        getLifecycle().addObserver(viewModel);
        viewModel.getWorkListResult().observe(getViewLifecycleOwner(), new BaseObserver<CreateWorkList>() {
            @Override
            public void onSuccess(CreateWorkList createWorkList) {
                // A null result is ignored, leaving the list, page and totalCount unchanged.
                if (createWorkList == null) {
                    return;
                }
                totalCount = createWorkList.getCount();
                // Example: after one load-more page is 2, so the new works are appended; after a
                // refresh page is 1 and they replace the list.
                boolean append = page > 1;
                LoadMoreListHelper.updateListData(adapter, emptyView, createWorkList.getCreateWorkList(), append, createWorkList.getCount());
            }

            @Override
            public void onError(boolean isRefresh, String msg) {
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, msg, isRefresh, page > 1);
                // The error is shown first with page > 1 as the load-more flag, then page is
                // lowered, e.g. from 3 to 2, so the next load-more asks for 3 again.
                if (page > 1) {
                    page -= 1;
                }
                LogUtils.e(msg);
            }

            @Override
            public void onEmpty() {
                // The empty message is set on the view before the helper decides whether to show
                // it or mark load-more as failed.
                emptyView.showEmptyNoBtn(getString(R.string.str_list_empty));

                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
            }

            @Override
            public void onLoading() {
                // Skipping the call when already refreshing avoids restarting the indicator that a
                // pull has started.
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

    public final void loadData(boolean refresh) {
        // With totalCount 20 and 20 items shown, load-more returns here without advancing page or
        // requesting; a refresh always goes through.
        if (!refresh && adapter != null) {
            List<CreateWorkListBean> dataList = adapter.getData();
            if (dataList.size() >= totalCount) {
                return;
            }
        }
        if (refresh) {
            page = 1;
        } else {
            page += 1;
        }
        // The page set just above is sent with the fixed second argument 2.
        viewModel.queryWorkList(page, 2);
    }

}
