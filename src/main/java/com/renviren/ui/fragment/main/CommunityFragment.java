/*
 * Shows the community tab: a pull-to-refresh post list whose header holds a horizontal topic grid
 * and, once the first page returns banners, a banner pager, plus a banner that tracks a pending
 * post upload. Views are built in onCreateView, the view model and upload-event observers are
 * attached in onViewCreated, and the first page is requested in onLazyInitView. Each query result
 * lands in one BaseObserver, which uses pageNumber to tell a refresh (page 1) from a load-more.
 * Upload events arrive through LiveDataBus and are matched against PublishPictureDb records by pid
 * to show progress, success or failure, and a failed upload can be retried from the banner.
 */
package com.renviren.ui.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentCommunityBinding;
import com.renviren.module.upload.publish.UploadService;
import com.renviren.ui.adapter.post.TopicPostAdapter;
import com.renviren.ui.adapter.topic.TopicInCommunityAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.post.PostImageDetailFragment;
import com.renviren.ui.fragment.function.post.PostVideoDetailFragment;
import com.renviren.ui.fragment.function.topic.TopicFragment;
import com.renviren.ui.fragment.function.topic.TopicTotalFragment;
import com.renviren.ui.fragment.main.home.controller.CommunityPagerController;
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
import com.xy51.libcommon.bean.PublishPictureBean;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.bean.home.WheelBean;
import com.xy51.libcommon.pkg.RecommendData;
import com.xy51.libcommon.pkg.SubjectData;
import com.xy51.librepository.BaseObserver;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import app.common.base.event.bus.UpdateDynamicEvent;
import app.dao.PublishPictureDb;
import app.ui.util.glide.ImageLoader;
import app.ui.click.callback.PostingActionListener;
import app.ui.dialog.PostDialog;
import app.ui.misc.ChatRoomHelper;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.PostDetailFragmentFactory;
import app.media.MediaUtils2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

/**
 * 综合 fragment
 */
public class CommunityFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Assigned only in observeViewModel; loadPosts calls it, so no page can be requested before
     * onViewCreated has run.
     */
    public PostViewModel postViewModel;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Holds only the most recent page returned, not the whole list shown by the adapter.
     */
    public List<PostingBean> postings;
    public TopicPostAdapter postAdapter;
    public OnStartFragmentListener startFragmentListener;
    public FragmentCommunityBinding binding;
    public UserOptListener userOptListener;
    public OnContentFullListener contentFullListener;

    public TopicInCommunityAdapter topicAdapter;
    public EmptyView emptyView;
    /**
     * 1-based page index: a refresh resets it to 1, load-more increments it before the query, and
     * a failed load-more decrements it again.
     */
    public int pageNumber = 1;
    /**
     * Created on the first non-empty banner list and released in onDetach.
     */
    public CommunityPagerController pagerController;
    public List<TopicBean> topics;
    /**
     * Inflated in setupTopicHeader and added to postAdapter as its header in setupPostList.
     */
    public View topicHeaderView;

    /**
     * Sends each UpdateDynamicEvent posted under this key to onUploadEvent, the only path by which
     * the upload banner is updated.
     */
    public final void observeDynamicUpdates() {
        // This observes with the view lifecycle as owner, so each new view registers only once.
        LiveDataBus.get().with("key_update_dynamic", UpdateDynamicEvent.class).observe(getViewLifecycleOwner(), this::onUploadEvent);
    }

    public final void setupClickListeners() {
        // 默认隐藏进度条项
        binding.clPost.setVisibility(View.GONE);
        // Holds pids of uploads whose banner the user closed, so that onUploadEvent stops showing
        // progress for them.
        suppressedTags = new HashSet<>();

        // Closing the banner needs the pid stored as a tag on the cover image by
        // showUploadProgress; without one, nothing is suppressed.
        binding.ivPostDelete.setOnClickListener(v -> {
            String pid = (String) binding.ivPostCover.getTag(R.id.iv_tag_costume);
            if (TextUtils.isEmpty(pid)) {
                return;
            }
            suppressedTags.add(pid);
            binding.clPost.setVisibility(View.GONE);
        });

        // On retry, the failure text and retry button are shown again when restartFailedUpload
        // returns false.
        binding.ivPostRefresh.setOnClickListener(v -> {
            // 重试
            boolean startSuccess = restartFailedUpload();
            if (!startSuccess) {
                showUploadFailure();
            }
        });

        binding.ivPublish.setOnClickListener(v -> {
            PostDialog.launch(_mActivity, null);
        });
    }

    /**
     * 重新上传失败的数据
     *
     * @return true 开始执行,false 重新上传条件不满足
     */
    public final boolean restartFailedUpload() {
        // The strings passed to ChatRoomHelper.joinChatRoom at each step appear only in these
        // calls; they do not affect the result.
        ChatRoomHelper.joinChatRoom("current restartPost", "type_topic_post");
        String pid = (String) binding.ivPostCover.getTag(R.id.iv_tag_costume);
        if (TextUtils.isEmpty(pid)) {
            return false;
        }
        // The pid on the cover tag is the key for the stored upload record; with no record, no
        // retry can start.
        PublishPictureBean pictureBean = PublishPictureDb.findByPid(pid);
        if (pictureBean == null) {
            ChatRoomHelper.joinChatRoom("not find restart post data", "type_topic_post");
            return false;
        }
        // Marks the record as restarted before it is written back together with the reset picture
        // statuses.
        pictureBean.setRestart(1);
        List<PublishPictureBean.PictureBean> pictureBeanList = pictureBean.getPictureBeanList();
        if (pictureBeanList == null || pictureBeanList.isEmpty()) {
            return false;
        }
        for (int i = 0, size = pictureBeanList.size(); i < size; i++) {
            PublishPictureBean.PictureBean subBean = pictureBeanList.get(i);
            if (subBean == null) {
                continue;
            }
            // Entries with status 2 are kept as they are; every other non-null entry is reset to 0
            // before saving.
            if (subBean.getStatus() != 2) {
                subBean.setStatus(0);
            }
        }
        // The upload service is started only after the database write succeeds, so a failed write
        // leaves statuses unchanged on disk.
        boolean updated = PublishPictureDb.update(pictureBean);
        if (!updated) {
            ChatRoomHelper.joinChatRoom("topic post db update fail", "type_topic_post");
            return false;
        }
        UploadService.startUploadAll(_mActivity);
        // 图片点击不能操作
        binding.ivPostRefresh.setVisibility(View.INVISIBLE);
        binding.clPost.setVisibility(View.VISIBLE);
        String postText = binding.tvPostText.getText().toString();
        // Keeps the two-character media word and swaps the rest, e.g. "图片上传失败，请重新上传" becomes
        // "图片重新上传中"; text of two characters or fewer is left alone.
        if (!TextUtils.isEmpty(postText) && postText.length() > 2) {
            binding.tvPostText.setText(postText.substring(0, 2) + "重新上传中");
        }
        return true;
    }

    /**
     * Fills the bar to 100 and keeps the retry button hidden, then after 300 ms hides the banner,
     * refreshes page 1 and posts null under the upload-success key so other observers can react.
     */
    public final void showUploadSuccess() {
        binding.ivPostRefresh.setVisibility(View.INVISIBLE);
        binding.pbPostProgress.setProgress(100);
        String postText = binding.tvPostText.getText().toString();
        if (!TextUtils.isEmpty(postText) && postText.length() > 2) {
            binding.tvPostText.setText(postText.substring(0, 2) + "上传成功");
        }
        binding.clPost.postDelayed(() -> {
            binding.clPost.setVisibility(View.GONE);
            reloadFirstPage();
            LiveDataBus.get().with("topic_upload_success_key").postValue(null);
        }, 300);
    }

    /**
     * Text longer than two characters keeps its first two characters as the media word; otherwise
     * a full generic failure message replaces it. The list still reloads from page 1.
     */
    public final void showUploadFailure() {
        String postText = binding.tvPostText.getText().toString();
        if (!TextUtils.isEmpty(postText) && postText.length() > 2) {
            binding.tvPostText.setText(postText.substring(0, 2) + "上传失败，请重新上传");
        } else {
            binding.tvPostText.setText("帖子上传失败，请重新上传");
        }
        // 设置为可点击
        binding.ivPostRefresh.setVisibility(View.VISIBLE);
        reloadFirstPage();
    }

    public HashSet<String> suppressedTags;

    /**
     * 显示上传进度
     */
    public final void showUploadProgress(String pid, String uriFilePath, int progress, int resourceType) {
        binding.ivPostRefresh.setVisibility(View.INVISIBLE);
        // 设置pid显示进度
        binding.clPost.setVisibility(View.VISIBLE);
        String showWord;
        if (resourceType == 1) {
            showWord = "图片";
        } else {
            showWord = "视频";
        }
        binding.tvPostText.setText(showWord + "上传中");

        // The cover image is reloaded only when the pid changes, so repeated progress events for
        // the same upload only move the bar; the tag set here is what the close and retry actions
        // read.
        String showPid = (String) binding.ivPostCover.getTag(R.id.iv_tag_costume);
        if (showPid == null || !showPid.equals(pid)) {
            binding.ivPostCover.setTag(R.id.iv_tag_costume, pid);
            // 显示第一张图的预览
            ImageLoader.with(binding.ivPostCover)
                    .load(uriFilePath)
                    .placeholder(R.mipmap.img_placeholder)
                    .into(binding.ivPostCover);
        }
        binding.pbPostProgress.setProgress(progress);
    }



    /**
     * Shared entry point for pull-to-refresh, empty-view taps, lazy init and upload completion;
     * resetting the page first makes the result observer treat the response as a refresh.
     */
    public final void reloadFirstPage() {
        pageNumber = 1;
        loadPosts();
    }

    public final void setupRefresh() {
        binding.srlRefresh.setColorSchemeResources(R.color.colorRefreshScheme);
        binding.srlRefresh.setOnRefreshListener(this::reloadFirstPage);
    }

    /**
     * The empty view is passed to LoadMoreListHelper on every result, so tapping it refreshes page
     * 1.
     */
    public final void setupPostList() {
        emptyView = new EmptyView(_mActivity);
        emptyView.setOnClickListener(v -> reloadFirstPage());
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvPost.setLayoutManager(layoutManager);
        postAdapter = new TopicPostAdapter();
        postAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // Increments before querying; onError rolls the value back if that page fails.
        postAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNumber++;
            loadPosts();
        });
        postAdapter.setListener(new PostingActionListener() {
            @Override
            public void onPostingItemClick(PostingBean postingBean, int position) {
                if (postingBean == null) {
                    return;
                }
                // Video postings open their detail screen; others build an image preview only when
                // they carry resources.
                if (postingBean.isVideo()) {
                    startFragmentListener.startFragment(PostVideoDetailFragment.newInstance(postingBean));
                } else {
                    // 预览图片
                    List<PostResBean> postResBeans = postingBean.getList();
                    if (postResBeans == null || postResBeans.isEmpty()) {
                        return;
                    }
                    List<ImageInfo> imageInfoList = new ArrayList<>();
                    // Each resource becomes one ImageInfo, with the narrow-graph path as thumbnail
                    // and the original-graph path as the full image, in list order.
                    for (PostResBean item : postResBeans) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setThumbnailUrl(item.getNarrowGraphPath());
                        imageInfo.setOriginUrl(item.getOriginalGraphPath());
                        imageInfoList.add(imageInfo);
                    }
                    MediaUtils2.previewImages(_mActivity, imageInfoList, position);
                }
            }

            @Override
            public void onLike(int likeNumber, boolean isLike) {
                if (userOptListener != null) {
                    userOptListener.likePostingOrNot(likeNumber, isLike);
                }
            }

            @Override
            public void onPostingClick(PostingBean item) {
                sharePosting(item);
            }

            @Override
            public void onPostingIdClick(long userId) {
                if (startFragmentListener != null) {
                    startFragmentListener.startFragment(PersonCardFragment.newInstance(userId));
                }
            }

            @Override
            public void onPostingDelete(int id) {
                if (startFragmentListener != null) {
                    startFragmentListener.startFragment(TopicFragment.newInstance(id));
                }
            }
        });
        // Row taps pick a detail screen by type: video, picture, then creation. A creation without
        // its work bean, or a posting of none of these types, opens nothing.
        postAdapter.setOnItemClickListener((adapter, view, position) -> {
            PostingBean bean = (PostingBean) adapter.getItem(position);
            if (bean == null) {
                return;
            }
            BaseFragment fragment = null;
            if (bean.isVideo()) {
                fragment = PostVideoDetailFragment.newInstance(bean);
            } else if (bean.isPicture()) {
                fragment = PostImageDetailFragment.newInstance(bean);
            } else if (bean.isCreation()) {
                CreateWorkListBean yfkjRenvirenCreateWork = bean.getYfkjRenvirenCreateWork();
                if (yfkjRenvirenCreateWork == null) {
                    return;
                }
                fragment = PostDetailFragmentFactory.createCreationDetails(this, yfkjRenvirenCreateWork.getId(), yfkjRenvirenCreateWork.isMusicCreation());
            }
            if (fragment == null) {
                return;
            }
            if (userOptListener != null) {
                startFragmentListener.startFragment(fragment);
            }
        });

        // Requires setupTopicHeader to have run first; initViews keeps that order.
        postAdapter.addHeaderView(topicHeaderView);
        binding.rvPost.setAdapter(postAdapter);

        binding.rvPost.addOnScrollListener(new MyRecyclerScrollListener());
    }

    public final void setupTopicHeader() {
        topicHeaderView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_community_topic, null);
        topicHeaderView.findViewById(R.id.tv_see_more);
        topicHeaderView.setOnClickListener(v -> startFragmentListener.startFragment(TopicTotalFragment.newInstance()));
        RecyclerView recyclerView = topicHeaderView.findViewById(R.id.rv_topic);
        // A horizontal GridLayoutManager with span count 2 lays topics in two rows that scroll
        // sideways.
        LinearLayoutManager topicLayout = new GridLayoutManager(_mActivity, 2);
        topicLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(topicLayout);
        topicAdapter = new TopicInCommunityAdapter();
        recyclerView.setAdapter(topicAdapter);

        // Opens the tapped topic by its id; a null item is ignored.
        topicAdapter.setOnItemClickListener((adapter, view, position) -> {
            TopicBean item = (TopicBean) adapter.getItem(position);
            if (item == null) {
                return;
            }
            startFragmentListener.startFragment(TopicFragment.newInstance(item.getId()));
        });
    }

    /**
     * Order matters: the topic header must exist before setupPostList adds it to the adapter, and
     * setupClickListeners creates suppressedTags, which onUploadEvent checks for null.
     */
    public final void initViews() {
        setupRefresh();
        setupTopicHeader();
        setupPostList();
        setupClickListeners();
    }

    /**
     * One observer serves both refresh and load-more; each callback reads pageNumber to tell which
     * request it answers.
     */
    public final void observeViewModel() {
        postViewModel = ViewModelProviders.of(this, viewModelFactory).get(PostViewModel.class);
        postViewModel.getRecommendResult().observe(getViewLifecycleOwner(), new BaseObserver<RecommendData>() {

            @Override
            public void onLoading() {
                // Shows the refresh spinner for load-more requests as well as refreshes.
                binding.srlRefresh.setRefreshing(true);
            }

            @Override
            public void onComplete() {
                if (binding.srlRefresh.isRefreshing()) {
                    binding.srlRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onCacheError() {
                // Passes whether the failed request was a load-more, which is true when pageNumber
                // is above 1.
                LoadMoreListHelper.showEmptyOrFail(postAdapter, emptyView, pageNumber > 1);
            }

            @Override
            public void onSuccess(RecommendData recommendData) {
                // Topics and the banner come only from page 1; load-more responses only append
                // postings.
                boolean load = pageNumber > 1;
                // 更新系列推荐
                if (!load) {
                    SubjectData subject = recommendData.getSubject();
                    if (subject == null) {
                        topics = null;
                    } else {
                        // A null subject clears topics, but updateTopicAdapter ignores a null or
                        // empty list, so the adapter keeps its previous topics.
                        topics = subject.getSubjectList();
                    }
                    updateTopicAdapter();
                    // 顶部轮播图
                    showWheelBanner(recommendData.getYfkjWheelPlantings());
                }
                // posting 推荐
                postings = recommendData.getPostingsList();
                int postingsListCount = recommendData.getPostingsListCount();
                // The total count from the response is passed along with the page so the helper
                // can manage load-more on the adapter.
                LoadMoreListHelper.updateListData(postAdapter, emptyView, postings, load, postingsListCount);
            }

            @Override
            public void onError(boolean recovered, String msg) {
                // A failed load-more rolls the page back, e.g. page 3 fails so pageNumber returns
                // to 2 and the next scroll asks for 3 again; a failed refresh stays at 1.
                boolean load = pageNumber > 1;
                if (pageNumber > 1) {
                    pageNumber--;
                }
                LoadMoreListHelper.showNetworkOrError(postAdapter, emptyView, msg, recovered, load);
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * A null or empty banner list returns early and leaves any existing pager untouched; otherwise
     * the same controller is reused across refreshes.
     */
    public final void showWheelBanner(List<WheelBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (pagerController == null) {
            pagerController = new CommunityPagerController(_mActivity, startFragmentListener);
        }
        pagerController.initHomeTopicViewPager(postAdapter, list);
    }

    public final void loadPosts() {
        long userId = getUserId2();
        // Passes the current user id and pageNumber along with the constants 2 and 4.
        postViewModel.queryRecommend(userId, pageNumber, 2, 4);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are built here, but the first query waits for onLazyInitView, after
        // observeViewModel has assigned postViewModel.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_community, container, false);
        initViews();
        return binding.getRoot();
    }

    public final void updateTopicAdapter() {
        if (topics == null || topics.isEmpty()) {
            return;
        }
        topicAdapter.setList(topics);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeViewModel();
        observeDynamicUpdates();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires a parent fragment that implements both OnStartFragmentListener and
        // OnContentFullListener, and a host context that implements UserOptListener; any mismatch
        // throws a RuntimeException during attach.
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            startFragmentListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString() + " must implement OnStartFragmentListener");
        }
        if (parentFragment instanceof OnContentFullListener) {
            contentFullListener = (OnContentFullListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString() + " must implement OnContentFullListener");
        }
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (pagerController != null) {
            pagerController.clear(true);
            pagerController = null;
        }
        startFragmentListener = null;
        userOptListener = null;
        contentFullListener = null;
        postAdapter.removeAllHeaderView();
        postAdapter = null;
        emptyView = null;
        binding.unbind();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        reloadFirstPage();
    }

    /**
     * Checks run in order: a pid with no stored record, a suppressed pid and status 0 all show
     * success; -2 shows failure; -1 shows progress. For example, status -1 at 45 shows progress
     * with the first picture's path, while status -1 at 100 shows success. Other status values
     * change nothing.
     */
    public final void onUploadEvent(UpdateDynamicEvent event) {
        if (event == null) {
            return;
        }
        String pid = event.getPid();
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        PublishPictureBean bean = PublishPictureDb.findByPid(pid);
        if (bean == null) {
            showUploadSuccess();
            return;
        }
        // Runs after the database lookup, so a suppressed pid whose record is gone still ends in
        // showUploadSuccess through the earlier branch.
        if (suppressedTags != null && suppressedTags.contains(pid)) {
            showUploadSuccess();
            return;
        }
        int status = event.getStatus();
        if (status == 0) {
            showUploadSuccess();
            return;
        }
        if (-2 == status) {
            showUploadFailure();
            return;
        }
        if (-1 == status) {
            int progress = event.getProgress();
            if (progress >= 100) {
                showUploadSuccess();
            } else {
                List<PublishPictureBean.PictureBean> pictureBeanList = bean.getPictureBeanList();
                if (pictureBeanList == null || pictureBeanList.isEmpty()) {
                    return;
                }
                // The first picture's path is the preview image; a record with no pictures skips
                // the progress update.
                String uriPath = pictureBeanList.get(0).getPicturePath();
                showUploadProgress(pid, uriPath, progress, bean.getResourceType());
            }
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Registers the like-response listener each time this tab becomes visible;
        // onSupportInvisible removes it, so like results only update this list while it is shown.
        contentFullListener.onViewChanged(false, false);
        userOptListener.addOptResponseListener(userOptResponseListener);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        userOptListener.removeOptResponseListener(userOptResponseListener);
    }

    /**
     * Receives like results from the host; the null check on postAdapter covers a response that
     * arrives after onDetach has cleared it.
     */
    public UserOptResponseListener userOptResponseListener = new UserOptResponseListener() {
        @Override
        public void onLikeSuccess(int likeNumber) {
            if (postAdapter != null) {
                postAdapter.toggleLike(likeNumber);
            }
        }

        @Override
        public void onLikeFail(String msg) {
            ToastUtils.showToast(msg);
        }

        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }
    };
}
