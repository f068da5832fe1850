/*
 * Shows a paged list of posts for one topic, fetched through PostViewModel and shown in
 * TopicPostAdapter with load-more. onAttach takes the parent fragment as PostActionListener and
 * the host context as UserOptListener. onCreateView builds the list, and onViewCreated subscribes
 * to query results, requests page 1 and subscribes to the upload-success bus event. The shared
 * page field ties load-more, refresh and the result observer together, with page > 1 meaning the
 * result is treated as an appended page. Like requests go out through UserOptListener, and their
 * results come back to optResponseListener, which is registered only while the fragment is
 * visible.
 */
package com.renviren.ui.fragment.function.post;

import android.content.Context;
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

import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentPostListBinding;
import com.renviren.ui.adapter.post.TopicPostAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.post.PostViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.pkg.TopicPostData;
import com.xy51.librepository.BaseObserver;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import app.ui.publish.PublishRetryHelper;
import app.media.MediaUtils2;
import app.ui.misc.LoadMoreListHelper;
import app.ui.click.callback.PostingActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区动态列表Fragment
 */
public class TopicPostFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Set from the parent fragment in onAttach; it opens person cards and receives row clicks.
     */
    public PostActionListener postListener;

    /**
     * Set from the host context in onAttach and cleared in onDetach; it sends like requests and
     * delivers results to registered response listeners.
     */
    public UserOptListener userOptListener;

    public PostViewModel viewModel;

    public ViewModelProvider.Factory viewModelFactory;

    public FragmentPostListBinding binding;

    public TopicPostAdapter adapter;

    public List<PostingBean> postings;

    public EmptyView emptyView;

    /**
     * While topicId is -1 or any value <= 0, no query is sent, so setTopicId must get a positive
     * id before the view is created.
     */
    public int topicId = -1;
    /**
     * Passed unchanged to queryTopicPosts; a change through setSortType applies from the next
     * query.
     */
    public int sortType = 1;

    /**
     * One-based number of the last requested page; refreshPostings resets it to 1 and load-more
     * increments it.
     */
    public int page = 1;

    public final void observeUploadSuccess() {
        // Observed with the view lifecycle owner, so the subscription ends with the view; the
        // event payload is ignored and any event reloads from page 1.
        LiveDataBus.get()
                .with("topic_upload_success_key")
                .observe(getViewLifecycleOwner(), section->{
                    // 刷新数据
                    refreshPostings();
                });
    }

    public final void setupViews() {
        emptyView = new EmptyView(_mActivity);
        // Tapping the empty view retries from page 1.
        emptyView.setOnClickListener(v -> refreshPostings());

        // 设置上下滚动列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TopicPostAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Incremented before the query; if that page fails, onError rolls it back so the next
            // load-more asks for the same page.
            page++;
            loadPostings();
        });
        adapter.setListener(new PostingActionListener() {
            @Override
            public void onPostingDelete(int postingId) {

            }

            @Override
            public void onPostingItemClick(PostingBean posting, int position) {
                if (posting == null) return;
                List<PostResBean> postResList = posting.getList();
                if (postResList == null || postResList.isEmpty()) return;
                // Each resource of the post becomes one preview entry with its thumbnail and
                // original URL, and the adapter's position is passed along to previewImages.
                List<ImageInfo> picList = new ArrayList<>();
                for (PostResBean r : postResList) {
                    ImageInfo picInfo = new ImageInfo();
                    picInfo.setThumbnailUrl(r.getNarrowGraphPath());
                    picInfo.setOriginUrl(r.getOriginalGraphPath());
                    picList.add(picInfo);
                }

                MediaUtils2.previewImages(_mActivity, picList, position);
            }

            @Override
            public void onLike(int postId, boolean likeNow) {
                // Only the request is sent here; the like state in the list changes when
                // optResponseListener.onLikeSuccess toggles it.
                if (userOptListener != null) {
                    userOptListener.likePostingOrNot(postId, likeNow);
                }
            }

            @Override
            public void onPostingClick(PostingBean posting) {
                // 点击某条动态
                sharePosting(posting);
            }

            @Override
            public void onPostingIdClick(long uid) {
                // The parent fragment opens the person card for the clicked user id.
                postListener.startFragment(PersonCardFragment.newInstance(uid));
            }
        });
        // Whole-row clicks go to the parent fragment rather than to the PostingActionListener
        // above.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            PostingBean posting = this.adapter.getItem(position);
            postListener.onPostingClick(posting);
        });
        binding.recyclerView.setAdapter(adapter);
    }

    public final void observePostings() {
        // Created in onViewCreated before refreshPostings uses it; viewModelFactory must already
        // be set.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PostViewModel.class);

        viewModel.getTopicPostResult().observe(getViewLifecycleOwner(), new BaseObserver<TopicPostData>() {
            @Override
            public void onSuccess(TopicPostData topicPostData) {
                // Holds only the page just received; with page at 2, page > 1 is true, so the
                // helper treats this list as an appended page.
                postings = topicPostData.getPostingsList();
                int totalCount = topicPostData.getPostingsListCount();
                LoadMoreListHelper.updateListData(adapter, emptyView, postings, page > 1, totalCount);
                // Runs after the list update so that it acts on the adapter's new contents.
                PublishRetryHelper.reloadFailedPostImages(adapter);
            }

            @Override
            public void onCacheError() {
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
            }

            @Override
            public void onError(boolean needLogin, String msg) {
                // Example: a failing page 3 leaves page at 2, so the next load-more requests 3
                // again; a failed page 1 stays at 1.
                boolean isLoadMore = page > 1;
                if (isLoadMore) {
                    page--;
                }
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, msg, needLogin, isLoadMore);
            }
        });
    }

    public final void loadPostings() {
        long uid = getUserId2();
        // The user id is read first, but nothing is queried without a positive topic id.
        if (topicId <= 0) return;
        viewModel.queryTopicPosts(uid, topicId, page, sortType);
    }

    public final void refreshPostings() {
        // Reset happens before the id check, so page is 1 even when no query goes out.
        page = 1;
        long uid = getUserId2();
        if (topicId <= 0) return;
        viewModel.queryTopicPosts(uid, topicId, page, sortType);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Paired with removal in onSupportInvisible, so like results reach this fragment only
        // while it is shown.
        userOptListener.addOptResponseListener(optResponseListener);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    /**
     * Receives like results for requests sent through UserOptListener.
     */
    public UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onLikeSuccess(int relationId) {
            // adapter is null after onDestroyView, so results arriving then are skipped.
            if (adapter != null) {
                adapter.toggleLike(relationId);
            }
        }

        @Override
        public void onLikeFail(String msg) {
            ToastUtils.show(msg);
        }

        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }
    };

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment must implement PostActionListener and the context must implement
        // UserOptListener, or attaching throws a RuntimeException.
        BaseFragment parent = (BaseFragment) getParentFragment();
        if (parent instanceof PostActionListener) {
            postListener = (PostActionListener) parent;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }

        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UserOptListener");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_list, container, false);
        // setupViews uses binding, so it must run after inflation.
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
        // Dropping the adapter and empty view lets later callbacks see null instead of the old
        // view's objects.
        adapter = null;
        emptyView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here; callers such as onLike check userOptListener for null.
        postListener = null;
        userOptListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is registered before the first query so the page 1 result is handled.
        observePostings();
        refreshPostings();
        observeUploadSuccess();
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * Implemented by the parent fragment to take row clicks and, through OnStartFragmentListener,
     * to start other fragments.
     */
    public interface PostActionListener extends OnStartFragmentListener {

        public void onPostingClick(PostingBean posting);
    }

}
