/*
 * Shows the signed-in user's followed authors page by page, with pull-to-refresh, load-more and a
 * header with the total count; tapping an item opens that author's person card. refreshList sets
 * pageIndex to 1 and loadMore increments it, and both results pass through a single observer on
 * UserViewModel's attention list, which reads pageIndex to decide between replacing and appending.
 * onViewCreated builds the adapter and the view model before calling refreshList, which uses both.
 * A refresh also runs on reload and when the "event_attention_changed" bus event fires.
 */
package com.renviren.ui.function.goodpicture;

import android.os.Bundle;
import android.text.TextUtils;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renviren.R;
import com.renviren.databinding.FragmentConcernBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.attention.AttentionAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.person.PersonCardNewFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.Event;
import com.xy51.libcommon.bean.FollowListBean;
import com.xy51.libcommon.bean.ResourceInfoBean;
import app.common.base.event.bus.LiveDataBus;
import com.xy51.libcommon.pkg.ResponseAttentionList;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.user.UserViewModel;

import com.renviren.ui.listener.UserOptResponseListener;
import app.ui.misc.LoadMoreListHelper;
import app.common.base.callback.ResourceObserverCallback;
import app.common.lib.util.SpanTextBuilder;
import lib.statusbar.util.StatusBarHelper;
import common.lib.data.user.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConcernFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Page number of the most recent request, starting at 1; a failed request rolls it back.
     */
    public int pageIndex;
    public UserViewModel userViewModel;
    public AttentionAdapter adapter;
    public FragmentConcernBinding binding;

    public EmptyView emptyView;
    public ViewModelProvider.Factory viewModelFactory;
    public List<ResourceInfoBean> followList = new ArrayList<>();
    /**
     * Total reported by the last successful response; loadMore stops once the adapter holds this
     * many items.
     */
    public int totalCount = 0;

    public ConcernFragment() {
        new UserOptResponseListener() {
            @Override
            public void onNeedLogin() {
                LoginActivity.startForResult(_mActivity);
            }
        };
    }

    public final void loadMore() {
        // With no token the list is cleared and no request is sent.
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            LoadMoreListHelper.updateListData(adapter, emptyView, Collections.emptyList(), false, 0);
            return;
        }
        // For example, with totalCount 25 and 25 items loaded, no request goes out; before the
        // first success totalCount is 0, so loadMore sends nothing.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() >= totalCount) {
            return;
        }
        pageIndex++;
        userViewModel.loadAttentionList(UserManager.getInstance().getUserId(), 1, pageIndex);
    }

    public final void refreshList() {
        // A user id of 0 counts as signed out, and the list is emptied instead of requested.
        if (UserManager.getInstance().getUserId() == 0L) {
            LoadMoreListHelper.updateListData(adapter, emptyView, Collections.emptyList(), false, 0);
            return;
        }
        pageIndex = 1;
        // Load-more is off while page 1 is in flight; otherwise loadMore could raise pageIndex to
        // 2 and the page-1 result would be appended instead of replacing the list.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        binding.srlRefresh.setRefreshing(true);
        userViewModel.loadAttentionList(UserManager.getInstance().getUserId(), 1, pageIndex);
    }

    public static ConcernFragment newInstance() {
        return new ConcernFragment();
    }

    @Override
    public void onReload() {
        super.onReload();
        refreshList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_concern, container, false);
        emptyView = new EmptyView(_mActivity);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        initAdapter();
        initViewModel();
        refreshList();
        initListeners();
    }

    public final void initViewModel() {
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        // The view model follows the fragment lifecycle, while the LiveData observer below is
        // bound to the view lifecycle, so it is removed with the view and added again when
        // onViewCreated runs.
        getLifecycle().addObserver(userViewModel);

        userViewModel.getAttentionListResult().observe(getViewLifecycleOwner(), new BaseObserver<ResponseAttentionList>() {
            @Override
            public void onSuccess(ResponseAttentionList result) {
                totalCount = result.getCount();
                // The header is rebuilt only for a first-page result, so later pages leave it
                // unchanged.
                if (pageIndex <= 1) {
                    SpanTextBuilder.Builder builder = SpanTextBuilder.start("共 ");
                    builder.append("" + totalCount);
                    builder.highlight();
                    builder.append(" 人");
                    binding.tvTotalPeople.setText(builder.build());
                }
                List<FollowListBean> list = result.getFollowList();
                // pageIndex > 1 tells the helper to append instead of replacing the list, and the
                // count is passed as the total.
                LoadMoreListHelper.updateListData(adapter, emptyView, list, pageIndex > 1, result.getCount());
            }

            @Override
            public void onFailure(boolean refresh, String error) {
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, error, refresh, pageIndex > 1);
                // A failed page is given back, so the next loadMore asks for it again; for
                // example, a failure on page 3 resets pageIndex to 2, and the next scroll requests
                // page 3.
                if (pageIndex > 1) pageIndex--;
            }

            @Override
            public void onEmpty() {
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, false);
            }

            @Override
            public void onComplete() {
                // Stops the refresh spinner, which refreshList started.
                binding.srlRefresh.setRefreshing(false);
            }
        });
    }

    public final void initAdapter() {
        adapter = new AttentionAdapter(followList);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FollowListBean followListBean = (FollowListBean) adapter.getItem(position);
                // Does nothing when the adapter has no item at the tapped position.
                if (followListBean == null) {
                    return;
                }
                _mActivity.start(
                        PersonCardNewFragment.newInstance(followListBean.getAuthorUserId()));
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    public final void initListeners() {
        StatusBarHelper.init(_mActivity);
        StatusBarHelper.init(_mActivity, binding.includeTitleBar.layoutTitleBar);
        binding.includeTitleBar.tvTitle.setText("我的关注");

        binding.includeTitleBar.ivBack.setOnClickListener(view -> goBack());
        // Posted by ImageDetailFragment when following succeeds. It is bound to this fragment's
        // view lifecycle.
        LiveDataBus.get().withType("event_attention_changed", Event.class)
                .observeEvent(getViewLifecycleOwner(), event -> refreshList());
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.srlRefresh.setColorSchemeResources(R.color.colorRefreshScheme);
        // Pull-to-refresh takes the same path as a first load, resetting pageIndex to 1.
        binding.srlRefresh.setOnRefreshListener(this::refreshList);
        binding.recyclerView.addOnScrollListener(new MyRecyclerScrollListener());
    }
}
