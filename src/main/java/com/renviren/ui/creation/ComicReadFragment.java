/*
 * Shows one comic work as a vertical list of page images with its comments below, plus an author
 * bar with a follow button, a like count, a share button and a comment input. onCreateView asks
 * for the work detail. When the detail arrives, bindWorkInfo builds the adapters and fetchData
 * runs again; because workInfo is now set, that second call loads comment page 1 and the author's
 * info instead. Like, follow, comment and delete requests go through the host's UserOptListener,
 * and their results come back to optResponseListener, which updates the local like flag, follow
 * status and comment page. Scrolling and taps on pictures slide the title bar and bottom bar in
 * and out, except while the keyboard is open or while the bars must stay visible.
 */
package com.renviren.ui.creation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.renviren.R;
import com.renviren.databinding.FragmentComicReadBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.ui.creation.adapter.ComicBigPictureAdapter;
import com.renviren.ui.creation.adapter.ComicCommentAdapter;
import com.renviren.ui.function.person.PersonCardNewFragment;
import com.renviren.ui.function.topic.CommentDetailFragment;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.bean.creation.CreationComicPictureBean;
import com.xy51.libcommon.bean.creation.CreationDetailEntity;
import com.xy51.libcommon.bean.creation.CreationUserInfo;
import com.xy51.libcommon.pkg.CommentData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.comment.CommentViewModel;
import com.xy51.librepository.viewModel.creation.CreationViewModel;

import app.ui.click.callback.CommentActionListener;
import lib.app.ui.operation.KeyboardStateHelper;
import lib.app.ui.operation.OptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import lib.app.ui.post.helper.CommentListHelper;
import app.ui.misc.ScreenUtils2;
import app.ui.util.glide.ImageLoader;
import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;
import com.xy51.libcommon.moduler.click.SingleClick;
import app.common.base.util.view.input.KeyboardUtils;
import common.lib.data.user.UserManager;

import java.util.Collections;
import java.util.List;

/**
 * @Description: 作品（漫画）详情的阅读入页
 */
public class ComicReadFragment extends BaseFragment implements ResourceObserverCallback, OnLoadMoreListener, View.OnClickListener {

    /**
     * Bundle key written by newInstance and read back in initViews.
     */
    private static final String KEY_CREATION_ID = "creationId";

    private FragmentComicReadBinding binding;
    private ComicBigPictureAdapter pictureAdapter;
    private ComicCommentAdapter commentAdapter;
    private KeyboardStateHelper keyboardHelper;
    /**
     * Set true only in onKeyboardShow and false only in hideInputPanel; toggleBars does nothing
     * while it is true, and reply clicks only choose a new target while it is false.
     */
    private boolean inputVisible;   // 键盘是否唤起，包括回复的输入
    /**
     * Created lazily by showInputPanel and kept in a field so that onDetach and
     * onFragmentInvisible can remove it from the input view's message queue.
     */
    private Runnable showKeyboardTask = null;
    /**
     * 1-based comment page. onLoadMore increments it before requesting, a failed later page steps
     * it back, and fetchData and resetPageAndRequest reset it to 1.
     */
    private int pageIndex = 1;
    private BaseLoadMoreModule loadMoreModule;
    private EmptyView detailEmptyView, commentEmptyView;
    private CreationViewModel creationViewModel;
    private CommentViewModel commentViewModel;
    /**
     * When non-null, a send posts a reply (type 3) instead of a top-level comment (type 1).
     */
    private CommentShowBean replyTarget;
    private boolean replyEnabled;
    private UserOptListener userOptListener;
    /**
     * commentCount stays -1 until the first comment response; creationId stays -1 when no argument
     * was given.
     */
    private int commentCount = -1, creationId = -1;
    /**
     * 1 means the author is followed; every other value is treated as not followed.
     */
    private int followStatus;
    /**
     * Set by onCommentSuccess so that the next comment request shows the loading indicator and
     * clears the input, and hides the indicator when it finishes.
     */
    private boolean refreshPending;
    /**
     * headerHeight is measured after layout and is the distance the title bar collapses.
     */
    private int headerHeight,   // 顶部标题栏高度
            contentHeight; // 所有内容的高度
    /**
     * barVisible tracks whether the bars are shown; titleVisible says whether the bars must be
     * shown at the current scroll position.
     */
    private boolean barVisible = true, titleVisible = true;
    private CreateWorkListBean workInfo;
    /**
     * Like state as loaded with the work; the baseline for the like count after local flips.
     */
    private boolean likedAtLoad;

    private ViewModelProvider.Factory viewModelFactory;
    /**
     * The title layout's own params; toggleBars rewrites their height on every animation frame.
     */
    private ViewGroup.LayoutParams headerLayoutParams;

    public static ComicReadFragment newInstance(int creationId) {
        ComicReadFragment f = new ComicReadFragment();
        Bundle b = new Bundle();
        b.putInt(KEY_CREATION_ID, creationId);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement UserOptListener; any other host fails fast with a
        // RuntimeException.
        if (context instanceof UserOptListener)
            userOptListener = (UserOptListener) context;
        else throw new RuntimeException(context.toString() + " must implement UserOptListener");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order of the calls below matters: initViews reads creationId, initViewModels
        // attaches the observers before fetchData triggers the detail query, and at this point
        // workInfo is still null, so fetchData queries the detail.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comic_read, container, false);
        initViews();
        initViewModels();
        initKeyboardHelper();
        fetchData();
        return binding.getRoot();
    }

    private void initViews() {
        binding.tvTitle.setText("漫画");
        headerLayoutParams = binding.layoutTitle.getLayoutParams();
        // Posted so the height is read after layout; if it is still 0, 50dp is used instead.
        binding.layoutTitle.post(() -> {
            headerHeight = binding.layoutTitle.getHeight();
            if (headerHeight <= 0) headerHeight = ScreenUtils2.dp2px(50);
        });

        Bundle b = getArguments();
        creationId = b.getInt(KEY_CREATION_ID, -1);
        // With load false, the error view appears only when creationId < 0 and no work is loaded,
        // which means the fragment was created without an id.
        showLoadError(false, "", false);
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        userOptListener.addOptResponseListener(optResponseListener);
    }

    private void initViewModels() {
        // Both view models are built with the same factory, and both are added as lifecycle
        // observers of the fragment.
        commentViewModel = ViewModelProviders.of(this, viewModelFactory).get(CommentViewModel.class);
        creationViewModel = ViewModelProviders.of(this, viewModelFactory).get(CreationViewModel.class);
        getLifecycle().addObserver(commentViewModel);
        getLifecycle().addObserver(creationViewModel);
        observeViewModels();
        observeComments();
    }

    private void observeViewModels() {
        creationViewModel.getWorkDetail().observe(getViewLifecycleOwner(), new BaseObserver<CreationDetailEntity>() {
            @Override
            public void onSuccess(CreationDetailEntity detailEntity) {
                workInfo = detailEntity.getCreateWorkInfo();
                // A detail without work info or without resources goes through onEmpty, and from
                // there to onFailure(false, ""), which shows the "no resource" error.
                if (workInfo == null || detailEntity.getCreateWorkResources() == null) {
                    onEmpty();
                    return;
                }
                // The id in the response is overwritten with the id this fragment was opened with.
                workInfo.setId(creationId);
                // bindWorkInfo creates the adapters through setupAdapters, so pictureAdapter
                // exists before setList below.
                bindWorkInfo();
                // 获取评论和作者信息
                fetchData();
                List<CreationComicPictureBean> list = detailEntity.getCreateWorkResources();
                
                pictureAdapter.setList(list);

                // 漫画内容区高度：图片张数*(屏幕宽度/3*4)
                contentHeight = null == list ? 0 : (int) (ScreenUtils2.getScreenWidth() / 3f * 4f * list.size());
                // 内容高度不超过屏幕可见高度时，标题栏不随滚动隐藏
                titleVisible = (contentHeight <= ScreenUtils2.getScreenHeight() + ScreenUtils2.dp2px(50));
            }

            @Override
            public void onEmpty() {
                onFailure(false, "");
            }

            @Override
            public void onFailure(boolean loadError, String errorMsg) {
                showLoadError(loadError, errorMsg, true);
            }

            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
        creationViewModel.getUserInfo().observe(getViewLifecycleOwner(), new BaseObserver<CreationUserInfo>() {
            @Override
            public void onSuccess(CreationUserInfo userInfo) {
                binding.layoutUser.setVisibility(View.VISIBLE);
                binding.tvNickname.setText(userInfo.getNickname());
                ImageLoader.loadAvatar(binding.ivUserHead, userInfo.getPortraitUrl());
                // Stored so that updateFollowButton and the follow click can read it.
                followStatus = userInfo.getFollowFlag();
                updateFollowButton();
            }

            @Override
            public void onFailure(boolean loadError, String errorMsg) {
                binding.layoutUser.setVisibility(View.GONE);
            }

            @Override
            public void onEmpty() {
                binding.layoutUser.setVisibility(View.GONE);
            }
        });
    }

    private void observeComments() {
        commentViewModel.getCommentData().observe(getViewLifecycleOwner(), new BaseObserver<CommentData>() {
            @Override
            public void onEmpty() {
                // On the first page an empty result clears the list, and loadMoreEnd(true) hides
                // the end footer. On later pages the footer stays visible and shows that the end
                // has been reached.
                if (pageIndex <= 1) {
                    commentAdapter.setList(Collections.emptyList());
                    if (loadMoreModule == null) return;
                    loadMoreModule.loadMoreEnd(true);
                } else {
                    if (loadMoreModule == null) return;
                    loadMoreModule.loadMoreEnd(false);
                }
            }

            @Override
            public void onSuccess(CommentData commentData) {
                // Non-positive counts from the server keep the previous value, and the initial -1
                // is clamped to 0. Example: the first page reports 12, so 12 is kept; a later
                // response reporting 0 still shows 12.
                commentCount = commentData.getCommentCount() <= 0 ? commentCount : commentData.getCommentCount();
                commentCount = commentCount < 0 ? 0 : commentCount;
                // 帖子评论数量
                binding.tvCommentCount.setText(String.valueOf(commentCount));
                // 评论tab数量
                binding.tvCommentTabCount.setText("(" + commentCount + ")");

                // 加载评论列表
                CommentListHelper.setCommentData(activity,
                        commentAdapter, commentData, pageIndex > 1);
            }

            @Override
            public void onFailure(boolean loadError, String errorMsg) {
                // Stepping back lets the next onLoadMore retry the same page. A failure on page 1
                // leaves the list unchanged.
                if (pageIndex > 1) {
                    --pageIndex;
                    if (loadMoreModule == null) return;
                    loadMoreModule.loadMoreFail();
                }
            }

            @Override
            public void onLoading() {
                // Ordinary page loads stay silent; only the refresh after a sent comment shows
                // loading.
                if (!refreshPending) return;
                showLoading();
                // 清空输入内容
                if (null != binding)
                    binding.etComment.setText("");
            }

            @Override
            public void onFinish() {
                // The loading indicator is shown and hidden here only for the refresh that follows
                // a sent comment.
                if (refreshPending) {
                    refreshPending = false;
                    hideLoading();
                }
            }
        });
    }

    private void initKeyboardHelper() {
        // The send button is wired here instead of in setupListeners, so it already works before
        // the work detail has loaded.
        binding.tvCommentSend.setOnClickListener(this);
        keyboardHelper = new KeyboardStateHelper(activity,
                new KeyboardStateHelper.OnKeyboardStateListener() {
                    @Override
                    public void onKeyboardHide(int heightDiffer) {
                        hideInputPanel();
                    }

                    @Override
                    public void onKeyboardShow(int keyboardHeight) {
                        // Marks the input as open and lifts the bottom bar by 22dp above its
                        // resting place.
                        inputVisible = true;
                        ViewPropertyAnimatorCompat va = ViewCompat.animate(binding.layoutBottom);
                        va.translationY(-ScreenUtils2.dp2px(22)).setDuration(100).start();
                    }
                });
    }

    private void toggleBars(boolean animate) {
        // Returns without animating in three cases: the keyboard is open; the bars must stay and
        // already show; or the bars may hide and animate already equals barVisible. The scroll
        // listener passes false, so it hides the bars once and then stays still. A picture tap
        // passes !barVisible, so it always toggles while scrolled into the pages.
        if (inputVisible || (titleVisible && barVisible) || (!titleVisible && animate == barVisible)) return;
        ViewPropertyAnimatorCompat va = ViewCompat.animate(binding.layoutBottom);
        // Hiding slides the bottom bar down by its own height; showing returns it to 0.
        va.translationY(barVisible ? binding.layoutBottom.getHeight() : 0)
                .setDuration(300)
                .start();

        int start = barVisible ? 0 : -headerHeight,
                end = barVisible ? -headerHeight : 0;
        ObjectAnimator oa = ObjectAnimator.ofFloat(binding.layoutTitle, "translationY", start, end).setDuration(300);
        oa.addUpdateListener(animation -> {
            float v = (float) animation.getAnimatedValue();
            // The title bar's height follows its offset. Example: with headerHeight 150, hiding
            // animates v from 0 to -150, so the height goes from 150 to 0 and the content below
            // moves up with it.
            int h = (int) (v + headerHeight);
            headerLayoutParams.height = h;
            binding.layoutTitle.setLayoutParams(headerLayoutParams);
        });
        oa.start();
        // noinspection SimplifyBooleanExpression
        barVisible = true == barVisible ? false : true;
    }

    private void setupAdapters() {
        // Called from bindWorkInfo once the work detail is known.
        binding.rvPicture.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvComment.setLayoutManager(new LinearLayoutManager(activity));

        // 作品以及评论数据
        detailEmptyView = new EmptyView(activity);
        detailEmptyView.showExpect("此作品没有详情~");
        pictureAdapter = new ComicBigPictureAdapter();
        pictureAdapter.setEmptyView(detailEmptyView);
        binding.rvPicture.setAdapter(pictureAdapter);

        commentEmptyView = new EmptyView(activity);
        commentEmptyView.showExpect("快来评论吧~");
        commentAdapter = new ComicCommentAdapter();
        commentAdapter.setEmptyView(commentEmptyView);
        binding.rvComment.setAdapter(commentAdapter);

        // 评论加载更多
        loadMoreModule = commentAdapter.getLoadMoreModule();

        // 设置点击、加载更多及滚动监听
        setupListeners();
    }

    private void setupListeners() {
        binding.llFollow.setOnClickListener(this);
        binding.tvLikeCount.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
        binding.ivUserHead.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);

        if (loadMoreModule != null)
            loadMoreModule.setOnLoadMoreListener(this);
        commentAdapter.setListener(new CommentActionListener() {
            @Override
            public void onReplyClick(CommentShowBean comment, int position, boolean needReply) {
                // A new reply target is only taken while the input is closed. If the input is
                // already open, showInputPanel clears the target, so the next send is a plain
                // comment.
                if (!inputVisible) {
                    replyTarget = comment;
                    replyEnabled = needReply;
                }
                showInputPanel();
            }

            @Override
            public void onCommentClick(CommentShowBean comment, int position) {
                if (comment == null) return;
                int commentId = comment.getId();
                startFragment(CommentDetailFragment.newInstance(commentId));
            }

            @Override
            public void onUserClick(long userId) {
                startFragment(PersonCardNewFragment.newInstance(userId));
            }

            @Override
            public void onPraiseClick(int position, boolean praise) {
            }
        });

        // 滚动监听，动态显示/隐藏标题栏和底部栏
        binding.scrollView.setOnVerticalScrollChangeListener((v, scrollY, oldScrollY, maxScroll) -> {
            // Bars must show once the bottom of the viewport reaches the end of the pages.
            // Example: with contentHeight 4320 and a 2340px screen, that happens from scrollY
            // 1980.
            if (scrollY + ScreenUtils2.getScreenHeight() >= contentHeight) {
                // 已滚动到漫画内容底部
                titleVisible = true;
            } else {
                titleVisible = false;
            }

            // 靠近顶部时保持显示
            if (scrollY <= 50) {
                titleVisible = true;
            }

            if (titleVisible && barVisible) return;
            // Reached when the bars must show but are hidden, or may hide but are shown.
            toggleBars(false);
        });

        pictureAdapter.setOnItemClickListener((adapter, view, position) -> {
            toggleBars(!barVisible);
        });
    }

    private void fetchData() {
        // On the first call the detail is queried. Once the detail has loaded, page 1 of the
        // comments and the author info are loaded instead.
        if (workInfo != null) {
            pageIndex = 1;
            loadComments();

            // 获取用户信息
            fetchUserInfo();
        } else {
            creationViewModel.queryWorkDetail(creationId);
        }
    }

    private void fetchUserInfo() {
        // Requests the info of the work's author, not of the current user.
        creationViewModel.queryUserInfo(workInfo.getUserId());
    }

    private void bindWorkInfo() {
        if (workInfo == null) return;
        // Baseline used by onLikeSuccess to work out the displayed count.
        likedAtLoad = workInfo.isLike();

        binding.tvLikeCount.setText(String.valueOf(workInfo.getLikeNum()));
        updateLikeView(workInfo.getLikeNum());

        String title = (workInfo == null ? "漫画" : workInfo.getName());
        // An empty name falls back to the default title.
        if (TextUtils.isEmpty(title)) title = "漫画";
        binding.tvTitle.setText(title);

        // Adapters and all listeners other than send are set up only once the work is known.
        setupAdapters();
    }

    private void updateFollowButton() {
        // The label, the selected state and the plus icon all follow followStatus == 1.
        String text = 1 == followStatus ? "已关注" : "关注";
        boolean followed = 1 == followStatus;
        binding.tvFollow.setText(text);
        binding.llFollow.setSelected(followed);
        binding.ivFollow.setVisibility(followed ? View.GONE : View.VISIBLE);
    }

    private void updateLikeView(int likeCount) {
        // The icon and color follow the current like flag; the count is passed in separately
        // because onLikeSuccess adjusts it.
        boolean liked = workInfo.isLike();
        Drawable dr = getResources().getDrawable(liked ? R.mipmap.ic_like : R.mipmap.icon_post_item_like);
        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds must be set
        // first.
        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
        binding.tvLikeCount.setCompoundDrawables(dr, null, null, null);
        binding.tvLikeCount.setCompoundDrawablePadding(ScreenUtils2.dp2px(5));
        binding.tvLikeCount.setText(String.valueOf(likeCount));
        // The color needs a context, so it is skipped when the fragment is detached.
        if (activity == null) return;
        binding.tvLikeCount.setTextColor(ContextCompat.getColor(activity, !liked ? R.color.gray_79 : R.color.red_FD5F88));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        userOptListener = null;

        // 释放 Adapter 上的引用
        pictureAdapter = null;
        commentAdapter = null;

        if (keyboardHelper != null) {
            keyboardHelper.setListener(null);
            keyboardHelper = null;
        }
        if (null != binding) {
            if (null != showKeyboardTask) {
                // The posted task calls showKeyboard, which reads binding, so it is removed before
                // binding is cleared.
                binding.etComment.removeCallbacks(showKeyboardTask);
            }
            showKeyboardTask = null;

            binding.unbind();
            binding = null;
        }
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        // Paired with the registration in onFragmentVisible, so results only arrive while the
        // fragment is visible.
        userOptListener.removeOptResponseListener(optResponseListener);
        if (inputVisible) {
            // With the input open, showInputPanel clears the reply target and posts the show task,
            // hideInputPanel resets the state and lowers the bottom bar, and then the posted task
            // is removed so the keyboard does not reopen.
            showInputPanel();
            hideInputPanel();
            if (null != binding && null != showKeyboardTask)
                binding.etComment.removeCallbacks(showKeyboardTask);
        }
    }

    /**
     * 显示输入键盘
     */
    private void showInputPanel() {
        if (showKeyboardTask == null) {
            // Created once and reused, so the same Runnable can be removed later.
            showKeyboardTask = () -> showKeyboard();
        }
        if (null != binding) {
            // Calling this while the input is already open clears the reply target, so the panel
            // stays open for a plain comment.
            if (inputVisible) {
                replyTarget = null;
                replyEnabled = false;
            } else {
                binding.etComment.requestFocus();
            }
            // Posted so the keyboard is shown after the focus change has been processed.
            binding.etComment.post(showKeyboardTask);
        }
    }

    /**
     * 显示输入键盘
     */
    private void showKeyboard() {
        KeyboardUtils.showSoftInput(binding.etComment);
    }

    /**
     * 关闭输入面板
     */
    private void hideInputPanel() {
        // Also called from onKeyboardHide, so dismissing the keyboard always drops any reply
        // target.
        inputVisible = false;
        ViewPropertyAnimatorCompat va = ViewCompat.animate(binding.layoutBottom);
        va.translationY(0).setDuration(100).start();

        replyTarget = null;
        replyEnabled = false;
    }

    @SingleClick(300)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment_send:
                // requireLogin opens the login screen and returns true when no user is logged in.
                if (requireLogin()) return;
                String commentContent = binding.etComment.getText().toString();
                if (TextUtils.isEmpty(commentContent)) {
                    ToastUtils.show("请输入评论内容~");
                    return;
                }
                if (null == workInfo) return;
                // Type 3 posts a reply to replyTarget and type 1 a comment on the work's posting;
                // the result arrives at optResponseListener.
                sendComment(replyTarget != null ? 3 : 1,
                        workInfo.getPostingId(), replyTarget, replyEnabled, commentContent, userOptListener);
                break;
            case R.id.iv_share:
                // Sharing needs a valid creation id, a loaded work and a valid author id.
                if (creationId <= 0 || null == workInfo || workInfo.getUserId() <= 0) return;
                shareWork(workInfo);
                break;
            case R.id.tv_like_count:
                // 点赞
                if (requireLogin()) return;
                if (userOptListener != null)
                    userOptListener.likePostingOrNot(workInfo.getPostingId(), !workInfo.isLike());
                break;
            case R.id.ll_follow:
                if (requireLogin()) return;
                boolean followed = 1 == followStatus;
                if (userOptListener != null)
                    userOptListener.followPersonOrNot(workInfo.getUserId(), !followed);
                break;
            case R.id.iv_back:
                back();
                break;
            case R.id.iv_user_head:
                if (workInfo.getUserId() <= 0) return;
                startFragment(PersonCardNewFragment.newInstance(workInfo.getUserId()));
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onFailure in the comment observer steps it back.
        ++pageIndex;
        loadComments();
    }

    private void loadComments() {
        // Needs workInfo to be loaded for its posting id; it is only reached after the detail has
        // arrived.
        long userId = UserManager.getInstance().getUserId();
        int pageType = 1;
        commentViewModel.requestComments(userId, pageType, workInfo.getPostingId(), pageIndex);
    }

    private void showLoadError(boolean login, String msg, boolean load) {
        // Shown when load is true, or when there is no creation id and no work. The login flag
        // chooses the network-error message over the generic one.
        if (load || (creationId < 0 && workInfo == null)) {
            binding.emptyView.setVisibility(View.VISIBLE);
            if (login) {
                binding.emptyView.showNetworkError(TextUtils.isEmpty(msg) ? "网络异常~" : msg);
            } else {
                binding.emptyView.showError(TextUtils.isEmpty(msg) ? "很抱歉! 暂无资源内容~" : msg);
            }
        }
    }

    private boolean requireLogin() {
        if (isNotLoggedIn()) {
            LoginActivity.startForResult(activity);
            return true;
        }
        return false;
    }

    private void resetPageAndRequest() {
        // Reloading from page 1 replaces the list, so sent or deleted comments show up at once.
        pageIndex = 1;
        loadComments();
    }

    private final OptResponseListener optResponseListener = new OptResponseListener() {
        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(activity);
        }

        @Override
        public void onCommentSuccess() {
            // Keeps the panel open and clears any reply target, ready for a new plain comment.
            if (inputVisible) {
                showInputPanel();
            }
            // Makes the reload below show loading and clear the input field.
            refreshPending = true;
            resetPageAndRequest();
            showToast("评论成功");
        }

        @Override
        public void onCommentError(String msg) {
            showToast(msg);
        }

        @Override
        public void onDeleteCommentSuccess(int id) {
            resetPageAndRequest();
        }

        @Override
        public void onDeleteCommentError(String msg) {
            showToast(msg);
        }

        @Override
        public void onFollowError(String msg) {
            showToast(msg);
        }

        @Override
        public void onLikeSuccess(int id) {
            // The flip is local. The count shown is the stored likeNum adjusted by how the like
            // state differs from the one loaded with the work.
            workInfo.setLike(!workInfo.isLike());
            // Example: loaded with 10 likes, not liked. A like shows 11 (change 1), and an unlike
            // shows 10 again (change 0). If the work was loaded as liked, an unlike shows 9.
            int change = (workInfo.isLike() ? 1 : 0) - (likedAtLoad ? 1 : 0);
            updateLikeView(workInfo.getLikeNum() + change);
        }

        @Override
        public void onLikeError(String msg) {
            showToast(msg);
        }

        @Override
        public void onFollowSuccess(int id) {
            // The success is taken as a toggle of the current status rather than read from the
            // response.
            if (1 == followStatus)
                followStatus = 0;
            else followStatus = 1;
            updateFollowButton();
        }
    };
}
