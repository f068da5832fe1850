/*
 * Shows one video post: a player at the top, a header with author, text, tags and likes, and a
 * paged comment list with a reply box below it. onCreate reads a post id, an optional post bean
 * and a jump-to-comment flag from the arguments. onViewCreated builds the views, attaches
 * observers to four view models, then sends the post-detail, report-reason and comment requests.
 * Their LiveData observers fill the header, size and start the video, and update the comment list.
 * Like, follow and comment actions go out through the host's UserOptListener and return through
 * optResponseListener, which is registered only while the fragment is visible.
 */
package com.renviren.ui.v2.post;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.google.android.material.appbar.AppBarLayout;
import com.renviren.R;
import com.renviren.databinding.FragmentPostV2VideoDetailsBinding;
import com.renviren.databinding.IncludeVideoDetailHeadBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.ui.fragment.creation.adapter.ComicCommentAdapter;
import com.renviren.ui.fragment.function.topic.CommentDetailFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.listener.SoftKeyBoardListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.circle.CircleDetailFragment;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.comment.CommentViewModel;
import com.renviren.viewModel.post.PostViewModel;
import com.renviren.viewModel.publish.PublishViewModel;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.flow.FlowLayout;
import com.renviren.widget.flow.TagAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.ReportReasonBean;
import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.pkg.CommentData;
import com.xy51.libcommon.pkg.PostDetailFollowData;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import app.common.base.event.bus.UpdateDynamicEvent;
import app.common.base.util.view.input.KeyboardUtils;
import app.common.base.util.RichTextUtils;
import app.common.util.ToastUtils;
import app.ui.click.callback.CommentActionListener;
import app.ui.dialog.MoreOptDialog;
import app.ui.dialog.ReportDialog;
import app.comment.bind.CommentListUpdater;
import app.ui.misc.ScreenUtils;
import app.common.base.util.TimeUtils;
import app.ui.util.glide.ImageLoader;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class PostV2VideoDetailsFragment extends BaseFragment implements ResourceObserverCallback, View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public UserViewModel userViewModel;

    public CommentViewModel commentViewModel;

    public PostViewModel postViewModel;

    public PublishViewModel publishViewModel;

    /**
     * Comment the next sent text replies to; null means a top-level comment on the post. It is set
     * by onReplyClick only while the keyboard is hidden, and cleared by onKeyboardHide.
     */
    public CommentShowBean replyTarget;

    /**
     * Passed to addComment together with replyTarget; it carries the replyToReply flag from the
     * adapter's reply callback.
     */
    public boolean replyingToComment;

    public ComicCommentAdapter commentAdapter;

    public BaseLoadMoreModule loadMoreModule;

    /**
     * 1-based page of comments to request; refreshComments resets it to 1, and values above 1 make
     * the observers treat a result as a load-more page.
     */
    public int pageIndex = 1;

    /**
     * Stays -1 when neither the arguments nor the bean give an id; loadComments sends nothing
     * while it is negative.
     */
    public int postId = -1;

    /**
     * Last shown comment total; a server count of 0 or less leaves it unchanged.
     */
    public int commentCount;

    /**
     * 1 means the viewer follows the author, any other value means not following; it drives the
     * follow button text and the request direction in onClick.
     */
    public int followFlag;

    /**
     * 1 is passed to MoreOptDialog as true, other values as false.
     */
    public int meSelfFlag;

    public PostingBean postingBean;

    public UserOptListener userOptListener;

    public List<ReportReasonBean> reportReasons;

    /**
     * Created once and reused so that onDetach can remove the same Runnable from the input view's
     * queue.
     */
    public Runnable showKeyboardTask = null;

    public FragmentPostV2VideoDetailsBinding binding;

    public IncludeVideoDetailHeadBinding headBinding;

    /**
     * Copied from the argument bean only when jumpToComment is set, and passed unchanged to the
     * filtered comment request.
     */
    public int commentCommentId,contentId,parentCommentId,pushType;

    /**
     * Read from the "flag" argument; it picks the filtered comment query and makes each comment
     * result scroll the list to its top.
     */
    public boolean jumpToComment;

    /**
     * Player and cover heights in pixels, computed in onCreate from 246dp (wide video) and 412dp
     * (tall video).
     */
    public int landscapeHeight;

    public int portraitHeight;

    /**
     * Scale from the video's pixel height to portraitHeight; setupVideo uses it to size a tall
     * video's width.
     */
    public float aspectRatio;

    public LinearLayoutManager layoutManager;

    /**
     * Playback position saved when the fragment becomes invisible; 0 means resume rather than
     * seek.
     */
    public long positionOnStop = 0;

    public boolean keyboardShown;

    /**
     * Set after a successful comment so the next comment load shows the progress loader once;
     * onLoading clears it.
     */
    public boolean refreshPending;

    public boolean isPortrait = false;

    /**
     * Current player height; onOffsetChanged shrinks or grows it by each change in the app bar
     * offset.
     */
    public int videoHeight;

    /**
     * Absolute app bar offset from the previous callback, used to compute the per-callback change.
     */
    public int lastOffset;

    public ConstraintLayout.LayoutParams videoLayoutParams;

    public SoftKeyBoardListener softKeyBoardListener;

    /**
     * Receives results of actions sent through userOptListener; it is added in onSupportVisible
     * and removed in onSupportInvisible.
     */
    public UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onLikeSuccess(int position) {
            // Flips the local like flag and moves the count by one in the new direction: liked
            // false with 7 likes becomes liked true with 8.
            postingBean.setLike(!postingBean.isLike());
            int likeNum = postingBean.getLikeNum() + (postingBean.isLike() ? 1 : -1);
            postingBean.setLikeNum(likeNum);
            updateLikeState(likeNum);
        }

        @Override
        public void onLikeFail(String errorMsg) {

            showToast(errorMsg);

        }

        @Override
        public void onCommentSuccess() {
            // With the keyboard open, showCommentInput clears the reply target and posts the
            // keyboard task again, so the next text goes to the post.
            if (keyboardShown) {

                showCommentInput();
            }

            // The comment observer's onComplete later empties the input box.
            PostV2VideoDetailsFragment.this.refreshPending = true;

            refreshComments();

            showToast("评论成功");

        }

        @Override
        public void onCommentFail(String errorMsg) {

            showToast(errorMsg);

        }

        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }

        @Override
        public void onFollowSuccess(int follow) {

            // The new state is toggled locally between 1 and 0, and the int argument is not read.
            if (1 == followFlag) {
                followFlag = 0;
            } else {
                followFlag = 1;
            }

            updateFollowState();
        }

        @Override
        public void onFollowFail(String errorMsg) {

            showToast(errorMsg);

        }

        @Override
        public void onCommentLikeSuccess(int position) {
            // A comment like reloads page 1 instead of patching the single row.
            refreshComments();
        }

        @Override
        public void onCommentLikeFail(String errorMsg) {

            showToast(errorMsg);

        }
    };

    /**
     * Builds arguments with the jump flag false and no bean, so onCreate takes the post id only
     * from the "postId" key.
     */
    public static PostV2VideoDetailsFragment newInstanceById(int postId) {

        Bundle args = new Bundle();

        PostV2VideoDetailsFragment fragment = new PostV2VideoDetailsFragment();

        args.putInt("postId",postId);
        args.putBoolean("flag",false);
        args.putParcelable("bean", null);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * A null bean gives postId -1; onCreate then cannot fall back to a bean id, so no comments are
     * requested.
     */
    public static PostV2VideoDetailsFragment newInstanceWithBean(PostingBean bean, boolean jumpToComment) {
        int postId = bean == null ? -1 : bean.getId();
        return newInstance(postId, bean, jumpToComment);
    }

    public static PostV2VideoDetailsFragment newInstance(int postId, PostingBean bean, boolean jumpToComment) {

        PostV2VideoDetailsFragment fragment = new PostV2VideoDetailsFragment();

        Bundle args = new Bundle();

        args.putInt("postId", postId);
        args.putBoolean("flag", jumpToComment);
        args.putParcelable("bean", bean);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The header is inflated and added before the adapter is attached to the list; the load-more
     * module is taken from the same adapter for the comment observer.
     */
    public final void initCommentList() {
        layoutManager = new LinearLayoutManager(_mActivity);

        binding.recyclerView.setLayoutManager(layoutManager);

        commentAdapter = new ComicCommentAdapter();

        // Must run after commentAdapter is assigned, since initHeader adds its header view to it.
        initHeader();

        binding.recyclerView.setAdapter(commentAdapter);

        loadMoreModule = commentAdapter.getLoadMoreModule();
    }

    public final void loadData() {
        loadPostDetail();

        loadReportReasons();

        refreshComments();
    }

    public final void initHeader() {

        // Inflated with no parent so the adapter can host it as a header view; headBinding keeps
        // references to the header widgets that bindPostInfo and updateFollowState fill.
        View headView = LayoutInflater.from(_mActivity).inflate(R.layout.include_video_detail_head, null);

        headBinding = DataBindingUtil.bind(headView.getRootView());

        commentAdapter.addHeaderView(headBinding.getRoot());

    }

    public final void initViews() {

        initVideoPlayer();

        initCommentList();

    }

    public final void initVideoPlayer() {

        showPlayerTitle();

        binding.videoPlayer.setIsTouchWiget(true);

        binding.videoPlayer.setRotateViewAuto(false);

        binding.videoPlayer.setLockLand(false);

        binding.videoPlayer.setShowFullAnimation(true);

        // The back and more buttons are routed to onClick, which tells them apart by view id.
        binding.videoPlayer.getBackButton().setOnClickListener(this);

        if (null != binding.videoPlayer.getFullscreenButton()) {

            // Only set when the player provides a fullscreen button.
            binding.videoPlayer.getFullscreenButton().setOnClickListener(v -> enterFullScreen());

        }

        binding.videoPlayer.getIvMore().setOnClickListener(this);

    }

    /**
     * Every observer is tied to the view lifecycle, so callbacks stop when the view is destroyed.
     * Observers read binding, headBinding and commentAdapter, so initViews must have run first.
     */
    public final void observeViewModels() {

        ViewModelProvider viewModelProvider = new ViewModelProvider(this, viewModelFactory);

        commentViewModel = viewModelProvider.get(CommentViewModel.class);

        userViewModel = viewModelProvider.get(UserViewModel.class);

        postViewModel = viewModelProvider.get(PostViewModel.class);

        publishViewModel = viewModelProvider.get(PublishViewModel.class);

        publishViewModel.getDeleteResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<Object>() {
            @Override
            public void onLoading() {

                showDialog("删除中...");

            }

            @Override
            public void onCacheError() {

                // A cache error on delete takes the same path as success: the update event is
                // posted, the dialog is hidden and the fragment pops.
                onSuccess(null);
            }

            @Override
            public void onError(boolean fromCache, String errorMsg) {

                hideDialog();
            }

            @Override
            public void onSuccess(Object data) {

                UpdateDynamicEvent updateDynamicEvent = new UpdateDynamicEvent("", 0, 0);

                // Broadcasts on the "key_update_dynamic" channel so other screens listening there
                // can refresh after the post is removed.
                LiveDataBus.get().with("key_update_dynamic").setValue(updateDynamicEvent);

                hideDialog();

                pop();
            }
        });

        commentViewModel.getCommentListData().observe(getViewLifecycleOwner(), new BaseHttpObserver<CommentData>() {
            @Override
            public void onComplete() {

                hideLoadingLater();

                // binding is null after onDetach, so the input box is only cleared while the view
                // is alive.
                if (null != binding) {
                    binding.includeComment.etComment.setText("");
                }

            }

            @Override
            public void onLoading() {
                if (PostV2VideoDetailsFragment.this.refreshPending) {

                    showProgressLoading();

                    PostV2VideoDetailsFragment.this.refreshPending = false;
                }
            }

            @Override
            public void onCacheError() {

                // On a load-more page the module ends with false. On page 1 the list is emptied
                // only when the adapter has no header, then the module ends with true.
                if (pageIndex > 1) {
                    if (null == loadMoreModule) {
                        return;
                    }
                    loadMoreModule.loadMoreEnd(false);
                } else {

                    if (commentAdapter.getHeaderLayoutCount() < 1) {
                        commentAdapter.setList(Collections.emptyList());
                    }
                    if (null == loadMoreModule) {
                        return;
                    }

                    loadMoreModule.loadMoreEnd(true);
                }

            }

            @Override
            public void onError(boolean fromCache, String errorMsg) {
                // A failed later page steps pageIndex back by one, so pageIndex again names the
                // last page that loaded.
                if (pageIndex > 1) {
                    pageIndex--;
                    if (null == loadMoreModule) {
                        return;
                    }
                    loadMoreModule.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(CommentData data) {

                if (PostV2VideoDetailsFragment.this.jumpToComment) {
                    ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(0,10);
                }

                // Keeps the previous total when the server sends 0 or less, then clamps below at
                // 0; with 5 shown and 0 returned the views still show 5.
                commentCount = data.getCommentCount() > 0 ? data.getCommentCount() : commentCount;

                commentCount = commentCount < 0 ? 0 : commentCount;

                binding.tvCommentNum.setText(String.valueOf(commentCount));
                headBinding.tvCommentCount.setText("(" + commentCount + ")");

                // Passes true for pages after the first so CommentListUpdater receives the
                // load-more case.
                CommentListUpdater.updateCommentList(_mActivity, commentAdapter, null, data, pageIndex > 1);

            }
        });

        postViewModel.getFollowResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<PostDetailFollowData>() {
            @Override
            public void onComplete() {

                hideLoadingLater();

            }

            @Override
            public void onLoading() {
                showProgressLoading();
            }

            @Override
            public void onCacheError() {
                // A cached failure shows the same status message as a network error with no
                // message.
                onError(false, "");
            }

            @Override
            public void onError(boolean fromCache, String errorMsg) {
                if (binding == null || binding.statusLayout == null) {
                    return;
                }
                binding.statusLayout.setVisibility(View.VISIBLE);
                // An empty message falls back to the default error string resource.
                binding.statusLayout.showEmptyNoBtn(TextUtils.isEmpty(errorMsg) ? getResources().getString(R.string.txt_error_default) : errorMsg);
            }

            public void onSuccess(PostDetailFollowData data) {
                // A response without a post is treated as an error, so the status layout stays
                // visible and nothing else is bound.
                if (data.getPostingBean() == null) {
                    onError(false, "");
                    return;
                }

                binding.statusLayout.setVisibility(View.GONE);

                PostV2VideoDetailsFragment.this.postingBean = data.getPostingBean();

                // The like flag comes from a separate response field and is written into the bean
                // before bindPostInfo reads it.
                PostV2VideoDetailsFragment.this.postingBean.setLikeFlag(data.getUserLikeFlag());

                PostV2VideoDetailsFragment.this.followFlag = data.getFollowFlag();

                PostV2VideoDetailsFragment.this.meSelfFlag = data.getMeSelfFlag();

                bindPostInfo(data.getYfkjRenvirenUser());

                // The returned flag tells the player whether a playable address was set up.
                boolean playUrl = setupVideo(data.getPostResources());

                binding.videoPlayer.isPlayUrl(playUrl);

            }
        });

        userViewModel.getReportReasons().observe(getViewLifecycleOwner(), new BaseHttpObserver<List<ReportReasonBean>>() {
            @Override
            public void onSuccess(List<ReportReasonBean> data) {
                PostV2VideoDetailsFragment.this.reportReasons = data;
            }

            @Override
            public void onError(boolean fromCache, String errorMsg) {
                showToast(errorMsg);
            }
        });

        userViewModel.getReportResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<Object>() {
            // Overrides onChanged directly, so only the raw Resource is handled: loading and null
            // states are ignored, and a result status of 1 shows the success toast.
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Object>> resource) {
                if (resource == null) {
                    return;
                }
                Status status = resource.getStatus();
                if (Status.LOADING == status) {
                    return;
                }

                BaseResult<Object> result = resource.getData();

                if (result == null) {
                    return;
                }

                if (1 == result.getStatus()) {
                    showToast("举报成功");
                }

            }
        });

    }

    /**
     * Only the first resource is used. Width at least height takes the landscape branch; otherwise
     * the height is fixed to portraitHeight and the width is scaled to keep the aspect ratio.
     * Returns false when the list, the first item or its path is missing, and true once playback
     * is started.
     */
    public final boolean setupVideo(List<PostResBean> postResources) {
        if (null == postResources || postResources.isEmpty()) {
            return false;
        }

        PostResBean first = postResources.get(0);
        if (first == null || TextUtils.isEmpty(first.getOriginalGraphPath())) {
            return false;
        }
        int originalWidth = first.getOriginalWidth();
        int originalHeight = first.getOriginalHeight();

        ConstraintLayout.LayoutParams playParams = (ConstraintLayout.LayoutParams) binding.videoPlayer.getLayoutParams();
        FrameLayout.LayoutParams viewCoverOneParams = (FrameLayout.LayoutParams) binding.viewCover.getLayoutParams();

        // Sets the player's parent container to the full screen width before the branch sets the
        // video size.
        binding.videoPlayer.changeVideoParentParams((int) ScreenUtils.getScreenWidth());

        if (originalWidth >= originalHeight) {
            playParams.height = landscapeHeight;
            binding.videoPlayer.requestLayout();
            viewCoverOneParams.height = landscapeHeight;
            binding.viewCover.requestLayout();
            binding.videoPlayer.changeVideoParams((int) ScreenUtils.getScreenWidth(), 0);
            isPortrait = false;
        } else {
            isPortrait = true;
            // Worked example: a 720x1280 video with portraitHeight 1236px gives 1236/1280 =
            // 0.965625, and width 720 × 0.965625 = 695.25, which is truncated to 695.
            aspectRatio = portraitHeight * 1.0f / originalHeight;
            int width = (int) (originalWidth * aspectRatio);
            binding.videoPlayer.changeVideoParams(width, 0);
            playParams.height = portraitHeight;
            viewCoverOneParams.height = portraitHeight;
            binding.videoPlayer.requestLayout();
            binding.viewCover.requestLayout();
            // Starts the collapse tracking in onOffsetChanged from the full portrait height.
            videoHeight = portraitHeight;
            ImageView ivBgCover = binding.videoPlayer.getIvBgCover();
            String narrowGraphPath = first.getNarrowGraphPath();
            // The blurred-background cover image is shown only when the narrow image path is
            // present.
            if (!TextUtils.isEmpty(narrowGraphPath)) {
                ivBgCover.setVisibility(View.VISIBLE);
                ImageLoader.loadString(ivBgCover, narrowGraphPath);
            }
        }

        // Landscape lock is turned on for wide videos and off for tall ones.
        binding.videoPlayer.setLockLand(!isPortrait);

        String originalGraphPath = first.getOriginalGraphPath();
        if (TextUtils.isEmpty(originalGraphPath)) {
            return false;
        }
        binding.videoPlayer.isPlayUrl(true);
        binding.videoPlayer.setUp(originalGraphPath, true, "");
        binding.videoPlayer.startPlayLogic();

        return true;
    }

    public boolean handleFullScreenBack() {

        // The player manager returns true when it closed a window-fullscreen player; back is then
        // consumed and the fragment stays.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }

        return false;
    }

    @Override
    public boolean onBackPressedSupport() {
        if (handleFullScreenBack()) {
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * The first argument 1 is sent with both queries. With jumpToComment the four ids copied in
     * onCreate select the filtered query.
     */
    public final void loadComments() {

        if (postId < 0) {
            return;
        }

        long userId = getUserId2();

        if (jumpToComment) {
            commentViewModel.loadFilteredComments(userId, 1, this.postId, this.pageIndex, this.commentCommentId, this.contentId, this.parentCommentId, this.pushType);
        } else {
            commentViewModel.loadResourceComments(userId, 1, this.postId, this.pageIndex);
        }
    }

    public final void showPlayerTitle() {
        binding.videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        binding.videoPlayer.getBackButton().setVisibility(View.VISIBLE);
    }

    public void enterFullScreen() {

        // The two flags are passed as given to the player's window-fullscreen call.
        binding.videoPlayer.startWindowFullscreen(_mActivity, false, true);
    }

    public final void showMoreOptDialog() {
        // The second argument is true only when meSelfFlag equals 1.
        new MoreOptDialog(_mActivity, meSelfFlag == 1, new MoreOptDialog.OptionListener() {
            @Override
            public void onEdit() {

                showReportDialog();
            }

            @Override
            public void onReport() {

                sharePosting(postingBean);
            }

            @Override
            public void onDelete() {

                // Sends the post id as a string; the delete observer handles the result.
                publishViewModel.requestDelete("" + postId);
            }
        }).show();

    }

    public final void showReportDialog() {

        // Nothing opens until the report reasons have loaded; an empty list also opens nothing.
        if (null == reportReasons || reportReasons.isEmpty()) {
            return;
        }

        ReportDialog dialog = new ReportDialog(_mActivity, reportReasons);
        dialog.setReportListener((bean, content) -> {

            if (postingBean == null) {
                showToast("数据错误");
                return;
            }

            // A report needs either a chosen reason or typed text.
            if (bean == null && TextUtils.isEmpty(content)) {
                showToast("请选择或者输入举报原因!");
                return;
            }

            // Fixed values for a post report: type 2, comment id -1, and reason id -1 when only
            // free text was given.
            int reportType = 2;
            long commentId = -1L;
            int reportReasonId = bean == null ? -1 : bean.getId();
            long reportUserId = getUserId2();
            userViewModel.reportTipoff(reportType, commentId, postId, reportReasonId, reportUserId, content);

            dialog.dismiss();

        });
        dialog.show();
    }

    public final void showKeyboard() {
        KeyboardUtils.showKeyboard(binding.includeComment.etComment);
    }

    /**
     * Slides the bottom bar back to its rest position and clears the reply target, so a later send
     * is a top-level comment unless a reply is tapped again.
     */
    public final void onKeyboardHide() {
        keyboardShown = false;
        ViewCompat.animate(binding.layoutBottom)
                .translationY(0)
                .setDuration(100)
                .start();
        replyTarget = null;
        replyingToComment = false;
    }

    public final void showCommentInput() {
        // The task is created once so the same instance is posted each time and can be removed in
        // onDetach.
        if (null == showKeyboardTask) {
            showKeyboardTask = this::showKeyboard;
        }
        if (binding != null) {
            // Tapping reply while the keyboard is open clears the target rather than keeping it;
            // focus is only requested when the keyboard is hidden.
            if (keyboardShown) {
                replyTarget = null;
                replyingToComment = false;
            } else {
                binding.includeComment.etComment.requestFocus();
            }
            // Posting to the input view's queue runs showKeyboard after the focus change is
            // processed.
            binding.includeComment.etComment.post(showKeyboardTask);
        }
    }

    public final void updateLikeState(int likeNum) {

        // The icon and text color follow the bean's like flag, while the count comes from the
        // argument.
        boolean isLike = postingBean.isLike();

        binding.ivLike.setImageResource(isLike ? R.mipmap.ic_like : R.mipmap.icon_post_item_like);

        binding.tvLikeNum.setText(String.valueOf(likeNum));
        // The icon and count are set before the activity check; only the text color needs the
        // activity.
        if (null == _mActivity) {
            return;
        }
        binding.tvLikeNum.setTextColor(ContextCompat.getColor(_mActivity, isLike ? R.color.red_FD5F88 : R.color.gray_59595A));
    }

    /**
     * Always restarts at page 1; loadComments does nothing while postId is negative.
     */
    public final void refreshComments() {
        pageIndex = 1;
        loadComments();
    }

    public final void updateFollowState() {
        boolean isFollow = followFlag == 1;

        String text = isFollow ? "已关注" : "关注";

        headBinding.includeUser.itemTvFollow.setText(text);
        headBinding.includeUser.itemTvFollow.setSelected(isFollow);
        // Color needs _mActivity to be non-null.
        headBinding.includeUser.itemTvFollow.setTextColor(ContextCompat.getColor(_mActivity, isFollow ? R.color.gray_BCBCBF :R.color.white));

    }

    public final void loadPostDetail() {

        long userId = getUserId2();

        postViewModel.queryFollow(userId, this.postId);
    }

    public final void loadReportReasons() {

        userViewModel.loadReportReasonsType2();

    }

    public final void likeComment(int commentId, boolean liked) {
        userOptListener.likeCommentOrNot(commentId, liked);
    }

    /**
     * Follow state is refreshed before the null check, so it updates even when no bean is present.
     * The user tag is hidden when it is blank after trimming.
     */
    public final void bindPostInfo(PostDetailFollowData.PostingUserInfo data) {

        updateFollowState();

        if (data != null) {
            String userTagToString = data.getUserTagToString().trim();
            headBinding.includeUser.tvUserTag.setText(userTagToString);
            if (TextUtils.isEmpty(userTagToString)) {
                headBinding.includeUser.tvUserTag.setVisibility(View.GONE);
            }
        }
        if (null == postingBean) {
            return;
        }

        updateLikeState(postingBean.getLikeNum());

        headBinding.tvLikeCount.setText("等 " + this.postingBean.getLikeNum() + " 人点了赞");
        headBinding.includeUser.tvNickname.setText(postingBean.getNickName());
        String time = TimeUtils.format(this.postingBean.getCreateTime(), TimeUtils.defaultPattern());
        // An original-reprint value of 1 selects the first prefix; every other value selects the
        // second.
        String timeStr = (postingBean.getOriginalReprint() == 1 ? "发布于" : "转载于") + time;

        String browse = "   浏览" + this.postingBean.getBrowseCount();

        headBinding.tvTime.setText(timeStr + browse);

        String content = this.postingBean.getTextContent();

        headBinding.tvContent.setText(content);

        headBinding.tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

        String title = postingBean.getTitle();
        headBinding.tvTitle.setText(title);
        headBinding.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        ImageLoader.loadStringOptional(headBinding.includeUser.itemIvHead, this.postingBean.getPortraitUrl(), false);

        // An audit status of 2 inflates the audit-status stub and shows it.
        if (postingBean.getAuditStatus() == 2) {
            ViewStub viewStub = binding.getRoot().findViewById(R.id.viewstub_view_audit_status);
            viewStub.inflate().setVisibility(View.VISIBLE);
        }

        List<PostingBean.SubjectListBean> subjectList = postingBean.getSubjectList();

        // The tag row and the like-avatar row are each shown only when their lists have items, and
        // hidden otherwise.
        if (null != subjectList && subjectList.size() > 0) {
            headBinding.flowTags.setVisibility(View.VISIBLE);
            bindTags(subjectList);
        } else {
            headBinding.flowTags.setVisibility(View.GONE);
        }

        List<String> likesList = postingBean.getLikePortraitUrlList();

        if (likesList != null && !likesList.isEmpty()) {
            headBinding.likeAvatars.setVisibility(View.VISIBLE);
            headBinding.likeAvatars.setData(likesList);
        } else {
            headBinding.likeAvatars.setVisibility(View.GONE);
        }

    }

    public final void bindTags(List<PostingBean.SubjectListBean> subjectList) {
        if (null == subjectList || subjectList.isEmpty()) {
            return;
        }

        // Each tag is inflated from the item layout into the flow view and its name goes through
        // RichTextUtils.parse before display.
        TagAdapter tagAdapter = new TagAdapter<PostingBean.SubjectListBean>(subjectList) {

            @Override
            public View getView(FlowLayout parent, int position, PostingBean.SubjectListBean s) {
                //tag自定义样式
                View view = ((Activity) PostV2VideoDetailsFragment.this.getContext()).getLayoutInflater().inflate(R.layout.item_search_tag_name, headBinding.flowTags, false);
                TextView tv = view.findViewById(R.id.tv_tag);
                tv.setText(RichTextUtils.parse(s.getName()));
                return view;
            }
        };

        headBinding.flowTags.setAdapter(tagAdapter);

        // Clicking a tag opens CircleDetailFragment for that subject's id; a null entry is ignored
        // and the listener always returns false.
        headBinding.flowTags.setOnTagClickListener((view, position, parent) -> {

            PostingBean.SubjectListBean bean = subjectList.get(position);

            if (null == bean) {
                return false;
            }

            start(CircleDetailFragment.newInstance(bean.getId()));

            return false;
        });

    }

    @Override
    @SingleClick(300)
    public void onClick(View v) {

        // Each case is chosen by view id; the like, follow and send cases stop early when
        // ensureLoggedIn returns true.
        int vId = v.getId();

        switch (vId) {
            case R.id.iv_more:

                showMoreOptDialog();

                break;
            case R.id.back:

                pop();

            break;

            case R.id.item_iv_head:

             // The author card opens only for a user id above 0.
             if (this.postingBean.getUserId() > 0) {

                 start(PersonCardFragment.newInstance(this.postingBean.getUserId()));

             }

            break;
            case R.id.ll_like:

                if (ensureLoggedIn()) {
                    return;
                }

                if (null != userOptListener) {
                    // Requests the opposite of the current like state; the listener's callback
                    // then updates the UI.
                    userOptListener.likePostingOrNot(postId, !postingBean.isLike());
                }
                break;

            case R.id.iv_share:

                sharePosting(postingBean);

                break;

            case R.id.item_tv_follow:

                if (ensureLoggedIn()) {
                    return;
                }
                // off is true when already following, so the request asks for the opposite state.
                boolean off = 1 == followFlag;
                if (null != userOptListener) {
                    userOptListener.followPersonOrNot(postingBean.getUserId(), !off);
                }
                break;

            case R.id.tv_comment_send:

                if (ensureLoggedIn()) {
                    return;
                }

                String content = this.binding.includeComment.etComment.getText().toString();

                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("请输入评论内容~");
                    return;
                }

                // Type 1 is a comment on the post; type 3 is used whenever a reply target is set.
                int commentType = 1;
                if (null != replyTarget) {
                    commentType = 3;
                }

                addComment(commentType, postId, replyTarget, replyingToComment, content, userOptListener);

                break;
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement UserOptListener; any other host throws here before the
        // fragment is used.
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converted to pixels once here; setupVideo then assigns them to the player and cover
        // heights.
        landscapeHeight = ScreenUtils.dp2px(246.0f);
        portraitHeight = ScreenUtils.dp2px(412.0f);
        postId = getArguments().getInt("postId", -1);
        jumpToComment = getArguments().getBoolean("flag", false);
        postingBean = getArguments().getParcelable("bean");
        // A bean id is used only when the arguments carried no id.
        if (null != postingBean && postId < 0) {
            postId = postingBean.getId();
        }
        // The four ids are taken from the bean only when jumping to a comment; otherwise they stay
        // 0.
        if (jumpToComment && postingBean != null) {
            commentCommentId = postingBean.getCommentCommentId();
            contentId = postingBean.getContentId();
            parentCommentId = postingBean.getParentCommentId();
            pushType = postingBean.getPushType();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPostV2VideoDetailsBinding.inflate(inflater,container,false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: the views and adapter must exist before observers and listeners touch
        // them, and observers are attached before the first requests go out.
        super.onViewCreated(view, savedInstanceState);

        initViews();

        observeViewModels();

        loadData();

        bindListeners();

    }

    public final void bindListeners() {

        binding.appBarLayout.addOnOffsetChangedListener(this);

        binding.llLike.setOnClickListener(this);

        binding.includeComment.tvCommentSend.setOnClickListener(this);

        headBinding.includeUser.itemTvFollow.setOnClickListener(this);

        headBinding.includeUser.itemIvHead.setOnClickListener(this);

        binding.ivShare.setOnClickListener(this);

        //监听键盘弹出、收起
        softKeyBoardListener = new SoftKeyBoardListener(_mActivity,new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int height) {
                onKeyboardHide();
            }

            @Override
            public void keyBoardShow(int height) {
                // Lifts the bottom bar by 25dp while the keyboard is shown; onKeyboardHide moves
                // it back.
                PostV2VideoDetailsFragment.this.keyboardShown = true;
                ViewCompat.animate(binding.layoutBottom)
                        .translationY(-ScreenUtils.dp2px(25.0f))
                        .setDuration(100)
                        .start();
            }
        });

        commentAdapter.setListener(new CommentActionListener() {
            @Override
            public void onReplyClick(CommentShowBean toComment, int position, boolean replyToReply) {
                // The target is recorded only while the keyboard is hidden; with it open,
                // showCommentInput clears the target instead.
                if (!keyboardShown) {
                    PostV2VideoDetailsFragment.this.replyTarget = toComment;
                    PostV2VideoDetailsFragment.this.replyingToComment = replyToReply;
                }
                PostV2VideoDetailsFragment.this.showCommentInput();
            }

            @Override
            public void onLike(int commentId, boolean isCurrentlyLiked) {
                PostV2VideoDetailsFragment.this.likeComment(commentId, isCurrentlyLiked);
            }

            @Override
            public void onCommentClick(CommentShowBean comment, int position) {

                if (null == comment) {
                    return;
                }

                // Opens the comment detail screen for the tapped comment's id; a null comment is
                // ignored.
                int commentId = comment.getId();
                start(CommentDetailFragment.newInstance(commentId));
            }

            @Override
            public void onCommentDelete(long commentId) {

                start(PersonCardFragment.newInstance(commentId));

            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Registered here so action results reach this fragment only while it is visible.
        this.userOptListener.addOptResponseListener(optResponseListener);
        // A position saved in onSupportInvisible restarts playback from that point; with no saved
        // position the player is just resumed.
        if (positionOnStop > 0) {
            binding.videoPlayer.setSeekOnStart(positionOnStop);
            binding.videoPlayer.startPlayLogic();
        } else {
            GSYVideoManager.onResume();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        userOptListener.removeOptResponseListener(optResponseListener);
        GSYVideoManager.onPause();
        // Saved after pausing so the next onSupportVisible can seek back to it.
        positionOnStop = GSYVideoManager.instance().getCurrentPosition();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Only the change since the last callback is applied: offsets 0 then -30 give diff 30 and
        // shrink the player by 30px, and moving back to -10 gives diff -20 and grows it by 20px.
        int off = Math.abs(verticalOffset);
        int diff = off - lastOffset;
        lastOffset = off;
        if (diff == 0) {
            return;
        }
        // The player's layout params are fetched once and cached for later callbacks.
        if (videoLayoutParams == null) {
            videoLayoutParams = (ConstraintLayout.LayoutParams) binding.videoPlayer.getLayoutParams();
        }
        videoHeight = videoHeight - diff;
        videoLayoutParams.height = videoHeight;
        binding.videoPlayer.requestLayout();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops references to the host listener, adapter and keyboard listener so none of them
        // outlives the fragment.
        userOptListener = null;
        commentAdapter = null;
        if (null != softKeyBoardListener) {
            softKeyBoardListener.setOnSoftKeyBoardChangeListener(null);
            softKeyBoardListener = null;
        }
        headBinding.unbind();
        if (null != binding) {
            binding.videoPlayer.stopTimerAndRelease();
            // The pending keyboard task is removed before binding is cleared, so it cannot run
            // against a released view.
            if (showKeyboardTask != null) {
                binding.includeComment.etComment.removeCallbacks(showKeyboardTask);
            }
            showKeyboardTask = null;
            binding.unbind();
            binding = null;
        }
    }
}
