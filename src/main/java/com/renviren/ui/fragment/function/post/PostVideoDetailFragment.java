/*
 * Shows one video post: a header with the author, time, topics and text, like and follow controls,
 * a video player, and a paged comment list with an input panel for comments and replies. onCreate
 * reads the post id, an optional post and the push flag from the arguments. onActivityCreated
 * attaches observers to PostViewModel and CommentViewModel and then asks for the post detail. When
 * the detail arrives, the post is stored, the header is bound, the video starts and comment page 1
 * is loaded; the comment observer replaces or appends rows depending on the shared page counter.
 * User actions go to the host's UserOptListener, and results come back through
 * optResponseListener, which is registered only between onSupportVisible and onSupportInvisible.
 */
package com.renviren.ui.fragment.function.post;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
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
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentPostVideoDetailBinding;
import com.renviren.ui.adapter.post.PostDetailAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.CommentCountBean;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.ui.fragment.function.topic.CommentDetailFragment;
import com.renviren.ui.fragment.function.topic.TopicFragment;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.comment.CommentViewModel;
import com.renviren.viewModel.post.PostViewModel;
import com.renviren.widget.input.InputPanelView;
import com.renviren.widget.video.VideoPlayer;
import com.xy51.libcommon.bean.CommentBean;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.libcommon.pkg.CommentData;
import com.xy51.libcommon.pkg.PostDetailFollowData;
import com.xy51.librepository.BaseObserver;

import com.apkfuns.logutils.LogUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import app.common.base.callback.ResourceObserverCallback;
import app.ui.util.glide.ImageLoader;
import app.ui.click.callback.CommentActionListener;
import app.ui.misc.TimeUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class PostVideoDetailFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Argument keys written by createInstance and read back in onCreate.
     */
    private static final String PARAM1 = "param1";
    private static final String FALG = "falg";
    private static final String POST_ID = "postId";

    /**
     * Package-private so PostingActionClickListener can pass it to sharePosting; replaced by the
     * server copy when the post detail arrives.
     */
    PostingBean posting;
    /**
     * Stays -1 when no id was given, and that -1 is still sent to queryFollow.
     */
    private int postId = -1;
    private boolean fromPush;

    /**
     * Push filter values, copied from the posting only when fromPush is set, and passed to
     * loadFilteredComments for every comment page.
     */
    private int parentCommentId;
    private int contentId;
    private int commentCommentId;
    private int pushType;

    private FragmentPostVideoDetailBinding binding;

    private CommentViewModel commentViewModel;
    private PostViewModel postViewModel;
    private PostDetailAdapter commentAdapter;
    private UserOptListener userOptListener;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * replyTarget null means the next input is a top-level comment (type 1); otherwise it is a
     * reply (type 3) to that comment, with replyMode taken from topReplyClicked.
     */
    private boolean replyMode;
    private CommentShowBean replyTarget;


    /**
     * One-based comment page shared by the loaders and the observer: load more increments it,
     * reloadFirstPage resets it to 1, a failed load-more decrements it, and the observer treats
     * page > 1 as an append.
     */
    private int page = 1;

    private TextView followView;
    private TextView nicknameView;
    private TextView timeView;
    private ImageView avatarView;
    private ImageView genderView;
    private TextView topicView;
    private TextView contentView;

    /**
     * 1 means the author is followed; onFollowSuccess toggles it locally without asking the
     * server.
     */
    private int followFlag;
    /**
     * 1 hides the follow button in updateFollowButton.
     */
    private int meSelfFlag;
    private List<TopicBean> topics;
    private List<PostResBean> resources;
    /**
     * Set after the user's own comment succeeds, so the next page-1 result scrolls to the first
     * comment once and then clears it.
     */
    private boolean pendingScroll;

    /**
     * Playback position saved in onSupportInvisible and used as the start position in
     * onSupportVisible.
     */
    private long seekPosition = 0;

    /**
     * Receives the outcome of actions sent through userOptListener and updates local state instead
     * of reloading the post.
     */
    private UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onCommentSuccess() {
            pendingScroll = true;
            reloadFirstPage();
        }

        @Override
        public void onCommentFail(String message) {
            showToast(message);
        }

        @Override
        public void onLikeSuccess(int userId) {
            if (posting != null) {
                // Both values are read before setLike, so the views and the stored flag take the
                // new state; for example, isLike false with likeNum 5 becomes selected, true and
                // 6.
                boolean like = !posting.isLike();
                binding.ivLike.setSelected(like);
                binding.tvLikeNum.setSelected(like);
                like = !posting.isLike();
                posting.setLike(like);
                int delta = like ? 1 : -1;
                posting.setLikeNum(posting.getLikeNum() + delta);
                binding.tvLikeNum.setText(String.valueOf(posting.getLikeNum()));
            }
        }

        @Override
        public void onLikeFail(String message) {
            showToast(message);
        }

        @Override
        public void onFollowSuccess(int userId) {
            // Any value other than 1 becomes 1, so an unknown flag is treated as not followed
            // before the toggle.
            if (1 == followFlag) {
                followFlag = 0;
            } else {
                followFlag = 1;
            }
            updateFollowButton();
        }

        @Override
        public void onCommentLikeSuccess(int commentId) {
            // A comment like reloads from page 1, which drops any pages already loaded through
            // load more.
            reloadFirstPage();
        }

        @Override
        public void onCommentLikeFail(String message) {
            showToast(message);
        }


        @Override
        public void onFollowFail(String message) {
            showToast(message);
        }

        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }
    };


    public PostVideoDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Carries no posting and sets fromPush to false, so everything shown comes from the detail
     * query by id.
     */
    public static PostVideoDetailFragment newInstanceById(int postId) {
        return createInstance(postId, null, false);
    }

    /**
     * Only the id is kept; a null posting gives -1.
     */
    public static PostVideoDetailFragment newInstance(PostingBean posting) {
        int id = -1;
        if (posting != null) {
            id = posting.getId();
        }
        return newInstanceById(id);
    }

    /**
     * True when the player left its full-screen window, which consumes the back press before the
     * fragment is popped.
     */
    public boolean handleVideoBackPress() {
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onBackPressedSupport() {
        if (handleVideoBackPress()) {
            return true;
        }
        return super.onBackPressedSupport();
    }

    public static PostVideoDetailFragment createInstance(int postId, PostingBean posting, boolean fromPush) {
        PostVideoDetailFragment fragment = new PostVideoDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAM1, posting);
        args.putBoolean(FALG, fromPush);
        args.putInt(POST_ID, postId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            posting = getArguments().getParcelable(PARAM1);
            fromPush = getArguments().getBoolean(FALG);
            postId = getArguments().getInt(POST_ID);
            // A negative id argument falls back to the parcelled posting's id.
            if (posting != null && postId < 0) {
                postId = posting.getId();
            }
            // With fromPush set, a posting must be in the arguments, because its getters are
            // called directly here.
            if (fromPush) {
                commentCommentId = posting.getCommentCommentId();
                contentId = posting.getContentId();
                parentCommentId = posting.getParentCommentId();
                pushType = posting.getPushType();
            }
        }
    }

    @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_video_detail, container, false);
        // initViews uses the binding, so the layout must be inflated first.
        initViews();
        return binding.getRoot();
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, because the observers use getViewLifecycleOwner; they are
        // attached before the first request is sent.
        observeViewModels();
        requestPostDetail();
    }

    private void requestPostDetail() {
        loadPostDetail();
    }

    private void setupVideoPlayer() {
        showVideoControls();

        binding.videoPlayer.setIsTouchWiget(true);
        binding.videoPlayer.setRotateViewAuto(false);
        binding.videoPlayer.setLockLand(false);
        binding.videoPlayer.setShowFullAnimation(false);
        binding.videoPlayer.setAutoFullWithSize(true);

        //返回按钮逻辑
        binding.videoPlayer.getBackButton().setOnClickListener(v -> pop());
        // Some player layouts have no fullscreen button, so its listener is set only when one
        // exists.
        if (binding.videoPlayer.getFullscreenButton() != null) {
            binding.videoPlayer.getFullscreenButton().setOnClickListener((v) -> startFullscreen());
        }
    }

    private void initViews() {
        setupVideoPlayer();
        //点赞
        View.OnClickListener likeListener = v -> {
            if (null == posting) return;
            // Sends the opposite of the current like state; the visible change happens only in
            // onLikeSuccess.
            int type = posting.getId();
            userOptListener.likePostingOrNot(type, !posting.isLike());
        };

        if (posting != null) {
            binding.ivLike.setSelected(posting.isLike());
        }
        binding.ivLike.setOnClickListener(likeListener);
        binding.tvLikeNum.setOnClickListener(likeListener);
        //分享
        binding.ivShare.setOnClickListener(new PostingActionClickListener(this));
        binding.tvComment.setOnClickListener((v) -> {
            if (ensureLoggedIn()) return;
            // The bottom comment bar always starts a top-level comment, clearing any reply chosen
            // from the list.
            replyTarget = null;
            replyMode = false;
            binding.inputPanel.showPanel();
        });
        binding.inputPanel.setPanelViewListener(new InputPanelView.PanelViewListener() {
            @Override
            public void onInputDone(String content) {
                if (posting == null) return;
                int commentType = replyTarget == null ? 1 : 3;
                addComment(commentType, posting.getId(), replyTarget,
                        replyMode, content, userOptListener);
            }

            @Override
            public void onShowInput(boolean showPanel, int panelHeight) {
                // The bottom bar is hidden while the input panel is open and shown again when it
                // closes.
                int pageVis = !showPanel ? View.VISIBLE : View.GONE;
                binding.layoutBottom.setVisibility(pageVis);
            }
        });

        // The header is inflated with no parent and later added to the adapter as its header row.
        View headerView = getLayoutInflater().inflate(R.layout.layout_post_header, null);
        followView = headerView.findViewById(R.id.tv_follow);
        followView.setOnClickListener((v) -> {
            if (ensureLoggedIn()) return;
            if (null == posting) return;
            // Requests the opposite of the current follow state; followFlag changes only in
            // onFollowSuccess.
            boolean follow = 1 == followFlag;
            long followedId = posting.getUserId();
            userOptListener.followPersonOrNot(followedId, !follow);
        });
        nicknameView = headerView.findViewById(R.id.tv_nickname);
        timeView = headerView.findViewById(R.id.tv_time);
        avatarView = headerView.findViewById(R.id.iv_header);
        avatarView.setOnClickListener((v) -> {
            if (null == posting) return;
            start(PersonCardFragment.newInstance(posting.getUserId()));
        });
        genderView = headerView.findViewById(R.id.iv_gender);
        topicView = headerView.findViewById(R.id.tv_topic);
        topicView.setOnClickListener((v) -> {
            if (null == posting) return;
            start(TopicFragment.newInstance(posting.getSubId()));
        });
        contentView = headerView.findViewById(R.id.tv_content);

        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(manager);
        commentAdapter = new PostDetailAdapter();
        commentAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The page is advanced before the request; onError steps it back if the load fails.
            page++;
            loadComments();
        });
        final CommentActionListener listener = new CommentActionListener() {
            @Override
            public void onReplyClick(CommentShowBean item, int position, boolean topReplyClicked) {
                //回复评论
                replyTarget = item;
                replyMode = topReplyClicked;
                binding.inputPanel.showPanel();
                // Scrolls the replied-to comment into view next to the open panel.
                binding.recyclerView.smoothScrollToPosition(position);
            }

            @Override
            public void onLike(int commentId, boolean isLike) {
                userOptListener.likeCommentOrNot(commentId, isLike);
            }

            @Override
            public void onCommentClick(CommentShowBean head, int position) {
                if (null == head) return;
                int commentId = head.getId();
                start(CommentDetailFragment.newInstance(commentId));
            }

            @Override
            public void onCommentDelete(long userId) {
                start(PersonCardFragment.newInstance(userId));
            }
        };
        commentAdapter.setListener(listener);
        binding.recyclerView.setAdapter(commentAdapter);
        commentAdapter.addHeaderView(headerView);
        // Load more starts disabled, and a comment count row of 0 is added so the list has a count
        // entry before the first result.
        commentAdapter.getLoadMoreModule().setEnableLoadMore(false);
        commentAdapter.addData(new CommentCountBean(0));
    }

    private void observeViewModels() {
        commentViewModel = ViewModelProviders.of(this, viewModelFactory).get(CommentViewModel.class);
        commentViewModel.getCommentListData().observe(getViewLifecycleOwner(), new BaseObserver<CommentData>() {
            @Override public void onSuccess(CommentData data) {
                // Opened from a push, the list jumps to its last position on every comment result.
                if (fromPush) {
                    binding.recyclerView.scrollToPosition(commentAdapter.getItemCount());
                    ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).
                            scrollToPositionWithOffset(commentAdapter.getItemCount(), 0);
                }
                boolean loadMore = page > 1;
                List<CommentBean> comments = data.getCommentByResources();
                int size = null == comments ? 0 : comments.size();
                //评论数量
                int commentsInAdapter = loadMore ? commentAdapter.getCommentCount2() : 0;
                if (commentsInAdapter > 0) {
                    commentsInAdapter--;
                }
                int totalComments = data.getCommentCount();
                boolean hasTotalComments = totalComments > 0;
                // With a server total of 0 or less this is false, so a non-empty page never ends
                // load more by count.
                boolean noMore = hasTotalComments && (commentsInAdapter + size >= totalComments);
                if (comments != null && !comments.isEmpty()) {
                    List<CommentShowBean> showComments = new ArrayList<>();
                    for (CommentBean comment : comments) {
                        CommentShowBean show = new CommentShowBean(comment);
                        show.build(_mActivity);
                        showComments.add(show);
                    }
                    // Later pages are appended; page 1 replaces the list and passes the server
                    // total.
                    if (loadMore) {
                        commentAdapter.addData(showComments);
                    } else {
                        //评论赋值
                       commentAdapter.setComments(showComments, totalComments);
                        if (pendingScroll) {
                            pendingScroll = false;
                            int pos = commentAdapter.getFirstCommentPosition();
                            if (pos >= 0) {
                                binding.recyclerView.scrollToPosition(pos);
                            }
                        }
                    }
                    if (noMore) {
                        commentAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        commentAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // An empty later page ends load more; an empty first page clears the list and
                    // shows a count of 0.
                    if (loadMore) {
                        commentAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        commentAdapter.setComments(Collections.emptyList(), 0);
                    }
                }
            }

            @Override public void onError(boolean fromCache, String error) {
                LogUtils.e(error);
                // Only a failed load-more rolls back the page and marks the footer failed; a
                // page-1 error changes nothing in the list.
                if (page > 1) {
                    page--;
                    commentAdapter.getLoadMoreModule().loadMoreFail();
                }
            }

            @Override
            public void onCacheError() {
                // For page 1, the list is cleared and load more is ended with true as the
                // argument.
                if (page > 1) {
                    commentAdapter.getLoadMoreModule().loadMoreEnd(false);
                } else {
                    commentAdapter.setComments(Collections.emptyList(), 0);
                    commentAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
                LogUtils.w("onEmpty");
            }

        });
        postViewModel = ViewModelProviders.of(this, viewModelFactory).get(PostViewModel.class);
        postViewModel.getFollowResult().observe(getViewLifecycleOwner(), new BaseObserver<PostDetailFollowData>() {
            @Override
            public void onSuccess(PostDetailFollowData data) {
                // A result without a posting shows the empty view with no message.
                if (data.getPostingBean() == null) {
                    binding.emptyView.showEmptyNoBtn("");
                } else {
                    posting = data.getPostingBean();
                    followFlag = data.getFollowFlag();
                    meSelfFlag = data.getMeSelfFlag();
                    posting.setLikeFlag(data.getUserLikeFlag());
                    topics = data.getListByPostings();
                    //设置数据
                    resources = data.getPostResources();
                    // Order matters: comments load only after posting is set, and bindTopics runs
                    // after bindPostInfo, replacing the subject name in topicView with the topic
                    // list when topics exist.
                    bindPostInfo();
                    reloadFirstPage();
                    updateFollowButton();
                    bindTopics();
                    playVideo();
                }
            }

            @Override
            public void onError(boolean fromCache, String error) {
                if (null != binding && null != binding.emptyView) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(error)) {
                        error = getResources().getString(R.string.txt_error_default);
                    }
                    binding.emptyView.showEmptyNoBtn(error);
                }
            }

            @Override
            public void onCacheError() {
                // Passing an empty message makes onError show the default error text.
                onError(false, "");
            }
        });
    }

    //播放视频
    private void playVideo(){
        //视频播放
        String url =  null;
        // Only the first resource is played; no resource or an empty path shows a toast and starts
        // nothing.
        if (resources != null && !resources.isEmpty())
            url = resources.get(0).getOriginalGraphPath();
        if (TextUtils.isEmpty(url)){
            showToast("数据错误");
            return;
        }
        binding.videoPlayer.setUp(url, true, "");
        binding.videoPlayer.startPlayLogic();
    }

    // 绑定话题
    private void bindTopics() {
        // The view is shown only for a non-empty list; a null list returns with the view hidden.
        if (topics != null && !topics.isEmpty()) {
            topicView.setVisibility(View.VISIBLE);
        } else {
            topicView.setVisibility(View.GONE);
        }
        if (topics == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (TopicBean topic : topics) {
            sb.append(topic.getName());
            sb.append(" ");
        }
        SpannableString ss = new SpannableString(sb);
        int size = topics.size();
        int start = 0;
        int color = getResources().getColor(R.color.colorPrimary);
        for (int i = 0; i != size; i++) {
            final TopicBean topic = topics.get(i);
            int length = topic.getName().length();
            // Each name is followed by one space, so the next span starts length + 1 further on;
            // an empty name only skips its space. Example: "ab", "", "cde" gives "ab  cde " with
            // spans 0-2 and 4-7.
            if (0 == length) { start++; continue; }
            TopicSpan itemSpan = new TopicSpan(this, topic, color);
            ss.setSpan(itemSpan, start, start + length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            start = start + length + 1;
        }
        // The link movement method is needed for the topic spans to receive taps.
        topicView.setMovementMethod(LinkMovementMethod.getInstance());
        topicView.setText(ss);
    }


    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement UserOptListener; otherwise attaching throws at once.
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UserOptListener");
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        userOptListener = null;
        // The player is released and the binding unbound here, when the fragment leaves its
        // activity.
        VideoPlayer player = binding.videoPlayer;
        if (player != null) {
            player.stopTimerAndRelease();
        }
        binding.unbind();
    }

    /**
     * Loads the current page; used for load more, while reloadFirstPage handles page 1.
     */
    private void loadComments() {
        if (null == posting) return;
        int type = 1;
        int id = posting.getId();
        long userId = getUserId2();
        if (fromPush) {
            commentViewModel.loadFilteredComments(userId, type,
                    id, page, commentCommentId,
                    contentId, parentCommentId, pushType);
        } else {
            commentViewModel.loadResourceComments(userId, type, id, page);
        }
    }

    private void showVideoControls() {
        binding.videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        binding.videoPlayer.getBackButton().setVisibility(View.VISIBLE);
    }

    public void startFullscreen() {
        binding.videoPlayer.startWindowFullscreen(_mActivity, false, true);
    }

    @Override public void onRequestPermissionsResult(int requestCode,
                                                     @NonNull String[] permissions,
                                                     @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Needs at least one result and every result granted; an empty result array counts as
        // refused.
        boolean ok = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                ok = false;
                break;
            }
        }
        if (ok) {
            // Only request code 9528 leads to sharing; any other granted request does nothing
            // here.
            if (requestCode == 9528) {
                sharePosting(posting);
            }
        } else {
            showToast(getString(R.string.permission_failed));
        }
    }

    private void reloadFirstPage() {
        if (null == posting) return;
        page = 1;
        int type = 1;
        int id = posting.getId();
        long userId = getUserId2();
        // Load more is switched off while page 1 is requested.
        commentAdapter.getLoadMoreModule().setEnableLoadMore(false);
        if (fromPush) {
            commentViewModel.loadFilteredComments(userId, type,
                    id, page, commentCommentId,
                    contentId, parentCommentId, pushType);
        } else {
            commentViewModel.loadResourceComments(userId, type, id, page);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stops handling action results while hidden, remembers where playback was, and pauses the
        // shared player manager.
        userOptListener.removeOptResponseListener(optResponseListener);
        seekPosition = GSYVideoManager.instance().getCurrentPosition();
        GSYVideoManager.onPause();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        userOptListener.addOptResponseListener(optResponseListener);
        // Playback restarts from the position saved when the fragment was hidden.
        binding.videoPlayer.setSeekOnStart(seekPosition);
        binding.videoPlayer.startPlayLogic();

    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    private void bindPostInfo() {
        if (null == posting) return;
        updateFollowButton();
        binding.ivLike.setSelected(posting.isLike());
        binding.tvLikeNum.setSelected(posting.isLike());
        int likeNum = posting.getLikeNum();
        binding.tvLikeNum.setText(String.valueOf(likeNum));
        nicknameView.setText(posting.getNickName());
        String time = TimeUtils2.formatTime(posting.getCreateTime());
        timeView.setText(time);
        String topicName = posting.getSubjectName();
        topicView.setText(topicName);
        // Topic and content views are only hidden here, never shown again, so a later post with
        // text keeps them hidden.
        if (TextUtils.isEmpty(topicName)) {
            topicView.setVisibility(View.GONE);
        }
        String textContent = posting.getTextContent();
        contentView.setText(textContent);
        if (TextUtils.isEmpty(textContent)) {
            contentView.setVisibility(View.GONE);
        }
        ImageLoader.with(this)
                .load(posting.getPortraitUrl())
                .placeholder(R.mipmap.img_placeholder)
                .into(avatarView);
        // Gender 1 shows the boy icon; any other value shows the girl icon.
        boolean boy = 1 == posting.getGender();
        int gender = boy ? R.mipmap.icon_gender_boy : R.mipmap.icon_gender_girl;
        ImageLoader.with(this).load(gender).into(genderView);
        // The audit label is shown only when the audit status equals 2.
        int freeze = posting.getAuditStatus() == 2 ? View.VISIBLE : View.GONE;
        binding.tvAuditStatus.setVisibility(freeze);
    }

    private void updateFollowButton() {
        boolean follow = 1 == followFlag;
        String text = follow ? "已关注" : "关注";
        followView.setText(text);
        if (meSelfFlag == 1) {
            // INVISIBLE keeps the button's space in the header, so the layout does not shift.
            followView.setVisibility(View.INVISIBLE);
        } else {
            followView.setVisibility(View.VISIBLE);
        }
    }

    private void loadPostDetail() {
        long userId = getUserId2();
        // Uses postId from the arguments; the result arrives in the getFollowResult observer.
        postViewModel.queryFollow(userId, postId);
    }
}
