/*
 * Shows one paged list of circles picked by an integer type read from the arguments: 1 for
 * followed circles, 2 for often-visited circles and 3 for recommended circles. onViewCreated
 * builds the list, pull-to-refresh and adapter, subscribes to the view model results, then loads
 * page 1. refresh and loadMore change the shared page counter, and getData sends it to the loader
 * that matches the type. Each result observer reads page to decide between appending and
 * replacing, and on error rollbackLoadMore undoes the page step. Row clicks open circle details
 * through the parent fragment, and follow toggles go through UserOptViewModel.
 */
package com.renviren.ui.v2.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renviren.R;
import com.renviren.databinding.FragmentConcernV2Binding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.v2.adapter.circle.CircleCoverNameAdapter;
import com.renviren.ui.v2.circle.CircleDetailFragment;
import com.renviren.viewModel.user.UserOptViewModel;
import com.renviren.viewModel.v2.MainCircleVM;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.circle.CircleAttentionData;
import com.xy51.libcommon.bean.circle.CircleInfo;
import com.xy51.libcommon.bean.circle.CircleOftenData;
import com.xy51.libcommon.pkg.mainCircle.MainCircleHotData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.LoadMoreListHelper;

import java.util.List;

import javax.inject.Inject;

/**
 * 我关注的，我常逛的，推荐圈子
 *
 */
public class MyCircleListV2Fragment extends BaseFragment implements ResourceObserverCallback {
    //传入 1 我关注的，2 我常逛的，3 推荐圈子
    private static final String PARAM_TYPE = "param_type";
    //记录当前点击的条目
    private int selectedPosition = -1;
    /**
     * Page of the latest request, starting at 1; loadMore raises it before fetching and
     * rollbackLoadMore lowers it after a failure, so page > 1 marks a result to append.
     */
    private int page = 1;
    //传入的类型
    private int paramType;
    private FragmentConcernV2Binding binding;
    private CircleCoverNameAdapter circleAdapter;
    /**
     * Used in initData for both view models, so it has to be injected before onViewCreated runs.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Set from the parent fragment in onAttach and cleared in onDetach; item clicks open detail
     * screens through it.
     */
    private OnStartFragmentListener startFragmentListener;
    private MainCircleVM mainCircleVM;
    /**
     * Made again with each new view in onCreateView and passed to LoadMoreListHelper with every
     * page of results.
     */
    private EmptyView emptyView;
    UserOptViewModel userOptViewModel;


    /**
     * type is stored under PARAM_TYPE and read back in onCreate; any value other than 1, 2 or 3
     * makes getData send no request.
     */
    public static MyCircleListV2Fragment newInstance(int type) {
        MyCircleListV2Fragment fragment = new MyCircleListV2Fragment();
        Bundle arguments = new Bundle();
        arguments.putInt(PARAM_TYPE, type);
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Navigation has to come from the parent fragment, not the activity; if the parent does
        // not implement the listener, attaching throws.
        Fragment parentFragment = getParentFragment();
        if (!(parentFragment instanceof OnStartFragmentListener)) {
            throw new RuntimeException(parentFragment.toString() + " must implement OnStartFragmentListener");
        }
        startFragmentListener = (OnStartFragmentListener) parentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments paramType keeps its default of 0, which matches no list type, so no
        // data is ever requested.
        if (arguments == null) {
            return;
        }
        paramType = arguments.getInt(PARAM_TYPE, -1);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentConcernV2Binding.inflate(inflater);
        emptyView = new EmptyView(_mActivity);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        startFragmentListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initAdapter must run before initData because the observers write into circleAdapter, and
        // initData must run before refresh because getData calls mainCircleVM, which initData
        // creates.
        super.onViewCreated(view, savedInstanceState);
        initRv();
        initRefresh();
        initAdapter();
        initData();
        refresh();
    }

    private void initAdapter() {
        // Only the followed list (type 1) lets its rows toggle follow state.
        boolean canAttention = 1 == paramType;
        circleAdapter = new CircleCoverNameAdapter(canAttention);
        // Reaching the end of the list calls loadMore, which moves page forward and fetches the
        // next page.
        circleAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        circleAdapter.setOnItemClickListener((adpter, view, position) -> {
            CircleInfo circleInfo = circleAdapter.getItem(position);
            if (circleInfo == null) {
                return;
            }
            int cId = circleInfo.getId();
            startFragmentListener.startFragment(CircleDetailFragment.newInstance(cId));
        });
        circleAdapter.setLikeListener((likePosition, like) -> {
            if (ensureLoggedIn()) {
                return;
            }
            // The row is remembered so the follow result observer knows which row to flip; only
            // one pending toggle is tracked, and a later tap overwrites it.
            selectedPosition = likePosition;
            userOptViewModel.setSubjectFollow(getUserId2(), likePosition, like);
        });
        binding.rvList.setAdapter(circleAdapter);
    }

    private void initData() {
        mainCircleVM = new ViewModelProvider(this, viewModelFactory).get(MainCircleVM.class);
        userOptViewModel = new ViewModelProvider(this, viewModelFactory).get(UserOptViewModel.class);
        // Null resources and LOADING states are skipped; only a result with status 1 flips the
        // saved row and resets selectedPosition to -1, so a failed request leaves the row as it
        // was.
        userOptViewModel.subjectFollowResult.observe(getViewLifecycleOwner(), new BaseObserver<Integer>() {
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Integer>> resource) {
                if (null == resource) {
                    return;
                }
                Status status = resource.getStatus();
                if (Status.LOADING == status) {
                    return;
                }
                BaseResult baseResultData = (BaseResult) resource.getData();
                if (null != baseResultData && 1 == baseResultData.getStatus()) {
                    // 点赞成功
                    circleAdapter.toggleFollow(selectedPosition);
                    selectedPosition = -1;
                }
            }
        });

        // All three list observers work alike: a page is appended when page > 1 and replaces the
        // list when page is 1, and count goes to LoadMoreListHelper with it. For example, after
        // two loadMore calls page is 3, so the third page is appended.
        mainCircleVM.attentionResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<CircleAttentionData>() {
            @Override
            public void onLoading() {
                // The swipe spinner is stopped as soon as the request reports loading, not when it
                // finishes.
                binding.srlRefresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(CircleAttentionData circleAttentionData) {
                List<CircleInfo> subjectList = circleAttentionData.getSubjectList();
                int count = circleAttentionData.getCount();
                boolean isLoadMore = page > 1;
                LoadMoreListHelper.updateListData(circleAdapter, emptyView, subjectList, isLoadMore, count);
            }

            @Override
            public void onError(boolean isApiError, String errTips) {
                // An error undoes a load-more step; a failed first page keeps page at 1, and only
                // API errors show their text.
                rollbackLoadMore();
                if (isApiError) {
                    showToast(errTips);
                }
            }
        });
        mainCircleVM.oftenResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<CircleOftenData>() {
            @Override
            public void onLoading() {
                binding.srlRefresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(CircleOftenData data) {
                List<CircleInfo> resource = data.getResource();
                int count = data.getCount();
                boolean isLoadMore = page > 1;
                LoadMoreListHelper.updateListData(circleAdapter, emptyView, resource, isLoadMore, count);
            }

            @Override
            public void onError(boolean isApiError, String errTips) {
                rollbackLoadMore();
                if (isApiError) {
                    showToast(errTips);
                }
            }
        });
        mainCircleVM.hotResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<MainCircleHotData>() {
            @Override
            public void onLoading() {
                binding.srlRefresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(MainCircleHotData data) {
                List<CircleInfo> resource = data.getResources();
                int count = data.getCount();
                boolean isLoadMore = page > 1;
                LoadMoreListHelper.updateListData(circleAdapter, emptyView, resource, isLoadMore, count);
            }

            @Override
            public void onError(boolean isApiError, String errTips) {
                // Here the toast comes before the rollback, but the resulting page and adapter
                // state match the other two observers.
                if (isApiError) {
                    showToast(errTips);
                }
                rollbackLoadMore();
            }
        });
    }

    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvList.setLayoutManager(layoutManager);
    }

    private void initRefresh() {
        binding.srlRefresh.setColorSchemeResources(R.color.colorRefreshScheme);
        // Pulling down restarts the list from page 1.
        binding.srlRefresh.setOnRefreshListener(this::refresh);
    }

    private void loadMore(){
        // page is raised before the request; if it fails, rollbackLoadMore takes it back, for
        // example from 3 to 2.
        page++;
        getData();
    }

    private void refresh() {
        // Resetting to 1 makes the next result replace the list instead of appending to it.
        page = 1;
        getData();
    }

    private void rollbackLoadMore() {
        // Only load-more requests are undone, so page never drops below 1, and the adapter's
        // load-more footer is told that the load failed.
        if (page > 1) {
            page--;
            circleAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    private void getData() {
        // The type picks the request, and each request feeds its own LiveData observed in
        // initData.
        if (1 == paramType) {
            mainCircleVM.loadAttention(page);
        } else if (2 == paramType) {
            mainCircleVM.loadOften(page);
        } else if (3 == paramType) {
            mainCircleVM.loadHot(page);
        }
    }
}
