/*
 * Shows a paged list of posts for one circle, whose int id is read from the fragment arguments,
 * inside a parent fragment that must implement OnStartFragmentListener and receives all navigation
 * requests. onViewCreated sets up the observers, then the views, then issues a first refresh
 * through HomeViewModel. Each feed response writes the paging cursor (orderType, initialPageNum,
 * pageNum) back into fields, so the next load-more request continues from there. Like and follow
 * taps record the tapped row in clickedPosition. The matching result observer flips that row's
 * state locally and clears the position.
 */
package com.renviren.ui.v2.circle;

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

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentCircleDetailPostListBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.v2.adapter.circle.CirclePostAdapter;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.ui.v2.post.PostV2ImageDetailsFragment;
import com.renviren.ui.v2.post.PostV2VideoDetailsFragment;
import com.renviren.viewModel.home.HomeViewModel;
import com.renviren.viewModel.user.UserOptViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.home.HomeV2Entity;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.PostDetailFragmentFactory;

import java.util.List;

public class CirclePostRecListFragment extends BaseFragment implements ResourceObserverCallback {

    private static final String PARAM_ID = "param_id";

    public FragmentCircleDetailPostListBinding binding;

    /**
     * Stays 0 when the fragment has no arguments. fetchPosts then sends nothing because it needs
     * circleId > 0, while loadPosts sends the request anyway.
     */
    public int circleId;
    public OnStartFragmentListener listener;

    /**
     * Passed to ViewModelProvider in observeViewModels, so it has to be set before the view is
     * created.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public HomeViewModel homeViewModel;
    public UserOptViewModel userOptViewModel;

    public CirclePostAdapter adapter;

    /**
     * 分页请求参数
     */
    public int pageNum = -1;
    /**
     * -1 in all three means "start from the first page". Every refresh path resets them to -1, and
     * a successful feed response overwrites them with the server's values.
     */
    public int initialPageNum = -1;
    public int orderType = -1;
    //加载类型(0刷新 2加载更多)
    public int loadType = 0;
    /**
     * 当前操作的位置
     */
    public int clickedPosition = -1;

    /**
     * Created in initViews and handed to LoadMoreListHelper for empty, failure and network states.
     */
    public EmptyView emptyView;

    public static CirclePostRecListFragment newInstance(int circleId) {
        CirclePostRecListFragment fragment = new CirclePostRecListFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_ID, circleId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments circleId keeps its default of 0.
        if (arguments == null) return;
        circleId = arguments.getInt(PARAM_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCircleDetailPostListBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        // Attaching fails unless the parent fragment implements the listener, so this list only
        // works nested inside such a host.
        if (!(parentFragment instanceof OnStartFragmentListener)) {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnStartFragmentListener");
        }
        listener = (OnStartFragmentListener) parentFragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach. Only the comment branch of handleChildClick checks it for null before
        // use.
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observers come first so homeViewModel exists when refresh() calls it. initViews must
        // also run before refresh so adapter and emptyView exist when the feed observer delivers.
        observeViewModels();
        initViews();

        refresh();
    }

    public final void refresh() {
        loadType = 0;
        loadPosts(true);
    }

    /**
     * With isRefresh the cursor is reset to -1. Otherwise the cursor saved by the last successful
     * response is sent unchanged, which is how load more asks for the next page.
     */
    public final void loadPosts(boolean isRefresh) {
        if (isRefresh) {
            orderType = -1;
            initialPageNum = -1;
            pageNum = -1;
        }
        homeViewModel.requestSubjectOrderedFeed(circleId, pageNum, initialPageNum, orderType);
    }

    /**
     * Re-requests with the current cursor, skipped when no valid circle id was passed.
     */
    public final void fetchPosts() {
        if (circleId > 0) {
            homeViewModel.requestSubjectOrderedFeed(circleId, pageNum, initialPageNum, orderType);
        }
    }

    public final void initViews() {
        // Resets the cursor just as loadPosts(true) does, but goes through fetchPosts, so it is
        // skipped when circleId <= 0.
        binding.srlRefresh.setOnRefreshListener(() -> {
            pageNum = -1;
            initialPageNum = -1;
            orderType = -1;
            loadType = 0;
            fetchPosts();
        });


        emptyView = new EmptyView(_mActivity);
        emptyView.showEmptyNoBtn("空空如也, 等你发布呢~");

        adapter = new CirclePostAdapter();
        // A picture post opens image details and a video post opens video details. Any other post
        // type does nothing on a row tap.
        adapter.setOnItemClickListener((adapter, v, position) -> {
            PostingBean item = (PostingBean) adapter.getItem(position);
            if (item == null) {
                return;
            }

            if (item.isPicture()) {
                listener.startFragment(
                        PostV2ImageDetailsFragment.newInstance(item.getId())
                );
                return;
            }

            if (item.isVideo()) {
                listener.startFragment(
                        PostV2VideoDetailsFragment.newInstanceById(item.getId())
                );
            }
        });

        // 加载更多
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Equal cursor values are taken to mean there are no further pages, so no request is
            // sent. For example, a response with initialPageNum 3 and pageNum 3 ends the list.
            // Before any success both are still -1, so load more ends at once.
            if (initialPageNum == pageNum) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
                return;
            }
            // Marks this as a load-more, so the feed observer's failure handlers receive true for
            // loadType == 2.
            loadType = 2;
            loadPosts(false);
        });
        adapter.setOnItemChildClickListener((a, view, position) -> handleChildClick(view, position));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(_mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvList.setLayoutManager(mLayoutManager);
        binding.rvList.setAdapter(adapter);
    }

    public final void handleChildClick(View view, int position) {
        // A null row ends the click handling before clickedPosition is touched.
        PostingBean item = adapter.getData().get(position);
        if (item == null) {
            return;
        }
        // Recorded before the request so the like and follow result observers know which row to
        // update.
        clickedPosition = position;
        switch (view.getId()) {
            case R.id.item_iv_head: {
                listener.startFragment(PersonCardFragment.newInstance(item.getUserId()));
                break;
            }
            case R.id.item_ll_share: {
                sharePosting(item);
                break;
            }
            case R.id.ll_item_like: {
                // The like request is skipped whenever ensureLoggedIn() returns true.
                // clickedPosition has already been set by then.
                if (ensureLoggedIn()) return;
                // Sends the inverted state. The row itself only flips when the success result
                // arrives.
                userOptViewModel.setPostLike(getUserId2(), item.getId(), !item.isLike());
                break;
            }
            case R.id.item_tv_follow: {
                if (ensureLoggedIn()) return;
                userOptViewModel.setAuthorFollow(getUserId2(), item.getUserId(), !item.isFollow());
                break;
            }
            // Opens the post's detail view. Pictures use createWithFlag(id, true), videos use the
            // video details, and any other type goes to the creation details built by
            // PostDetailFragmentFactory.
            case R.id.item_ll_comment: {
                if (listener == null) return;
                if (item.isPicture()) {
                    listener.startFragment(
                            PostV2ImageDetailsFragment.createWithFlag(item.getId(), true)
                    );
                    return;
                }
                if (item.isVideo()) {
                    listener.startFragment(
                            PostV2VideoDetailsFragment.newInstanceById(item.getId())
                    );
                    return;
                }
                listener.startFragment(
                        PostDetailFragmentFactory.createCreationDetails(this, item.getId(), false)
                );
                break;
            }
        }
    }

    public final void observeViewModels() {
        // 登录状态变化
        UserTokenManager.getInstance().userLiveData.observe(getViewLifecycleOwner(), user -> fetchPosts());
        // The login observer registered just above refetches the feed with the current cursor on
        // every user change. LiveData delivers only once the view lifecycle is started, so
        // homeViewModel is assigned here before that call can run.
        homeViewModel = new ViewModelProvider(this, viewModelFactory).get(HomeViewModel.class);
        userOptViewModel = new ViewModelProvider(this, viewModelFactory).get(UserOptViewModel.class);

        // Loading states are ignored and a missing result body is shown as a toast. A status of 1
        // flips the follow flag of the recorded row and redraws the list. Any other status toasts
        // the server message.
        userOptViewModel.authorFollowResult.observe(getViewLifecycleOwner(), new BaseObserver<Integer>() {
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Integer>> resource) {
                if (resource == null) {
                    return;
                }
                if (Status.LOADING == resource.getStatus()) {
                    return;
                }
                BaseResult baseResult = resource.getData();
                if (baseResult == null) {
                    showToast(resource.getMessage());
                    return;
                }
                if (1 == baseResult.getStatus()) {
                    // Without a recorded row there is nothing to update.
                    if (clickedPosition < 0) return;
                    PostingBean item = adapter.getData().get(clickedPosition);
                    item.setFollow(!item.isFollow());
                    adapter.notifyDataSetChanged();
                    clickedPosition = -1;
                    return;
                }
                showToast(baseResult.getMessage());
            }
        });
        // On success the like flag is flipped first and the count is then adjusted by the new
        // state. For example, an unliked post with 5 likes becomes liked with 6, and a liked post
        // with 5 becomes unliked with 4.
        userOptViewModel.postLikeResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<Integer>() {
            @Override
            public void onSuccess(@Nullable Integer data) {
                if (clickedPosition < 0) return;
                PostingBean item = adapter.getData().get(clickedPosition);
                item.setLike(!item.isLike());
                item.setLikeNum(item.getLikeNum() + (item.isLike() ? 1 : -1));
                adapter.notifyDataSetChanged();
                clickedPosition = -1;
            }

            @Override
            public void onError(boolean requestResult, @Nullable String message) {
                // Errors are toasted only when requestResult is true.
                if (requestResult) {
                    showToast(message);
                }
            }
        });

        // Drives the swipe-refresh spinner from loading and completion, and routes list content
        // and failures through LoadMoreListHelper with the current loadType.
        homeViewModel.getFeedList().observe(getViewLifecycleOwner(), new BaseObserver<HomeV2Entity>() {
            @Override
            public void onLoading() {
                binding.srlRefresh.setRefreshing(true);
            }

            @Override
            public void onComplete() {
                binding.srlRefresh.setRefreshing(false);
            }

            @Override
            public void onCacheError() {
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, loadType == 2);
            }

            @Override
            public void onSuccess(HomeV2Entity result) {
                // The cursor is saved before the list is updated, so the next load-more or the
                // equality check in the load-more listener uses these values.
                orderType = result.getOrderType();
                initialPageNum = result.getInitialPageNum();
                pageNum = result.getPageNum();

                List<PostingBean> beans = result.getResource();

                LoadMoreListHelper.setListWithHeaderPrompt(
                        _mActivity,
                        adapter,
                        beans,
                        emptyView,
                        result.getCount(),
                        loadType,
                        1
                );
            }

            @Override
            public void onError(boolean requestResult, String message) {
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, message, requestResult, loadType == 2);
            }
        });
    }
}
