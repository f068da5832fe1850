/*
 * Shows the detail page of an image post, with its author header, like and follow controls, topic
 * tags, picture list and comment list. The post id, two entry flags and an optional post bean
 * arrive as arguments; once the view exists, the fragment builds the views, binds the comment
 * model and three view models, requests the post detail and report reasons, and only then attaches
 * click listeners. The detail result replaces the held post bean and the follow and self flags,
 * and these in turn drive every later redraw of the header, likes, tags and images. Like and
 * follow requests go through the host activity's UserOptListener, and their results come back
 * through a response listener that is registered only while the fragment is visible.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.shinichi.library.bean.ImageInfo;

import com.renviren.R;
import com.renviren.databinding.FragmentPostV2ImageDetailBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.detail.comment.CommentDataModel;
import com.renviren.ui.fragment.function.topic.CommentDetailFragment;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.adapter.PostImageAdapter;
import com.renviren.ui.v2.circle.CircleDetailFragment;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.post.PostViewModel;
import com.renviren.viewModel.publish.PublishViewModel;
import com.renviren.viewModel.user.UserViewModel;
import com.renviren.widget.flow.FlowLayout;
import com.renviren.widget.flow.TagAdapter;
import com.xy51.libcommon.base.BaseResult;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.ReportReasonBean;
import com.xy51.libcommon.moduler.click.SingleClick;
import com.xy51.libcommon.pkg.PostDetailFollowData;
import com.xy51.librepository.api.Resource;
import com.xy51.librepository.api.Status;

import app.common.base.callback.ResourceObserverCallback;
import app.common.base.event.bus.LiveDataBus;
import app.common.base.event.bus.UpdateDynamicEvent;
import app.common.base.util.RichTextUtils;
import app.ui.dialog.MoreOptDialog;
import app.ui.dialog.ReportDialog;
import app.ui.comment.sheet.DetailCallback;
import app.ui.misc.ScreenUtils2;
import app.ui.misc.TimeUtils2;
import app.ui.util.glide.ImageLoader;
import app.media.MediaUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Click handling for every control is funnelled into onClick, and the comment model reports back
 * through the DetailCallback methods below.
 */
public class PostV2ImageDetailsFragment extends BaseFragment implements ResourceObserverCallback ,View.OnClickListener , DetailCallback{
    private FragmentPostV2ImageDetailBinding binding;
    public ViewModelProvider.Factory viewModelFactory;
    private PostViewModel postViewModel;
    private PublishViewModel publishViewModel;
    private UserViewModel userViewModel ;
    /**
     * Stays -1 until it is read from the arguments or taken from the bean in onCreate.
     */
    private int postId = -1;
    /**
     * Either flag makes initViews scroll to the comments and open the message dialog; flag alone
     * also passes the argument bean to the comment model.
     */
    private boolean flag, isCommentEnter;
    /**
     * Starts as the argument bean and is replaced by the server bean on each successful detail
     * load; likes, follows, reports and sharing all read it.
     */
    private PostingBean postingBean;
    /**
     * A value of 1 means the author is followed; it is set from the detail result and flipped
     * locally on each follow success.
     */
    private int followFlag;

    /**
     * Created in initImageAdapter and cleared in onDetach.
     */
    private PostImageAdapter imageAdapter;
    private CommentDataModel commentDataModel;

    public static PostV2ImageDetailsFragment newInstance(int postId) {
        return newInstance(postId, null, false, false);
    }

    public static PostV2ImageDetailsFragment createWithFlag(int postId, boolean isCommentEnter) {
        return newInstance(postId, null, false, isCommentEnter);
    }

    /**
     * A null bean gives post id -1, so the detail request is made with that id.
     */
    public static PostV2ImageDetailsFragment createWithBean(PostingBean bean, boolean flag) {
        return newInstance(bean != null ? bean.getId() : -1, bean, flag, false);
    }

    /**
     * The bundle keys written here are the same ones onCreate reads back.
     */
    public static PostV2ImageDetailsFragment newInstance(int postId, PostingBean bean, boolean isFlag, boolean isCommentEnter) {
        PostV2ImageDetailsFragment instance = new PostV2ImageDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("postId", postId);
        args.putBoolean("flag", isFlag);
        args.putBoolean("isCommentEnter", isCommentEnter);
        args.putParcelable("bean", bean);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must have been set by one of the factories above; a missing key falls back
        // to -1 or false.
        postId = getArguments().getInt("postId", -1);
        flag = getArguments().getBoolean("flag", false);
        isCommentEnter = getArguments().getBoolean("isCommentEnter", false);
        postingBean = getArguments().getParcelable("bean");
        // Takes the id from the bean only when the id argument is negative, e.g. postId -1 with a
        // bean of id 42 gives 42.
        if (postingBean != null && postId < 0) {
            postId = postingBean.getId();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPostV2ImageDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews creates imageAdapter, which setListeners needs, and
        // observeViewModels creates the view models and observers before loadData fires the
        // requests they answer.
        initViews();
        observeViewModels();
        loadData();
        setListeners();
    }

    /**
     * Both results arrive asynchronously through the observers registered in observeViewModels.
     */
    private void loadData() {
        loadPostDetail();
        loadReportReasons();
    }

    private List<ReportReasonBean> reportReasons;
    /**
     * Built in updateImageList in the same order as the adapter's list, so a clicked adapter
     * position indexes straight into it.
     */
    private ArrayList<ImageInfo> imageInfos; // 存储大图资料

    private void setListeners() {
        binding.layoutTitle.ivMore.setOnClickListener(this);
        binding.layoutTitle.ivBack.setOnClickListener(this);
        binding.includeUserInfoHead.itemTvFollow.setOnClickListener(this);
        binding.llLike.setOnClickListener(this);
        binding.includeUserInfoHead.itemIvHead.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
        binding.llComment.setOnClickListener(this);
        binding.includeCommonComment.tvComment.setOnClickListener(this);

        // 设置条目点击事件
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clicks before any image list has loaded do nothing, because imageInfos is still
            // null.
            if (imageInfos != null && !imageInfos.isEmpty()) {
                MediaUtils2.previewImages(_mActivity, imageInfos, position);
            }
        });
    }

    private void initImageAdapter() {
        binding.recyclerViewPicture.setLayoutManager(new LinearLayoutManager(_mActivity));
        imageAdapter = new PostImageAdapter();
        binding.recyclerViewPicture.setAdapter(imageAdapter);

        // 动画
        ViewCompat.animate(binding.recyclerViewPicture).alpha(0).setDuration(100).start();
    }

    private void initViews() {
        binding.layoutTitle.tvTitle.setText("");
        binding.layoutTitle.ivMore.setImageResource(R.drawable.ic_more_horiz_black_24dp);
        binding.includeUserInfoHead.layoutUserInfo.setPadding(0, 0, 0, ScreenUtils2.dp2px(12));
        // Hides the inline input and shows tv_comment as the tap target that opens the comment
        // dialog.
        binding.includeCommonComment.layoutInput.setVisibility(View.GONE);
        binding.includeCommonComment.tvComment.setVisibility(View.VISIBLE);
        initImageAdapter();

        // The scroll and dialog run 800 ms after this call, on the scroller's message queue.
        if (isCommentEnter || flag) {
            binding.scrollerLayout.postDelayed(() -> {
                binding.scrollerLayout.scrollToChild(binding.llCommentCount);
                showCommentDialog();
            }, 800);
        }
    }

    private PublishViewModel getPublishViewModel() {
        return publishViewModel;
    }

    private void observeViewModels() {
        commentDataModel = new CommentDataModel();
        binding.commentListView.setDataModel(commentDataModel);
        binding.commentListView.setOwner(this);

        // The comment model is bound first, then given type 1 and this fragment as callback, and
        // only then pointed at the post and loaded; the argument bean is passed only when flag is
        // true.
        commentDataModel.bind(viewModelFactory, _mActivity, this);
        commentDataModel.setCommentType(1);
        commentDataModel.setCallback(this);
        commentDataModel.setTargetAndLoad(
                postId, flag ? postingBean : null);
        // Fills both count labels, e.g. 7 gives "7" and "(7)"; a detail success also writes these
        // labels from the bean's comment count, so whichever update arrives last is what is shown.
        commentDataModel.commentCountLive.observe(this, n -> {
            binding.tvCommentCount.setText(String.valueOf(n));
            binding.tvCommentNum.setText(String.format("(%d)", n));
        });

        // viewModelFactory is a public field and must be set before onViewCreated, since the
        // provider is built from it here.
        ViewModelProvider provider = new ViewModelProvider(this, viewModelFactory);
        userViewModel =  provider.get(UserViewModel.class);
        postViewModel = provider.get(PostViewModel.class);
        publishViewModel = provider.get(PublishViewModel.class);

        // 删除
        getPublishViewModel().getDeleteResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<Object>() {
            @Override
            public void onLoading() {
                showDialog("删除中...");
            }

            // A cache error takes the same path as success.
            @Override
            public void onCacheError() {
                onSuccess(null);
            }

            // Broadcasts an update event on the "key_update_dynamic" bus key before closing this
            // page.
            @Override
            public void onSuccess(@Nullable Object response) {
                LiveDataBus.get().with("key_update_dynamic").setValue(new UpdateDynamicEvent("", 0,0));

                hideDialog();
                pop();
            }

            @Override
            public void onError(boolean isCache, @Nullable String message) {
                // The server message is ignored and one fixed toast is shown.
                hideDialog();
                showToast("帖子已被锁定, 无法删除");
            }
        });

        // 帖子信息
        postViewModel.getFollowResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<PostDetailFollowData>() {
            @Override
            public void onSuccess(@Nullable PostDetailFollowData response) {
                // A response without a post bean is treated as an error with an empty message,
                // which shows the default error text.
                if (null == response.getPostingBean() ) {
                    this.onError(false,"");
                    return;
                }
                PostDetailFollowData data = response;
                // 帖子信息
                getBinding().layoutEmpty.setVisibility(View.GONE);
                PostingBean postingBeanDb = data.getPostingBean();
                // Carries the comment, content, parent comment and push-type fields of the
                // argument bean over to the fresh server bean, so they are kept once the held bean
                // is replaced.
                if (postingBean != null && postingBeanDb != null) {
                    postingBeanDb.setCommentCommentId(postingBean.getCommentCommentId());
                    postingBeanDb.setContentId(postingBean.getContentId());
                    postingBeanDb.setParentCommentId(postingBean.getParentCommentId());
                    postingBeanDb.setPushType(postingBean.getPushType());
                }
                if (null != postingBeanDb){
                    postingBeanDb.setLikeFlag(data.getUserLikeFlag());
                }
                // From here on, postingBean is the server bean, so the comment count below and
                // updateUserInfo both read server data.
                setPostingBean(postingBeanDb);
                // 关注标签
                setFollowFlag(data.getFollowFlag());
                setMeSelfFlag(data.getMeSelfFlag());
                getBinding().tvCommentCount.setText(String.valueOf((postingBean == null) ? 0 : postingBean.getCommentNum()));
                getBinding().tvCommentNum.setText(String.format("(%d)", (postingBean == null) ? 0 : postingBean.getCommentNum()));
                updateUserInfo(data.getYfkjRenvirenUser());

                showImageList(data.getPostResources());
            }

            @Override
            public void onCacheError() {
                onError(false, "");
            }

            @Override
            public void onError(boolean isCache, @Nullable String message) {
                if (null != getBinding() && null != getBinding().layoutEmpty) {
                    getBinding().layoutEmpty.setVisibility(View.VISIBLE);
                    // An empty or null message falls back to txt_error_default.
                    getBinding().layoutEmpty.showEmptyNoBtn(
                            TextUtils.isEmpty(message) ? getResources().getString(R.string.txt_error_default) : message
                    );
                }
            }
        });

        // 举报理由
        userViewModel.getReportReasons().observe(getViewLifecycleOwner(), new BaseHttpObserver<List<ReportReasonBean>>() {
            @Override
            public void onSuccess(@Nullable List<ReportReasonBean> response) {
                // The list may be null; showReportDialog then simply does nothing.
                setReportReasons(response);
            }

            @Override
            public void onError(boolean isCache, @Nullable String message) {
                showError(message);
            }
        });

        // 举报
        userViewModel.getReportResult().observe(getViewLifecycleOwner(), new BaseHttpObserver<Object>() {
            // Overrides onChanged itself: null resources and LOADING are ignored, and a toast
            // appears only when the result status is 1, so other results stay silent.
            @Override
            public void onChanged(@Nullable Resource<BaseResult<Object>> resource) {
                if (null == resource) return;
                Status status = resource.getStatus();
                if (Status.LOADING == status) {
                    return;
                }
                BaseResult<Object> responseBaseResult = resource.getData();
                if (null == responseBaseResult) return;
                if (1 == responseBaseResult.getStatus()) {
                    showSuccess("举报成功");
                }
            }
        });
    }

    private void showCommentDialog() {
        binding.commentListView.setShowMsgDialog(true);
    }

    private int meSelfFlag;

    /**
     * The result of ensureLoggedIn is not used here.
     */
    @Override
    public void onReset() {
        ensureLoggedIn();
    }

    private void showMoreMenu() {
        // The dialog receives meSelfFlag == 1 as its boolean; onEdit opens the report dialog and
        // onReport shares the post.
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
                // 删除post
                getPublishViewModel().requestDelete(postId + "");
            }
        }).show();
    }

    /**
     * No dialog appears until report reasons have loaded with at least one entry.
     */
    private void showReportDialog() {
        if (reportReasons == null || reportReasons.isEmpty()) return;
        ReportDialog reportDialog = new ReportDialog(_mActivity, reportReasons);
        reportDialog.setReportListener((bean, reason) -> {
            if (null == postingBean) {
                showToast("数据错误");
                return;
            }
            // A chosen reason or typed text is required; on this and on a missing post the dialog
            // stays open.
            if (bean == null && TextUtils.isEmpty(reason)) {
                showToast("请选择或者输入举报原因!");
                return;
            }
            // Holds the chosen reason's id, or -1 when only free text was entered.
            int likeKey = ((bean == null) ? -1 : bean.getId());
            long userId = getUserId2();
            userViewModel.reportTipoff(
                    2,
                    -1,
                    postId,
                    likeKey,
                    userId,
                    reason
            );

            // The dialog closes as soon as the request is sent, before any result is known; the
            // outcome shows through the report observer.
            reportDialog.dismiss();
        });
        reportDialog.show();
    }

    private void refreshFollowButton() {
        // followFlag 1 gives "已关注", a selected state and gray text; any other value gives "关注"
        // with white text.
        boolean state = 1 == followFlag;
        String text = state ? "已关注" : "关注";
        binding.includeUserInfoHead.itemTvFollow.setText(text);
        binding.includeUserInfoHead.itemTvFollow.setSelected(state);
        binding.includeUserInfoHead.itemTvFollow.setTextColor(
                ContextCompat.getColor(_mActivity, state ? R.color.gray_BCBCBF : R.color.white)
        );
    }

    private void loadPostDetail() {
        long userId = getUserId2();
        // The result is delivered to the getFollowResult observer in observeViewModels.
        postViewModel.queryFollow(userId, postId);
    }

    private void loadReportReasons() {
        userViewModel.loadReportReasonsType2();
    }

    private UserOptListener userOptListener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement UserOptListener; any other host throws here.
        if (context instanceof UserOptListener) {
            this.userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UserOptListener");
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The response listener is registered only while the fragment is visible, so like and
        // follow results that arrive while it is hidden are not applied.
        userOptListener.addOptResponseListener(userOptResponseListener);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        userOptListener.removeOptResponseListener(userOptResponseListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        userOptListener = null;
        this.userOptListener = null;
        // The comment list is released and the binding unbound before binding is cleared.
        imageAdapter = null;
        binding.commentListView.release();
        if (null != this.binding) {
            this.binding.unbind();
            this.binding = null;
        }
    }

    private UserOptResponseListener userOptResponseListener = new UserOptResponseListener() {
        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }

        @Override
        public void onLikeSuccess(int postId) {
            // The post id argument is not read; the local like state is flipped and the count
            // adjusted, e.g. unliked with 10 likes becomes liked with 11.
            if (postingBean == null) return;
            postingBean.setLike(!postingBean.isLike());
            int likeNum = postingBean.getLikeNum() + (postingBean.isLike() ? 1 : -1);
            postingBean.setLikeNum(likeNum);
            refreshLikeCount(likeNum);
        }

        @Override
        public void onLikeFail(String msg) {
            showToast(msg);
        }

        @Override
        public void onFollowSuccess(int meSelfId) {
            // Flips between 0 and 1 whatever id is reported, then redraws the button.
            if (1 == followFlag) {
                followFlag = 0;
            } else {
                followFlag = 1;
            }
            refreshFollowState();
        }

        @Override
        public void onFollowFail(String msg) {
            showFollowFailure(msg);
        }
    };

    //防止快速点击
    @Override
    @SingleClick(300)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: {
                pop();
                break;
            }
            case R.id.iv_share: {
                // 分享
                sharePosting(postingBean);
                break;
            }
            case R.id.tv_comment:
                showCommentDialog();
                break;
            case R.id.iv_more:
                showMoreMenu();
                break;
            case R.id.ll_like: { // 点赞
                // A true result from ensureLoggedIn stops the action.
                if (ensureLoggedIn()) return;
                if (userOptListener == null) return;
                if (postingBean == null) return;
                // Asks for the opposite of the current like state; the local state changes only
                // when onLikeSuccess arrives.
                userOptListener.likePostingOrNot(postId, !postingBean.isLike());
                break;
            }

            case R.id.item_tv_follow: {
                if (ensureLoggedIn()) return;
                boolean followed = 1 == followFlag;
                if (userOptListener == null) return;
                if (postingBean == null) return;
                // Targets the post author and requests the inverse of the current follow state.
                userOptListener.followPersonOrNot(postingBean.getUserId(), !followed);
                break;
            }

            case R.id.ll_comment:
                // 滚动到评论数量处
                binding.scrollerLayout.scrollToChild(binding.llCommentCount);
                break;

            case R.id.item_iv_head: // 头像，用户中心
                // Opens the author's card only when ensureLoggedIn returns false and a post is
                // loaded.
                if (!ensureLoggedIn() && null != postingBean) {
                    start(PersonCardFragment.newInstance(postingBean.getUserId()));
                }
                break;
        }
    }

    private void refreshLikeCount(int likeNum) {
        updateLikeCount(likeNum);
    }

    /**
     * Opens a person card with the long value the comment model supplies.
     */
    @Override
    public void onTimeUpdated(long time) {
        start(PersonCardFragment.newInstance(time));
    }

    /**
     * Opens the comment detail page for the int value the comment model supplies.
     */
    @Override
    public void onStateChanged(int state) {
        start(CommentDetailFragment.newInstance(state));
    }

    private void refreshFollowState() {
        refreshFollowButton();
    }

    private void showSuccess(String msg) {
        showToast(msg);
    }

    private void showError(String errMsg) {
        showToast(errMsg);
    }

    private void showFollowFailure(String message) {
        showToast(message);
    }

    /**
     * A null or empty list leaves the tag layout's current adapter in place.
     */
    private void updateSubjectTags(List<PostingBean.SubjectListBean> subjectTypes) {
        if (subjectTypes == null || subjectTypes.isEmpty()) {
            return;
        }
        binding.tagFlowLayout.setAdapter(new TagAdapter<PostingBean.SubjectListBean>(subjectTypes) {
            @Override
            public View getView(FlowLayout parent, int position, PostingBean.SubjectListBean s) {
                // Inflates one tag view per subject, using the fragment's context cast to
                // Activity.
                View tagView = ((Activity) PostV2ImageDetailsFragment.this.getContext()).getLayoutInflater()
                        .inflate(R.layout.item_search_tag_name, binding.tagFlowLayout, false);
                TextView textView = tagView.findViewById(R.id.tv_tag);
                // Names go through RichTextUtils.format before display.
                textView.setText(RichTextUtils.format(s.getName()));

                return tagView;
            }
        });
        // A tap opens the circle page for the tapped subject's id; returning false in both
        // branches keeps the listener's result the same.
        binding.tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            PostingBean.SubjectListBean itemBean = subjectTypes.get(position);
            if (null == itemBean) {
                return false;
            }
            start(CircleDetailFragment.newInstance(itemBean.getId()));

            return false;
        });
    }

    private void showImageList(List<PostResBean> resPaths) {
        updateImageList(resPaths);
    }

    private void setReportReasons(List<ReportReasonBean> reportReasons) {
        this.reportReasons = reportReasons;
    }

    private PostingBean setPostingBean(PostingBean postingBean) {
        this.postingBean = postingBean;
        return postingBean;
    }

    private FragmentPostV2ImageDetailBinding getBinding()  {
        return binding;
    }

    private int setMeSelfFlag(int meSelfFlag) {
        this.meSelfFlag = meSelfFlag;
        return meSelfFlag;
    }

    private PostingBean getPostingBean() {
        return postingBean;
    }

    private int setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
        return followFlag;
    }

    /**
     * The icon and text color follow the bean's like state, while the number shown is the amount
     * passed in.
     */
    private void updateLikeCount(int amount) {
        PostingBean postingBean = getPostingBean();
        if (postingBean == null) return;

        boolean liked = postingBean.isLike();
        int likeButtonImageRes = liked ? R.mipmap.ic_like : R.mipmap.icon_post_item_like;
        getBinding().ivLike.setImageResource(likeButtonImageRes);
        getBinding().tvLikeCount.setText(String.valueOf(amount));

        Activity activity = _mActivity;
        // The color change is skipped when the fragment has no activity, but the icon and count
        // are already set.
        if (activity == null) return;

        int textColorRes = liked ? R.color.red_FD5F88 : R.color.gray_59595A;
        getBinding().tvLikeCount.setTextColor(ContextCompat.getColor(activity, textColorRes));
    }

    /**
     * Must run after the follow flag and post bean are stored, because it redraws from both.
     */
    private void updateUserInfo(PostDetailFollowData.PostingUserInfo data) {
        refreshFollowButton();

        // 个人信息
        if (null != data) {
            // Trims the tag text and hides the view when the result is empty.
            String userTag = data.getUserTagToString().trim();
            getBinding().includeUserInfoHead.tvUserTag.setText(userTag);
            if (TextUtils.isEmpty(userTag)) {
                getBinding().includeUserInfoHead.tvUserTag.setVisibility(View.GONE);
            }
        }

        PostingBean postingBean = getPostingBean();
        // Without a post bean, only the follow button and the user tag are updated.
        if (postingBean == null) return;

        updateLikeCount(getPostingBean().getLikeNum());

        // For example, 5 likes gives "等 5 人点了赞".
        getBinding().tvPostLikeCount.setText("等 " + getPostingBean().getLikeNum() + " 人点了赞");

        getBinding().includeUserInfoHead.tvNickname.setText(getPostingBean().getNickName());
        String date = TimeUtils2.formatTime(getPostingBean().getCreateTime(), TimeUtils2.getCurrentTime());
        // originalReprint 1 gives "发布于" and anything else "转载于"; the formatted time and "   浏览"
        // with the browse count follow, e.g. "发布于" plus the time plus "   浏览42".
        String source = (getPostingBean().getOriginalReprint() == 1 ? "发布于" : "转载于") + date;
        String browse = "   浏览" + getPostingBean().getBrowseCount();
        getBinding().tvPostDate.setText(source + browse);

        String text = getPostingBean().getTextContent();
        getBinding().tvDesc.setText(text);
        getBinding().tvDesc.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

        ImageLoader.load(getBinding().includeUserInfoHead.itemIvHead, getPostingBean().getPortraitUrl(), false);

        // auditStatus 2 inflates the audit ViewStub and shows it.
        if(getPostingBean().getAuditStatus()==2){
            ViewStub viewStub = getBinding().getRoot().findViewById(R.id.viewstub_view_audit_status);
            viewStub.inflate().setVisibility(View.VISIBLE);
        }
        List<PostingBean.SubjectListBean> subjectListBeans = getPostingBean().getSubjectList();
        // Tags are shown only for a non-empty subject list; otherwise the layout is hidden.
        if (subjectListBeans != null && subjectListBeans.size() > 0) {
            getBinding().tagFlowLayout.setVisibility(View.VISIBLE);
            updateSubjectTags(subjectListBeans);
        } else {
            getBinding().tagFlowLayout.setVisibility(View.GONE);
        }
        // The overlapping avatars show only when there is at least one liker portrait URL.
        List<String> likePortraitUrlList = getPostingBean().getLikePortraitUrlList();
        if (likePortraitUrlList != null && !likePortraitUrlList.isEmpty()) {
            getBinding().imageOverlapView.setVisibility(View.VISIBLE);
            getBinding().imageOverlapView.setData(likePortraitUrlList);
        } else {
            getBinding().imageOverlapView.setVisibility(View.GONE);
        }
    }

    private void updateImageList(List<PostResBean> imgList) {
        boolean isEmpty = imgList == null || imgList.isEmpty();
        // A null or empty list hides the pictures and leaves imageInfos as it was.
        if (isEmpty) {
            binding.recyclerViewPicture.setVisibility(View.GONE);
            return;
        }
        binding.recyclerViewPicture.setVisibility(View.VISIBLE);
        imageAdapter.setList(imgList);

        // 动画
        ViewCompat.animate(binding.recyclerViewPicture).alpha(1).setDuration(500).start();

        // 大图信息
        imageInfos = new ArrayList<>();
        for (PostResBean bean : imgList) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(bean.getNarrowGraphPath());
            info.setOriginUrl(bean.getOriginalGraphPath());
            imageInfos.add(info);
        }
    }
}
