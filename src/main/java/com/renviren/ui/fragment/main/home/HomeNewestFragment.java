/*
 * Shows a paged, pull-to-refresh list of recommended postings and sends taps on them to detail,
 * profile, topic or image-preview screens. Page requests go through PostViewModel.queryRecommend.
 * Results come back through an observer registered in onViewCreated, which fills the adapter via
 * LoadMoreListHelper and uses the shared page field to tell a first load from a load-more. The
 * parent fragment must provide navigation and content-full callbacks and the host activity must
 * provide like handling; onAttach checks all three. Like results arrive through a response
 * listener that is registered only while the fragment is visible.
 */
package com.renviren.ui.fragment.main.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentHomeRecBinding;
import com.renviren.ui.adapter.post.TopicPostAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.post.PostImageDetailFragment;
import com.renviren.ui.fragment.function.post.PostVideoDetailFragment;
import com.renviren.ui.fragment.function.topic.TopicFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.post.PostViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.pkg.RecommendData;
import com.xy51.librepository.BaseObserver;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import app.common.base.event.bus.UpdateDynamicEvent;

import app.ui.publish.PublishRetryHelper;
import app.media.MediaUtils2;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.PostDetailFragmentFactory;
import app.ui.click.callback.PostingActionListener;

import java.util.ArrayList;
import java.util.List;

public class HomeNewestFragment extends BaseFragment implements ResourceObserverCallback {


    /**
     * One-based index of the last requested page. refreshData resets it to 1, each load-more
     * increments it before requesting, and onError rolls it back, so the result callbacks use page
     * > 1 to tell a load-more from a fresh load.
     */
    public int page = 1;
    public FragmentHomeRecBinding binding;
    /**
     * Passed to ViewModelProviders in observeViewModel; nothing in this class assigns it.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public PostViewModel postViewModel;
    public TopicPostAdapter postAdapter;
    public UserOptListener userOptListener;
    public OnStartFragmentListener startFragmentListener;
    public OnContentFullListener contentFullListener;
    public MyRecyclerScrollListener scrollListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Navigation and content-full callbacks come from the parent fragment, while like handling
        // comes from the host activity. If either one lacks an interface, attaching fails at once
        // with a RuntimeException.
        Fragment fragment = getParentFragment();
        if (fragment instanceof OnStartFragmentListener) {
            startFragmentListener = (OnStartFragmentListener) fragment;
        } else {
            throw new RuntimeException(fragment.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        if (fragment instanceof OnContentFullListener) {
            contentFullListener = (OnContentFullListener) fragment;
        } else {
            throw new RuntimeException(fragment.toString()
                    + " must implement OnContentFullListener");
        }
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UserOptListener");
        }
    }

    /**
     * Receives the results of likes started through userOptListener.likePostingOrNot. On success
     * the adapter toggles the item at that position, after a null check because onDetach drops the
     * adapter.
     */
    public UserOptResponseListener userOptResponseListener = new UserOptResponseListener() {

        @Override
        public void onLikeSuccess(int position) {
            if (postAdapter != null) {
                postAdapter.toggleLike(position);
            }
        }

        @Override
        public void onLikeFail(String message) {
            ToastUtils.show(message);
        }

        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        // The list is built here so the adapter exists before onViewCreated starts observing
        // results.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_rec, container, false);
        initRecyclerView();
        return binding.getRoot();
    }

    public final void initSwipeRefresh() {
        binding.refreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        binding.refreshLayout.setOnRefreshListener(this::refreshData);
    }

    public EmptyView emptyView;

    public final void initRecyclerView() {
        initSwipeRefresh();
        // Placeholder handed to LoadMoreListHelper for empty or failed loads; tapping it retries
        // from the first page.
        emptyView = new EmptyView(_mActivity);
        emptyView.setOnClickListener(v -> refreshData());
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recList.setLayoutManager(layoutManager);
        postAdapter = new TopicPostAdapter();
        postAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // The counter is advanced before the request so loadMore asks for the next page. If the
        // request fails, onError undoes the increment, so a failed page 3 returns page to 2 and
        // the next load-more asks for page 3 again.
        postAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadMore();
        });

        postAdapter.setListener(new PostingActionListener() {
            @Override
            public void onPostingItemClick(PostingBean posting, int position) {
                if (posting == null) {
                    return;
                }
                if (posting.isVideo()) {
                    startFragmentListener.startFragment(PostVideoDetailFragment.newInstance(posting));
                } else {
                    List<PostResBean> postList = posting.getList();
                    if (postList == null || postList.isEmpty()) {
                        return;
                    }
                    List<ImageInfo> list = new ArrayList<>();
                    for (PostResBean postResBean : postList) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setThumbnailUrl(postResBean.getNarrowGraphPath());
                        imageInfo.setOriginUrl(postResBean.getOriginalGraphPath());
                        list.add(imageInfo);
                    }
                    MediaUtils2.previewImages(
                            _mActivity,
                            list,
                            position
                    );
                }
            }

            @Override
            public void onLike(int id, boolean status) {
                userOptListener.likePostingOrNot(id, status);
            }

            @Override
            public void onPostingClick(PostingBean postingBean) {
                sharePosting(postingBean);
            }

            @Override
            public void onPostingIdClick(long id) {
                startFragmentListener.startFragment(PersonCardFragment.newInstance(id));
            }

            @Override
            public void onPostingDelete(int id) {
                startFragmentListener.startFragment(TopicFragment.newInstance(id));
            }
        });
        postAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions at or past the end of the current data are ignored, so get(position) never
            // runs out of range.
            int adapterSize = postAdapter.getData().size();
            if (adapterSize == 0 || adapterSize <= position) {
                return;
            }
            PostingBean postingBean = postAdapter.getData().get(position);
            if (postingBean == null) {
                return;
            }
            // Items flagged as not clickable show a toast and open nothing.
            if (!postingBean.isCanClick()) {
                showToast("亲,还不能查看哦!");
                return;
            }
            BaseFragment fragment = null;
            boolean isMusicSpec = false;

            // The type is checked in the order video, picture, creation. A posting that is none of
            // these leaves fragment null, and the click does nothing. A creation without a work
            // bean is also ignored.
            if (postingBean.isVideo()) {
                fragment = PostVideoDetailFragment.newInstance(postingBean);
            } else if (postingBean.isPicture()) {
                fragment = PostImageDetailFragment.newInstance(postingBean);
            } else if (postingBean.isCreation()) {
                CreateWorkListBean workListBean = postingBean.getYfkjRenvirenCreateWork();
                if (workListBean == null) {
                    return;
                }
                isMusicSpec = workListBean.isMusicCreation();
                fragment = PostDetailFragmentFactory.createCreationDetails(this, postingBean.getId(), isMusicSpec);
            }
            if (fragment == null) {
                return;
            }
            // Music creations open through the two-argument startFragment with 2; every other
            // detail screen uses the plain call.
            if (isMusicSpec && postingBean.isCreation()) {
                startFragmentListener.startFragment(fragment, 2);
            } else {
                startFragmentListener.startFragment(fragment);
            }
        });

        binding.recList.setAdapter(postAdapter);
        scrollListener = new MyRecyclerScrollListener();
        binding.recList.addOnScrollListener(scrollListener);
    }

    public final void observeViewModel() {
        // The ViewModel is scoped to the fragment, so it outlives a recreated view, while the
        // observer below is registered again on each new view.
        postViewModel = ViewModelProviders.of(this, viewModelFactory).get(PostViewModel.class);
        // Observed with the view as lifecycle owner, so callbacks stop once the view is destroyed.
        postViewModel.getRecommendResult().observe(getViewLifecycleOwner(), new BaseObserver<RecommendData>() {
            @Override
            public void onLoading() {
                binding.refreshLayout.setRefreshing(true);
            }

            @Override
            public void onComplete() {
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onCacheError() {
                // page > 1 lets the helper tell a failed load-more apart from an empty or failed
                // first page.
                LoadMoreListHelper.showEmptyOrFail(postAdapter, emptyView, page > 1);
            }

            @Override
            public void onSuccess(RecommendData data) {
                // The reported total count is passed along with the page data to
                // LoadMoreListHelper. PublishRetryHelper is called only after the adapter holds
                // the new list.
                int totalPostCount = data.getPostingsListCount();
                LoadMoreListHelper.updateListData(postAdapter, emptyView, data.getPostingsList(), page > 1, totalPostCount);
                PublishRetryHelper.reloadFailedPostImages(postAdapter);
            }

            @Override
            public void onError(boolean isNetworkError, String errorMsg) {
                // isLoadMore is captured before the rollback. Reading page > 1 afterwards would
                // report a failed page 2 as a first-page failure, since page would already be 1.
                boolean isLoadMore = page > 1;
                if (page > 1) {
                    page--;
                }
                LoadMoreListHelper.showNetworkOrError(postAdapter, emptyView, errorMsg, isNetworkError, isLoadMore);
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listeners point at the parent fragment and the host activity, so they are cleared on
        // detach. Header views are removed before the adapter reference is dropped.
        startFragmentListener = null;
        userOptListener = null;
        contentFullListener = null;
        if (postAdapter != null) {
            postAdapter.removeAllHeaderView();
            postAdapter = null;
        }
        if (scrollListener != null) {
            scrollListener.cancelAnimation();
        }
        binding.recList.clearOnScrollListeners();
        scrollListener = null;
        emptyView = null;
        binding.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both observers need getViewLifecycleOwner, which is available only once onCreateView has
        // returned, so they are registered here.
        observeViewModel();
        observeUpdateDynamic();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first request waits until the fragment is first lazily shown, not until view
        // creation. It depends on observeViewModel having already set postViewModel.
        refreshData();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Removing the response listener here and adding it back in onSupportVisible means only a
        // visible list applies like results.
        userOptListener.removeOptResponseListener(userOptResponseListener);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // On becoming visible the fragment tells the parent that content is not full, resumes like
        // results, and nudges the list so the scroll listener runs again.
        contentFullListener.onViewChanged(false, false);
        userOptListener.addOptResponseListener(userOptResponseListener);
        nudgeRecyclerView();
    }

    public final void loadMore() {
        long id = getUserId2();
        // Same arguments as refreshData except page, so load-more and refresh hit the same query
        // and differ only in page number.
        postViewModel.queryRecommend(id, page, 2, 0);
    }

    // scroll by one pixel so the scroll listener runs again
    public final void nudgeRecyclerView() {
        binding.recList.smoothScrollBy(0, 1);
    }

    public final void refreshData() {
        page = 1;
        long id = getUserId2();
        postViewModel.queryRecommend(id, page, 2, 0);
    }

    public final void observeUpdateDynamic() {
        // Any update-dynamic event reloads the list from the first page, and only while this
        // fragment's view is active.
        LiveDataBus.get().with("key_update_dynamic", UpdateDynamicEvent.class).observe(getViewLifecycleOwner(), event -> refreshData());
    }
}
