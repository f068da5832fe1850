/*
 * Shows one image post in a single RecyclerView: a header with the author, follow button, time,
 * text and clickable topics, then the image rows, a comment count row and paged comments. onCreate
 * reads the arguments and onCreateView wires the views. onViewCreated registers the view-model
 * observers before initData sends the post and report-reason requests. The follow-state result
 * fills postingBean and binds the header and images, then reloads comments, which page through the
 * shared page counter. Likes, follows and comments go through the host's UserOptListener, and
 * their outcomes come back through optResponseListener only while the fragment is visible.
 */
package com.renviren.ui.fragment.function.post;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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

import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.google.common.base.Optional;
import com.renviren.R;
import com.renviren.databinding.FragmentPostImageDetailBinding;
import com.renviren.ui.adapter.post.PostDetailAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.CommentCountBean;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.ui.bean.PostResShowBean;
import com.renviren.ui.fragment.function.topic.CommentDetailFragment;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.comment.CommentViewModel;
import com.renviren.viewModel.post.PostViewModel;
import com.renviren.viewModel.publish.PublishViewModel;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.input.InputPanelView;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.CommentBean;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.ReportReasonBean;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.libcommon.pkg.CommentData;
import com.xy51.libcommon.pkg.PostDetailFollowData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import app.common.base.event.bus.UpdateDynamicEvent;
import app.base.core.util.PreferenceHelper;
import app.ui.util.glide.ImageLoader;
import app.ui.dialog.MoreOptDialog;
import app.ui.dialog.ReportDialog;
import app.ui.click.callback.CommentActionListener;
import app.ui.misc.TimeUtils2;
import app.ui.util.glide.ImageLoader;
import app.media.MediaUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PostImageDetailFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Argument keys written by newInstance and read back in onCreate: ARG_PARAM1 holds the
     * PostingBean, ARG_PARAM2 the from-push flag and POSTID the post id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "falg";
    private static final String POSTID = "postId";
    /**
     * Must be assigned before onViewCreated, since observeViewModels passes it to each
     * ViewModelProviders.of call.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public CommentViewModel commentViewModel;
    public UserViewModel userViewModel;
    public PostViewModel postViewModel;
    public PublishViewModel publishViewModel;
    public FragmentPostImageDetailBinding binding;
    /**
     * Rebuilt by bindImages in the same order as the image rows, so a row's index is also its
     * index here when the preview opens.
     */
    public ArrayList<ImageInfo> imageInfos;

    public PostingBean postingBean;

    /**
     * One-based comment page. Load-more increments it, reloadComments resets it to 1, and a failed
     * load-more decrements it. The observers use page > 1 to tell a load-more result from a first
     * page.
     */
    public int page = 1;
    /**
     * Stays -1 until onCreate reads the arguments; loadFollowState sends this value, not the
     * bean's id.
     */
    public int postId = -1;

    public List<PostResBean> postResources;
    public List<TopicBean> topics;
    public boolean isFromPush;
    /**
     * These four are copied from the bean in onCreate only for push launches, and otherwise stay
     * 0. loadFilteredComments receives them.
     */
    public int commentCommentId;
    public int contentId;
    public int parentCommentId;
    public int pushType;
    public PostDetailAdapter adapter;
    public List<ReportReasonBean> reportReasons;

    public TextView tvFollow;
    public TextView tvNickname;
    public TextView tvTime;
    public ImageView ivHeader;
    public ImageView ivGender;
    public TextView tvTopic;
    public TextView tvContent;

    /**
     * 关注状态 1已关注 0 未关注
     */
    public int followFlag;
    /**
     * 自己的标记 1本人 0非本人
     */
    public int meSelfFlag;
    /**
     * Set by onCommentSuccess and cleared by the next first-page comment result, which then
     * scrolls to the first comment.
     */
    public boolean needScrollToComment;
    /**
     * The host activity; onAttach requires it and onDetach clears it.
     */
    public UserOptListener userOptListener;

    /**
     * The comment being answered. Null means the input comments on the post itself, so onInputDone
     * sends type 1; otherwise it sends type 3.
     */
    public CommentShowBean replyComment;

    public boolean isReply;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement UserOptListener makes attaching fail at once with a
        // RuntimeException.
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UserOptListener");
        }
    }

    public PostImageDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Passes no bean, so onCreate keeps the postId argument and the push fields stay 0.
     */
    public static PostImageDetailFragment newInstance(int postId) {
        return newInstance(postId, null, false);
    }

    /**
     * Only the id is forwarded and the bean is not stored; a null bean gives postId -1.
     */
    public static PostImageDetailFragment newInstance(PostingBean postingBean) {
        return newInstance(postingBean == null ? -1 : postingBean.getId());
    }

    public static PostImageDetailFragment newInstance(int postId, PostingBean postingBean, boolean isfromPush) {
        PostImageDetailFragment fragment = new PostImageDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, postingBean);
        args.putBoolean(ARG_PARAM2, isfromPush);
        args.putInt(POSTID, postId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs the login check for the click listeners outside this class.
     */
    public static boolean isLoginRequired(PostImageDetailFragment fragment) {
        return fragment.ensureLoggedIn();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            postingBean = getArguments().getParcelable(ARG_PARAM1);
            isFromPush = getArguments().getBoolean(ARG_PARAM2);
            postId = getArguments().getInt(POSTID);
            // A negative id argument falls back to the bean's id; for example newInstance(-1,
            // bean, true) ends with postId = bean.getId().
            if (postingBean != null && postId < 0) {
                postId = postingBean.getId();
            }
            if (isFromPush && postingBean != null) {
                commentCommentId = postingBean.getCommentCommentId();
                contentId = postingBean.getContentId();
                parentCommentId = postingBean.getParentCommentId();
                pushType = postingBean.getPushType();
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_post_image_detail,
                container,
                false);
        // Runs after binding is assigned, because setupViews reads it throughout.
        setupViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and clearing its header and listeners drops the references that
        // the RecyclerView and the lambdas hold to this view. The adapter is nulled afterwards.
        // Observers tied to getViewLifecycleOwner stop delivering at this point as well.
        binding.rvContent.setAdapter(null);
        adapter.removeAllHeaderView();
        adapter.setListener(null);
        adapter.setOnItemClickListener(null);
        ivHeader = null;
        ivGender = null;
        adapter = null;
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        userOptListener = null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Registered only while visible, so operation results that arrive while the fragment is
        // hidden are not applied here.
        userOptListener.addOptResponseListener(optResponseListener);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are registered before initData sends requests, so the first results are
        // received.
        observeViewModels();
        initData();
    }

    public final void setupViews() {
        // Sends the opposite of the current like state; the icon and count change only in
        // onLikeSuccess.
        View.OnClickListener onLikeClickListener = v -> {
            if (postingBean == null) {
                return;
            }
            int activityId = postingBean.getId();
            boolean like = !postingBean.isLike();
            userOptListener.likePostingOrNot(activityId, like);
        };
        binding.layoutTitle.tvTitle.setText("动态详情");
        binding.layoutTitle.ivRight.setImageResource(R.drawable.ic_more_horiz_black_24dp);
        binding.layoutTitle.ivRight.setOnClickListener(v -> showMoreOptions());
        binding.ivLike.setOnClickListener(onLikeClickListener);
        binding.tvLikeNum.setOnClickListener(onLikeClickListener);
        binding.layoutTitle.ivBack.setOnClickListener(v -> _mActivity.onBackPressedSupport());
        binding.tvInput.setOnClickListener(new ReplyClickListener(this));
        binding.tvShare.setOnClickListener(new PostOptionClickListener(this));
        binding.ipvInput.setPanelViewListener(new InputPanelView.PanelViewListener() {
            @Override
            public void onInputDone(String content) {
                if (postingBean == null) {
                    return;
                }
                int type = replyComment == null ? 1 : 3;
                addComment(type, postingBean.getId(), replyComment, isReply, content,
                        userOptListener);
            }

            @Override
            public void onShowInput(boolean showPanel, int panelHeight) {
                // The bar stays hidden while the input panel is open, so only one input is on
                // screen.
                binding.clInputBar.setVisibility(showPanel ? View.GONE : View.VISIBLE);
            }
        });

        // Inflated without a parent and added to the adapter below with addHeaderView, so it
        // scrolls with the list.
        View header = getLayoutInflater().inflate(R.layout.layout_post_header, null);
        tvFollow = header.findViewById(R.id.tv_follow);
        // Stops when the login check returns true. Otherwise it asks for the opposite of
        // followFlag; the flag itself flips only in onFollowSuccess.
        tvFollow.setOnClickListener(v -> {
            if (ensureLoggedIn()) {
                return;
            }
            if (postingBean == null) {
                return;
            }
            boolean isFollow = 1 == followFlag;
            long userId = postingBean.getUserId();
            userOptListener.followPersonOrNot(userId, !isFollow);
        });
        tvNickname = header.findViewById(R.id.tv_nickname);
        tvTime = header.findViewById(R.id.tv_time);

        ivHeader = header.findViewById(R.id.iv_header);
        ivHeader.setOnClickListener(v -> {
            if (postingBean == null) {
                return;
            }
            PersonCardFragment cardFragment = PersonCardFragment.newInstance(postingBean.getUserId());
            start(cardFragment);
        });
        ivGender = header.findViewById(R.id.iv_gender);
        tvTopic = header.findViewById(R.id.tv_topic);
        tvContent = header.findViewById(R.id.tv_content);

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvContent.setLayoutManager(layoutManager);
        adapter = new PostDetailAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // The page is raised before the request; the comment-list onError lowers it again if the
        // request fails.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadComments();
        });
        adapter.setListener(new CommentActionListener() {
            @Override
            public void onReplyClick(CommentShowBean reply, int position, boolean isReply) {
                replyComment = reply;
                PostImageDetailFragment.this.isReply = isReply;
                binding.ipvInput.showPanel();
                binding.rvContent.smoothScrollToPosition(position);
            }

            @Override
            public void onLike(int id, boolean like) {
                userOptListener.likeCommentOrNot(id, like);
            }

            @Override
            public void onCommentClick(CommentShowBean comment, int position) {
                if (comment == null) {
                    return;
                }
                int commentId = comment.getId();
                CommentDetailFragment fragment = CommentDetailFragment.newInstance(commentId);
                start(fragment);
            }

            @Override
            public void onCommentDelete(long userId) {
                // Opens the person card for the user id given by the adapter.
                PersonCardFragment cardFragment = PersonCardFragment.newInstance(userId);
                start(cardFragment);
            }
        });
        binding.rvContent.setAdapter(adapter);
        adapter.addHeaderView(header);
        // Load-more starts off, and reloadComments turns it off again before each first-page
        // request.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        // bindImages appends the image rows before any comment rows, so data positions 0 to n-1
        // match imageInfos indexes 0 to n-1. Other row types are ignored.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<MultiItemEntity> data = this.adapter.getData();
            if (data.isEmpty()) {
                return;
            }
            MultiItemEntity bean = data.get(position);
            if (!(bean instanceof PostResShowBean)) {
                return;
            }
            MediaUtils2.previewImages(_mActivity, imageInfos, position);
        });
    }

    public final void observeViewModels() {

        commentViewModel = ViewModelProviders.of(this, viewModelFactory).get(CommentViewModel.class);
        userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
        postViewModel = ViewModelProviders.of(this, viewModelFactory).get(PostViewModel.class);
        publishViewModel = ViewModelProviders.of(this, viewModelFactory).get(PublishViewModel.class);
        // A successful delete, and also a cache error, broadcasts an UpdateDynamicEvent on
        // key_update_dynamic, hides the progress dialog and pops this fragment.
        publishViewModel.getDeleteResult().observe(getViewLifecycleOwner(), new BaseObserver<Object>() {
            @Override
            public void onCacheError() {
                onSuccess(null);
            }

            @Override
            public void onSuccess(Object data) {
                UpdateDynamicEvent updateDynamicEvent = new UpdateDynamicEvent("", 0, 0);
                LiveDataBus.get().with("key_update_dynamic").setValue(updateDynamicEvent);
                hideDialog();
                pop();
            }

            @Override
            public void onError(boolean bNetworkError, String msg) {
                hideDialog();
            }

            @Override
            public void onLoading() {
                showDialog("删除中...");
            }
        });
        commentViewModel.getCommentListData().observe(getViewLifecycleOwner(), new BaseObserver<CommentData>() {
            @Override
            public void onCacheError() {
                // On a first page the comments are cleared with total 0; on later pages load-more
                // is ended.
                if (page > 1) {
                    adapter.getLoadMoreModule().loadMoreEnd(false);
                } else {
                    adapter.setComments(Collections.emptyList(), 0);
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }

            @Override
            public void onSuccess(CommentData data) {
                // Push launches scroll to the end of the list so the pushed comments are in view.
                if (isFromPush) {
                    binding.rvContent.scrollToPosition(adapter.getItemCount());
                    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvContent.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(adapter.getItemCount(), 0);
                }
                boolean isLoadMore = page > 1;
                List<CommentBean> comments = data.getCommentByResources();
                // Worked example: getCommentCount2() returns 11, so loadedCount is 10. With 10 new
                // comments and a total of 20, 10 + 10 >= 20 makes noMore true. A total of 0 always
                // leaves noMore false.
                int localCount = comments == null ? 0 : comments.size();
                int orignCount = isLoadMore ? adapter.getCommentCount2() : 0;
                int loadedCount = orignCount <= 0 ? 0 : orignCount - 1;
                boolean hasCount = data.getCommentCount() > 0;
                int totalCount = data.getCommentCount();
                boolean noMore = hasCount && ((loadedCount + localCount) >= totalCount);
                if (comments == null || comments.isEmpty()) {
                    if (isLoadMore) {
                        adapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        adapter.setComments(Collections.emptyList(), 0);
                    }
                } else {
                    List<CommentShowBean> showBeans = new ArrayList<>();
                    for (CommentBean commentBean : comments) {
                        CommentShowBean showBean = new CommentShowBean(commentBean);
                        showBean.build(_mActivity);
                        showBeans.add(showBean);
                    }

                    // Load-more pages are appended. A first page instead replaces the comments and
                    // sets the total, and it ends load-more only when nothing is left.
                    if (isLoadMore) {
                        adapter.addData(showBeans);
                        if (noMore) {
                            adapter.getLoadMoreModule().loadMoreEnd(false);
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    } else {
                        adapter.setComments(showBeans, totalCount);
                        if (needScrollToComment) {
                            needScrollToComment = false;
                            int commentPos = adapter.getFirstCommentPosition();
                            if (commentPos >= 0) {
                                binding.rvContent.scrollToPosition(commentPos);
                            }
                        }
                        if (noMore) {
                            adapter.getLoadMoreModule().loadMoreEnd(false);
                        }
                    }
                }
            }

            @Override
            public void onError(boolean bNetworkError, String msg) {
                // Only load-more failures roll the page back and show a retry state; a failed
                // first page leaves the list as it is.
                if (page > 1) {
                    page -= 1;
                    adapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
        postViewModel.getFollowResult().observe(getViewLifecycleOwner(), new BaseObserver<PostDetailFollowData>() {
            @Override
            public void onCacheError() {
                // A cache error shows the empty view with the default error text, as a failed load
                // does.
                onError(false, "");
            }

            @Override
            public void onSuccess(PostDetailFollowData data) {
                if (data.getPostingBean() == null) {
                    onError(false, "");
                    return;
                }
                binding.emptyView.setVisibility(View.GONE);
                postingBean = data.getPostingBean();
                // The like state comes from its own field in the response, so it is copied onto
                // the new bean.
                postingBean.setLikeFlag(data.getUserLikeFlag());
                followFlag = data.getFollowFlag();
                meSelfFlag = data.getMeSelfFlag();
                topics = data.getListByPostings();
                postResources = data.getPostResources();
                // Order matters. The header binds first, and the images go in before comments so
                // that row positions match imageInfos. reloadComments runs last because it returns
                // early while postingBean is null.
                bindPost();
                updateFollowButton();
                bindTopics();
                bindImages();
                reloadComments();
            }

            @Override
            public void onError(boolean bNetworkError, String error) {
                // Returns without changes when binding or its empty view is null.
                if (binding == null || binding.emptyView == null) {
                    return;
                }
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.emptyView.showEmptyNoBtn(TextUtils.isEmpty(error) ? getResources().getString(R.string.txt_error_default) : error);
            }
        });
        userViewModel.getReportReasons().observe(getViewLifecycleOwner(), new BaseObserver<List<ReportReasonBean>>() {
            @Override
            public void onSuccess(List<ReportReasonBean> data) {
                reportReasons = data;
            }

            @Override
            public void onError(boolean bNetworkError, String msg) {
                showToast(msg);
            }
        });
        userViewModel.getReportResult().observe(getViewLifecycleOwner(), new BaseObserver<Object>() {
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Object>> status) {
                if (status == null) {
                    return;
                }
                Status resourceStatus = status.getStatus();
                if (Status.LOADING == resourceStatus) {
                    return;
                }
                BaseResult<Object> result = status.getData();
                if (result == null) {
                    return;
                }
                if (1 == result.getStatus()) {
                    showToast("举报成功");
                }
            }
        });
    }


    public UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onLikeSuccess(int id) {
            if (postingBean != null) {
                boolean like = !postingBean.isLike();
                binding.ivLike.setSelected(like);
                binding.tvLikeNum.setSelected(like);
                like = !postingBean.isLike();
                postingBean.setLike(like);
                // The count moves by one in the new direction; for example, a liked post with 5
                // likes becomes unliked with 4.
                int num = like ? 1 : -1;
                postingBean.setLikeNum(postingBean.getLikeNum() + num);
                binding.tvLikeNum.setText(String.valueOf(postingBean.getLikeNum()));
            }
        }

        @Override
        public void onLikeFail(String msg) {
            showToast(msg);
        }

        @Override
        public void onCommentSuccess() {
            needScrollToComment = true;
            reloadComments();
        }

        @Override
        public void onCommentFail(String msg) {
            showToast(msg);
        }

        @Override
        public void onFollowSuccess(int userId) {
            // The local flag is flipped on success instead of querying the follow state again.
            if (1 == followFlag) {
                followFlag = 0;
            } else {
                followFlag = 1;
            }
            updateFollowButton();
        }

        @Override
        public void onFollowFail(String msg) {
            showToast(msg);
        }

        @Override
        public void onCommentLikeSuccess(int id) {
            // Reloads the first page, so the page counter goes back to 1 and any load-more
            // progress is lost.
            reloadComments();
        }

        @Override
        public void onCommentLikeFail(String msg) {
            showToast(msg);
        }

        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }
    };


    /**
     * Fetches the current page. Push launches use the filtered request with the ids copied in
     * onCreate, and other launches use the plain request.
     */
    public final void loadComments() {
        if (postingBean == null) {
            return;
        }
        int postId = postingBean.getId();
        long userId = getUserId2();
        if (isFromPush) {
            commentViewModel.loadFilteredComments(userId, 1,
                    postId, page,
                    commentCommentId, contentId,
                    parentCommentId, pushType);
        } else {
            commentViewModel.loadResourceComments(userId, 1, postId, page);
        }
    }

    /**
     * 展示更多选项
     */
    public final void showMoreOptions() {
        boolean isOwn = meSelfFlag == 1;
        MoreOptDialog dialog = new MoreOptDialog(_mActivity,
                isOwn,
                new MoreOptDialog.OptionListener() {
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
                        // The id is sent as a string, and the deleteResult observer handles the
                        // outcome.
                        publishViewModel.requestDelete(postingBean.getId() + "");
                    }
                });
        dialog.show();
    }

    /**
     * 显示举报dialog
     */
    public final void showReportDialog() {
        // Shows no dialog until loadReportReasons has delivered a non-empty list.
        if (reportReasons == null || reportReasons.isEmpty()) {
            return;
        }
        ReportDialog dialog = new ReportDialog(_mActivity, reportReasons);
        dialog.setReportListener((reasonBean, content) -> {
            if (postingBean == null) {
                showToast("数据错误");
                return;
            }
            // A report needs a chosen reason or typed text. With text only, the reason id sent is
            // -1.
            if (reasonBean == null && TextUtils.isEmpty(content)) {
                showToast("请选择或者输入举报原因!");
            } else {
                int infoId = postingBean.getId();
                int reasonId = reasonBean == null ? -1 : reasonBean.getId();
                long userId = getUserId2();
                userViewModel.reportTipoff(2,
                        -1L, infoId, reasonId, userId, content);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void reloadComments() {
        if (postingBean == null) {
            return;
        }
        // Resets paging before the first-page request, and load-more stays off until the result
        // arrives.
        page = 1;
        int postId = postingBean.getId();
        long userId = getUserId2();
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        if (isFromPush) {
            commentViewModel.loadFilteredComments(userId, 1,
                    postId, page,
                    commentCommentId, contentId,
                    parentCommentId, pushType);
        } else {
            commentViewModel.loadResourceComments(userId, 1, postId, page);
        }
    }

    public final void updateFollowButton() {
        boolean isFollow = 1 == followFlag;
        String text = isFollow ? "已关注" : "关注";
        tvFollow.setText(text);
        // INVISIBLE on the user's own post hides the button but keeps its space in the layout.
        if (meSelfFlag == 1) {
            tvFollow.setVisibility(View.INVISIBLE);
        } else {
            tvFollow.setVisibility(View.VISIBLE);
        }
    }

    public final void initData() {
        loadFollowState();
        loadReportReasons();
    }

    public final void loadFollowState() {
        long userId = getUserId2();
        postViewModel.queryFollow(userId, postId);
    }

    public final void bindPost() {
        if (postingBean == null) {
            return;
        }
        updateFollowButton();
        binding.ivLike.setSelected(postingBean.isLike());
        binding.tvLikeNum.setSelected(postingBean.isLike());
        int likeNum = postingBean.getLikeNum();

        binding.tvLikeNum.setText(String.valueOf(likeNum));
        tvNickname.setText(postingBean.getNickName());
        String time = TimeUtils2.formatTime(postingBean.getCreateTime());
        tvTime.setText(time);
        String content = postingBean.getTextContent();
        tvContent.setText(content);
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
        }
        int gender = postingBean.getGender();
        // A gender value of 1 selects the boy icons; any other value selects the girl icons.
        boolean isBoy = 1 == gender;
        int resId = isBoy ? R.mipmap.icon_gender_boy : R.mipmap.icon_gender_girl;
        ImageLoader.with(this).load(resId).into(ivGender);


        int defaultImg = isBoy ? R.mipmap.icon_default_male : R.mipmap.icon_default_female;
        // Only a null URL falls back to the default avatar; any non-null URL, even an empty one,
        // is passed to loadUrl.
        if (Optional.fromNullable(postingBean.getPortraitUrl()).isPresent()) {
            ImageLoader.loadUrl(ivHeader, postingBean.getPortraitUrl());
        } else {
            ImageLoader.loadResource(ivHeader, defaultImg);
        }

        // Audit status 2 reveals the audit notice by inflating its ViewStub.
        if (postingBean.getAuditStatus() == 2) {
            ViewStub stub = binding.getRoot().findViewById(R.id.viewstub_view_audit_status);
            View root = stub.inflate();
            root.setVisibility(View.VISIBLE);
        }
    }

    public final void loadReportReasons() {
        userViewModel.loadReportReasonsType2();
    }

    public final void bindImages() {
        // A new list is built on each call and the rows are appended to the adapter; the count row
        // is added after them even when there are no images.
        imageInfos = new ArrayList<>();
        if (postResources != null && !postResources.isEmpty()) {
            List<PostResShowBean> showBeans = new ArrayList<>();
            for (PostResBean res : postResources) {
                PostResShowBean showBean = new PostResShowBean(res);
                showBeans.add(showBean);
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(res.getNarrowGraphPath());
                imageInfo.setOriginUrl(res.getOriginalGraphPath());
                imageInfos.add(imageInfo);
            }
            adapter.addData(showBeans);
            if (showBeans.size() > 0) {
                try {
                    // The wallpaper guide appears once; the preference is set as soon as it is
                    // shown. Exceptions are only logged, so a failure does not stop image binding.
                    boolean show = PreferenceHelper.getInstance().getBoolean("guide_wallpaper");
                    if (!show) {
                        ViewStub stub = binding.getRoot().findViewById(R.id.viewstub_layout_guide_wallpaper);
                        View root = stub.inflate();
                        root.setOnClickListener(v -> root.setVisibility(View.GONE));
                        PreferenceHelper.getInstance().putBoolean("guide_wallpaper", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        adapter.addData(new CommentCountBean(0));
    }

    public final void bindTopics() {
        if (topics == null || topics.isEmpty()) {
            tvTopic.setVisibility(View.GONE);
        } else {
            tvTopic.setVisibility(View.VISIBLE);
            // Names are joined with one space after each. Example: "A" and "BC" give "A BC ", with
            // spans [0,1) and [2,4). An empty name gets no span and only moves index past its
            // space.
            StringBuilder builder = new StringBuilder();
            for (TopicBean topic : topics) {
                builder.append(topic.getName())
                        .append(" ");
            }
            SpannableString spannableString = new SpannableString(builder);
            int topicCount = topics.size();
            int index = 0;
            int textColor = getResources().getColor(R.color.colorPrimary);
            for (int i = 0; i != topicCount; i++) {
                TopicBean topic = topics.get(i);
                int topicLength = topic.getName().length();
                if (topicLength == 0) {
                    index++;
                    continue;
                }
                final TopicSpan span = new TopicSpan(PostImageDetailFragment.this, topic, textColor);
                spannableString.setSpan(span, index, index + topicLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                index = index + 1 + topicLength;
            }
            // Without LinkMovementMethod, the TopicSpan clicks would not reach the spans.
            tvTopic.setMovementMethod(LinkMovementMethod.getInstance());
            tvTopic.setText(spannableString);
        }
    }

}
