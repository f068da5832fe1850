/*
 * Shows the signed-in user's liked posts as a paged, pull-to-refresh list: UserViewModel loads
 * pages, and the result observer passes them to DynamicAdapter through ListStateHelper.
 * onCreateView builds the binding and adapter before onActivityCreated creates the view model and
 * asks for page 1, because refreshList uses all three. The fields page and totalCount are shared
 * between the load requests and the observer. The host activity must implement UserOptListener,
 * which forwards like actions and reports their results to optResponseListener while the fragment
 * is resumed.
 */
package com.renviren.ui.main.mine;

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
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentMyLikePostBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.post.DynamicAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.creation.ComicReadFragment;
import com.renviren.ui.function.person.PersonCardNewFragment;
import com.renviren.ui.function.post.PostImageDetailFragment;
import com.renviren.ui.function.post.PostVideoDetailFragment;
import com.renviren.ui.function.topic.TopicFragment;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.Event;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import app.common.base.event.bus.LiveDataBus;
import com.xy51.libcommon.pkg.UserLikePostBean;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.user.UserViewModel;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import lib.statusbar.util.StatusBarHelper;
import common.lib.data.user.UserManager;
import lib.app.ui.opt.OptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import app.ui.click.callback.PostingActionListener;
import lib.app.util.ImageDownloader;
import lib.app.util.ListStateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 喜欢的动态
 */
public class MyLikePostFragment extends BaseFragment implements ResourceObserverCallback, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    public FragmentMyLikePostBinding binding;

    public ViewModelProvider.Factory viewModelFactory;
    public UserViewModel userViewModel;
    public UserOptListener userOptListener;

    public DynamicAdapter adapter;
    public EmptyView emptyView;
    /**
     * One-based number of the most recently requested page; the observer reads page > 1 to tell an
     * appended page from a first page.
     */
    public int page;
    /**
     * Total item count from the last successful response; loading more stops once the adapter
     * holds this many items.
     */
    public int totalCount;

    /**
     * Receives outcomes of like and follow actions. It is registered in onResume and removed in
     * onPause, so callbacks arrive only while the fragment is resumed.
     */
    public OptResponseListener optResponseListener = new OptResponseListener() {
        @Override
        public void onLoginRequired() {
            LoginActivity.startForResult(hostActivity);
        }

        @Override
        public void onAttentionChanged(int followRes) {
            // Broadcasts on the LiveDataBus channel "event_attention_changed" so other observers
            // of that key can react to the follow change.
            LiveDataBus.get().with("event_attention_changed").postValue(new Event("event_attention_changed"));
        }

        @Override
        public void onShowMessage(String msg) {
            ToastUtils.show(msg);
        }

        @Override
        public void onResponseText(String text) {
        }

        @Override
        public void onResponseCode(int code) {
        }
    };

    public static MyLikePostFragment newInstance() {
        return new MyLikePostFragment();
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: refreshList calls userViewModel, so the view model must exist first. The
        // adapter and binding it also touches were created earlier in onCreateView.
        initViewModel();
        refreshList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast here because onResume, onPause and the item listeners dereference
        // userOptListener with no null check.
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UserOptListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_like_post, container, false);
        initRecyclerView();
        initItemClick();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        userOptListener = null;
    }

    @Override
    public void onLoadMore() {
        // Stops paging once all items are loaded. For example, with totalCount 25 and 25 posts in
        // the adapter it returns without a request; with 20 it asks for page + 1.
        if (adapter != null && adapter.getData() != null)
            if (adapter.getData().size() >= totalCount) return;

        page += 1;

        userViewModel.loadLikePosts(UserManager.getInstance().getUserId(), page, 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the addOptResponseListener call in onResume, so the host keeps no reference to
        // this listener while the fragment is paused.
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        userOptListener.addOptResponseListener(optResponseListener);
    }

    /**
     * Full reload: resets to page 1, turns off load-more so a scroll cannot request page 2 during
     * the refresh, and shows the spinner before the result arrives.
     */
    public final void refreshList() {
        page = 1;
        userViewModel.loadLikePosts(UserManager.getInstance().getUserId(), page, 1);
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        binding.refreshLayout.setRefreshing(true);
    }

    /**
     * Used by the swipe gesture. It leaves the spinner and the load-more setting alone because the
     * swipe layout already shows its own spinner.
     */
    public final void requestFirstPage() {
        page = 1;
        userViewModel.loadLikePosts(UserManager.getInstance().getUserId(), page, 1);
    }

    public final void initRecyclerView() {
        emptyView = new EmptyView(getContext());

        StatusBarHelper.init(hostActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        // onPostingClick picks the detail screen from the post type: video, picture or creation. A
        // creation without its work bean, or a post of any other type, opens nothing.
        adapter = new DynamicAdapter(true, new DynamicAdapter.PostingItemListener() {
            @Override
            public void onLikeClick(PostingBean bean, boolean isLike) {
                userOptListener.likeOrNot(bean.getId(), isLike);
            }

            @Override
            public void onPostingClick(PostingBean bean) {
                if (bean == null) return;
                BaseFragment fragment = null;
                if (bean.isVideo()) {
                    fragment = PostVideoDetailFragment.newInstance(bean);
                } else if (bean.isPicture()) {
                    fragment = PostImageDetailFragment.newInstance(bean);
                } else if (bean.isCreation()) {
                    CreateWorkListBean creation = bean.getYfkjRenvirenCreateWork();
                    if (creation == null) return;
                    fragment = ComicReadFragment.newInstance(creation.getId());
                }
                if (fragment == null) return;
                start(fragment);
            }
        });
        adapter.setPostingActionListener(new PostingActionListener() {
            @Override
            public void onImageClick(PostingBean bean, int index) {
                if (bean == null) return;
                List<PostResBean> urlList = bean.getList();
                if (urlList == null || urlList.isEmpty()) return;

                // Builds one preview entry per post resource in list order, so the tapped index
                // points at the same image in the previewer.
                List<ImageInfo> images = new ArrayList<>();
                for (PostResBean res : urlList) {
                    ImageInfo post1 = new ImageInfo();
                    post1.setThumbnailUrl(res.getNarrowGraphPath());
                    post1.setOriginUrl(res.getOriginalGraphPath());
                    images.add(post1);
                }
                ImageDownloader.preview(hostActivity, images, index);
            }

            @Override
            public void onPostingUpdate(PostingBean bean) {
                updatePosting(bean);
            }

            @Override
            public void onLikePosting(int postId, boolean isLike) {
                userOptListener.likePostingOrNot(postId, isLike);
            }

            @Override
            public void onUserClick(long userId) {
                start(PersonCardNewFragment.newInstance(userId));
            }

            @Override
            public void onTopicClick(int topicId) {
                start(TopicFragment.newInstance(topicId));
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * item点击事件
     */
    public final void initItemClick() {
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            showToast("待添加");

        });

    }

    public final void initViewModel() {
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        // Registering the view model as a lifecycle observer lets it follow this fragment's
        // lifecycle events.
        getLifecycle().addObserver(userViewModel);

        // Bound to the view lifecycle, so results stop being delivered once the view is destroyed
        // and the binding is no longer valid.
        userViewModel.getLikePostResult().observe(getViewLifecycleOwner(), new BaseObserver<UserLikePostBean>() {
            @Override
            public void onLoading() {
                // Checks the spinner first so a refresh that is already showing it is not
                // triggered again.
                if (!binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onComplete() {
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(UserLikePostBean list) {
                totalCount = list.getCount();
                List<PostingBean> postingBeans = list.getPostingsList();

                // A response whose list holds only one null entry counts as empty, the same as an
                // empty list. page > 1 tells the helper whether this was a later page.
                if ((postingBeans.size() == 1 && postingBeans.get(0) == null)
                        || postingBeans.size() == 0) {
                    ListStateHelper.showEmpty(adapter, emptyView, page > 1);
                    return;
                }

                // The helper gets the page flag and the server total, so it can append or replace
                // the list and decide whether more can load.
                ListStateHelper.setData(adapter, emptyView, postingBeans, page > 1, list.getCount());
            }

            @Override
            public void onError(boolean canRetry, String retryMsg) {
                ListStateHelper.showError(adapter, emptyView, retryMsg, canRetry, page > 1);
                // Rolls the page back so the next load-more retries the page that failed. For
                // example, if page 3 fails, page becomes 2 and the next scroll asks for 3 again. A
                // failed first page stays at 1.
                if (page > 1) page -= 1;
            }

            @Override
            public void onEmpty() {
                ListStateHelper.showEmpty(adapter, emptyView, page > 1);
            }
        });

        // The swipe gesture calls requestFirstPage directly, not this class's onRefresh, so a
        // swipe neither disables load-more nor sets the spinner again.
        binding.refreshLayout.setOnRefreshListener(this::requestFirstPage);

        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // This lambda is what the adapter calls at the list end. It repeats the guard and page
        // increment in onLoadMore, so a change to the paging rule must be made in both places.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (adapter != null && adapter.getData() != null)
                if (adapter.getData().size() >= totalCount) return;

            page += 1;

            userViewModel.loadLikePosts(UserManager.getInstance().getUserId(), page, 1);
        });
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }
}
