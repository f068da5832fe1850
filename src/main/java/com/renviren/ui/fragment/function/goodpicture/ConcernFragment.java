/*
 * Displays a paged list of the accounts the user follows, with the total shown above the list as
 * "共 N 人". refresh() sets page to 1 and calls UserViewModel.loadFollowList with 1 as the second
 * argument, and loadMore() increments page and asks for the next page. Both get their answer only
 * through the followList LiveData observer in initViewModel, which replaces the rows on page 1 and
 * appends them on later pages. page and count are shared by the request side and the observer:
 * count stops further loading, and a failed later page is rolled back. A reload runs on view
 * creation, each time the fragment becomes visible, on pull-to-refresh and on an
 * "event_attention_changed" bus event.
 */
package com.renviren.ui.fragment.function.goodpicture;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renviren.R;
import com.renviren.databinding.FragmentConcernBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.adapter.attention.AttentionAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.Event;
import com.xy51.libcommon.bean.FollowListBean;
import com.xy51.libcommon.bean.ResourceInfoBean;
import com.xy51.libcommon.pkg.ResponseAttentionList;
import com.xy51.librepository.BaseObserver;

import app.common.base.event.bus.LiveDataBus;
import app.common.base.callback.ResourceObserverCallback;
import app.common.lib.util.SpanTextBuilder;
import lib.statusbar.util.StatusBarHelper;
import app.ui.misc.LoadMoreListHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class ConcernFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Supplied by injection and passed to ViewModelProviders in initViewModel, so it has to be set
     * before onViewCreated runs.
     */
    @Inject
    public ViewModelProvider.Factory factory;

    private UserViewModel viewModel;
    private AttentionAdapter attentionAdapter;
    private FragmentConcernBinding binding;
    /**
     * Read from the "type" argument in onCreate; 0, the newInstance default, keeps the title bar
     * visible and any other value hides it in initRecyclerView.
     */
    private int type;
    /**
     * Given to AttentionAdapter as its initial data; the local of the same name in onSuccess
     * shadows it.
     */
    private List<ResourceInfoBean> followList = new ArrayList<>();

    private EmptyView emptyView;
    /**
     * Total from the last successful response. loadMore stops once the adapter holds at least this
     * many rows, so with the initial 0 and an empty list no extra page is asked for before the
     * first reply.
     */
    private int count = 0;
    /**
     * 当前分页
     */
    private int page;

    public ConcernFragment() {
        // The listener is created but not kept.
        new UserOptResponseListener() {
            @Override
            public void onNeedLogin() {
                LoginActivity.startForResult(_mActivity);
            }
        };
    }

    /**
     * Puts type in the arguments bundle so onCreate can read it back, including after the fragment
     * is recreated.
     */
    public static ConcernFragment newInstanceWithType(int type) {
        ConcernFragment concernFragment = new ConcernFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        concernFragment.setArguments(bundle);
        return concernFragment;
    }
    public static ConcernFragment newInstance() {
        return newInstanceWithType(0);
    }


    /**
     * Reloads from page 1 each time the fragment becomes visible again, on top of the load in
     * onViewCreated.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refresh();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new empty view is made with each view and handed to LoadMoreListHelper for the empty
        // and error states.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_concern, container, false);
        emptyView = new EmptyView(_mActivity);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    /**
     * The layout manager is set before the adapter, and refresh needs the attentionAdapter and
     * viewModel that initAdapter and initViewModel create, so it must come after them.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        initAdapter();
        initViewModel();
        refresh();

        initHeader();
    }

    private void initAdapter() {
        attentionAdapter = new AttentionAdapter(followList);
        // Reaching the end of the list calls loadMore, which requests the next page.
        attentionAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        attentionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row opens the profile for its getAuthorUserId; a null item is
                // ignored.
                FollowListBean attentionBean = (FollowListBean) adapter.getItem(position);
                if (attentionBean == null) return;
                _mActivity.start(PersonCardFragment.newInstance(attentionBean.getAuthorUserId()));
            }
        });
        binding.recyclerView.setAdapter(attentionAdapter);

    }

    private void initHeader() {
        StatusBarHelper.init(_mActivity);
        StatusBarHelper.init(_mActivity, binding.includeTitleBar.layoutTitleBar);

        binding.includeTitleBar.tvTitle.setText("我的关注");

        binding.includeTitleBar.ivBack.setOnClickListener(v -> pop());

        // Any post of this event reloads from page 1; the observer is bound to the view lifecycle,
        // so it stops when the view is destroyed.
        LiveDataBus.getInstance().with("event_attention_changed", Event.class).observe(getViewLifecycleOwner(), booleanEvent -> refresh());
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.srlRefresh.setColorSchemeResources(R.color.colorRefreshScheme);
        binding.srlRefresh.setOnRefreshListener(this::refresh);
        binding.recyclerView.addOnScrollListener(new MyRecyclerScrollListener());

        // Despite its name, gone ends up VISIBLE for type 0 and GONE otherwise.
        int gone = View.GONE;
        if (type == 0) {
            gone = View.VISIBLE;
        }
        binding.includeTitleBar.layoutTitleBar.setVisibility(gone);
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this, factory).get(UserViewModel.class);
        // Every loadFollowList result for this ViewModel comes here, whether from refresh or
        // loadMore, and page tells the branches which one it was.
        viewModel.followList.observe(getViewLifecycleOwner(), new BaseObserver<ResponseAttentionList>() {
            @Override
            public void onCacheError() {
                LoadMoreListHelper.showEmptyOrFail(attentionAdapter, emptyView, false);
            }

            @Override
            public void onError(boolean tokenInvalid, String msg) {
                // page > 1 tells the helper whether the failure was for a later page or for the
                // first one.
                LoadMoreListHelper.showNetworkOrError(attentionAdapter, emptyView, msg, tokenInvalid, page > 1);
                // Rolling back lets the next loadMore retry the failed page: a failed page 3
                // leaves page at 2, and the next scroll asks for 3 again.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onLoading() {
                binding.srlRefresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(ResponseAttentionList data) {
                count = data.getCount();
                // The label is built only for the first page, so later pages don't rewrite it; a
                // count of 12 gives "共 12 人".
                if (page <= 1) {
                    SpanTextBuilder.Builder builder = SpanTextBuilder.of("共 ");
                    builder.append("" + count);
                    builder.apply();
                    builder.append(" 人");
                    binding.tvTotalPeople.setText(builder.build());
                }
                List<FollowListBean> followList = data.getFollowList();
                // With page above 1 the new rows are appended, otherwise they replace the list;
                // the total goes along with them.
                LoadMoreListHelper.updateListData(attentionAdapter, emptyView, followList, page > 1, data.getCount());
            }
        });
    }

    private void loadMore() {
        // With no stored user id the list is shown empty and no request is sent.
        if (TextUtils.isEmpty(UserTokenManager.getInstance().getUserId())) {
            LoadMoreListHelper.updateListData(attentionAdapter, emptyView, Collections.emptyList(), false, 0L);
            return;
        }
        // With count 25 and 20 rows shown, page goes from 1 to 2 and page 2 is requested; with 25
        // rows nothing is sent.
        if (attentionAdapter != null && attentionAdapter.getData().size() >= count) {
            return;
        }
        page++;
        viewModel.loadFollowList(getUserId2(), 1, page);
    }

    private void refresh() {
        // A user id of 0 shows an empty list and sends no request, leaving page, the spinner and
        // the load-more state as they were.
        if (getUserId2() == 0L) {
            LoadMoreListHelper.updateListData(attentionAdapter, emptyView, Collections.emptyList(), false, 0L);
            return;
        }
        page = 1;
        // Load-more is off while page 1 reloads, so a scroll can't ask for page 2 against the old
        // count.
        attentionAdapter.getLoadMoreModule().setEnableLoadMore(false);
        binding.srlRefresh.setRefreshing(true);
        viewModel.loadFollowList(getUserId2(), 1, page);
    }
}
