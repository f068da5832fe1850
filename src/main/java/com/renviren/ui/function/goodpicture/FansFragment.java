/*
 * Shows the current user's followers as a paged list with swipe-to-refresh. onViewCreated builds
 * the views, then the adapter, then the view model, and only then calls refresh, because refresh
 * needs both the adapter and viewModel. refresh and loadMore ask UserViewModel for one page at a
 * time through the shared page counter. The single observer set in initViewModel receives every
 * page, uses page to decide whether to replace or append, and rolls page back when a later page
 * fails. totalCount from the latest response caps how far loadMore goes.
 */
package com.renviren.ui.function.goodpicture;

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

import com.renviren.R;
import com.renviren.databinding.FragmentRecommendBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.attention.AttentionAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.person.PersonCardNewFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.FollowListBean;
import com.xy51.libcommon.pkg.ResponseAttentionList;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.user.UserViewModel;

import app.common.base.callback.ResourceObserverCallback;
import app.common.lib.util.SpanTextBuilder;
import lib.statusbar.util.StatusBarHelper;
import common.lib.data.user.UserManager;
import com.renviren.ui.listener.UserOptResponseListener;
import app.ui.misc.LoadMoreListHelper;
import com.google.common.collect.Lists;

import java.util.List;

import javax.inject.Inject;

public class FansFragment extends BaseFragment implements  ResourceObserverCallback {

    private UserViewModel viewModel;
    private AttentionAdapter adapter;
    /**
     * Total follower count from the latest response. While it is 0, loadMore returns at once,
     * because any list size is at least 0.
     */
    private int totalCount = 0;
    /**
     * Page of the most recent request: 1 starts a fresh list, and anything higher appends to it.
     */
    private int page;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Backing list handed to AttentionAdapter when the adapter is constructed.
     */
    private List<FollowListBean> followList = Lists.newArrayList();
    private FragmentRecommendBinding binding;
    private EmptyView emptyView;

    public FansFragment() {
        // Callback that sends the user to login when required; the instance is not kept
        new UserOptResponseListener() {
            @Override
            public void onNeedLogin() {
                LoginActivity.startForResult(_mActivity);
            }

            @Override
            public void onFollowSuccess(int code) {
            }

            @Override
            public void onFollowFail(String message) {
            }
        };
    }

    public static FansFragment newInstance() {
        return new FansFragment();
    }

    @Override
    public void reload() {
        // Reloading restarts from page 1 after the base class reload has run.
        super.reload();
        refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field until onDestroyView unbinds it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recommend, container, false);
        // Empty-state view that LoadMoreListHelper uses for the empty, failure and network-error
        // cases.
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
        super.onViewCreated(view, savedInstanceState);

        initViews();
        initAdapter();
        initViewModel();
        refresh();
    }

    private void initAdapter() {
        adapter = new AttentionAdapter(followList);
        // Load-more requests from the adapter go to loadMore, which adds one page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.setOnLoginClickListener(o -> LoginActivity.startActivity(_mActivity));
        // Opens the tapped follower's person card. A position with no item is ignored.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            FollowListBean bean = (FollowListBean) adapter.getItem(position);
            if (bean == null) {
                return;
            }
            _mActivity.start(PersonCardNewFragment.newInstance(bean.getUserId()));
        });
        binding.recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        StatusBarHelper.init(_mActivity);
        StatusBarHelper.init(_mActivity, binding.includeTitleBar.layoutTitleBar);

        binding.includeTitleBar.tvTitle.setText("我的粉丝");
        binding.includeTitleBar.ivBack.setOnClickListener(view -> goBack());

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.swipeRefresh.setColorSchemeResources(R.color.colorRefreshScheme);
        binding.swipeRefresh.setOnRefreshListener(this::refresh);

        binding.recyclerView.addOnScrollListener(new MyRecyclerScrollListener());
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        // Registering the view model as a lifecycle observer lets it follow this fragment's
        // lifecycle events.
        getLifecycle().addObserver(viewModel);
        // Observing with the view lifecycle owner drops this observer when the view is destroyed,
        // and a new one is attached when the view is re-created.
        viewModel.getAttentionListResult().observe(getViewLifecycleOwner(), new BaseObserver<ResponseAttentionList>() {
            @Override
            public void onSuccess(ResponseAttentionList attentionList) {

                totalCount = attentionList.getCount();
                List<FollowListBean> list = attentionList.getFollowList();
                // Only the first page updates the header. For example, page 1 with a count of 37
                // shows 共 37 人 with the number highlighted; later pages leave the header
                // unchanged.
                if (page <= 1) {
                    binding.tvTotalPeople.setText(SpanTextBuilder.from("共 ").append(String.valueOf(totalCount)).highlight().append(" 人").build());
                }
                // page > 1 makes the helper append the list; page 1 replaces the data. totalCount
                // is passed along with the list.
                LoadMoreListHelper.updateListData(adapter, emptyView, list, page > 1, totalCount);
            }

            @Override
            public void onEmpty() {
                //数据为空
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, false);
            }

            @Override
            public void onFailure(boolean isNetError, String message) {
                // page > 1 marks the failure as a load-more failure rather than a first-page
                // failure.
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, message, isNetError, page > 1);
                // Rolls the counter back so the next loadMore asks for the same page again. For
                // example, a failed page 3 leaves page at 2, and the retry requests 3 again.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onComplete() {
                // Stops the spinner that refresh starts.
                binding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    private void refresh() {
        page = 1;
        // Requests page 1 for the logged-in user id. The result arrives in the observer set up in
        // initViewModel.
        viewModel.loadAttentionList(UserManager.getInstance().getUserId(), 2, page);
        // Load-more is switched off while the first page loads, so the adapter cannot ask for page
        // 2 at the same time.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        binding.swipeRefresh.setRefreshing(true);
    }

    private void loadMore() {
        // Stops once the adapter holds as many items as the reported total. For example, 20 shown
        // of a totalCount of 20 sends no request, while 20 of 45 asks for the next page.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() >= totalCount) {
            return;
        }

        // The counter is advanced before the request so the observer sees page > 1 and appends.
        // onFailure undoes the increment.
        page++;
        viewModel.loadAttentionList(UserManager.getInstance().getUserId(), 2, page);
    }
}
