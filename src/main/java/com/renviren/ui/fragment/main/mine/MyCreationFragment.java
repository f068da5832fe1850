/*
 * Shows a paged list of creation works, either as a titled single-column list with an edit and
 * more-actions menu or, when embedded without a title, as a three-column grid. onCreate reads the
 * title flag and user id from the arguments, initView picks the layout and adapter from that flag,
 * and observeViewModel subscribes to the list, visibility and delete result streams and then
 * starts the first load. fetchData moves the shared page counter and asks the view model for that
 * page, and the list observer hands each response to LoadMoreListHelper. Menu choices store the
 * chosen work and position in fields before sending a request, and the visibility and delete
 * observers read those fields when the request completes.
 */
package com.renviren.ui.fragment.main.mine;

import android.content.Context;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentMyCreationBinding;
import com.renviren.ui.adapter.MyCreationAdapter;
import com.renviren.ui.adapter.home.HomeBestNewAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.v2.creation.CreationV2Fragment;
import com.renviren.viewModel.creation.CreationViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.CreateWorkList;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.moduler.nicedialog.core.BasePopupView;

import javax.inject.Inject;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import lib.base.common.ui.popup.Popups;
import app.common.util.ToastUtils;
import lib.statusbar.util.StatusBarHelper;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.PostDetailFragmentFactory;

public class MyCreationFragment extends BaseFragment implements ResourceObserverCallback {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    private FragmentMyCreationBinding binding;
    private CreationViewModel creationViewModel;

    /**
     * One-based page counter. It is raised before a load-more request and lowered again when that
     * request fails, so the helper's page > 1 checks tell appended pages from the first page.
     */
    private int page = 1;
    private int pageSize = 10;
    private boolean needTitle = true;
    private EmptyView emptyView;
    private BaseQuickAdapter adapter;
    /**
     * Count reported by the last successful list response. It stays 0 until then, so a load-more
     * request fired before any success finds 0 >= 0 and sends nothing.
     */
    private int totalCount;
    private long userId;
    private OnStartFragmentListener startFragmentListener;

    /**
     * These four fields are written by onMoreActionSelected and read later by the result
     * observers, so only the most recent menu choice is remembered.
     */
    private CreateWorkListBean selectedWork;
    private int selectedPosition;
    private String visibilityText;
    private int publicFlag;

    /**
     * Defaults to the titled list, with -1 as the user id.
     */
    public static MyCreationFragment newInstance() {
        return newInstance(true, -1);
    }

    public static MyCreationFragment newInstance(boolean needTitle, long userId) {
        MyCreationFragment fragment = new MyCreationFragment();
        Bundle args = new Bundle();
        args.putBoolean("needTitle", needTitle);
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        // The listener is kept only when the parent implements OnStartFragmentListener; otherwise
        // openWork starts detail pages through the activity.
        if (parentFragment instanceof OnStartFragmentListener)
            startFragmentListener = (OnStartFragmentListener) parentFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their initial values: the title is shown and userId
        // stays 0, not -1.
        if (getArguments() == null) return;
        needTitle = getArguments().getBoolean("needTitle", true);
        userId = getArguments().getLong("userId", -1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_my_creation,
                container,
                false);
        // initView depends on needTitle, which onCreate has already read, and it must run before
        // the root view is returned so the list and title bar are set up when shown.
        initView();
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
        // Observation starts here because getViewLifecycleOwner only exists once the view has been
        // created; this call also sends the first request.
        observeViewModel();
    }

    private void initView() {
        StatusBarHelper.fitTitleBar(_mActivity, binding.titleBar.titleLayout);
        LinearLayoutManager manager;
        // The titled mode uses a vertical list with MyCreationAdapter and a draft-box button. The
        // untitled mode hides the title bar and uses a three-column grid with HomeBestNewAdapter.
        if (needTitle) {
            binding.titleBar.backView.setOnClickListener(view -> pop());
            binding.titleBar.titleText.setText("我的作品");
            binding.titleBar.rightText.setText("草稿箱");
            binding.titleBar.rightText.setVisibility(View.VISIBLE);
            binding.titleBar.rightText.setOnClickListener(view -> _mActivity.start(DraftBoxFragment.newInstance()));
            manager = new LinearLayoutManager(_mActivity);
            adapter = new MyCreationAdapter(false);
        } else {
            binding.titleBar.titleLayout.setVisibility(View.GONE);
            manager = new GridLayoutManager(_mActivity, 3, GridLayoutManager.VERTICAL, false);
            adapter = new HomeBestNewAdapter();
        }
        emptyView = new EmptyView(_mActivity);
        // Tapping the empty or error view reloads from page 1.
        emptyView.setOnClickListener(view -> fetchData(true));

        binding.refreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        binding.creationList.setLayoutManager(manager);
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());

        binding.refreshLayout.setOnRefreshListener(() -> fetchData(true));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> fetchData(false));
        binding.creationList.setAdapter(adapter);

        // Both adapters' items are cast to CreateWorkListBean here and in the item-click listener.
        adapter.setOnItemChildClickListener((adp, v, pos) -> {
            CreateWorkListBean creationWork = (CreateWorkListBean) adp.getItem(pos);
            switch (v.getId()) {
                case R.id.creMore:
                    // The menu index is passed on as which: 0 deletes, 1 makes the work public and
                    // 2 makes it private.
                    new Popups.Builder(v.getContext())
                            .setShadowBackground(false)
                            .anchorTo(v)
                            .asMenuList(new String[]{"删除", "公开", "私有"},
                                    new int[]{R.drawable.icon_delete, R.drawable.icon_smail_unlock, R.drawable.icon_smail_lock},
                                    (which, text) -> onMoreActionSelected(which, text, creationWork, pos))
                            .show();
                    break;
                case R.id.ll_edit:
                    _mActivity.start(CreationV2Fragment
                            .newInstanceWithName(creationWork.getId(),
                                    false,
                                    creationWork.getName()));
                    break;
                case R.id.crePicture:
                    openWork(creationWork);
                    break;
                default:
                    break;
            }
        });
        // A tap anywhere on the row opens the work, the same as tapping its picture.
        adapter.setOnItemClickListener((adp, v, pos) -> openWork((CreateWorkListBean) adp.getItem(pos)));
    }

    private void observeViewModel() {
        creationViewModel = new ViewModelProvider(this, viewModelFactory)
                .get(CreationViewModel.class);
        creationViewModel.getWorkListResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<CreateWorkList>() {
            @Override
            public void onComplete() {
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onCacheError() {
                emptyView.showEmptyNoBtn(getString(R.string.str_list_empty));
                // page > 1 tells the helper whether the failure came from a load-more request or
                // from the first page.
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
            }

            @Override
            public void onLoading() {
                if (!binding.refreshLayout.isRefreshing())
                    binding.refreshLayout.setRefreshing(true);
            }

            public void onSuccess(CreateWorkList createWorkList) {
                // The total is saved before showList so fetchData can later compare it with the
                // loaded size.
                totalCount = createWorkList.getCount();
                showList(createWorkList);
            }

            @Override
            public void onError(boolean isServer, String message) {
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, message, isServer, page > 1);
                // Rolling back keeps a failed page retryable: if page 3 fails, page returns to 2
                // and the next load-more asks for 3 again.
                if (page > 1)
                    --page;
            }
        });

        creationViewModel.getTokenResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<String>() {

            @Override
            public void onComplete() {
                // After a visibility change succeeds, a dark message naming the chosen option is
                // shown for 1000 ms. The chosen flag is then written into the stored work and that
                // row is replaced so it redraws.
                hideLoadingLater();
                Popups.Builder popup = new Popups.Builder(_mActivity)
                        .setDarkStyle(true);
                BasePopupView preset = popup.asMessage("已设定为" + visibilityText);
                preset.show();
                preset.delayDismiss(1000);
                selectedWork.setPublicFlag(publicFlag);
                adapter.setData(selectedPosition, selectedWork);
            }

            @Override
            public void onLoading() {
                showProgressLoading();
            }

            @Override
            public void onError(boolean isServer, String message) {
                hideLoadingLater();
                ToastUtils.show(message);
            }
        });

        creationViewModel.getStringValueResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<String>() {
            @Override
            public void onComplete() {
                // After a delete succeeds, the stored row is removed. If fewer than pageSize rows
                // remain while the total was at least pageSize, the list reloads from page 1. For
                // example, with pageSize 10, 10 rows loaded and a total of 25, deleting one leaves
                // 9, so page 1 is fetched again. totalCount is not lowered here.
                hideLoadingLater();
                adapter.remove(selectedPosition);
                if (adapter.getData().size() < pageSize && totalCount >= pageSize)
                    fetchData(true);
            }

            @Override
            public void onLoading() {
                showProgressLoading();
            }

            @Override
            public void onError(boolean isServer, String message) {
                hideLoadingLater();
                ToastUtils.show(message);
            }
        });
        // Any signal posted on this bus key reloads the list from the first page.
        LiveDataBus.getInstance().with("creation_home_refresh").observe(getViewLifecycleOwner(), signal -> fetchData(true));
        fetchData(true);
    }

    private void showList(CreateWorkList creationList) {
        // page > 1 makes the helper add the items to the existing list; on page 1 they replace it.
        LoadMoreListHelper.updateListData(adapter,
                emptyView,
                creationList.getCreateWorkList(),
                page > 1,
                creationList.getCount());
    }

    /**
     * isNew resets page to 1. Otherwise page is raised by one, but only while fewer items are
     * loaded than totalCount. For example, with 20 of 20 loaded, a load-more request returns
     * without a request.
     */
    private void fetchData(boolean isNew) {
        // everything already loaded, nothing more to fetch
        if (!isNew && adapter != null && adapter.getData().size() >= totalCount)
            return;
        if (!isNew)
            ++page;
        else
            page = 1;
        creationViewModel.requestWorkList(page, 1, userId, pageSize);
    }

    private void openWork(CreateWorkListBean work) {
        if (work == null) return;
        // The last flag is true when this fragment is embedded without its own title bar.
        BaseFragment workingFragment = PostDetailFragmentFactory
                .createCreationDetails(this,
                        work.getId(),
                        work.isMusicCreation(),
                        false,
                        !needTitle);
        // Music works are started with the extra argument 2, and other works without it. In both
        // cases the parent listener is used when one exists, and the activity otherwise.
        if (work.isMusicCreation()) {
            if (startFragmentListener != null)
                startFragmentListener.startFragment(workingFragment, 2);
            else
                _mActivity.start(workingFragment, 2);
        } else {
            if (startFragmentListener != null)
                startFragmentListener.startFragment(workingFragment);
            else
                _mActivity.start(workingFragment);
        }
    }

    private void onMoreActionSelected(int which, String name, CreateWorkListBean work, int pos) {
        // The position is stored for both branches. A delete request is sent only after the
        // confirm dialog's positive button.
        selectedPosition = pos;
        if (which == 0) {
            new Popups.Builder(getContext())
                    .asConfirm("请注意哦！",
                            "是否要删除此作品？",
                            "取消",
                            "确定",
                            () -> creationViewModel.requestStringValue(work.getId()),
                            null,
                            false)
                    .show();
        } else {
            this.visibilityText = name;
            selectedWork = work;
            // The menu index 1 or 2 is sent as the visibility flag, and the token observer later
            // copies it onto the stored work.
            publicFlag = which;
            creationViewModel.requestTokenValue(work.getId(), which);
        }
    }
}
