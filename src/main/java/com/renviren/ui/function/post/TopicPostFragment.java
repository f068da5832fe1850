/*
 * Shows a topic's postings in a paged list inside a parent fragment, with refresh, load-more,
 * image preview, likes and profile navigation. onAttach takes the parent fragment and the host
 * context as callback targets. onCreateView builds the list and empty view, and onViewCreated
 * creates the view model, loads page one and listens for upload events that reload it. Every
 * request goes through loadPosts, and the view model's result observer uses the shared page field
 * to choose between replacing and appending rows. Like results arrive through optListener, which
 * is registered only while the fragment is visible.
 */
package com.renviren.ui.function.post;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentPostListBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.post.TopicPostAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.person.PersonCardNewFragment;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import app.common.base.event.bus.LiveDataBus;
import com.xy51.libcommon.pkg.TopicPostData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.post.PostViewModel;

import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import app.ui.click.callback.PostingActionListener;
import shared.app.ui.recycler.helper.AdapterHelper;
import app.media.MediaUtils2;
import app.ui.misc.LoadMoreListHelper;
import app.common.base.callback.ResourceObserverCallback;
import common.lib.data.user.UserManager;
import app.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicPostFragment extends BaseFragment implements ResourceObserverCallback {

    public FragmentPostListBinding binding;
    public TopicPostAdapter adapter;

    public UserOptListener userOptListener;
    public PostingClickListener listener;

    public EmptyView emptyView;
    public List<PostingBean> postings;

    /**
     * A value of -1 means no topic: loadPosts skips any topicId of 0 or less, so setTopicId must
     * run before the view is created or the first load does nothing.
     */
    public int topicId = -1;

    /**
     * This value is sent as the page-size argument of every request; setPageSize changes it.
     */
    public int pageSize = 1;
    /**
     * Page numbers start at 1. refreshPosts resets the page, load-more increments it before
     * requesting, and onError takes it back down for pages above 1, so the next load-more asks for
     * the same page again.
     */
    public int page = 1;

    public PostViewModel viewModel;
    public ViewModelProvider.Factory viewModelFactory;

    public interface PostingClickListener extends OnStartFragmentListener {

        void onPostingClick(PostingBean postingBean);
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Post clicks and fragment starts go to the parent fragment, and like actions go to the
        // host context. If either one lacks its interface, attaching fails with a
        // RuntimeException.
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof PostingClickListener) {
            listener = (PostingClickListener) parentFragment;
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
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_list, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter and empty view belong to the view, so they are released here while the
        // fragment instance itself may live on.
        binding.unbind();
        adapter = null;
        emptyView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        userOptListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViewModel must come before refreshPosts, because loadPosts calls the view model.
        initViewModel();
        refreshPosts();
        observeUploadSuccess();
    }

    public final void observeUploadSuccess() {
        // Bound to the view lifecycle, so the subscription ends with the view. Each upload-success
        // event restarts the list at page one.
        LiveDataBus.get().with("topic_upload_success_key").subscribe(getViewLifecycleOwner(), value -> refreshPosts());
    }

    public final void initViews() {
        emptyView = new EmptyView(_mActivity);
        // Tapping the empty view, for example after an empty or failed load, reloads page one.
        emptyView.setOnClickListener(new RefreshClickListener(this));

        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);

        adapter = new TopicPostAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request. A failed load lowers it again in onError.
                page++;
                loadPosts();
            }
        });

        adapter.setPostingActionListener(new PostingActionListener() {

            @Override
            public void onImageClick(PostingBean posting, int position) {
                if (posting == null) {
                    return;
                }

                // Each resource becomes one ImageInfo with its narrow and original paths, in list
                // order, and position is passed through as the preview's starting item.
                List<PostResBean> postResList = posting.getList();
                if (postResList == null || postResList.isEmpty()) {
                    return;
                }
                List<ImageInfo> imageList = new ArrayList<>();
                for (PostResBean res : postResList) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailUrl(res.getNarrowGraphPath());
                    imageInfo.setOriginUrl(res.getOriginalGraphPath());
                    imageList.add(imageInfo);
                }
                MediaUtils2.previewImages(_mActivity, imageList, position);
            }

            @Override
            public void onActionClick(int position) {

            }

            @Override
            public void onUpdate(PostingBean posting) {
                updatePosting(posting);
            }

            @Override
            public void onLikeClick(int postingId, boolean isLike) {
                userOptListener.likePostingOrNot(postingId, isLike);
            }

            @Override
            public void onAvatarClick(long userId) {
                listener.startFragment(PersonCardNewFragment.newInstance(userId));
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the fragment's adapter field rather than the callback's parameter and
                // hands the posting to the parent.
                PostingBean posting = TopicPostFragment.this.adapter.getItem(position);
                listener.onPostingClick(posting);
            }
        });

        binding.recyclerView.setAdapter(adapter);
    }

    public final void refreshPosts() {
        page = 1;
        loadPosts();
    }

    public final void loadPosts() {
        long userId = UserManager.getInstance().getUserId();
        // Without a positive topic id nothing is requested, so the list keeps its current rows and
        // no result callback fires.
        if (topicId <= 0) {
            return;
        }
        viewModel.requestTopicPosts(userId, topicId, page, pageSize);
    }

    public final void initViewModel() {

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PostViewModel.class);
        // Adding the view model as a lifecycle observer lets it react to this fragment's lifecycle
        // events.
        getLifecycle().addObserver(viewModel);
        viewModel.getTopicPostsResult().observe(getViewLifecycleOwner(), new BaseObserver<TopicPostData>() {
            @Override
            public void onSuccess(TopicPostData data) {
                postings = data.getPostingsList();
                int postNum = data.getPostingsListCount();
                // page > 1 tells the helper to append rather than replace. Page 1 swaps in the new
                // rows, while page 3 adds them after the existing ones. The count from the data is
                // passed along for the helper's paging decision.
                LoadMoreListHelper.updateListData(adapter, emptyView, postings, page > 1, postNum);
                AdapterHelper.onDataLoaded(adapter);
            }

            @Override
            public void onEmpty() {
                // An empty page 1 shows the empty view, while an empty later page is handled as
                // the end of loading.
                LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
            }

            @Override
            public void onError(boolean isHideError, String errorMessage) {
                // Rolls back the increment made by load-more so the failed page can be requested
                // again. Page 1 is never lowered below 1.
                if (page > 1) {
                    page--;
                }
                LoadMoreListHelper.showNetworkOrError(adapter, emptyView, errorMessage, isHideError, false);
            }
        });
    }

    /**
     * Added in onFragmentVisible and removed in onFragmentInvisible, so like responses update this
     * list only while it is shown.
     */
    public UserOptResponseListener optListener = new UserOptResponseListener() {
        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }

        @Override
        public void onLikeFail(String message) {
            ToastUtils.show(message);
        }

        @Override
        public void onLikeSuccess(int postingId) {
            // Toggles the like state of the matching posting in the adapter by its id.
            adapter.updateLike(postingId);
        }
    };

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        userOptListener.addOptResponseListener(optListener);
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        userOptListener.removeOptResponseListener(optListener);
    }
}
