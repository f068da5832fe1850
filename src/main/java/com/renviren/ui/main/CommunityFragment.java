/*
 * Shows a community feed: a header with a sideways-scrolling topic grid, an optional banner handed
 * to CommunityPagerController, and a paged list of postings, plus a status bar for background post
 * uploads. onCreateView builds the views, onViewCreated creates PostViewModel and subscribes to
 * upload events, and onLazyInitView starts the first load. Loads go through resetAndReload or
 * load-more into loadPostings, and the one observer in initViewModel fills the adapters, using the
 * shared pageNum to tell a refresh from a load-more. Upload events from LiveDataBus drive the
 * status bar, and a finished or failed upload reloads page 1. The host must supply the three
 * listeners checked in onAttach.
 */
package com.renviren.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentCommunityBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.post.TopicPostAdapter;
import com.renviren.ui.adapter.topic.TopicInCommunityAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.creation.ComicReadFragment;
import com.renviren.ui.function.person.PersonCardNewFragment;
import com.renviren.ui.function.post.PostImageDetailFragment;
import com.renviren.ui.function.post.PostVideoDetailFragment;
import com.renviren.ui.function.topic.TopicFragment;
import com.renviren.ui.function.topic.TopicTotalFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.main.home.controller.CommunityPagerController;
import com.renviren.upload.publish.UploadService;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.PublishPictureBean;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.libcommon.bean.WheelBean;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import app.common.base.event.bus.LiveDataBus;
import com.xy51.libcommon.pkg.RecommendData;
import com.xy51.libcommon.pkg.SubjectData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.post.PostViewModel;

import app.ui.util.glide.ImageLoader;
import core.app.ui.adapter.post.OnPostItemListener;
import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import core.app.ui.listener.OptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import core.app.ui.upload.UploadNavigator;
import core.app.util.ImageDownloader;
import app.ui.misc.LoadMoreListHelper;
import core.app.util.LogHelper;
import core.base.data.db.publish.PublishDbHelper;
import common.lib.data.user.UserManager;
import app.common.base.callback.ResourceObserverCallback;
import core.base.ui.event.UploadEvent;
import app.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 社区碎片
 **/
public class CommunityFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * 1-based page index shared by a request and its result: loadPostings sends it, onSuccess
     * treats any value above 1 as a load-more, and onError steps it back after a failed load-more.
     */
    public int pageNum = 1;
    /**
     * Data binding for fragment_community, set in onCreateView; the view methods read it, so none
     * of them may run before onCreateView.
     */
    public FragmentCommunityBinding binding;
    public ViewModelProvider.Factory viewModelFactory;
    public PostViewModel viewModel;
    /**
     * Created the first time initTopicViewPager gets a non-empty banner list, reused for later
     * refreshes, and cleared and dropped in onDetach.
     */
    public CommunityPagerController pagerController;

    /**
     * Topic header built by initTopicHeader and added to postAdapter in initPostList, so it must
     * exist before that call.
     */
    public View headerView;
    /**
     * Shown when there is nothing to list; clicking it reloads page 1.
     */
    public EmptyView emptyView;

    public TopicInCommunityAdapter topicAdapter;
    public TopicPostAdapter postAdapter;
    /**
     * Topics from the page-1 result's subject; null when that result had no subject.
     */
    public List<TopicBean> topicList;
    /**
     * All postings loaded since the last reset, page after page; myCollectedPosting and
     * handlePostingBean rely on index i here matching data position i in postAdapter.
     */
    public List<PostingBean> postingList;

    /**
     * Taken from the parent fragment in onAttach and used to open every detail, topic and profile
     * screen; nulled in onDetach.
     */
    public OnStartFragmentListener startFragmentListener;
    /**
     * Taken from the host context in onAttach; carries like actions and the registering of
     * optResponseListener.
     */
    public UserOptListener userOptListener;
    /**
     * Parent fragment listener, told onContentFull(false, false) each time this fragment becomes
     * visible.
     */
    public OnContentFullListener contentFullListener;

    /**
     * Tags of uploads whose bar the user closed. It is created in initUploadControls and is null
     * until then, hence the null check in handleUploadEvent; any later event for a tag here goes
     * straight to showUploadSuccess.
     */
    public HashSet<String> pendingTags;

    public CommunityFragment() {

    }

    /**
     * Attach fails with a RuntimeException unless the parent fragment implements
     * OnStartFragmentListener and OnContentFullListener and the context implements
     * UserOptListener, so all three listener fields are set after it returns.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Fragment parentFragment = (BaseFragment) getParentFragment();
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

    /**
     * initViews runs after binding is assigned because initRefresh, initPostList and
     * initUploadControls read it; the header, list and upload bar are ready before the root is
     * returned.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_community, container, false);
        initViews();
        return binding.getRoot();
    }

    /**
     * The view model is built here because its observers and the upload subscription are bound to
     * getViewLifecycleOwner; loadPostings dereferences viewModel, so no load may start before
     * this.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
        subscribeDynamicUpdates();
    }

    /**
     * First load: resets pageNum to 1 and requests the first page.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        resetAndReload();
    }

    /**
     * optResponseListener is registered here and removed in onInvisible, so responses to like and
     * collect actions reach this list only while it is visible.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        contentFullListener.onContentFull(false, false);
        userOptListener.addOptResponseListener(optResponseListener);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    /**
     * Clears the banner controller, drops the listeners, removes header views before releasing the
     * adapter, then unbinds; postAdapter and emptyView are null afterwards.
     */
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

    /**
     * 订阅动态更新事件
     **/
    public final void subscribeDynamicUpdates() {
        // Tied to the view lifecycle, so events on key_update_dynamic stop arriving once the view
        // is destroyed.
        LiveDataBus.get().with("key_update_dynamic", UploadEvent.class)
                .observeEvent(getViewLifecycleOwner(), this::handleUploadEvent);
    }

    /**
     * 处理上传事件
     **/
    public final void handleUploadEvent(UploadEvent event) {
        // Checks in order: no key is ignored; a tag with no stored publish record, or one the user
        // closed, counts as success; then status 0 is success, -2 failure and -1 progress, and any
        // other status does nothing. Example: status -1 at progress 40 for a record with three
        // pictures shows 40 with the first picture as cover; the same event at progress 100 goes
        // to showUploadSuccess.
        if (event == null) {
            return;
        }
        String tag = event.getKey();
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        PublishPictureBean publishPictureBean = PublishDbHelper.query(tag);
        if (publishPictureBean == null) {
            showUploadSuccess();
            return;
        }
        if (pendingTags != null && pendingTags.contains(tag)) {
            showUploadSuccess();
            return;
        }
        int status = event.getStatus();
        if (status == 0) {
            showUploadSuccess();
        } else if (-2 == status) {
            showUploadFailure();
        } else if (-1 == status) {
            int process = event.getProgress();
            if (process >= 100) {
                showUploadSuccess();
                return;
            }
            List<PublishPictureBean.PictureBean> pictureList = publishPictureBean.getPictureBeanList();
            if (pictureList == null || pictureList.isEmpty()) {
                return;
            }
            // Only the first picture's path is used as the bar's cover.
            showUploadProgress(tag, pictureList.get(0).getPicturePath(), process, publishPictureBean.getResourceType());
        }
    }

    /**
     * 显示上传进度
     **/
    public final void showUploadProgress(String tag, String picturePath, int progress, int resourceType) {
        // resourceType 1 picks the picture word and any other value the video word; those first
        // two characters are the prefix later kept by the success, failure and retry labels.
        binding.ivUploadRetry.setVisibility(View.INVISIBLE);
        binding.clUpload.setVisibility(View.VISIBLE);
        binding.tvUploadStatus.setText((resourceType == 1 ? "图片" : "视频") + "上传中");
        // The tag under iv_tag_costume records which upload the bar shows; the cover is reloaded
        // only when the tag changes, so repeated progress events for one upload don't reload it,
        // and the close and retry handlers read the same tag.
        String oldTag = (String) binding.ivUploadCover.getTag(R.id.iv_tag_costume);
        if (oldTag == null || !oldTag.equals(tag)) {
            binding.ivUploadCover.setTag(R.id.iv_tag_costume, tag);
            ImageLoader.with(binding.ivUploadCover).load(picturePath).placeholder(R.mipmap.img_placeholder)
                    .into(binding.ivUploadCover);
        }
        binding.pbUpload.setProgress(progress);
    }

    /**
     * 显示上传成功
     **/
    public final void showUploadSuccess() {
        binding.ivUploadRetry.setVisibility(View.INVISIBLE);
        binding.pbUpload.setProgress(100);
        // Keeps the two-character type prefix and replaces the rest, e.g. "视频上传中" becomes
        // "视频上传成功"; a label of two characters or fewer is left as is.
        String text = binding.tvUploadStatus.getText().toString();
        if (!TextUtils.isEmpty(text) && text.length() > 2) {
            text = text.substring(0, 2) + "上传成功";
            binding.tvUploadStatus.setText(text);
        }
        // After 300 ms the bar hides, page 1 reloads so the new post can appear, and a null value
        // is posted on topic_upload_success_key for other observers.
        binding.clUpload.postDelayed(() -> {
            binding.clUpload.setVisibility(View.GONE);
            resetAndReload();
            LiveDataBus.get().with("topic_upload_success_key").postValue(null);
        }, 300);
    }

    /**
     * 显示上传失败
     **/
    public final void showUploadFailure() {
        // Same prefix rule as showUploadSuccess; a blank or too short label gets the generic
        // post-failed text instead. Unlike success, the bar stays visible with the retry button
        // shown.
        String text = binding.tvUploadStatus.getText().toString();
        if (!TextUtils.isEmpty(text) && text.length() > 2) {
            text = text.substring(0, 2) + "上传失败，请重新上传";
            binding.tvUploadStatus.setText(text);
        } else {
            binding.tvUploadStatus.setText("帖子上传失败，请重新上传");
        }
        binding.ivUploadRetry.setVisibility(View.VISIBLE);
        // 重置分页
        resetAndReload();
    }

    /**
     * 初始化上传控制视图
     **/
    public final void initUploadControls() {
        // The bar starts hidden, and pendingTags is created here before the upload subscription
        // made in onViewCreated can deliver any event.
        binding.clUpload.setVisibility(View.GONE);
        pendingTags = new HashSet<>();
        // Closing hides the bar and adds its upload tag to pendingTags; a bar with no tag ignores
        // the click.
        binding.ivUploadClose.setOnClickListener(view -> {
            String tag = (String) binding.ivUploadCover.getTag(R.id.iv_tag_costume);
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            pendingTags.add(tag);
            binding.clUpload.setVisibility(View.GONE);
        });
        // If restarting is refused for any reason, the failure state is shown again.
        binding.ivUploadRetry.setOnClickListener(view -> {
            if (!restartFailedUpload()) {
                showUploadFailure();
            }
        });
        binding.ivUploadMore.setOnClickListener(view -> UploadNavigator.open(activity, null));
    }

    /**
     * 恢复上传失败帖子
     **/
    public final boolean restartFailedUpload() {
        // Restarts the upload whose tag is on the cover view: loads its publish record, marks it
        // restarted, resets picture statuses, saves the record and starts UploadService. Returns
        // false without starting the service when the tag is empty, the record is missing, it has
        // no pictures or the save fails.
        LogHelper.log("current restartPost", "type_topic_post");
        String tag = (String) binding.ivUploadCover.getTag(R.id.iv_tag_costume);
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        PublishPictureBean publishPictureBean = PublishDbHelper.query(tag);
        if (publishPictureBean == null) {
            LogHelper.log("not find restart post data", "type_topic_post");
            return false;
        }
        // Set on the record object; it is written together with the picture statuses by
        // PublishDbHelper.update below.
        publishPictureBean.setRestart(1);
        List<PublishPictureBean.PictureBean> pictureList = publishPictureBean.getPictureBeanList();
        if (pictureList == null || pictureList.isEmpty()) {
            return false;
        }
        int count = pictureList.size();
        for (int i = 0; i < count; i++) {
            PublishPictureBean.PictureBean pictureBean = pictureList.get(i);
            if (pictureBean == null) {
                continue;
            }
            // Null entries are skipped; pictures at status 2 keep it and every other picture goes
            // back to 0.
            if (pictureBean.getStatus() != 2) {
                pictureBean.setStatus(0);
            }
        }
        boolean updated = PublishDbHelper.update(publishPictureBean);
        if (!updated) {
            LogHelper.log("topic post db update fail", "type_topic_post");
            return false;
        }
        UploadService.start(activity);
        binding.ivUploadRetry.setVisibility(View.INVISIBLE);
        binding.clUpload.setVisibility(View.VISIBLE);
        String text = binding.tvUploadStatus.getText().toString();
        // Same two-character prefix rule, with the retrying text.
        if (!TextUtils.isEmpty(text) && text.length() > 2) {
            text = text.substring(0, 2) + "重新上传中";
            binding.tvUploadStatus.setText(text);
        }
        return true;
    }

    /**
     * 初始化下拉刷新
     **/
    public final void initRefresh() {
        // Pull-to-refresh always restarts from page 1.
        binding.srlRefresh.setColorSchemeResources(R.color.colorRefreshScheme);
        binding.srlRefresh.setOnRefreshListener(this::resetAndReload);
    }

    /**
     * 初始化视图
     **/
    public final void initViews() {
        // initTopicHeader must run before initPostList, which adds headerView to the adapter.
        initRefresh();
        initTopicHeader();
        initPostList();
        initUploadControls();
    }

    /**
     * 初始化帖子列表
     **/
    public final void initPostList() {
        emptyView = new EmptyView(activity);
        emptyView.setOnClickListener(view -> resetAndReload());
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.rvPost.setLayoutManager(manager);
        postAdapter = new TopicPostAdapter();
        postAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // Advances pageNum before requesting; if that page fails, onError steps it back so the
        // next scroll asks for the same page again.
        postAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNum++;
            loadPostings();
        });
        postAdapter.setOnPostItemListener(new OnPostItemListener() {
            @Override
            public void onTopicClick(int topicId) {
                startFragmentListener.startFragment(TopicFragment.newInstance(topicId));
            }

            @Override
            public void onAvatarClick(long userId) {
                startFragmentListener.startFragment(PersonCardNewFragment.newInstance(userId));
            }

            // Videos open the video detail screen; otherwise each resource becomes an ImageInfo
            // with its narrow and original paths and the previewer opens at the tapped position. A
            // post with no resources does nothing.
            @Override
            public void onImageClick(PostingBean postingBean, int position) {
                if (postingBean == null) {
                    return;
                }
                if (postingBean.isVideo()) {
                    startFragmentListener.startFragment(PostVideoDetailFragment.newInstance(postingBean));
                } else {
                    List<PostResBean> postResList = postingBean.getList();
                    if (postResList == null || postResList.isEmpty()) {
                        return;
                    }
                    List<ImageInfo> imageInfos = new ArrayList<>();
                    for (PostResBean res : postResList) {
                        ImageInfo info = new ImageInfo();
                        info.setThumbnailUrl(res.getNarrowGraphPath());
                        info.setOriginUrl(res.getOriginalGraphPath());
                        imageInfos.add(info);
                    }
                    ImageDownloader.preview(activity, imageInfos, position);
                }
            }

            @Override
            public void onCollectClick(PostingBean postingBean) {
                handlePostingBean(postingBean);
            }

            @Override
            public void onLikeClick(int postingId, boolean liked) {
                userOptListener.likePostingOrNot(postingId, liked);
            }
        });
        // Types are checked in the order video, picture, creation; a creation without its work
        // bean, or a post of none of these types, opens nothing.
        postAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            PostingBean postingBean = (PostingBean) baseQuickAdapter.getItem(position);
            if (postingBean == null) {
                return;
            }

            BaseFragment fragment = null;
            if (postingBean.isVideo()) {
                fragment = PostVideoDetailFragment.newInstance(postingBean);
            } else if (postingBean.isPicture()) {
                fragment = PostImageDetailFragment.newInstance(postingBean);
            } else if (postingBean.isCreation()) {
                CreateWorkListBean createBean = postingBean.getYfkjRenvirenCreateWork();
                if (createBean == null) {
                    return;
                }
                fragment = ComicReadFragment.newInstance(createBean.getId());
            }
            if (fragment == null) {
                return;
            }
            startFragmentListener.startFragment(fragment);
        });
        // The header is added before the adapter is attached, so its header offset is in place
        // when handlePostingBean maps list indexes to rows.
        postAdapter.addHeaderView(headerView);
        binding.rvPost.setAdapter(postAdapter);
        binding.rvPost.addOnScrollListener(new MyRecyclerScrollListener());
    }

    /**
     * 初始化话题头部
     **/
    public final void initTopicHeader() {
        // Inflated without a parent, hence the lint suppression; a click on the header view opens
        // the full topic list.
        @SuppressLint("InflateParams") View topicHeader = LayoutInflater.from(activity)
                .inflate(R.layout.layout_community_topic, null);
        headerView = topicHeader;
        topicHeader.findViewById(R.id.tv_see_more);
        topicHeader.setOnClickListener(view -> startFragmentListener.startFragment(TopicTotalFragment.newInstance()));
        RecyclerView rvTopic = topicHeader.findViewById(R.id.rv_topic);
        // A horizontal GridLayoutManager with span count 2 lays topics out in two rows that scroll
        // sideways.
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rvTopic.setLayoutManager(manager);
        topicAdapter = new TopicInCommunityAdapter();
        rvTopic.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            TopicBean bean = topicAdapter.getItem(position);
            if (bean == null) {
                return;
            }
            startFragmentListener.startFragment(TopicFragment.newInstance(bean.getId()));
        });
    }

    /**
     * 初始化视图模型
     **/
    public final void initViewModel() {
        // The view model observes the fragment lifecycle, while its result observer below follows
        // the view lifecycle.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PostViewModel.class);
        getLifecycle().addObserver(viewModel);
        viewModel.getRecommendResult()
                .observe(getViewLifecycleOwner(), new BaseObserver<RecommendData>() {
                    @Override
                    public void onLoading() {
                        // Turns the spinner on only if a pull gesture hasn't already done so.
                        if (!binding.srlRefresh.isRefreshing()) {
                            binding.srlRefresh.setRefreshing(true);
                        }
                    }

                    @Override
                    public void onEmpty() {
                        // pageNum > 1 tells the helper whether the empty result came from a
                        // load-more or from page 1.
                        LoadMoreListHelper.showEmptyOrFail(postAdapter, emptyView, pageNum > 1);
                    }

                    @Override
                    public void onComplete() {
                        binding.srlRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(RecommendData data) {
                        // Example: pageNum 1 replaces postingList with the page's items and
                        // refreshes topics and banner; pageNum 3 with 10 items loaded and 5 new
                        // ones leaves 15.
                        boolean isLoadMore = pageNum > 1;
                        // Topics and the banner are refreshed only on page 1. Load-more pages
                        // only extend postingList.
                        if (!isLoadMore) {
                            SubjectData subject = data.getSubject();
                            if (subject == null) {
                                topicList = null;
                            } else {
                                topicList = subject.getSubjectList();
                            }
                            refreshTopicAdapter();
                            // 轮播话题
                            initTopicViewPager(data.getYfkjWheelPlantings());
                        }
                        List<PostingBean> pageList = data.getPostingsList();
                        // A fresh list is also made on a load-more when none exists yet, so addAll
                        // never runs on null.
                        if (!isLoadMore || postingList == null) {
                            postingList = new ArrayList<>();
                        }
                        if (pageList != null) {
                            postingList.addAll(pageList);
                        }

                        // The reported total is passed with this page's items and the load-more
                        // flag to LoadMoreListHelper.updateListData along with the adapter and
                        // empty view.
                        int pageTotal = data.getPostingsListCount();
                        LoadMoreListHelper.updateListData(postAdapter, emptyView,
                                pageList, isLoadMore, pageTotal);
                    }

                    @Override
                    public void onError(boolean netError, String msg) {
                        // 如果加载失败回退PageNo
                        boolean isLoadMore = pageNum > 1;
                        // Example: a failed load of page 3 sets pageNum to 2, so the next
                        // load-more asks for page 3 again; a failed page 1 stays at 1.
                        if (pageNum > 1) {
                            pageNum -= 1;
                        }
                        LoadMoreListHelper.showNetworkOrError(postAdapter, emptyView, msg,
                                netError, isLoadMore);
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * 初始化话题轮播
     **/
    public final void initTopicViewPager(List<WheelBean> bannerList) {
        // A null or empty banner list returns early, leaving any existing banner as it was.
        if (bannerList == null || bannerList.isEmpty()) {
            return;
        }
        if (pagerController == null) {
            // The controller is given postAdapter, so this needs initPostList to have run.
            pagerController = new CommunityPagerController(activity, startFragmentListener);
        }
        pagerController.initHomeTopicViewPager(postAdapter, bannerList);
    }

    /**
     * 重置分页下拉刷新
     **/
    public final void resetAndReload() {
        // Used by the first load, pull-to-refresh, empty-view clicks, and upload success and
        // failure.
        pageNum = 1;
        loadPostings();
    }

    /**
     * 加载主题帖子列表
     **/
    public final void loadPostings() {
        // The result goes to the observer registered in initViewModel rather than being returned;
        // pageNum at call time decides how onSuccess and onError treat it.
        long userNo = UserManager.getInstance().getUserId();
        viewModel.requestRecommend(userNo, pageNum, 2, 4);
    }

    /**
     * 刷新话题适配
     **/
    public final void refreshTopicAdapter() {
        // A missing or empty topic list leaves the topics already shown.
        if (topicList == null || topicList.isEmpty()) {
            return;
        }
        topicAdapter.setList(topicList);
    }

    /**
     * 处理帖子收藏变化
     **/
    private void handlePostingBean(PostingBean postingBean) {
        // A posting whose id is not in the list is inserted at the top. Otherwise
        // myCollectedPosting has already handled it, and the row at its current index, if still
        // present, is refreshed.
        if (!myCollectedPosting(postingBean)) {
            joinCollectFolder(postingBean);
        } else {
            // indexOf relies on PostingBean equality; the list index is shifted by the header
            // count to get the adapter row, e.g. index 2 with one header refreshes row 3.
            int index = postingList.indexOf(postingBean);
            if (index >= 0) {
                postAdapter.notifyItemChanged(index + postAdapter.getHeaderLayoutCount());
            }
        }
    }

    /**
     * 已收藏的帖子
     *
     * @param postingBean 帖子
     **/
    private boolean myCollectedPosting(PostingBean postingBean) {
        // A null posting counts as handled, so handlePostingBean never inserts it.
        if (postingBean == null) {
            return true;
        }
        int totalCount = postingList.size();
        for (int i = 0; i < totalCount; i++) {
            PostingBean temp = postingList.get(i);
            // Matched by id. If the posting is now marked collected it is removed from postingList
            // and the adapter at the same index, and an emptied list shows the "暂无内容" tip; any id
            // match returns true whether or not a row was removed.
            if (postingBean.getId() == temp.getId()) {
                boolean collected = postingBean.isMyCollected();
                if (collected) {
                    postingList.remove(temp);
                    postAdapter.removeAt(i);
                    if (postingList.isEmpty()) {
                        emptyView.setTextTips("暂无内容");
                        postAdapter.setEmptyView(emptyView);
                    }
                }
                return true;
            }
        }
        return false;
    }

    private void joinCollectFolder(PostingBean postingBean) {
        // Does nothing before postingList or postAdapter exist.
        if (postingList == null || postAdapter == null) {
            return;
        }
        boolean isEmpty = postingList.isEmpty();
        // The posting goes to the front of both the list and the adapter data; when the list was
        // empty beforehand, the adapter data is also replaced with a copy of postingList.
        postingList.add(0, postingBean);
        postAdapter.addData(0, postingBean);
        if (isEmpty) {
            postAdapter.setList(new ArrayList<>(postingList));
        }
    }

    /**
     * Registered with userOptListener only while visible; changes reported by id go to
     * postAdapter.updatePosting, and an action needing login opens LoginActivity for a result.
     */
    public OptResponseListener optResponseListener = new OptResponseListener() {
        @Override
        public void onFailure(String msg) {
            ToastUtils.show(msg);
        }

        @Override
        public void onPostingChanged(int postingId) {
            postAdapter.updatePosting(postingId);
        }

        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(activity);
        }
    };
}
