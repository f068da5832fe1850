/*
 * Shows a paged list of one user's posts inside a parent page, opens detail pages on taps and
 * hands follow and like actions to the host activity. onAttach takes the parent fragment as the
 * page starter and the activity as the action handler. onCreate reads userId back from the
 * arguments that setUserId writes. onViewCreated builds the adapter, observes
 * userViewModel.postings, wires the click listeners and then loads page 1. Load-more requests and
 * the observer share pageIndex, and like results return through optResponseListener, which is
 * registered only while the page is visible and updates the row stored in clickedPosition.
 */
package com.renviren.ui.fragment.function.person;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentPersonCardPostBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.v2.adapter.circle.CirclePostAdapter;
import com.renviren.ui.v2.circle.CircleDetailFragment;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.ui.v2.post.PostV2ImageDetailsFragment;
import com.renviren.ui.v2.post.PostV2VideoDetailsFragment;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.pkg.PostingByUserBean;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.publish.PublishRetryHelper;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.PostDetailFragmentFactory;

import java.util.List;

public class PersonCardPostFragment extends BaseFragment implements ResourceObserverCallback {

    public FragmentPersonCardPostBinding binding;
    public ViewModelProvider.Factory viewModelFactory;
    public UserViewModel userViewModel;
    public OnStartFragmentListener startFragmentListener;
    public UserOptListener userOptListener;
    public long userId;
    public CirclePostAdapter postAdapter;
    public EmptyView emptyView;
    /**
     * One-based page counter. Refresh sets it to 1, load-more raises it, and the observer reads it
     * to tell a first page from a later one.
     */
    public int pageIndex = 1;
    /**
     * Row index of a like that is waiting for its result, or -1 when none is waiting.
     */
    public int clickedPosition = -1;

    public static PersonCardPostFragment newInstance() {
        return new PersonCardPostFragment();
    }

    @Override
    public boolean isStatisticEnabled() {
        // Returns false for this page from the base class's statistics switch.
        return false;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // This registers for like results; onSupportInvisible removes the same listener.
        userOptListener.addOptResponseListener(optResponseListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement OnStartFragmentListener and the activity must
        // implement UserOptListener; otherwise attaching throws a RuntimeException that names the
        // offender.
        Fragment parent = (BaseFragment)getParentFragment();
        if (parent instanceof OnStartFragmentListener) {
            startFragmentListener = (OnStartFragmentListener) parent;
        } else {
            throw new RuntimeException(parent.toString() + " must implement OnStartFragmentListener");
        }
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getUserId2();
        // Read back from the arguments, which the system keeps when it rebuilds this page.
        if (getArguments() != null) userId = getArguments().getLong("userId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_person_card_post, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // After this, handleItemChildClick finds a null adapter and returns, so a late click does
        // not reach the dead view.
        postAdapter = null;
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The host references are dropped here; they are taken again on the next onAttach.
        this.startFragmentListener = null;
        this.userOptListener = null;
        this.optResponseListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        initViews();
        initViewModel();
        setListeners();
        // always to refresh postings
        refreshPosts();
    }

    public final void setListeners() {
        postAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This is set to true only for a music creation, and then the page is started
                // through the overload that also takes 2.
                boolean isFlagData = false;

                PostingBean postingBean = (PostingBean) adapter.getItem(position);
                if (postingBean == null) {
                    return;
                }
                BaseFragment fragment = null;
                if (postingBean.isVideo()) {
                    // 视频
                    fragment = PostV2VideoDetailsFragment.newInstanceById(postingBean.getId());
                } else if (postingBean.isPicture()) {
                    fragment = PostV2ImageDetailsFragment.newInstance(postingBean.getId());
                } else if (postingBean.isCreation()) {
                    CreateWorkListBean work = postingBean.getYfkjRenvirenCreateWork();
                    if (work == null) {
                        return;
                    }
                    isFlagData = work.isMusicCreation();
                    fragment = PostDetailFragmentFactory.createCreationDetails(
                            PersonCardPostFragment.this,
                            work.getId(),
                            isFlagData);
                }
                // A posting that is not a video, a picture or a creation gets no detail page, so
                // the tap is ignored.
                if (fragment == null) {
                    return;
                }
                if (isFlagData && postingBean.isCreation()) {
                    startFragmentListener.startFragment(fragment, 2);
                } else {
                    startFragmentListener.startFragment(fragment);
                }
            }
        });
        // Child-view taps (avatar, comment, follow, like, share) all go through
        // handleItemChildClick.
        postAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            handleItemChildClick(view, position);
        });
        postAdapter.setSubjectClickListener(subject -> {
            int circleId = subject.getId();
            startFragmentListener.startFragment(
                    CircleDetailFragment.newInstance(circleId));
        });
    }

    public final void initRecyclerView() {
        // set empty view
        emptyView = new EmptyView(_mActivity);
        // Tapping the empty view reloads from page 1.
        emptyView.setOnClickListener(v -> refreshPosts());

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.postRecyclerView.setLayoutManager(layoutManager);
        postAdapter = new CirclePostAdapter(2);
        postAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        postAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request. If it fails, onError lowers it again: a
                // failed page 3 sets it back to 2, so the next load-more asks for page 3 again.
                pageIndex++;
                requestPosts();
            }
        });
        binding.postRecyclerView.setAdapter(postAdapter);
        binding.postRecyclerView.addOnScrollListener(new MyRecyclerScrollListener());
    }

    public final void initViews() {
        initRecyclerView();
    }

    public final void initViewModel() {
        // The ViewModel is scoped to this fragment and built with viewModelFactory; the observer
        // below is tied to the view lifecycle, so results stop arriving after onDestroyView.
        userViewModel = new ViewModelProvider(this, viewModelFactory).get(UserViewModel.class);
        // posting history data response
        userViewModel.postings.observe(getViewLifecycleOwner(), new BaseHttpObserver<PostingByUserBean>() {
            @Override
            public void onSuccess(PostingByUserBean data) {
                List<PostingBean> list = data.getPostingsList();
                // There will be a piece of data in empty data
                if ((list.size() == 1 && list.get(0) == null) || list.size() == 0) {
                    // An empty first page shows the empty view, while an empty later page only
                    // marks load-more as finished, so the rows already loaded stay.
                    if (pageIndex == 1) {
                        LoadMoreListHelper.showEmptyOrFail(postAdapter, emptyView, false);
                    } else {
                        postAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    // The boolean is true for any page after the first, and the response's total
                    // count goes along with it.
                    LoadMoreListHelper.updateListData(postAdapter, emptyView, list,
                            pageIndex > 1, data.getCount());
                }
                // This runs after every successful response, whether or not it held postings.
                PublishRetryHelper.reloadFailedPostImages(postAdapter);
            }

            @Override
            public void onCacheError() {
                LoadMoreListHelper.showEmptyOrFail(postAdapter, emptyView, false);
            }

            @Override
            public void onError(boolean isCodeErr, String errMsg) {
                if (pageIndex > 1) {
                    pageIndex--;
                }
                LoadMoreListHelper.showNetworkOrError(postAdapter, emptyView, errMsg, isCodeErr, false);
            }
        });
    }

    public final void requestPosts() {
        // A userId of zero or less means no user is set, so nothing is requested.
        if (userId <= 0) {
            return;
        }
        // The id from getUserId2 goes with the request as a second user id, next to the user whose
        // posts are listed.
        long opUserId = getUserId2();
        userViewModel.loadPostings(userId, opUserId, pageIndex);
    }

    public void setUserId(long userId) {
        // Stored both in the field and in the arguments, so onCreate can read it back when the
        // system rebuilds the page.
        this.userId = userId;
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        setArguments(args);
    }

    public final void refreshPosts() {
        // The reset comes before the userId check, so the counter goes back to 1 even when no
        // request is made.
        this.pageIndex = 1;
        if (userId <= 0) {
            return;
        }
        long opUserId = getUserId2();
        userViewModel.loadPostings(userId, opUserId, pageIndex);
        // Only a refresh reloads the user's info; load-more fetches postings alone.
        userViewModel.loadUserInfo(userId, opUserId);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    public final void handleItemChildClick(View view, int position) {
        if (postAdapter == null) {
            return;
        }
        // The position indexes the adapter's data list directly.
        PostingBean currPosting = postAdapter.getData().get(position);
        if (currPosting == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.item_iv_head:
                startFragmentListener.startFragment(PersonCardFragment.newInstance(currPosting.getUserId()));
                break;
            case R.id.item_ll_comment:
                if (startFragmentListener == null) {
                    return;
                }
                // Pictures open with the extra true flag, videos open by id, and any other type is
                // opened as creation details with the posting id and false.
                if (currPosting.isPicture()) {
                    startFragmentListener.startFragment(
                            PostV2ImageDetailsFragment.createWithFlag(currPosting.getId(), true));
                } else if (currPosting.isVideo()) {
                    startFragmentListener.startFragment(
                            PostV2VideoDetailsFragment.newInstanceById(currPosting.getId()));
                } else {
                    startFragmentListener.startFragment(PostDetailFragmentFactory.createCreationDetails(this, currPosting.getId(), false));
                }
                break;
            case R.id.item_tv_follow:
                // Returns early when ensureLoggedIn() returns true or when the host is already
                // detached.
                if (userOptListener == null || ensureLoggedIn()) {
                    return;
                }
                // Asks for the opposite of the current follow state: a followed author gets false,
                // an unfollowed one true.
                userOptListener.followPersonOrNot(currPosting.getUserId(), !currPosting.isFollow());
                break;
            case R.id.ll_item_like:
                if (userOptListener == null || ensureLoggedIn()) {
                    return;
                }
                // This remembers the liked row so the like-success callback can update it. That
                // callback takes its row from here, not from its pos argument.
                clickedPosition = position;
                userOptListener.likePostingOrNot(currPosting.getId(),!currPosting.isLike());
                break;
            case R.id.item_ll_share:
                sharePosting(currPosting);
                break;
            default:
                break;
        }
    }

    public UserOptResponseListener optResponseListener = new UserOptResponseListener() {

        @Override
        public void onLikeSuccess(int pos) {

            // The update is run through post() instead of directly inside the callback.
            post(() -> {
                if (clickedPosition < 0) {
                    return;
                }
                PostingBean p = postAdapter.getData().get(clickedPosition);
                // Flips the stored state and moves the count to match: not liked with 10 likes
                // becomes liked with 11, and liked with 11 becomes not liked with 10.
                boolean liked = !p.isLike();
                p.setLike(liked);
                p.setLikeNum(p.getLikeNum() + (liked ? 1 : -1));
                // Adapter positions count header views while the data list does not: data row 4
                // with one header is notified as position 5. The "notify" payload asks for a
                // partial rebind.
                int notifyPos = clickedPosition + postAdapter.getHeaderLayoutCount();
                postAdapter.notifyItemChanged(notifyPos, "notify");
                // Cleared so that a second callback with no new click changes nothing.
                clickedPosition = -1;
            });
        }

        @Override
        public void onLikeFail(String errMsg) {
            // On failure only the message is shown; the row keeps its old like state.
            showToast(errMsg);
        }
    };
}
