/*
 * Shows a circle's newest posts as a paged list with pull-to-refresh and load-more, and lets the
 * user open posts, follow authors, like, comment and share. onViewCreated wires the view-model
 * observers, builds the RecyclerView and then requests page 1; loadPosts sends circleId and page
 * to HomeViewModel, and the feed observer passes the result to LoadMoreListHelper, using page > 1
 * to tell a load-more from a fresh load. Follow and like requests are sent from
 * handleItemChildClick, which records selectedPosition, and their result observers use that
 * position to update the clicked post in place. Navigation goes through the parent fragment, which
 * must implement OnStartFragmentListener.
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

import javax.inject.Inject;

/**
 * 圈子详情 - 帖子 - 最新列表
 */
public class CirclePostNewestListFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Created in onCreateView and unbound in onDestroyView, so it is only usable while the view
     * exists.
     */
    public FragmentCircleDetailPostListBinding binding;

    /**
     * Injected factory used to create both view models in observeViewModels.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public HomeViewModel homeViewModel;//首页的列表网络请求
    public UserOptViewModel userOptViewModel;//用户模块的网络请求

    public CirclePostAdapter adapter;//帖子的适配器
    public OnStartFragmentListener startFragmentListener;//Fragment解耦

    public EmptyView emptyView;

    /**
     * Read from the "param_id" argument; it stays 0 without arguments, and loadPosts then sends no
     * request.
     */
    public int circleId;//圈子ID

    /**
     * Reset to 1 on view creation, refresh and login changes, and incremented on load-more; any
     * value above 1 makes the feed observer append rather than replace.
     */
    public int page = 1;//注意这个值从1开始

    /**
     * Set by a child click before a follow or like request and cleared to -1 once the result is
     * applied; at -1 the result observers change nothing.
     */
    public int selectedPosition = -1;//点击帖子的点赞、关注等功能监听

    /**
     * Stores the circle id under "param_id", the key onCreate reads back.
     */
    public static CirclePostNewestListFragment newInstance(int circleId) {
        CirclePostNewestListFragment fragment = new CirclePostNewestListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param_id", circleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // All navigation goes through this listener, so a parent that does not implement it stops
        // the fragment at attach time.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            startFragmentListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnStartFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        circleId = arguments.getInt("param_id");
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
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment holds no reference to its parent afterwards.
        startFragmentListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // observeViewModels creates homeViewModel, which loadPosts needs, so it must run before
        // the first load.
        observeViewModels();
        setupRecyclerView();
        page = 1;
        loadPosts();//初始化显示
    }

    public final void loadPosts() {
        if (circleId > 0) {
            homeViewModel.requestSubjectFeed(circleId, page);
        }
    }

    /*
     * 绑定网络请求
     * */
    public final void observeViewModels() {
        //用户登录的通知
        UserTokenManager.getInstance().userLiveData.observe(getViewLifecycleOwner(), appUser -> {
            // Each emission of the user LiveData reloads from the first page.
            page = 1;
            loadPosts();
        });
        homeViewModel = new ViewModelProvider(this, viewModelFactory).get(HomeViewModel.class);
        userOptViewModel = new ViewModelProvider(this, viewModelFactory).get(UserOptViewModel.class);
        //关注、取消关注结果
        userOptViewModel.authorFollowResult.observe(getViewLifecycleOwner(), new BaseObserver<Integer>() {

            @Override
            public void onChanged(@Nullable Resource<BaseResult<Integer>> resource) {
                if (resource == null) return;
                // Loading states are skipped; only the final result is handled.
                if (Status.LOADING == resource.getStatus()) return;
                BaseResult<Integer> resultBean = resource.getData();
                if (resultBean == null) {
                    showToast(resource.getMessage());
                } else if (1 == resultBean.getStatus()) {
                    if (selectedPosition < 0) return;
                    PostingBean bean = adapter.getData().get(selectedPosition);
                    bean.setFollow(!bean.isFollow());
                    adapter.notifyDataSetChanged();
                    selectedPosition = -1;//清空
                } else {
                    showToast(resultBean.getMessage());
                }
            }
        });

        //帖子点赞、取消点赞结果
        userOptViewModel.postLikeResult.observe(getViewLifecycleOwner(), new BaseHttpObserver<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                if (selectedPosition < 0) return;
                PostingBean bean = adapter.getData().get(selectedPosition);
                // Flips the like and moves the count by one: a post at 5 likes and not liked
                // becomes liked with 6; unliking it brings it back to 5.
                boolean newLikeState = !bean.isLike();
                bean.setLike(newLikeState);
                int newLikeNum = bean.getLikeNum() + (newLikeState ? 1 : -1);
                bean.setLikeNum(newLikeNum);
                adapter.notifyDataSetChanged();
                selectedPosition = -1;//清空
            }

            @Override
            public void onError(boolean isNetWorkError, String errorMessage) {
                // Only network errors are shown to the user; other errors are dropped silently.
                if (!isNetWorkError) return;
                showToast(errorMessage);
            }
        });

        homeViewModel.getFeedList().observe(getViewLifecycleOwner(), new BaseHttpObserver<HomeV2Entity>(){

            @Override
            public void onSuccess(HomeV2Entity entity) {
                int postsTotalCount = entity.getCount();
                List<PostingBean> dataList = entity.getResource();
                // page > 1 selects appending; the total count is passed alongside the page of
                // posts.
                LoadMoreListHelper.updateListData(adapter, emptyView, dataList, page > 1, postsTotalCount);
            }

            @Override
            public void onError(boolean isNetWorkError, String errorMessage) {
                // Captured before the decrement so the helper still sees this as a load-more
                // failure.
                boolean isLoadMore = page > 1;
                // Steps back after a failed page so the next load-more asks for the same page: a
                // failed page 3 leaves page at 2, and the next load-more requests 3 again.
                if (page > 1) page--;
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, errorMessage, isNetWorkError, isLoadMore);
            }

            @Override
            public void onCacheError() {
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
            }

            @Override
            public void onComplete() {
                // Stops the pull-to-refresh spinner after each request, including load-more
                // requests.
                binding.srlRefresh.setRefreshing(false);
            }

            @Override
            public void onLoading() {
                binding.srlRefresh.setRefreshing(true);
            }
        });
    }

    public final void setupRecyclerView() {
        binding.srlRefresh.setOnRefreshListener(() -> {
            page = 1;//重置
            loadPosts();
        });
        emptyView = new EmptyView(_mActivity);
        adapter = new CirclePostAdapter();
        // Picture posts open the image details page and video posts the video details page; a
        // click on any other post type does nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PostingBean item = this.adapter.getItem(position);
            if (item == null) return;
            if (item.isPicture()) { // 图文帖子
                startFragmentListener.startFragment(PostV2ImageDetailsFragment.newInstance(item.getId()));
            } else if (item.isVideo()) { // 视频帖子
                startFragmentListener.startFragment(PostV2VideoDetailsFragment.newInstanceById(item.getId()));
            }
        });

        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // Each load-more request advances one page; a failure undoes the increment in the feed
        // observer.
        adapter.getLoadMoreModule().setOnLoadMoreListener(()->{
            page++;
            loadPosts();
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            handleItemChildClick(view, position);
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        binding.rvList.setLayoutManager(layoutManager);
        binding.rvList.setAdapter(adapter);
    }

    public final void handleItemChildClick(View view, int position) {
        PostingBean bean = adapter.getData().get(position);
        if (bean == null) return;
        // Recorded before the switch, so every child click sets it, including clicks that only
        // navigate.
        selectedPosition = position;// 获取点击的position
        switch (view.getId()) {
            case R.id.item_tv_follow:// 关注/取消关注用户
                // A true result from ensureLoggedIn stops the follow request.
                if (ensureLoggedIn()) return;
                // Requests the opposite of the current follow state; the result observer flips the
                // local flag to match on success.
                userOptViewModel.setAuthorFollow(getUserId2(), bean.getUserId(), !bean.isFollow());
                break;
            case R.id.item_iv_head:// 作者头像，进入用户资料卡
                startFragmentListener.startFragment(PersonCardFragment.newInstance(bean.getUserId()));
                break;
            case R.id.ll_item_like:// 点赞
                if (ensureLoggedIn()) return;
                // Same pattern as follow: request the inverse like state, then adjust flag and
                // count when the result arrives.
                userOptViewModel.setPostLike(getUserId2(), bean.getId(), !bean.isLike());
                break;
            case R.id.item_ll_comment:// 评论
                if (startFragmentListener == null) return;
                if (bean.isPicture()) { // 帖子图片类型
                    startFragmentListener.startFragment(PostV2ImageDetailsFragment.createWithFlag(bean.getId(), true));
                } else if (bean.isVideo()) { // 帖子视频类型
                    startFragmentListener.startFragment(PostV2VideoDetailsFragment.newInstanceById(bean.getId()));
                } else {
                    // Posts that are neither picture nor video open a details page built by
                    // PostDetailFragmentFactory.
                    startFragmentListener.startFragment(PostDetailFragmentFactory.createCreationDetails(this, bean.getId(), false));
                }
                break;

            case R.id.item_ll_share:// 分享帖子
                sharePosting(bean);
                break;
        }
    }

}
