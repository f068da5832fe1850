/*
 * Shows a paged feed of posts on the home screen, with a horizontal strip of recommended users to
 * follow above it. A refresh sets page to 1 and requests both posts and recommendations from
 * HomeViewModel; load-more advances page and requests posts only. Results arrive through LiveData
 * observers, which feed the two adapters and ignore anything that arrives while page is 0. Like
 * and follow taps go to a UserOptListener taken from the host activity, and the answers return
 * through a response listener that is registered when the view is created and removed when it is
 * destroyed. selectedPosition carries the tapped row from the tap to the answer.
 */
package com.renviren.ui.v2.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renviren.R;
import com.renviren.databinding.FragmentHomeFollowListBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.v2.adapter.HomeRecommendFollowAdapter;
import com.renviren.ui.v2.adapter.circle.CirclePostAdapter;
import com.renviren.ui.v2.circle.CircleDetailFragment;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.ui.v2.post.PostV2ImageDetailsFragment;
import com.renviren.ui.v2.post.PostV2VideoDetailsFragment;
import com.renviren.viewModel.home.HomeViewModel;
import com.renviren.widget.EmptyView;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.DataListEntity;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.user.RecommendUserBean;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.ScreenUtils2;
import app.ui.misc.PostDetailFragmentFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeFollowFragment extends BaseFragment implements ResourceObserverCallback, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    public FragmentHomeFollowListBinding binding;
    /**
     * Must be assigned before onViewCreated, because observeViewModel passes it to
     * ViewModelProvider to build the view model.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public HomeViewModel viewModel;

    public EmptyView emptyView;
    public CirclePostAdapter postAdapter;
    public HomeRecommendFollowAdapter recommendAdapter;
    public OnStartFragmentListener startFragmentListener;
    public UserOptListener userOptListener;
    public LinearLayoutManager layoutManager;
    /**
     * 0 means nothing has been requested since the view was created, and the observers drop
     * results in that state. A refresh sets it to 1, each load-more adds one, and a failed later
     * page steps it back.
     */
    public int page = 0;
    /**
     * Total item count from the last successful post response, which LoadMoreListHelper uses to
     * decide whether more pages remain.
     */
    public int totalCount;
    /**
     * The row of a pending like or follow, or -1 when none is pending. The post list and the
     * recommend list share it, so the later tap of the two wins.
     */
    public int selectedPosition = -1;

    /**
     * True once loadData has run with a view model, until onDestroyView resets page.
     */
    public final boolean canLoadPage() {
        return page > 0;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Every detail screen is opened through the parent fragment, so a parent without
        // OnStartFragmentListener stops attachment with an exception.
        Fragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            this.startFragmentListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString() + " must implement OnStartFragmentListener");
        }
        // Optional: without it, like and follow taps do nothing and no response listener is
        // registered.
        if (context instanceof UserOptListener) {
            this.userOptListener = (UserOptListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_follow_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying and dropping both adapters makes a recreated view build fresh ones. A null
        // recommendAdapter also makes the next recommendation success set up the horizontal list
        // again.
        if (recommendAdapter != null) {
            recommendAdapter.setList(new ArrayList<>());
            recommendAdapter = null;
        }
        if (postAdapter != null) {
            postAdapter.setSubjectClickListener(null);
            postAdapter.setList(new ArrayList<>());
            postAdapter = null;
        }
        // With page back at 0, late results from the view model are ignored until the next
        // refresh.
        page = 0;
        // Removed here because it is added in onViewCreated, which keeps registration paired with
        // the view's lifetime.
        unregisterOptResponseListener();
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops references to host objects so the fragment keeps none after detaching.
        startFragmentListener = null;
        userOptListener = null;
        userOptResponseListener = null;
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // Shows the spinner before the request; the post observer's onLoading turns it off again.
        if (binding != null && binding.swipeRefreshLayout != null) {
            binding.swipeRefreshLayout.setRefreshing(true);
        }
        onRefresh();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Scrolls back to the top, then reloads exactly as on first visibility.
        if (binding != null && binding.recyclerView != null) {
            binding.recyclerView.smoothScrollToPosition(0);
        }
        onFirstVisible();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: registration needs the userOptListener set in onAttach, initPostListeners
        // needs the postAdapter built by initPostList, and loadData does nothing until
        // observeViewModel has created viewModel.
        registerOptResponseListener();
        initPostList();
        observeViewModel();
        initPostListeners();
    }

    @Override
    public void onLoginStatusChanged() {
        super.onLoginStatusChanged();
        // Only refresh once a page has been loaded
        if (!canLoadPage()) return;
        onRefresh();
    }

    /**
     * Does nothing before observeViewModel has run. For example, after a refresh (page 1), two
     * load-mores request pages 2 and 3, and the next refresh returns to page 1. Recommendations
     * are fetched only on a refresh.
     */
    public final void loadData(boolean isRefresh) {
        if (viewModel == null) return;
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        viewModel.requestPostings(page);
        if (isRefresh) {
            viewModel.requestRecommendUsers();
        }
    }

    public final void initPostList() {
        initPostViews();
    }

    public final void initPostViews() {
        emptyView = new EmptyView(_mActivity);
        emptyView.showEmptyNoBtn("暂无数据~");
        binding.swipeRefreshLayout.setOnRefreshListener(this);
        ConstraintLayout.LayoutParams srlLayoutParams = (ConstraintLayout.LayoutParams) binding.swipeRefreshLayout.getLayoutParams();
        // Pushes the list 70dp down, converted to pixels.
        srlLayoutParams.topMargin = ScreenUtils2.dpToPx(70.0F);
        layoutManager = new LinearLayoutManager(_mActivity);
        binding.recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        postAdapter = new CirclePostAdapter(1);
        postAdapter.setEmptyView(emptyView);
        binding.recyclerView.setAdapter(postAdapter);
        // Reaching the end of the list calls onLoadMore, which requests the next page.
        postAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    public final void initPostListeners() {
        // Routes by post type: pictures and videos each have their own detail screen, and anything
        // else opens the creation details.
        postAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (postAdapter == null) return;
            PostingBean item = postAdapter.getData().get(position);
            if (item == null) return;
            if (item.isPicture()) {
                startFragmentListener.startFragment(PostV2ImageDetailsFragment.newInstance(item.getId()));
            } else if (item.isVideo()) {
                startFragmentListener.startFragment(PostV2VideoDetailsFragment.newInstanceById(item.getId()));
            } else {
                startFragmentListener.startFragment(PostDetailFragmentFactory.createCreationDetails(this, item.getId(), false));
            }

        });
        postAdapter.setOnItemChildClickListener((adapter, view, position) -> onPostChildClick(view, position));
        // The tapped subject's id is used as the circle group id.
        postAdapter.setSubjectClickListener(subject -> {
            int groupId = subject.getId();
            startFragmentListener.startFragment(CircleDetailFragment.newInstance(groupId));
        });
    }

    /**
     * position is used directly as a data index, with no header offset.
     */
    public final void onPostChildClick(View view, int position) {
        PostingBean posting = postAdapter.getData().get(position);
        if (posting == null) return;
        // Remembered for the like/follow response callbacks
        selectedPosition = position;
        switch (view.getId()) {
            case R.id.ll_item_like:
                // Stops when ensureLoggedIn returns true.
                if (ensureLoggedIn()) return;
                if (userOptListener == null) return;
                // Requests the opposite of the current like state. The local post changes only
                // when onLikeSuccess reports back.
                userOptListener.likePostingOrNot(posting.getId(), !posting.isLike());
                break;
            case R.id.item_iv_head:
                startFragmentListener.startFragment(PersonCardFragment.newInstance(posting.getUserId()));
                break;
            case R.id.item_ll_share:
                sharePosting(posting);
                break;
            case R.id.item_ll_comment:
                if (startFragmentListener == null) return;
                // Unlike a row tap, a picture post opened from its comment button passes true to
                // createWithFlag.
                if (posting.isPicture()) {
                    startFragmentListener.startFragment(PostV2ImageDetailsFragment.createWithFlag(posting.getId(), true));
                } else if (posting.isVideo()) {
                    startFragmentListener.startFragment(PostV2VideoDetailsFragment.newInstanceById(posting.getId()));
                } else {
                    startFragmentListener.startFragment(PostDetailFragmentFactory.createCreationDetails(this, posting.getId(), false));
                }
                break;
        }
    }

    public final void observeViewModel() {
        // 1.观察投稿列表
        viewModel = new ViewModelProvider(this, viewModelFactory).get(HomeViewModel.class);
        viewModel.postingList.observe(getViewLifecycleOwner(), new BaseObserver<DataListEntity<PostingBean>>() {
            @Override
            public void onLoading() {
                // The spinner is turned off as soon as loading is reported, not when data arrives.
                if (binding != null && binding.swipeRefreshLayout != null) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(DataListEntity<PostingBean> value) {
                // Drops results that arrive before the first loadData call or after the view is
                // destroyed.
                if (!canLoadPage()) return;
                binding.tvGoodContent.setVisibility(isUserRequired() ? View.VISIBLE : View.GONE);
                totalCount = value.getDataCounts();
                // page > 1 tells the helper whether to append the new data or replace the list.
                LoadMoreListHelper.updateListData(postAdapter, emptyView, value.getDataList(), page > 1, totalCount);
            }

            @Override
            public void onCacheError() {
                if (!canLoadPage()) return;
                LoadMoreListHelper.showEmptyOrFail(postAdapter, emptyView, page > 1);
            }

            @Override
            public void onError(boolean showLoading, String errMsg) {
                if (!canLoadPage()) return;
                LoadMoreListHelper.showNetworkOrError(postAdapter, emptyView, errMsg, showLoading, page > 1);
                // Steps back so the next load-more asks for the same page again; for example, if
                // page 3 fails, page becomes 2 and the retry asks for 3. A failure on page 1
                // leaves page at 1.
                if (page > 1) page--;
            }
        });

        // 2.观察推荐列表
        viewModel.recommendUserList.observe(getViewLifecycleOwner(), new BaseObserver<List<RecommendUserBean>>() {
            @Override
            public void onCacheError() {
                if (!canLoadPage()) return;
                // The adapter is only created on the first success, so it may still be null here
                if (recommendAdapter != null) {
                    recommendAdapter.setList(Collections.emptyList());
                    binding.llFollow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(boolean showLoading, String errMsg) {
                // Errors are handled like cache errors: the recommendation strip is emptied and
                // hidden.
                onCacheError();
            }

            @Override
            public void onSuccess(List<RecommendUserBean> value) {
                if (!canLoadPage()) return;
                // Built only on the first success, so the click handlers in initRecommendList are
                // bound once per view.
                if (recommendAdapter == null) {
                    binding.recyclerViewFollow.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
                    recommendAdapter = new HomeRecommendFollowAdapter();
                    binding.recyclerViewFollow.setAdapter(recommendAdapter);
                    initRecommendList();
                }
                binding.llFollow.setVisibility(View.VISIBLE);
                recommendAdapter.setList(value);
            }
        });
    }

    public final void initRecommendList() {
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            RecommendUserBean item = recommendAdapter.getData().get(position);
            if (item == null) return;
            if (startFragmentListener == null) return;
            startFragmentListener.startFragment(PersonCardFragment.newInstance(item.getId()));
        });
        recommendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The event is logged before the login check, so it also counts taps that the check
            // stops.
            StatisticUtils.onEvent(_mActivity, "V2_HOME_RECOMMEND_ATTENTION");
            if (ensureLoggedIn()) return;
            RecommendUserBean item = recommendAdapter.getData().get(position);
            if (item == null) return;
            if (userOptListener == null) return;
            this.selectedPosition = position;
            // Always passes true, so this strip can only follow users, never unfollow them.
            userOptListener.followPersonOrNot(item.getId(), true);
        });

    }

    public final void registerOptResponseListener() {
        if (userOptListener == null) return;
        userOptListener.addOptResponseListener(userOptResponseListener);
    }

    /**
     * Created along with the fragment and registered with userOptListener in onViewCreated.
     */
    public UserOptResponseListener userOptResponseListener = new UserOptResponseListener() {

        @Override
        public void onFollowFail(String reason) {
            showToast(reason);
        }

        @Override
        public void onFollowSuccess(int userId) {
            // Removes the stored row without comparing userId, then clears the pending position.
            if (selectedPosition < 0) return;
            if (recommendAdapter == null) return;
            recommendAdapter.remove(selectedPosition);
            selectedPosition = -1;
        }

        @Override
        public void onLikeFail(String reason) {
            showToast(reason);
        }

        @Override
        public void onLikeSuccess(int postId) {
            runOnUi(() -> {
                if (selectedPosition < 0) return;
                if (postAdapter == null) return;
                List<PostingBean> data = postAdapter.getData();
                // Looks up the row by postId instead of trusting selectedPosition, which serves
                // here only as a pending flag.
                int index = -1;
                for (int i = 0; i < data.size(); i++) {
                    PostingBean item = data.get(i);
                    if (item != null && item.getId() == postId) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) return;
                PostingBean posting = data.get(index);
                if (posting == null) return;
                // Flips the local state and adjusts the count to match; for example, a liked post
                // with 10 likes becomes unliked with 9.
                boolean newLike = !posting.isLike();
                posting.setLike(newLike);
                posting.setLikeNum(posting.getLikeNum() + (newLike ? 1 : -1));
                // Adapter positions count header views, so with one header, data index 4 is
                // notified at position 5.
                int changePosition = index + postAdapter.getHeaderLayoutCount();
                // Passing a payload asks for a partial rebind of the row rather than a full one.
                postAdapter.notifyItemChanged(changePosition, "notify");
                selectedPosition = -1;
            });
        }

    };

    public final void unregisterOptResponseListener() {
        // Nothing was registered if the activity supplied no listener.
        if (userOptListener == null) return;
        userOptListener.removeOptResponseListener(userOptResponseListener);
    }
}
