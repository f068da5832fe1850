/*
 * Shows one post's detail screen. It requests the post by postId, fills a header view with the
 * author, time, text and clickable topics, and lists the post's images, a comment-count item and
 * paged comments in one RecyclerView. It also handles like, follow, comment, share, report and
 * delete. Results from the injected view models' LiveData observers, registered in onViewCreated,
 * fill the fields posting, followFlag, meSelfFlag, topics and postResources, and the show methods
 * then render those fields. User actions go out through the host's UserOptListener, and their
 * results come back through optResponseListener, which is registered only while the fragment is
 * visible; comment loading and most actions return early until the post detail has set posting.
 */
package com.renviren.ui.function.post;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.google.common.base.Optional;
import com.renviren.R;
import com.renviren.databinding.FragmentPostImageDetailBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.post.PostDetailAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.CommentCountBean;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.ui.bean.PostResShowBean;
import com.renviren.ui.function.person.PersonCardNewFragment;
import com.renviren.ui.function.topic.CommentDetailFragment;
import com.renviren.widget.input.InputPanelView;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.CommentBean;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.ReportReasonBean;
import com.xy51.libcommon.bean.TopicBean;
import app.common.base.event.bus.LiveDataBus;
import com.xy51.libcommon.pkg.CommentData;
import com.xy51.libcommon.pkg.PostDetailFollowData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;
import com.xy51.librepository.viewModel.comment.CommentViewModel;
import com.xy51.librepository.viewModel.post.PostViewModel;
import com.xy51.librepository.viewModel.publish.PublishViewModel;
import com.xy51.librepository.viewModel.user.UserViewModel;

import app.ui.glide.GlideApp;
import app.ui.click.callback.CommentActionListener;
import app.client.module.dialog.PostMoreDialog;
import app.ui.dialog.ReportDialog;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import app.media.MediaUtils2;
import app.common.base.util.TimeUtils;
import app.ui.util.glide.ImageLoader;
import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.UpdateDynamicEvent;
import app.common.base.storage.LocalStorage;
import common.lib.data.user.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class PostImageDetailFragment extends BaseFragment implements ResourceObserverCallback {
    /**
     * Bundle key for a parceled PostingBean; the push flag and post id travel under "falg" and
     * "postId".
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * The host activity, cast in onAttach and cleared in onDetach; like, follow and comment
     * actions are sent through it, and their outcomes return via optResponseListener.
     */
    public UserOptListener userOptListener;
    public FragmentPostImageDetailBinding binding;
    /**
     * Null until the post detail arrives, unless a posting was parceled in the arguments; comment
     * loading and most click handlers return early while it is null.
     */
    public PostingBean posting;
    public List<TopicBean> topics;
    public List<PostResBean> postResources;
    public PostDetailAdapter detailAdapter;
    /**
     * 1-based comment page: load-more increments it before requesting, a failed load-more
     * decrements it back, and refreshComments resets it to 1.
     */
    public int pageIndex = 1;
    /**
     * 1 means the viewer follows the author; onFollowSuccess flips it between 1 and 0.
     */
    public int followFlag;
    /**
     * 1 means the post is the viewer's own: the follow button is hidden and the more dialog is
     * told so.
     */
    public int meSelfFlag;

    public ImageView headerImage;
    public ImageView genderImage;

    public TextView followButton;
    public TextView nicknameView;
    public TextView timeView;
    public TextView topicView;
    public TextView contentView;
    /**
     * Comment being replied to, or null for a comment on the post itself; onInputDone sends type 3
     * or 1 accordingly.
     */
    public CommentShowBean replyTarget;
    public boolean replyToComment;
    /**
     * Preview list built in the same order as the post resource items, so an item's data position
     * indexes into it.
     */
    public ArrayList<ImageInfo> imageInfos;
    public List<ReportReasonBean> reportReasons;
    public CommentViewModel commentViewModel;
    public UserViewModel userViewModel;
    public PostViewModel postViewModel;
    public PublishViewModel publishViewModel;
    /**
     * Set only from a parceled posting when fromPush is true; sent with every comment request made
     * in push mode.
     */
    public int contentId;
    public int parentCommentId;
    public int commentCommentId;
    /**
     * Set after a successful comment so the next first-page result scrolls to the adapter's target
     * position, then cleared there.
     */
    public boolean scrollPending;
    public int pushType;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Read from the "falg" argument; it selects the longer requestComments overload and a scroll
     * toward the list end on each comment result.
     */
    public boolean fromPush;
    /**
     * -1 until read from the arguments; loadPostDetail requests this id as is.
     */
    public int postId = -1;

    /**
     * Registered in onVisible and removed in onInvisible, so results that arrive while the
     * fragment is hidden are not applied here.
     */
    public UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }

        @Override
        public void onCommentSuccess() {
            scrollPending = true;
            refreshComments();
        }

        @Override
        public void onFollowSuccess(int userId) {
            if (1 == followFlag) {
                followFlag = 0;
            } else {
                followFlag = 1;
            }
            updateFollowState();
        }

        @Override
        public void onFollowFail(String msg) {
            showToast(msg);
        }

        @Override
        public void onLikeSuccess(int id) {
            if (null != posting) {
                // Both reads of isLike see the unchanged posting, so the icon, flag and count move
                // together: not liked with 5 likes becomes liked with 6, liked with 6 becomes not
                // liked with 5.
                boolean liked = !posting.isLike();
                binding.ivLike.setSelected(liked);
                binding.tvLikeNum.setSelected(liked);

                liked = !posting.isLike();
                posting.setLike(liked);
                int step = !liked ? -1 : 1;
                posting.setLikeNum(posting.getLikeNum() + step);
                binding.tvLikeNum.setText(String.valueOf(posting.getLikeNum()));
            }
        }

        @Override
        public void onLikeFail(String msg) {
            showToast(msg);
        }

        @Override
        public void onCommentLikeSuccess(int id) {
            // Reloads comments from page 1 so the liked comment shows its new state.
            refreshComments();
        }

        @Override
        public void onCommentFail(String msg) {
            showToast(msg);
        }

        @Override
        public void onCommentLikeFail(String msg) {
            showToast(msg);
        }
    };

    public PostImageDetailFragment() {
        // Required empty public constructor
    }

    public static PostImageDetailFragment newInstance(PostingBean bean, boolean flag) {
        // Only the id, or -1 for a null bean, and the flag are passed; the bean itself is not
        // parceled.
        return newInstanceWithArgs(bean == null ? -1 : bean.getId(), null, flag);
    }

    public static PostImageDetailFragment newInstanceById(int postId) {
        return newInstanceWithArgs(postId, null, false);
    }

    public static PostImageDetailFragment newInstanceFromPosting(PostingBean postingBean) {
        return newInstanceById(postingBean == null ? -1 : postingBean.getId());
    }

    /**
     * Every factory ends here; ARG_PARAM1 is written even when postingBean is null.
     */
    public static PostImageDetailFragment newInstanceWithArgs(int postId, PostingBean postingBean, boolean flag) {
        PostImageDetailFragment fragment = new PostImageDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, postingBean);
        args.putBoolean("falg", flag);
        args.putInt("postId", postId);
        fragment.setArguments(args);
        return fragment;
    }

    // Lets the share click listener reach the inherited share action
    public static void requestShare(PostImageDetailFragment fragment, PostingBean bean) {
        fragment.sharePosting(bean);
    }

    /**
     * Returns true after starting login so callers can stop handling the click.
     */
    public final boolean checkNeedLogin(){
        if (isNotLogin()) {
            LoginActivity.startForResult(_mActivity);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement UserOptListener; any other host fails with a RuntimeException.
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            posting = getArguments().getParcelable(ARG_PARAM1);
            fromPush = getArguments().getBoolean("falg");
            postId = getArguments().getInt("postId");
            // A negative postId falls back to the parceled posting's id when one is present.
            if (posting != null && postId < 0) {
                postId = posting.getId();
            }
            // Push fields are copied only when a parceled posting is present.
            if (fromPush && posting != null) {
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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_image_detail, container, false);
        // initView reads binding, so it must run after the inflate above.
        initView();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter and its listeners and drops view references so they are not kept
        // past the view; detailAdapter stays null until onCreateView builds a new one.
        binding.rvContent.setAdapter(null);
        detailAdapter.removeAllHeaderView();
        detailAdapter.setCommentActionListener(null);
        detailAdapter.setOnItemClickListener(null);
        headerImage = null;
        genderImage = null;
        detailAdapter = null;

        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        userOptListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View models come first because both requests in loadData go through them, and the
        // observers bind to the view lifecycle owner, which exists only from here on.
        initViewModel();
        loadData();
    }

    public final void loadData() {
        loadPostDetail();
        loadReportReasons();
    }

    public final void initView() {
        // Sends the opposite of the current like state; the UI changes only when onLikeSuccess
        // reports back.
        View.OnClickListener listener = v -> {
            if (null == posting) {
                return;
            }
            int id = posting.getId();
            userOptListener.likePostingOrNot(id, !posting.isLike());
        };

        binding.layoutTitle.tvTitle.setText("动态详情");
        binding.layoutTitle.ivMore.setImageResource(R.drawable.ic_more_horiz_black_24dp);
        binding.layoutTitle.ivMore.setOnClickListener(v -> showMoreDialog());
        binding.ivLike.setOnClickListener(listener);
        binding.tvLikeNum.setOnClickListener(listener);

        binding.layoutTitle.ivBack.setOnClickListener(v -> _mActivity.onBackPressedSupport());

        binding.tvInput.setOnClickListener(new ShowInputPanelListener(this));
        binding.tvShare.setOnClickListener(new RefreshPostingClickListener(this));

        binding.ipvInput.setPanelViewListener(new InputPanelView.PanelViewListener() {
            @Override
            public void onInputDone(String content) {
                if (null == posting) {
                    return;
                }
                // Type 1 comments on the post; type 3 is used whenever a reply target was chosen
                // through onReply.
                int type = null == replyTarget ? 1 : 3;
                sendComment(type, posting.getId(), replyTarget, replyToComment,
                        content, userOptListener);
            }

            @Override
            public void onShowInput(boolean shouldShowEmotion, int panelHeight) {
                // The bottom bar is hidden while the emotion panel is shown and restored
                // otherwise.
                int vis = !shouldShowEmotion ? View.VISIBLE : View.GONE;
                binding.clInputBar.setVisibility(vis);
            }
        });

        // Inflated without a parent and added to the adapter as a header below, so these views
        // scroll with the list.
        View headerView = getLayoutInflater().inflate(R.layout.layout_post_header, null);
        followButton = headerView.findViewById(R.id.tv_follow);
        followButton.setOnClickListener(v -> {
            if (checkNeedLogin()) {
                return;
            }
            if (null == posting) return;
            // Asks for the opposite of the current follow state; followFlag changes only in
            // onFollowSuccess.
            boolean bAttention = 1 == followFlag;
            long userId = posting.getUserId();
            userOptListener.followPersonOrNot(userId, !bAttention);
        });
        nicknameView = headerView.findViewById(R.id.tv_nickname);
        timeView = headerView.findViewById(R.id.tv_time);
        headerImage = headerView.findViewById(R.id.iv_header);
        headerImage.setOnClickListener(v -> {
            if (null == posting) return;
            long userId = posting.getUserId();
            startFragment(PersonCardNewFragment.newInstance(userId));
        });
        genderImage = headerView.findViewById(R.id.iv_gender);
        topicView = headerView.findViewById(R.id.tv_topic);
        contentView = headerView.findViewById(R.id.tv_content);

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvContent.setLayoutManager(layoutManager);

        detailAdapter = new PostDetailAdapter();
        detailAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        detailAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Page is advanced before the request; the comment observer rolls it back on failure.
            ++pageIndex;
            loadComments();
        });
        detailAdapter.setCommentActionListener(new CommentActionListener() {
            @Override
            public void onUserClick(long userId) {
                startFragment(PersonCardNewFragment.newInstance(userId));
            }

            @Override
            public void onCommentClick(CommentShowBean bean, int position) {
                if (null == bean) {
                    return;
                }
                int id = bean.getId();
                startFragment(CommentDetailFragment.newInstanceById(id));
            }

            @Override
            public void onReply(CommentShowBean data, int position, boolean bComment) {
                // Stores the target for onInputDone, then opens the input and scrolls the replied
                // comment into view.
                replyTarget = data;
                replyToComment = bComment;

                binding.ipvInput.showPanel();
                binding.rvContent.smoothScrollToPosition(position);
            }

            @Override
            public void onLikeComment(int id, boolean bLike) {
                userOptListener.likeCommentOrNot(id, bLike);
            }
        });
        binding.rvContent.setAdapter(detailAdapter);
        detailAdapter.addHeaderView(headerView);
        // Load-more starts disabled, and refreshComments disables it again on every refresh.
        detailAdapter.getLoadMoreModule().setEnableLoadMore(false);

        detailAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<MultiItemEntity> datas = detailAdapter.getData();
            if (datas.isEmpty()) {
                return;
            }

            // Relies on resource items taking the first data positions in the same order as
            // imageInfos, so the position doubles as the preview index.
            MultiItemEntity entity = datas.get(position);
            if (!(entity instanceof PostResShowBean)) {
                return;
            }
            MediaUtils2.previewImages(_mActivity, imageInfos, position);
        });
    }

    public final void initViewModel() {
        commentViewModel = ViewModelProviders.of(this, viewModelFactory).get(CommentViewModel.class);
        getLifecycle().addObserver(commentViewModel);
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        getLifecycle().addObserver(userViewModel);
        postViewModel = ViewModelProviders.of(this, viewModelFactory).get(PostViewModel.class);
        getLifecycle().addObserver(postViewModel);
        publishViewModel = ViewModelProviders.of(this, viewModelFactory).get(PublishViewModel.class);
        getLifecycle().addObserver(publishViewModel);
        // An empty result posts an update event on "key_update_dynamic", hides the loading dialog
        // and closes the page; a result with data only closes the page.
        publishViewModel.getDeleteResult().observe(getViewLifecycleOwner(), new BaseObserver() {
            @Override
            public void onEmpty() {
                LiveDataBus.get().with("key_update_dynamic").setValue(new UpdateDynamicEvent("", 0, 0));
                hideLoading();
                closePage();
            }

            @Override
            public void onFailure(boolean errorNet, String errorString) {
                hideLoading();
            }

            @Override
            public void onLoading() {
                showLoading("删除中...");
            }

            @Override
            public void onSuccess(Object data) {
                closePage();
            }
        });
        commentViewModel.getCommentData().observe(getViewLifecycleOwner(), new BaseObserver<CommentData>() {
            @Override
            public void onEmpty() {
                // On a later page nothing more exists; on page 1 the comment list is cleared and
                // load-more ends.
                if (pageIndex > 1) {
                    detailAdapter.getLoadMoreModule().loadMoreEnd(false);
                } else {
                    detailAdapter.setComments(Collections.emptyList(), 0);
                    detailAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }

            @Override
            public void onFailure(boolean errorNet, String errorString) {
                // Only a failed load-more rolls back pageIndex; a failed first page leaves the
                // list as it was.
                if (pageIndex > 1) {
                    --pageIndex;
                    detailAdapter.getLoadMoreModule().loadMoreFail();
                }
            }

            @Override
            public void onSuccess(CommentData data) {
                if (fromPush) {
                    // For a push launch every comment result first scrolls toward the current end
                    // of the list.
                    binding.rvContent.scrollToPosition(detailAdapter.getItemCount());

                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.rvContent.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(detailAdapter.getItemCount(), 0);
                }
                boolean loadMore = pageIndex > 1;
                List<CommentBean> commentBeans = data.getCommentByResources();
                final int size = commentBeans == null ? 0 : commentBeans.size();
                // Comments shown so far, one less than the adapter's comment item count: with 11
                // items and a page of 10 out of 20 total, count is 10 and 10 + 10 >= 20 ends
                // load-more; a total of 0 never ends it here.
                int count = loadMore ? detailAdapter.getCommentItemCount() : 0;
                count = count > 0 ? count - 1 : 0;
                int total = data.getCommentCount();
                boolean loadEnd = total > 0 && count + size >= total;

                // An empty page ends load-more on later pages and clears the list on the first.
                if (null == commentBeans || commentBeans.isEmpty()) {
                    if (loadMore) {
                        detailAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        detailAdapter.setComments(Collections.emptyList(), 0);
                    }
                    return;
                }
                List<CommentShowBean> items = new ArrayList<>();
                for (CommentBean commentBean : commentBeans) {
                    CommentShowBean showBean = new CommentShowBean(commentBean);
                    showBean.build(_mActivity);
                    items.add(showBean);
                }
                if (loadMore) {
                    // Later pages append; the first page replaces the comments through setComments
                    // together with the total.
                    detailAdapter.addData(items);
                    if (loadEnd) {
                        detailAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        detailAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    detailAdapter.setComments(items, total);
                    if (scrollPending) {
                        scrollPending = false;
                        // A negative target position means no scroll.
                        int position = detailAdapter.getTargetPosition();
                        if (position >= 0) {
                            binding.rvContent.scrollToPosition(position);
                        }
                    }
                    if (loadEnd) {
                        detailAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                }
            }
        });

        postViewModel.getPostDetail().observe(getViewLifecycleOwner(), new BaseObserver<PostDetailFollowData>() {
            @Override
            public void onFailure(boolean errorNet, String errorString) {
                if (null != binding && null != binding.emptyView) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    binding.emptyView.showEmptyNoBtn(TextUtils.isEmpty(errorString) ? getResources().getString(R.string.txt_error_default) : errorString);
                }
            }

            @Override
            public void onEmpty() {
                onFailure(false, "");
            }

            @Override
            public void onSuccess(PostDetailFollowData data) {
                // posting must be stored before the show calls and refreshComments, because they
                // return early or read stale data while it is null or old.
                PostingBean posting = data.getPostingBean();
                if (null == posting) {
                    onFailure(false, "");
                    return;
                }
                binding.emptyView.setVisibility(View.GONE);
                PostImageDetailFragment.this.posting = posting;
                // The like state comes from the response's user flag, not from the bean itself.
                posting.setLikeFlag(data.getUserLikeFlag());
                followFlag = data.getFollowFlag();
                meSelfFlag = data.getMeSelfFlag();
                topics = data.getListByPostings();
                postResources = data.getPostResources();

                showPostInfo();
                updateFollowState();
                showTopics();
                showPostResources();
                // Comments are requested only once the post is known, since their requests need
                // posting's id.
                refreshComments();
            }
        });

        userViewModel.getReportReasons().observe(getViewLifecycleOwner(), new BaseObserver<List<ReportReasonBean>>() {
            @Override
            public void onFailure(boolean errorNet, String errorString) {
                showToast(errorString);
            }

            @Override
            public void onSuccess(List<ReportReasonBean> data) {
                reportReasons = data;
            }
        });
        // Overrides onChanged directly: loading states are ignored and a toast appears only when
        // the result status is 1.
        userViewModel.getReportResult().observe(getViewLifecycleOwner(), new BaseObserver<Object>() {
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Object>> resp) {
                if (null == resp) {
                    return;
                }
                Status status = resp.getStatus();
                if (Status.LOADING == status) {
                } else {
                    BaseResult<Object> baseResult = resp.getData();
                    if (null == baseResult) {
                        return;
                    }
                    if (1 == baseResult.getStatus()) {
                        showToast("举报成功");
                    }
                }
            }
        });
    }

    public final void loadComments() {
        if (null == posting) {
            return;
        }
        int id = posting.getId();
        long userId = UserManager.getInstance().getUserId();
        if (fromPush) {
            // Push launches pass the stored push fields so the request can target the notified
            // comment.
            commentViewModel.requestComments(userId, 1, id, pageIndex, commentCommentId, contentId, parentCommentId, pushType);
        } else {
            commentViewModel.requestComments(userId, 1, id, pageIndex);
        }
    }

    public final void showMoreDialog() {
        // The dialog is told whether the post is the viewer's own; delete sends the post id as a
        // string.
        PostMoreDialog dialog = new PostMoreDialog(_mActivity, meSelfFlag == 1,
                new PostMoreDialog.OnOptionListener() {
                    @Override
                    public void onReport() {
                        showReportDialog();
                    }

                    @Override
                    public void onShare() {
                        sharePosting(posting);
                    }

                    @Override
                    public void onDelete() {
                        publishViewModel.deletePosting("" + posting.getId());
                    }
                });
        dialog.show();
    }

    public final void showReportDialog() {
        // Does nothing until report reasons have loaded.
        if (null == reportReasons || reportReasons.isEmpty()) {
            return;
        }
        ReportDialog reportDialog = new ReportDialog(_mActivity, reportReasons);
        reportDialog.setOnReportListener((reportReasonBean, reportTxt) -> {
            if (null == posting) {
                showToast("数据错误");
                return;
            }
            // A report needs a chosen reason or typed text; with text only, the tag id sent is -1.
            if (null == reportReasonBean && TextUtils.isEmpty(reportTxt)) {
                showToast("请选择或者输入举报原因!");
            } else {
                int postId = posting.getId();
                int tagId = null == reportReasonBean ? -1 : reportReasonBean.getId();
                long userId = UserManager.getInstance().getUserId();
                userViewModel.report(2, -1, postId, tagId, userId, reportTxt);
                reportDialog.dismiss();
            }
        });
        reportDialog.show();
    }

    public final void refreshComments(){
        if (null == posting) {
            return;
        }
        // Resets paging to page 1 and disables load-more before asking for the first page again.
        pageIndex = 1;
        int id = posting.getId();
        long userId = UserManager.getInstance().getUserId();
        detailAdapter.getLoadMoreModule().setEnableLoadMore(false);
        if (fromPush) {
            commentViewModel.requestComments(userId, 1, id, pageIndex, commentCommentId, contentId, parentCommentId, pushType);
        } else {
            commentViewModel.requestComments(userId, 1, id, pageIndex);
        }
    }

    public final void updateFollowState() {
        // The label follows followFlag; INVISIBLE hides the button on one's own post while keeping
        // its layout space.
        String text = 1 == followFlag ? "已关注" : "关注";
        followButton.setText(text);
        if (1 == meSelfFlag) {
            followButton.setVisibility(View.INVISIBLE);
        } else {
            followButton.setVisibility(View.VISIBLE);
        }
    }

    public final void loadPostDetail() {
        long userId = UserManager.getInstance().getUserId();
        postViewModel.requestPostDetail(userId, postId);
    }

    public final void showPostInfo() {
        if (null == posting) {
            return;
        }
        updateFollowState();
        // Both like views share the selected state, so icon and count are highlighted together.
        binding.ivLike.setSelected(posting.isLike());
        binding.tvLikeNum.setSelected(posting.isLike());

        int likeNum = posting.getLikeNum();
        binding.tvLikeNum.setText(String.valueOf(likeNum));

        String nickName = posting.getNickName();
        nicknameView.setText(nickName);
        String timeStr = TimeUtils.formatTime(posting.getCreateTime());
        timeView.setText(timeStr);
        String textContent = posting.getTextContent();
        contentView.setText(textContent);
        // Posts without text hide the content view instead of showing an empty line.
        if (TextUtils.isEmpty(textContent)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }

        final int gender = posting.getGender();
        // Gender 1 picks the male icon and placeholder; every other value picks the female ones.
        boolean malePerson = 1 == gender;

        int genderRes = malePerson ? R.mipmap.icon_gender_boy : R.mipmap.icon_gender_girl;
        GlideApp.with(this).load(genderRes)
                .into(genderImage);

        int placeHolder = malePerson ? R.mipmap.icon_default_male : R.mipmap.icon_default_female;
        // Without a portrait URL the gender-based placeholder is shown instead.
        Optional<String> headerUrl = Optional.fromNullable(posting.getPortraitUrl());
        if (headerUrl.isPresent()) {
            ImageLoader.loadUrl(headerImage, headerUrl.get());
        } else {
            ImageLoader.loadResource(headerImage, placeHolder);
        }

        // Audit status 2 inflates and shows the audit notice stub.
        if (posting.getAuditStatus() == 2) {
            ViewStub viewStub = binding.getRoot().findViewById(R.id.viewstub_view_audit_status);
            View view = viewStub.inflate();
            view.setVisibility(View.VISIBLE);
        }
    }

    public final void loadReportReasons() {
        userViewModel.requestReportReasons();
    }

    public final void showPostResources() {
        // Builds the adapter items and imageInfos in one pass so their indexes stay aligned.
        imageInfos = new ArrayList<>();

        if (null != postResources && !postResources.isEmpty()) {
            List<MultiItemEntity> postResItems = new ArrayList<>();
            for (PostResBean postResBean : postResources) {
                postResItems.add(new PostResShowBean(postResBean));

                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(postResBean.getNarrowGraphPath());
                imageInfo.setOriginUrl(postResBean.getOriginalGraphPath());
                imageInfos.add(imageInfo);
            }
            detailAdapter.addData(postResItems);
            if (postResItems.size() > 0) {
                // The guide overlay is inflated only while the stored "guide_wallpaper" flag is
                // false, and the flag is set at once, so it appears a single time; a tap hides it,
                // and any exception is printed and ignored.
                try {
                    final String LOCAL_KEY = "guide_wallpaper";
                    boolean bShow = LocalStorage.getInstance().getBoolean(LOCAL_KEY);
                    if (!bShow) {
                        ViewStub viewStub = binding.getRoot().findViewById(R.id.viewstub_layout_guide_wallpaper);
                        View maskView = viewStub.inflate();
                        maskView.setOnClickListener(v -> {
                            maskView.setVisibility(View.GONE);
                        });
                        LocalStorage.getInstance().putBoolean(LOCAL_KEY, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The comment-count item is appended even when the post has no resources.
        detailAdapter.addData(new CommentCountBean(0));
    }

    public final void showTopics() {
        // The topic line is hidden for a null or empty list; an empty list still builds and sets
        // empty text.
        if (null == topics || topics.isEmpty()) {
            topicView.setVisibility(View.GONE);
        } else {
            topicView.setVisibility(View.VISIBLE);
        }
        if (null == topics) {
            return;
        }

        // Each name is followed by one space, so "A" and "BC" give "A BC ".
        StringBuilder builder = new StringBuilder();
        for (TopicBean topic : topics) {
            builder.append(topic.getName());
            builder.append(" ");
        }
        SpannableString spannableString = new SpannableString(builder);
        int count = topics.size();
        int color = getResources().getColor(R.color.colorPrimary);
        int position = 0;
        for (int i = 0; i != count; ++i) {
            TopicBean topic = topics.get(i);
            String topicTxt = topic.getName();
            int len = topicTxt.length();
            // An empty name still took one space character in the text, so the position skips it.
            if (0 == len) {
                position++;
                continue;
            }
            TopicClickSpan clickSpan = new TopicClickSpan(this, topic, color);
            // Spans cover only the name: for "A BC " the spans are 0–1 and 2–4, with position
            // moving to 2 and then 5.
            spannableString.setSpan(clickSpan,  position, position + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            position += len + 1;
        }
        // Without LinkMovementMethod the clickable spans would not receive taps.
        topicView.setMovementMethod(LinkMovementMethod.getInstance());
        topicView.setText(spannableString);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Paired with the removal in onInvisible so the host keeps this listener only while the
        // fragment is visible.
        userOptListener.addOptResponseListener(optResponseListener);
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        userOptListener.removeOptResponseListener(optResponseListener);
    }

}
