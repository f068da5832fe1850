/*
 * Shows one video post: a player at the top plays the post's first resource, a RecyclerView header
 * shows the author, topics and text, and the comments page in below it. Arguments are read in
 * onCreate and views are wired in onCreateView. In onActivityCreated the view models are built and
 * the detail is requested; a successful detail stores the posting, binds the header, reloads
 * comments from page 1 and starts playback. Like, follow and comment requests go to the host
 * activity's UserOptListener. Their results come back through optResponseListener, registered only
 * while visible, which updates the local posting, followStatus and page state that the observers
 * also read.
 */
package com.renviren.ui.function.post;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentPostVideoDetailBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.post.PostDetailAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.CommentCountBean;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.ui.function.person.PersonCardNewFragment;
import com.renviren.ui.function.topic.CommentDetailFragment;
import com.renviren.ui.function.topic.TopicFragment;
import com.renviren.widget.VideoPlayer;
import com.renviren.widget.input.InputPanelView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.xy51.libcommon.bean.CommentBean;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.libcommon.pkg.CommentData;
import com.xy51.libcommon.pkg.PostDetailFollowData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.comment.CommentViewModel;
import com.xy51.librepository.viewModel.post.PostViewModel;

import app.ui.glide.GlideApp;
import app.ui.click.callback.CommentActionListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import app.common.base.util.TimeUtils;
import app.lib.common.aspect.annotation.TrackTime;
import app.common.base.callback.ResourceObserverCallback;
import common.lib.data.user.UserManager;
import app.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link PostVideoDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PostVideoDetailFragment extends BaseFragment implements ResourceObserverCallback {
    /**
     * Bundle keys for the optional posting, the comment-post flag and the post id; newInstance
     * writes them and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "falg";
    private static final String ARG_PARAM3 = "postId";

    /**
     * Null until a posting is passed in or the detail response arrives; the detail success handler
     * replaces it, and every click handler returns early while it is null.
     */
    private PostingBean posting;
    /**
     * When true, comment loads also pass the four ids below, which onCreate copies from the passed
     * posting.
     */
    private boolean isCommentPost;
    private int commentCommentId;
    private int contentId;
    private int parentCommentId;
    private int pushType;
    /**
     * Id sent to loadPostDetail; stays -1 when no id and no posting were supplied.
     */
    private int postId = -1;

    private FragmentPostVideoDetailBinding binding;

    /**
     * Passed to ViewModelProviders.of for both view models in initViewModels.
     */
    public ViewModelProvider.Factory viewModelFactory;
    private CommentViewModel commentViewModel;
    private PostViewModel postViewModel;
    private UserOptListener optListener;

    private PostDetailAdapter adapter;
    /**
     * One-based comment page; the load-more listener increments it, reloadComments resets it to 1,
     * and a failed later page decrements it again.
     */
    private int pageNo = 1;

    /**
     * Null means a new comment on the post itself; otherwise the comment being replied to, set
     * from the adapter's reply callback.
     */
    private CommentShowBean replyTarget;
    private boolean replyMode;
    /**
     * Value 1 hides the follow button in updateFollowButton.
     */
    private int meSelfFlag;
    /**
     * Value 1 means the author is followed; onFollowSuccess flips it between 0 and 1.
     */
    private int followStatus;
    private TextView followButton;
    private TextView nicknameView;
    private TextView timeView;
    private TextView topicView;
    private ImageView avatarView;
    private ImageView genderView;
    private TextView contentView;
    /**
     * Set after this user's comment succeeds and cleared by the next first-page comment result,
     * which then scrolls to the adapter's target comment.
     */
    private boolean needsScrollToComment;
    private List<PostResBean> postResources;
    private List<TopicBean> topics;

    public PostVideoDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PostVideoDetailFragment.
     */
    public static PostVideoDetailFragment newInstance(int postId, PostingBean postingBean, boolean flag) {
        // Packs all three values into the arguments Bundle so onCreate can restore them.
        PostVideoDetailFragment fragment = new PostVideoDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, postingBean);
        args.putBoolean(ARG_PARAM2, flag);
        args.putInt(ARG_PARAM3, postId);
        fragment.setArguments(args);
        return fragment;
    }

    public static PostVideoDetailFragment newInstanceByPostId(int postId) {
        // Passes a null posting and a false flag, so onCreate never reads the comment ids and the
        // header stays empty until the detail loads.
        return newInstance(postId, null, false);
    }

    public static PostVideoDetailFragment newInstanceFromPosting(PostingBean posting) {
        // Only the id is forwarded; the posting object itself is not stored in the arguments.
        int postId = posting == null ? -1 : posting.getId();
        return newInstanceByPostId(postId);
    }

    public static PostVideoDetailFragment newInstanceWithFlag(PostingBean postingBean, boolean flag) {
        // A null posting gives id -1, which onCreate keeps because there is no posting to fall
        // back on.
        int postId = postingBean == null ? -1 : postingBean.getId();
        return newInstance(postId, postingBean, flag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            posting = getArguments().getParcelable(ARG_PARAM1);
            isCommentPost = getArguments().getBoolean(ARG_PARAM2);
            postId = getArguments().getInt(ARG_PARAM3);
            // A negative id falls back to the posting's own id; for example newInstance(-1,
            // posting with id 42, false) loads post 42.
            if (posting != null && postId < 0) {
                postId = posting.getId();
            }
            // These ids are read only in comment-post mode and are passed to every comment page
            // request.
            if (isCommentPost) {
                commentCommentId = posting.getCommentCommentId();
                contentId = posting.getContentId();
                parentCommentId = posting.getParentCommentId();
                pushType = posting.getPushType();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_video_detail,
            container, false);
        // Runs after the binding exists, because setupViews reaches the player, the input panel
        // and the list through it.
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view models must exist before loadInitialData, since loadDetail calls postViewModel
        // directly.
        initViewModels();
        loadInitialData();
    }

    @Override
    public void onDestroyView() {
        // The player is released before super.onDestroyView and before the binding is unbound.
        VideoPlayer videoPlayer = binding.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.stopTimerAndRelease();
        }
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // GSYVideoManager holds the current player globally, so pausing and resuming follow this
        // fragment's lifecycle.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts false for an empty results array, so a cancelled request shows the failure toast;
        // any denied entry also clears it.
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            // Only request code 9528 leads to sharing the current posting once every permission is
            // granted.
            if (9528 == requestCode) {
                sharePosting(posting);
            }
        } else {
            showToast(getString(R.string.permission_failed));
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // The response listener is added only while the fragment is visible and removed in
        // onInvisible, so results reach it only then.
        optListener.addOptResponseListener(optResponseListener);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        optListener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement UserOptListener; any other host fails at attach time
        // with a RuntimeException.
        if (context instanceof UserOptListener) {
            optListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString()
                + " must implement UserOptListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        optListener = null;
    }

    private void setupViews() {
        setupVideoPlayer();
        // Sends the inverse of the current like flag; the icon and count change only later, in
        // onLikeSuccess.
        binding.ivLike.setOnClickListener(v -> {
            if (posting == null) {
                return;
            }
            int postingId = posting.getId();
            optListener.likePostingOrNot(postingId, !posting.isLike());
        });
        if (posting != null) {
            binding.ivLike.setSelected(posting.isLike());
        }
        // Same toggle as the like icon, so tapping the count also likes or unlikes.
        binding.tvLikeNum.setOnClickListener(v -> {
            if (posting == null) {
                return;
            }
            int postingId = posting.getId();
            optListener.likePostingOrNot(postingId, !posting.isLike());
        });
        // Sharing goes through PostActionClickListener, which passes this fragment's current
        // posting to sharePosting.
        binding.ivShare.setOnClickListener(new PostActionClickListener(this));
        binding.tvComment.setOnClickListener(v -> {
            if (redirectIfNotLoggedIn()) {
                return;
            }
            // Clears any earlier reply target so the panel posts a top-level comment on the post.
            replyTarget = null;
            replyMode = false;
            binding.inputPanel.showPanel();
        });
        binding.inputPanel.setPanelViewListener(new InputPanelView.PanelViewListener() {
            @Override
            public void onInputDone(String text) {
                if (posting == null) {
                    return;
                }
                // Content kind 1 is a comment on the post and 3 is a reply to replyTarget; both
                // are sent with the posting id and the reply mode.
                int contentKnd = replyTarget == null ? 1 : 3;
                sendComment(contentKnd,
                    posting.getId(),
                    replyTarget, replyMode,
                    text, optListener);
            }

            @Override
            public void onShowInput(boolean isShow, int height) {
                // The bottom action bar is hidden while the input panel is shown and restored when
                // it closes.
                int visibility = isShow ? View.GONE : View.VISIBLE;
                binding.layoutBottom.setVisibility(visibility);
            }
        });

        // The header is inflated without a parent and later attached to the adapter as its header
        // view.
        View postHeaderView = getLayoutInflater().inflate(R.layout.layout_post_header, null);
        followButton = postHeaderView.findViewById(R.id.tv_follow);
        followButton.setOnClickListener(v -> {
            if (redirectIfNotLoggedIn()) {
                return;
            }
            if (posting == null) {
                return;
            }
            // Requests the opposite of the current state: with followStatus 1 it sends false
            // (unfollow), otherwise true.
            boolean followed = !(1 == followStatus);
            long userId = posting.getUserId();
            optListener.followPersonOrNot(userId, followed);
        });
        nicknameView = postHeaderView.findViewById(R.id.tv_nickname);
        timeView = postHeaderView.findViewById(R.id.tv_time);
        avatarView = postHeaderView.findViewById(R.id.iv_header);
        avatarView.setOnClickListener(v -> {
            if (posting == null) {
                return;
            }
            startFragment(PersonCardNewFragment.newInstance(posting.getUserId()));
        });

        genderView = postHeaderView.findViewById(R.id.iv_gender);
        topicView = postHeaderView.findViewById(R.id.tv_topic);
        topicView.setOnClickListener(v -> {
            if (posting == null) {
                return;
            }
            startFragment(TopicFragment.newInstance(posting.getSubId()));
        });
        contentView = postHeaderView.findViewById(R.id.tv_content);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new PostDetailAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // Each load-more advances pageNo before loading; if that page fails, onError steps pageNo
        // back so a retry asks for the same page.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNo++;
            loadComments();
        });
        adapter.setOnCommentActionListener(new CommentActionListener() {
            @Override
            public void onReplyClick(CommentShowBean showBean, int position, boolean rootReply) {
                // Stores the target and reply mode for onInputDone, then opens the panel and
                // scrolls to the tapped comment.
                replyTarget = showBean;
                replyMode = rootReply;
                binding.inputPanel.showPanel();
                binding.recyclerView.smoothScrollToPosition(position);
            }

            @Override
            public void onCommentClick(CommentShowBean showBean, int position) {
                if (showBean == null) {
                    return;
                }
                int commentId = showBean.getId();
                startFragment(CommentDetailFragment.newInstanceById(commentId));
            }

            @Override
            public void onCommentLikeClick(int commentId, boolean liked) {
                // Forwards the adapter's like flag for the comment as given; onCommentLikeSuccess
                // then reloads the first page.
                optListener.likeCommentOrNot(commentId, liked);
            }

            @Override
            public void onUserClick(long userId) {
                startFragment(PersonCardNewFragment.newInstance(userId));
            }
        });
        binding.recyclerView.setAdapter(adapter);

        // Load-more stays off until the first comment page arrives, and a CommentCountBean with
        // count 0 fills the list until then.
        adapter.addHeaderView(postHeaderView);
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        adapter.addData(new CommentCountBean(0));
    }

    private void showVideoTitleBar() {
        binding.videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        binding.videoPlayer.getBackButton().setVisibility(View.VISIBLE);
    }

    /**
     * 初始化播放器
     */
    private void setupVideoPlayer() {
        // Configures the player: title bar shown, no auto rotation, fullscreen without animation,
        // back button wired to goBack.
        showVideoTitleBar();
        binding.videoPlayer.setIsTouchWiget(true);
        //关闭自动旋转
        binding.videoPlayer.setRotateViewAuto(false);
        binding.videoPlayer.setLockLand(false);
        binding.videoPlayer.setShowFullAnimation(false);
        //大小键开关
        binding.videoPlayer.setAutoFullWithSize(true);
        //设置返回按键功能
        binding.videoPlayer.getBackButton().setOnClickListener(v -> goBack());

        //设置全屏按键功能
        if (binding.videoPlayer.getFullscreenButton() != null) {
            // The fullscreen button is null-checked, so the player layout may lack one.
            binding.videoPlayer.getFullscreenButton().setOnClickListener(v -> startFullscreen());
        }
    }

    public void startFullscreen() {
        // Opens the player in a window-fullscreen view over the activity.
        binding.videoPlayer.startWindowFullscreen(_mActivity, false, true);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first leaves player fullscreen; only when that did nothing does the normal back
        // handling run.
        if (handleBackPressed()) {
            return true;
        }
        return super.onBackPressedSupport();
    }

    public boolean handleBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    private void loadInitialData() {
        // Only the detail is requested here; comments start after the detail succeeds, because
        // loading them needs a non-null posting.
        loadDetail();
    }

    private void loadComments() {
        // Without a posting no page is requested, so load-more does nothing before the detail
        // arrives.
        if (posting == null) {
            return;
        }
        int postingId = posting.getId();
        long userId = UserManager.getInstance().getUserId();
        // Comment-post mode adds the stored comment and push ids to the same page request.
        if (isCommentPost) {
            commentViewModel.loadComments(userId, 1, postingId, pageNo,
                    commentCommentId, contentId, parentCommentId, pushType);
        } else {
            commentViewModel.loadComments(userId, 1, postingId, pageNo);
        }
    }

    private void reloadComments() {
        if (posting == null) {
            return;
        }
        // Restarts from page 1 and turns load-more off while that page is in flight; the observer
        // sets the load-more state again when the page arrives.
        pageNo = 1;
        int postingId = posting.getId();
        long userId = UserManager.getInstance().getUserId();
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        if (isCommentPost) {
            commentViewModel.loadComments(userId, 1, postingId, pageNo,
                    commentCommentId, contentId, parentCommentId, pushType);
        } else {
            commentViewModel.loadComments(userId, 1, postingId, pageNo);
        }
    }

    private void initViewModels() {
        commentViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(CommentViewModel.class);
        // Registered on the fragment lifecycle so the view model can react to lifecycle events.
        getLifecycle().addObserver(commentViewModel);
        // Observed with the view lifecycle owner, so results stop arriving after onDestroyView.
        commentViewModel.getCommentsLiveData().observe(getViewLifecycleOwner(),
            new BaseObserver<CommentData>() {
                @Override
                public void onSuccess(CommentData data) {
                    //评论跳转到列表末尾
                    if (isCommentPost) {
                        // In comment-post mode every result scrolls to the end of the list, both
                        // by position and with a zero offset.
                        binding.recyclerView.scrollToPosition(adapter.getItemCount());
                        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(adapter.getItemCount(), 0);
                    }
                    int commentCount;
                    boolean hasMore;
                    // Any page after the first is treated as an append to the existing list.
                    final boolean ajax = pageNo > 1;
                    List<CommentBean> comments = data.getCommentByResources();
                    int loaded = comments == null ? 0 : comments.size();
                    // Counts comments already shown, minus one item when the list is non-empty.
                    // Example: page 2 returns 10, the adapter holds 21 items, existCount is 20,
                    // loaded is 30, and with commentCount 35 hasMore is true.
                    int existCount = ajax ? adapter.getDataSize() : 0;
                    if (existCount > 0) {
                        --existCount;
                    }
                    loaded += existCount;
                    commentCount = data.getCommentCount();
                    // A total of zero or less is treated as unknown, so more pages are still
                    // allowed.
                    hasMore = commentCount <= 0 || loaded < commentCount;
                    if (comments != null && !comments.isEmpty()) {
                        List<CommentShowBean> comments1 = new ArrayList<>();
                        for (CommentBean commentBean : comments) {
                            CommentShowBean showBean = new CommentShowBean(commentBean);
                            // Each comment is wrapped in a CommentShowBean and built against the
                            // activity before it goes to the adapter.
                            showBean.build(_mActivity);
                            comments1.add(showBean);
                        }
                        if (ajax) {
                            adapter.addData(comments1);
                        } else {
                            // The first page replaces the list and passes the server total to the
                            // adapter.
                            adapter.setComments(comments1, commentCount);

                            if (needsScrollToComment) {
                                needsScrollToComment = false;
                                // A negative position means there is no target comment, so the
                                // list is not scrolled.
                                int scrollTo = adapter.getTargetCommentPosition();
                                if (scrollTo >= 0) {
                                    binding.recyclerView.scrollToPosition(scrollTo);
                                }
                            }
                        }
                        if (hasMore) {
                            // loadMoreComplete keeps paging open, while loadMoreEnd(false) marks
                            // the end without hiding the footer.
                            adapter.getLoadMoreModule().loadMoreComplete();
                        } else {
                            adapter.getLoadMoreModule().loadMoreEnd(false);
                        }
                    } else {
                        // An empty later page ends paging; an empty first page clears the list to
                        // zero comments.
                        if (ajax) {
                            adapter.getLoadMoreModule().loadMoreEnd(false);
                        } else {
                            adapter.setComments(Collections.emptyList(), 0);
                        }
                    }
                }

                @Override
                public void onError(boolean toast, String msg) {
                    ToastUtils.showToast(msg);
                    // Only a failed later page rolls back pageNo and shows the retry state; a
                    // failed first page only shows the toast.
                    boolean ajax = pageNo > 1;
                    if (ajax) {
                        --pageNo;
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                }

                @Override
                public void onEmpty() {
                    if (pageNo > 1) {
                        // An empty first page clears the list and ends paging with the footer
                        // hidden; an empty later page just ends paging.
                        adapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        adapter.setComments(Collections.emptyList(), 0);
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                    ToastUtils.debug("onEmpty");
                }
            });
        postViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(PostViewModel.class);
        getLifecycle().addObserver(postViewModel);
        postViewModel.getPostDetailLiveData().observe(getViewLifecycleOwner(),
            new BaseObserver<PostDetailFollowData>() {
                @Override
                public void onSuccess(PostDetailFollowData rsp) {
                    // A response without a posting shows the empty view and leaves the rest of the
                    // screen unbound.
                    if (rsp.getPostingBean() == null) {
                        binding.emptyView.showEmptyNoBtn("");
                        return;
                    }

                    // The like flag from the response overwrites the posting's own value before
                    // binding. The posting is stored before reloadComments, which returns early
                    // while it is null.
                    posting = rsp.getPostingBean();
                    followStatus = rsp.getFollowFlag();
                    meSelfFlag = rsp.getMeSelfFlag();
                    posting.setLikeFlag(rsp.getUserLikeFlag());
                    topics = rsp.getListByPostings();
                    postResources = rsp.getPostResources();
                    bindPosting();
                    reloadComments();
                    updateFollowButton();
                    bindTopics();
                    playVideo();
                }

                @Override
                public void onError(boolean toast, String msg) {
                    // Guards against a result arriving after the binding has gone.
                    if (binding != null && binding.emptyView != null) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                        binding.emptyView.showEmptyNoBtn(TextUtils.isEmpty(msg) ? getResources().getString(R.string.txt_error_default) : msg);
                    }
                }

                @Override
                public void onEmpty() {
                    // An empty result shows the same view as an error; because msg is empty, the
                    // default error text is used.
                    onError(false, "");
                }
            });
    }

    private void updateFollowButton() {
        // Picks one of two fixed label strings from followStatus; for your own post the button
        // becomes INVISIBLE, so it still keeps its space.
        boolean followed = 1 == followStatus;
        String text =  followed ? "已关注" : "关注";
        followButton.setText(text);
        if (meSelfFlag == 1) {
            followButton.setVisibility(View.INVISIBLE);
        } else {
            followButton.setVisibility(View.VISIBLE);
        }
    }

    private void loadDetail() {
        long userId = UserManager.getInstance().getUserId();
        // Uses postId, which may still be -1 when the fragment was created without an id or
        // posting.
        postViewModel.loadPostDetail(userId, postId);
    }

    private void bindPosting() {
        if (posting == null) {
            return;
        }
        updateFollowButton();
        // The like icon and count use the selected state to show the liked look.
        binding.ivLike.setSelected(posting.isLike());
        binding.tvLikeNum.setSelected(posting.isLike());
        int likeNum = posting.getLikeNum();
        binding.tvLikeNum.setText(String.valueOf(likeNum));
        nicknameView.setText(posting.getNickName());
        String time = TimeUtils.format(posting.getCreateTime());
        timeView.setText(time);
        String topic = posting.getSubjectName();
        topicView.setText(topic);
        // Empty topic or content views are hidden here but never shown again in this method;
        // bindTopics later sets the topic view's visibility and text from the topic list.
        if (TextUtils.isEmpty(topic)) {
            topicView.setVisibility(View.GONE);
        }
        String content = posting.getTextContent();
        contentView.setText(content);
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        }
        GlideApp.with(this)
            .load(posting.getPortraitUrl())
            .placeholder(R.mipmap.img_placeholder)
            .into(avatarView);
        // Gender 1 picks the boy icon; any other value picks the girl icon.
        boolean isBoy = 1 == posting.getGender();
        int genderIcon = isBoy ? R.mipmap.icon_gender_boy
            : R.mipmap.icon_gender_girl;
        GlideApp.with(this)
            .load(genderIcon)
            .into(genderView);

        // Audit status 2 shows the audit label; any other value hides it.
        int originViewVisibility = posting.getAuditStatus() == 2 ?
                View.VISIBLE : View.GONE;
        binding.tvAuditStatus.setVisibility(originViewVisibility);
    }

    private void playVideo() {
        String videoUrl = null;
        if (postResources != null && !postResources.isEmpty()) {
            // Only the first resource is used, and its original path becomes the video URL.
            videoUrl = postResources.get(0).getOriginalGraphPath();
        }
        if (TextUtils.isEmpty(videoUrl)) {
            showToast("数据错误");
            return;
        }
        // An empty URL stops earlier with a toast; otherwise the player is set up with an empty
        // title and playback starts.
        binding.videoPlayer.setUp(videoUrl, true, "");
        binding.videoPlayer.startPlayLogic();
    }

    private void bindTopics() {
        // The topic view is shown only when the list has entries; a null list also stops before
        // the text is rebuilt.
        if (topics == null || topics.isEmpty()) {
            topicView.setVisibility(View.GONE);
        } else {
            topicView.setVisibility(View.VISIBLE);
        }
        if (topics == null) {
            return;
        }
        // Each name is followed by one space, and the span offsets below depend on that.
        StringBuilder builder = new StringBuilder();
        for (TopicBean topic : topics) {
            builder.append(topic.getName()).append(" ");
        }

        SpannableString spannable = new SpannableString(builder);
        // The index walks the built text. Example: names "A" and "BC" give "A BC ", with spans
        // [0,1) and [2,4); an empty name adds only its space, so index moves by one.
        int index = 0, endIndex = 0;
        int topicCount = topics.size();
        int textColor = getResources().getColor(R.color.colorPrimary);
        for (int i = 0; i != topicCount; ++i) {
            TopicBean item = topics.get(i);
            String name = item.getName();
            endIndex = name.length();
            if (endIndex == 0) {
                index++;
                continue;
            }
            spannable.setSpan(new TopicClickableSpan(this, item, textColor), index, index + endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            index = index + endIndex + 1;
        }

        // LinkMovementMethod is what delivers taps to the ClickableSpans.
        topicView.setMovementMethod(LinkMovementMethod.getInstance());
        topicView.setText(spannable);
    }

    /**
     * Returns true after starting the login screen, and callers then stop their action.
     */
    private boolean redirectIfNotLoggedIn() {
        if (isNotLoggedIn()) {
            LoginActivity.startForResult(_mActivity);
            return true;
        }
        return false;
    }

    /**
     * Span over one topic name that opens TopicFragment for that topic's id and draws the text in
     * the given color without an underline.
     */
    private static class TopicClickableSpan extends ClickableSpan {

        private final int color;
        private final TopicBean topic;
        private final PostVideoDetailFragment fragment;

        public TopicClickableSpan(PostVideoDetailFragment fragment,
                                  TopicBean topic, int color) {
            super();
            this.fragment = fragment;
            this.topic = topic;
            this.color = color;
        }

        @Override
        public void onClick(@NonNull View widget) {
            fragment.startFragment(TopicFragment.newInstance(topic.getId()));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Click listener for the share icon that passes the fragment's current posting, possibly null,
     * to sharePosting.
     */
    private class PostActionClickListener implements View.OnClickListener {
        private final PostVideoDetailFragment fragment;

        public PostActionClickListener(PostVideoDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        @TrackTime(300)
        public void onClick(View v) {
            fragment.sharePosting(fragment.posting);
        }


    }

    /**
     * Receives results of requests sent through optListener; each failure shows its message as a
     * toast.
     */
    private final UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onFollowFail(String msg) {
            showToast(msg);
        }

        @Override
        public void onCommentFail(String msg) {
            showToast(msg);
        }

        @Override
        public void onCommentLikeFail(String msg) {
            showToast(msg);
        }

        @Override
        public void onLikeFail(String msg) {
            showToast(msg);
        }

        @Override
        public void onCommentSuccess() {
            // Flags the next first-page result to scroll to the target comment, then reloads from
            // page 1.
            needsScrollToComment = true;
            reloadComments();

        }

        @Override
        public void onFollowSuccess(int success) {
            // The success value is ignored; the local status is flipped and the button redrawn.
            if (1 == followStatus) {
                followStatus = 0;
            } else {
                followStatus = 1;
            }
            updateFollowButton();
        }

        @Override
        public void onLikeSuccess(int likeResult) {
            if (posting == null) {
                return;
            }
            // Flips the local like flag and moves the count by one. Example: not liked with 5
            // likes becomes liked with 6; liked with 6 becomes not liked with 5.
            final boolean liked = !posting.isLike();
            binding.ivLike.setSelected(liked);
            binding.tvLikeNum.setSelected(liked);
            boolean likeFlag = !posting.isLike();
            posting.setLike(likeFlag);
            int likeNumDiff = likeFlag ? 1 : -1;
            posting.setLikeNum(posting.getLikeNum() + likeNumDiff);
            binding.tvLikeNum.setText(String.valueOf(posting.getLikeNum()));
        }

        @Override
        public void onCommentLikeSuccess(int postingId) {
            // A comment like reloads the first comment page.
            reloadComments();
        }

        @Override
        public void onNeedLogin() {
            // The login screen starts from here when an operation needs a signed-in user.
            LoginActivity.startForResult(_mActivity);
        }
    };
}
