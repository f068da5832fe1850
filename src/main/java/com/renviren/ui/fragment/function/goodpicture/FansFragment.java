/*
 * Displays a paged list of the user's fans under a "我的粉丝" title bar, with the total shown above
 * the list. refresh() sets page to 1 and calls UserViewModel.loadFollowList with 2 as the second
 * argument, and loadMore() increments page and requests the next page. One followList LiveData
 * observer in initViewModel handles both requests, replacing the rows on page 1 and appending them
 * on later pages. page and count are shared by these paths: count stops loading once every row is
 * present, and a failed later page is rolled back. A reload runs on view creation, each time the
 * fragment becomes visible and on pull-to-refresh.
 */
package com.renviren.ui.fragment.function.goodpicture;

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

import com.google.common.collect.Lists;
import com.renviren.R;
import com.renviren.databinding.FragmentRecommendBinding;
import com.renviren.ui.adapter.attention.AttentionAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.FollowListBean;
import com.xy51.libcommon.pkg.ResponseAttentionList;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.common.lib.util.SpanTextBuilder;
import lib.statusbar.util.StatusBarHelper;
import app.ui.misc.LoadMoreListHelper;

import java.util.List;

import javax.inject.Inject;

public class FansFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Supplied by injection and used by initViewModel, so it has to be set before onViewCreated.
     */
    @Inject
    public ViewModelProvider.Factory factory;

    private UserViewModel viewModel;
    private AttentionAdapter attentionAdapter;
    private FragmentRecommendBinding binding;
    /**
     * Taken from the "type" argument; 0 shows the title bar and any other value hides it in
     * initHeader.
     */
    private int type;
    private EmptyView emptyView;

    /**
     * Total from the last success; loadMore compares the adapter's row count against it, and the
     * initial 0 blocks loading before any reply.
     */
    private int count = 0;
    /**
     * 当前分页
     */
    private int page;
    /**
     * Initial adapter data; the onSuccess local of the same name shadows it.
     */
    private List<FollowListBean> followList = Lists.newArrayList();

    public FansFragment() {
        // The listener is created but not kept.
        new UserOptResponseListener() {
            @Override
            public void onNeedLogin() {
                LoginActivity.startForResult(_mActivity);
            }

            @Override
            public void onFollowFail(String msg) {
            }

            @Override
            public void onFollowSuccess(int position) {
            }
        };
    }

    /**
     * Stores type in the arguments so onCreate can read it back after recreation.
     */
    public static FansFragment newInstanceWithType(int type) {
        FansFragment concernFragment = new FansFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        concernFragment.setArguments(bundle);
        return concernFragment;
    }
    /**
     * Type 0 keeps the title bar visible.
     */
    public static FansFragment newInstance() {
        return newInstanceWithType(0);
    }


    /**
     * Reloads from page 1 each time the fragment becomes visible again.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        refresh();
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
        // Uses the fragment_recommend layout; a new empty view is made per view for
        // LoadMoreListHelper.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recommend, container, false);
        emptyView = new EmptyView(_mActivity);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initHeader sets the layout manager before initAdapter attaches the adapter, and refresh
        // runs last because it needs both viewModel and attentionAdapter.
        super.onViewCreated(view, savedInstanceState);
        initHeader();
        initAdapter();
        initViewModel();
        refresh();
    }

    private void initAdapter() {
        attentionAdapter = new AttentionAdapter(followList);
        attentionAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        // A callback from the adapter's object listener opens the login screen; the object passed
        // in is not used.
        attentionAdapter.setObjectListener(object -> {
            LoginActivity.startActivity(_mActivity);
        });
        // The tapped row opens the profile for its getUserId; null items are skipped.
        attentionAdapter.setOnItemClickListener((adapter, view, position) -> {
            FollowListBean attentionBean = (FollowListBean) adapter.getItem(position);
            if (attentionBean == null) return;
            _mActivity.start(PersonCardFragment.newInstance(attentionBean.getUserId()));
        });
        binding.recyclerView.setAdapter(attentionAdapter);
    }

    /**
     * Besides the title bar, sets up the list's vertical layout manager, pull-to-refresh and
     * scroll listener, which is why it runs before initAdapter.
     */
    private void initHeader() {
        StatusBarHelper.init(_mActivity);
        StatusBarHelper.init(_mActivity, binding.includeTitleBar.layoutTitleBar);

        binding.includeTitleBar.tvTitle.setText("我的粉丝");

        binding.includeTitleBar.ivBack.setOnClickListener(v -> {
            pop();
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.swipeRefresh.setColorSchemeResources(R.color.colorRefreshScheme);
        binding.swipeRefresh.setOnRefreshListener(this::refresh);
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
        // Every loadFollowList result arrives here, and page tells each branch whether it answers
        // a refresh or a later page.
        viewModel.followList.observe(getViewLifecycleOwner(), new BaseObserver<ResponseAttentionList>() {
            @Override
            public void onSuccess(ResponseAttentionList data) {
                count = data.getCount();
                List<FollowListBean> followList = data.getFollowList();
                // Only the first page rewrites the label; a count of 8 gives "共 8 人".
                if (page <= 1) {
                    SpanTextBuilder.Builder builder = SpanTextBuilder.of("共 ");
                    builder.append("" + count);
                    builder.apply();
                    builder.append(" 人");
                    binding.tvTotalPeople.setText(builder.build());
                }
                // page > 1 appends the rows; page 1 replaces them, and the total goes along with
                // them.
                LoadMoreListHelper.updateListData(attentionAdapter, emptyView, followList, page > 1, count);
            }

            @Override
            public void onCacheError() {
                LoadMoreListHelper.showEmptyOrFail(attentionAdapter, emptyView, false);
            }

            @Override
            public void onError(boolean tokenInvalid, String msg) {
                // page > 1 tells the helper whether the failure was for a later page.
                LoadMoreListHelper.showNetworkOrError(attentionAdapter, emptyView, msg, tokenInvalid, page > 1);
                // Rolling page back lets the next scroll retry the same page: a failed page 2
                // resets page to 1, so the next loadMore asks for 2 again.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onLoading() {
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    private void loadMore() {
        // With count 30 and 20 rows shown, page goes from 1 to 2 and page 2 is requested; at 30
        // rows nothing is sent.
        if (attentionAdapter != null && attentionAdapter.getData() != null && attentionAdapter.getData().size() >= count) {
            return;
        }
        page++;
        // Passes 2 as the second argument, the same value refresh uses.
        viewModel.loadFollowList(getUserId2(), 2, page);
    }

    private void refresh() {
        // page is set before the request so the observer treats the reply as a replacement;
        // load-more is then switched off and the spinner shown.
        page = 1;
        viewModel.loadFollowList(getUserId2(), 2, page);
        attentionAdapter.getLoadMoreModule().setEnableLoadMore(false);
        binding.swipeRefresh.setRefreshing(true);
    }
}
