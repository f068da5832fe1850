/*
 * Shows the signed-in user's own posts in a paged, pull-to-refresh list and routes taps on a post
 * or its child views to detail, profile, share, like, follow and delete actions. onActivityCreated
 * builds the view models and observers before the first refreshList, and `page` is shared by three
 * places: refreshList resets it to 1, onLoadMore increments it, and the postings error callback
 * rolls it back. Like and follow requests go through the host activity's UserOptListener, and
 * their results come back through optResponseListener, which is registered only between onResume
 * and onPause. A finished delete posts on the "key_update_dynamic" bus key, and observeEvents
 * refreshes the list on events under that key.
 */
package com.renviren.ui.fragment.main.mine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentMyDynamicBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.adapter.circle.CirclePostAdapter;
import com.renviren.ui.v2.circle.CircleDetailFragment;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.ui.v2.post.PostV2ImageDetailsFragment;
import com.renviren.ui.v2.post.PostV2VideoDetailsFragment;
import com.renviren.viewModel.publish.PublishViewModel;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.Event;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.pkg.PostingByUserBean;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import app.common.base.event.bus.UpdateDynamicEvent;
import lib.statusbar.util.StatusBarHelper;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.PostDetailFragmentFactory;

public class MyDynamicFragment extends BaseFragment implements ResourceObserverCallback, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    public FragmentMyDynamicBinding binding;

    public CirclePostAdapter adapter;
    public EmptyView emptyView;
    public UserOptListener userOptListener;
    public MyRecyclerScrollListener scrollListener;
    /**
     * Adapter position of the item whose child view was last clicked; onLikeSuccess reads it and
     * then sets it to -1, and any negative value makes that callback do nothing.
     */
    public int selectedPosition;

    /**
     * 1-based page of postings last requested; a value above 1 tells the success callback to
     * append rather than replace.
     */
    public int page;
    public UserViewModel userViewModel;
    public ViewModelProvider.Factory viewModelFactory;
    public PublishViewModel publishViewModel;

    /**
     * Count reported by the server on the last successful page load.
     */
    public int totalCount;

    public boolean isImmersive() {
        return true;
    }

    public static MyDynamicFragment newInstance() {
        return new MyDynamicFragment();
    }

    private void initView() {
        binding.titleBar.tvTitle.setText("我的帖子");
        emptyView = new EmptyView(getContext());
        StatusBarHelper.setTransparent(_mActivity);
        // The status bar is made transparent on the line above, so the title bar is padded down to
        // keep it from sitting under the status bar.
        StatusBarHelper.addStatusBarPadding(getActivity(), binding.titleBar.rlTitle);
        binding.titleBar.ivBack.setOnClickListener(v -> pop());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.dynamicList.setLayoutManager(linearLayoutManager);
        // The adapter must exist here, in onCreateView, because initListener and initViewModel
        // attach listeners and the load-more module to it later in onActivityCreated.
        adapter = new CirclePostAdapter(3);
        binding.dynamicList.setAdapter(adapter);
    }

    private void initListener() {
        scrollListener = new MyRecyclerScrollListener();
        binding.dynamicList.addOnScrollListener(scrollListener);

        // Opens the detail page that matches the post's media: the image page for pictures, the
        // video page for videos, otherwise the creation details page.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The adapter field is set to null in onDetach, so a late click is ignored.
            if (adapter == null)
                return;
            PostingBean item = adapter.getData().get(position);
            if (item == null)
                return;
            if (item.isPicture()) {
                start(PostV2ImageDetailsFragment.newInstance(item.getId()));
            } else if (item.isVideo()) {
                start(PostV2VideoDetailsFragment.newInstanceById(item.getId()));
            } else {
                start(PostDetailFragmentFactory.createCreationDetails(this, item.getId(), false));
            }
        });

        adapter.setOnItemChildClickListener((adapter12, view, position) -> handleItemChildClick(view, position));

        adapter.setSubjectClickListener(subjectBean -> start(CircleDetailFragment.newInstance(subjectBean.getId())));
    }

    private void initViewModel() {
        userViewModel = new ViewModelProvider(this, viewModelFactory).get(UserViewModel.class);
        userViewModel.postings.observe(getViewLifecycleOwner(), new BaseHttpObserver<PostingByUserBean>() {
            @Override
            public void onSuccess(PostingByUserBean data) {
                // Passes `page > 1` as the append flag, so page 1 replaces the list and later
                // pages extend it.
                totalCount = data.getCount();
                LoadMoreListHelper.updateListData(adapter, emptyView, data.getPostingsList(), page > 1, data.getCount());
            }

            @Override
            public void onError(boolean isFailed, String msg) {
                // Rolls the page back after a failed load-more so the next attempt asks for the
                // same page. For example, a failure on page 3 leaves page at 2, and the next
                // onLoadMore requests 3 again. Page 1 is never decremented, so page does not drop
                // to 0.
                if (page > 1)
                    page--;
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, msg, isFailed, false);
            }

            @Override
            public void onComplete() {
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoading() {
                // refreshList already turns the spinner on, so it is only set here when a load
                // starts some other way.
                if (!binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onCacheError() {
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, false);
            }
        });
        binding.refreshLayout.setOnRefreshListener(this::refreshList);
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);

        publishViewModel = new ViewModelProvider(this, viewModelFactory).get(PublishViewModel.class);
        // Both a success and a cache error hide the dialog and post a list refresh, because
        // onSuccess delegates to onCacheError. An error only hides the dialog.
        publishViewModel.getDeleteResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<Object>() {
            @Override
            public void onLoading() {
                MyDynamicFragment.this.showDialog("删除中...");
            }

            @Override
            public void onCacheError() {
                hideDialog();
                LiveDataBus.get().with("key_update_dynamic").postValue(null);
            }

            @Override
            public void onSuccess(Object data) {
                onCacheError();
            }

            @Override
            public void onError(boolean isFailed, String msg) {
                hideDialog();
            }
        });
    }

    private void observeEvents() {
        // The event payload is ignored: any event on this key, including the null posted after a
        // delete, triggers a full reload from page 1.
        LiveDataBus.get().with("key_update_dynamic", UpdateDynamicEvent.class).observe(this, event -> refreshList());
    }

    /**
     * Requests page 1 with the current user id as both arguments. Load-more is switched off during
     * the refresh so scrolling cannot request page 2 while page 1 is still loading.
     */
    private void refreshList() {
        page = 1;
        long postUserId = getUserId2();
        userViewModel.loadPostings(postUserId, postUserId, page);
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        binding.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (binding.dynamicList != null) {
            // A one-pixel smooth scroll makes the RecyclerView fire onScrolled on its listeners,
            // including scrollListener, each time the fragment becomes visible.
            binding.dynamicList.smoothScrollBy(0, 1);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewModel();
        refreshList();
        initListener();
        observeEvents();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_dynamic, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        userOptListener = null;
        if (scrollListener != null) {
            scrollListener.cancelAnimation();
        }
        binding.dynamicList.clearOnScrollListeners();
        scrollListener = null;
        binding.unbind();
        if (adapter != null) {
            adapter = null;
        }
    }

    @Override
    public void onLoadMore() {
        //加载更多数据
        page++;
        long postUserId = getUserId2();
        userViewModel.loadPostings(postUserId, postUserId, page);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so like and follow results are only delivered
        // while this fragment is resumed.
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (!granted) {
            showToast(getString(R.string.permission_failed));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        userOptListener.addOptResponseListener(optResponseListener);
    }

    /**
     * Receives the outcome of like and follow requests made through userOptListener in
     * handleItemChildClick.
     */
    public UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }

        @Override
        public void onLikeSuccess(int pos) {
            // Ignores `pos` and uses selectedPosition instead. It flips the like flag and moves
            // the count by one in the matching direction, then notifies the adapter at the
            // position shifted by the header count. For example, with one header and
            // selectedPosition 4, it notifies position 5 with a "notify" payload. Resetting to -1
            // stops a repeated callback from flipping the item back.
            post(() -> {
                if (selectedPosition < 0)
                    return;
                PostingBean item = adapter.getData().get(selectedPosition);
                boolean like = !item.isLike();
                item.setLike(like);
                item.setLikeNum(item.getLikeNum() + (like ? 1 : -1));
                int itemCount = adapter.getHeaderLayoutCount();
                adapter.notifyItemChanged(selectedPosition + itemCount, "notify");
                selectedPosition = -1;
            });
        }

        @Override
        public void onLikeFail(String msg) {
            MyDynamicFragment.this.showToast(msg);
        }

        @Override
        public void onFollowSuccess(int pos) {
            // Broadcasts a follow change under "event_attention_changed" for other screens to
            // observe.
            LiveDataBus.get().with("event_attention_changed").postValue(new Event<>("event_attention_changed"));
        }

        @Override
        public void onFollowFail(String msg) {
            ToastUtils.showShort(msg);
        }
    };

    /**
     * Records the clicked position before dispatching, for every child view, so a later like
     * result can find its item.
     */
    private void handleItemChildClick(View view, int position) {
        PostingBean item = adapter.getData().get(position);
        if (item == null)
            return;
        selectedPosition = position;
        switch (view.getId()) {
            // The like request sends the opposite of the item's current state. The local item is
            // only changed when onLikeSuccess arrives.
            case R.id.ll_item_like:
                // 点赞/取消点赞
                if (ensureLoggedIn())
                    return;
                if (userOptListener == null)
                    return;
                userOptListener.likePostingOrNot(item.getId(), !item.isLike());
                break;
            case R.id.item_ll_comment:
                if (item.isPicture()) {
                    start(PostV2ImageDetailsFragment.createWithFlag(item.getId(), true));
                } else if (item.isVideo()) {
                    start(PostV2VideoDetailsFragment.newInstanceById(item.getId()));
                } else {
                    start(PostDetailFragmentFactory.createCreationDetails(this, item.getId(), false));
                }
                break;
            case R.id.item_iv_head:
                start(PersonCardFragment.newInstance(item.getUserId()));
                break;
            case R.id.item_ll_share:
                sharePosting(item);
                break;
            // Follow checks the listener before login, the reverse of the like branch. Neither
            // branch sends a request when ensureLoggedIn() returns true.
            case R.id.item_tv_follow:
                // 关注/取消关注
                if (userOptListener == null)
                    return;
                if (ensureLoggedIn())
                    return;
                userOptListener.followPersonOrNot(item.getUserId(), !item.isFollow());
                break;
            case R.id.iv_delete:
                item = adapter.getData().get(position);
                if (item == null)
                    return;
                // Deletion is keyed by the post id as a string. The list itself is reloaded only
                // after the delete observer posts the update event.
                publishViewModel.requestDelete(String.valueOf(item.getId()));
                break;
            default:
                break;
        }
    }
}
