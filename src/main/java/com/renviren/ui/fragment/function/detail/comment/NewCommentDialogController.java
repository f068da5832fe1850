/*
 * Builds and drives a bottom-sheet comment panel. attach scopes a CommentViewModel to the
 * fragment, inflates the layout, wires the list, adapter and sheet behavior, then subscribes to
 * three LiveData results. Loading runs loadResourceWithPosting → reloadFirstPage →
 * requestComments. The page and commentCount fields are shared between the request side and the
 * observers, which fill the list, end paging, or roll the page back on failure. Likes and sent
 * comments go through the view model and reload page one on success. attach must run first, since
 * it sets activityRef, binding, bottomSheet and viewModel, which destroy later releases.
 */
package com.renviren.ui.fragment.function.detail.comment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.renviren.AppConstant;
import com.renviren.R;
import com.renviren.databinding.DialogBottomsheetNewBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.adapter.comment.CommentDialogAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.ui.dialog.CommentBottomSheetDialog;
import com.renviren.ui.dialog.InputTextMsgDialog;
import com.renviren.ui.fragment.creation.adapter.ComicCommentAdapter;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.viewModel.comment.CommentViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.pkg.CommentData;

import app.common.util.ToastUtils;
import app.ui.click.callback.CommentActionListener;
import app.ui.comment.sheet.DetailCallback;
import app.ui.misc.CommentScrollHelper;
import app.ui.misc.ScreenUtils2;
import app.comment.bind.CommentListUpdater;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import me.jessyan.autosize.utils.LogUtils;

/**
 * @description 评论的弹框的控制类
 */
public class NewCommentDialogController implements LifecycleObserver, AppConstant, OnLoadMoreListener, CommentDialogAdapter.AvatarClickListener {

    /**
     * Inflated sheet layout; null until initDialog runs.
     */
    public DialogBottomsheetNewBinding binding;
    public CommentBottomSheetDialog bottomSheet;
    /**
     * Replaced on every showInput call and nulled by releaseInputDialog.
     */
    public InputTextMsgDialog inputDialog;
    //滑动停靠的百分比
    public float slideOffset = 0;

    //总共的评论数
    public long commentCount = 0;

    //分页页码和每页数量
    public int page;
    /**
     * Size of the first-page request only; requestComments always asks for 20 on later pages.
     */
    public long pageSize = 20;

    //评论的资源
    public int resourceType = -1;
    /**
     * Nulled by destroy, after which requestComments and likeComment return without a request.
     */
    public CommentViewModel viewModel;
    public ComicCommentAdapter commentAdapter;
    public EmptyView emptyView;
    public DetailCallback callback;

    /**
     * The activity is held weakly; every use checks it through isActivityGone or reads it during
     * setup inside attach.
     */
    public WeakReference<AppCompatActivity> activityRef;
    /**
     * Set by onReplyClick; when sendComment gets a position of zero or more, it takes the ids for
     * the request from this comment.
     */
    public CommentShowBean currentComment;
    public boolean isReply = false;
    public CommentScrollHelper scrollHelper;
    /**
     * When true, showSheet opens the input dialog right after the sheet; showInput clears it.
     */
    public boolean isInputPending = false;

    /**
     * Order matters: activityRef must exist before initDialog inflates with it, and viewModel must
     * exist before observeData subscribes.
     */
    public NewCommentDialogController attach(ViewModelProvider.Factory factory, AppCompatActivity activity,
                                        BaseFragment baseFragment) {
        if (activity == null) throw new NullPointerException("activity not null");
        viewModel = new ViewModelProvider(baseFragment, factory).get(CommentViewModel.class);
        activityRef = new WeakReference<>(activity);
        initDialog();
        observeData(baseFragment);
        return this;
    }

    public final NewCommentDialogController initDialog() {
        binding = DialogBottomsheetNewBinding.inflate(LayoutInflater.from(activityRef.get()));
        // initBehavior comes last because it needs the parent that setContentView in initViews
        // gives the root view.
        initListeners();
        initViews();
        initBehavior();
        return this;
    }


    public final void initViews() {
        commentAdapter = new ComicCommentAdapter();
        emptyView = new EmptyView(activityRef.get());
        // The empty view carries a prompt to post the first comment and no button.
        emptyView.showEmptyNoBtn("第一条评论就在等你～～");
        binding.rvLists.setHasFixedSize(true);
        binding.rvLists.setLayoutManager(new LinearLayoutManager(activityRef.get()));
        // Item animations are turned off before the adapter is attached.
        disableItemAnimations(binding.rvLists);
        initAdapter();
        binding.rvLists.setAdapter(commentAdapter);
        bottomSheet = new CommentBottomSheetDialog(activityRef.get());
        bottomSheet.setContentView(binding.getRoot());
        bottomSheet.setCanceledOnTouchOutside(true);
    }

    public final void initListeners() {
        binding.ivClose.setOnClickListener(v -> bottomSheet.dismiss());
        // Position -1 marks a top-level comment, so sendComment takes its plain submitComment
        // branch.
        binding.layoutCommentEdit.setOnClickListener(v -> showInput(-1));

    }

    public final void initAdapter() {
        setupLoadMore();
        commentAdapter.setListener(new CommentActionListener() {
            @Override
            public void onCommentClick(CommentShowBean commentBean, int replyItemPosition) {
                // The sheet is closed before the comment id goes to the callback; with no
                // callback, the click does nothing.
                if (commentBean == null) return;
                final int id = commentBean.getId();
                if (callback != null) {
                    if (bottomSheet != null) {
                        bottomSheet.dismiss();
                    }
                    callback.onStateChanged(id);
                }

            }

            @Override
            public void onReplyClick(CommentShowBean commentBean, int commentPOS, boolean isReply) {
                // The comment and reply flag are saved for sendComment; showInput binds the
                // position into the new dialog's send listener.
                currentComment = commentBean;
                NewCommentDialogController.this.isReply = isReply;
                NewCommentDialogController.this.showInput(commentPOS);
            }

            @Override
            public void onLike(int commentPOS, boolean isLike) {
                NewCommentDialogController.this.likeComment(commentPOS, isLike);
            }

            @Override
            public void onCommentDelete(long concatId) {
                if (callback != null) {
                    if (bottomSheet != null) {
                        bottomSheet.dismiss();
                    }
                    callback.onTimeUpdated(concatId);
                }
            }
        });
        //列表的滑动辅助
        scrollHelper = new CommentScrollHelper();
        // The scroll helper is released and nulled in destroy.
        scrollHelper.attach(binding.rvLists);
    }

    /**
     * 设置加载更多
     */

    public final void setupLoadMore() {
        // The check on the existing load-more view keeps repeat calls, such as the one in
        // loadResourceWithPosting, from reinstalling the view and listener.
        if (commentAdapter == null) return;
        if (!commentAdapter.getLoadMoreModule().hasLoadMoreView()) {
            commentAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
            commentAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        }
    }

    public final void initBehavior() {
        // BottomSheetBehavior.from needs the dialog's sheet container that holds the root, so
        // binding must already be set as content.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) binding.getRoot().getParent());
        // The sheet first opens 500dp tall.
        behavior.setPeekHeight(ScreenUtils2.dp2px(500.0F));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                NewCommentDialogController.this.slideOffset = slideOffset;
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Slide offsets run from -1 (hidden) through 0 (collapsed); letting go at -0.3
                // settles below -0.28, so the sheet is forced hidden and then dismissed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    NewCommentDialogController.this.bottomSheet.dismiss();
                } else if (newState == BottomSheetBehavior.STATE_SETTLING
                        && slideOffset <= -0.28) {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
        });
    }

    /**
     * Stores the argument into commentType, not resourceType; requests and submissions send both
     * values.
     */
    public NewCommentDialogController setCommentType(int resourceType) {
        commentType = resourceType;
        return this;
    }

    public NewCommentDialogController loadForResource(int resourceType) {
        this.loadResourceWithPosting(resourceType, null);
        return this;
    }

    /**
     * Resets the count and first-page size and clears any shown comments. A non-null bean makes
     * the first request a filtered one built from that posting's ids.
     */
    public NewCommentDialogController loadResourceWithPosting(int eventType, PostingBean bean) {
        commentCount = 0;
        pageSize = 20;
        resourceType = eventType;
        if (bottomSheet != null) {
            // The sheet is given the same value that becomes resourceType.
            bottomSheet.setPosition(eventType);
        }
        if (commentAdapter.getData() != null && commentAdapter.getData().size() > 0) {
            commentAdapter.setList(new ArrayList<>());
        }
        setupLoadMore();
        reloadFirstPage(bean);
        return this;
    }

    public NewCommentDialogController self() {
        return this;
    }

    public final void reloadFirstPage(PostingBean postingBean) {
        page = 1;
        requestComments(postingBean);
    }

    /**
     * 重置分页，刷新第一页
     */
    public final void refresh() {
        page = 1;
        loadCurrentPage();
    }

    @Override
    public void onLoadMore() {
        // With commentCount 45 and 40 loaded, page goes from 2 to 3 and is fetched; once 45 are
        // loaded, paging is ended instead.
        if (commentCount <= getLoadedCount()) {
            commentAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            page = ++page;
            loadCurrentPage();
        }
    }


    public final void loadCurrentPage() {
        requestComments(null);
    }

    /**
     * 显示评论弹框
     */
    public void showSheet() {
        // The list is redrawn and the last drag offset cleared before showing, so a stale negative
        // offset cannot hide the sheet on its first settle.
        commentAdapter.notifyDataSetChanged();
        slideOffset = 0;
        bottomSheet.show();
        if (isInputPending) {
            showInput(-1);
        }
    }

    public final void showInputDialog() {
        inputDialog.show();
    }

    /**
     * Runs on ON_DESTROY once registered as a lifecycle observer. It drops every reference the
     * controller holds, closes the input dialog before the sheet, and leaves the controller
     * unusable until attach runs again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        LogUtils.d("NewCommentDialogController:: destroy");
        if (scrollHelper != null) {
            scrollHelper.release();
            scrollHelper = null;
        }
        callback = null;
        if (activityRef != null) activityRef.clear();
        viewModel = null;
        if (commentAdapter != null) {
            commentAdapter = null;
        }
        releaseInputDialog();
        releaseBottomSheet();
    }

    /**
     * Returns false only when a user is needed and a callback exists; the callback is reset and
     * the sheet closed. If no callback is set, it returns true even when a user is needed.
     */
    public final boolean checkLogin() {
        if (UserTokenManager.getInstance().needUser()) {
            if (callback!=null){
                callback.onReset();
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                return false;
            }else {
                return true;
            }
        }
        return true;
    }

    public final boolean isActivityGone() {
        return activityRef == null || activityRef.get() == null;
    }

    /**
     * The dismiss callback is cleared before the sheet is dismissed and cancelled.
     */
    public final void releaseBottomSheet() {
        if (bottomSheet != null) {
            bottomSheet.setDismissCallback(null);
            if (bottomSheet.isShowing()) {
                bottomSheet.dismiss();
            }
            bottomSheet.cancel();
            bottomSheet = null;
        }

    }

    public final void releaseInputDialog() {
        if (inputDialog != null) {
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
            inputDialog.cancel();
            inputDialog = null;
        }
    }

    /**
     * Returns 0 once destroy has nulled the adapter.
     */
    public final int getLoadedCount() {
        if (commentAdapter == null) return 0;
        return commentAdapter.getData().size();
    }

    //--------------------------------评论--------------------------------
    public final void requestComments(PostingBean paging) {
        long userId = UserTokenManager.getInstance().getId();
        if (viewModel == null) return;
        if (paging != null) {
            viewModel.loadFilteredComments(userId, commentType, resourceType, page, paging.getCommentCommentId(),
                    paging.getContentId(), paging.getParentCommentId(), paging.getPushType());
        } else {
            viewModel.loadCommentsWithPageSize(userId, commentType, resourceType, page, page > 1 ? 20 : pageSize);
        }
    }


    /**
     * 点赞评论
     *
     * @param commentPOS 评论位置
     * @param like       点赞/取消赞
     */
    public final void likeComment(int commentPOS, boolean like) {
        // The login check runs first, so a needed login stops the like before any request.
        if (!checkLogin()) return;
        long userId = UserTokenManager.getInstance().getId();
        if (viewModel == null) return;
        viewModel.likeComment(userId, commentPOS, like);
    }


    public final void observeData(BaseFragment baseFragment) {
        // Feeds the comment list; page decides whether a result is appended, ends paging or
        // replaces the list.
        viewModel.getCommentListData().observe(baseFragment, new BaseHttpObserver<CommentData>() {
            @Override
            public void onLoading() {
                showProgress(true);
            }

            @Override
            public void onComplete() {
                showProgress(false);
            }

            @Override
            public void onCacheError() {
                // A cache error on a later page only ends paging; on the first page it also
                // empties the list and shows a count of 0.
                if (commentAdapter.getLoadMoreModule() == null) return;
                if (page > 1) {
                    commentAdapter.getLoadMoreModule().loadMoreEnd(false);
                } else {
                    commentAdapter.setList(Collections.emptyList());
                    commentAdapter.getLoadMoreModule().loadMoreEnd(true);
                    commentCount = 0;
                    binding.tvCommentCount.setText("(" + commentCount + ")");
                }
            }

            @Override
            public void onSuccess(CommentData data) {
                //第一页时更新评论总数
                if (data.getCommentByResources() != null && page < 2) {
                    commentCount = data.getCommentCount();
                    binding.tvCommentCount.setText("(" + commentCount + ")");
                }
                if (isActivityGone()) return;
                // A page above 1 is passed as the append flag; page 1 results are passed as a
                // fresh list.
                CommentListUpdater.updateCommentList(activityRef.get(), commentAdapter, emptyView, data, page > 1);
            }

            @Override
            public void onError(boolean cache, String msg) {
                // Rolling back lets the next load-more retry the failed page: page 3 fails, page
                // becomes 2, and the next onLoadMore asks for 3 again.
                if (page > 1) {
                    page--;
                } else {
                    commentCount = 0;
                    binding.tvCommentCount.setText("(" + commentCount + ")");
                    commentAdapter.setList(Collections.emptyList());
                }
                if (commentAdapter.getLoadMoreModule() == null) return;
                commentAdapter.getLoadMoreModule().loadMoreFail();
            }

        });
        // Any successful like reloads page 1, so it is handled as a first page and the total count
        // is read again.
        viewModel.getLikeResult().observe(baseFragment, new BaseHttpObserver<Integer>() {

            @Override
            public void onSuccess(Integer next) {
                refresh();
            }

            @Override
            public void onCacheError() {
                // A cache error on a like shows a generic failure toast through onError.
                onError(false, "似乎出了点问题");
            }

            @Override
            public void onError(boolean cache, String msg) {
                ToastUtils.show(msg);
            }
        });
        // A submit's cache error counts as success and also triggers refresh.
        viewModel.getCommentSubmitResult().observe(baseFragment, new BaseHttpObserver<Object>() {


            @Override
            public void onLoading() {
                showProgress(true);
            }

            @Override
            public void onComplete() {
                showProgress(false);
            }

            @Override
            public void onCacheError() {
                onSuccess(null);
            }

            @Override
            public void onError(boolean cache, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(Object next) {
                refresh();
            }


        });

    }

    public final void showProgress(boolean visible) {
        binding.rlProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void showInput(int commentPOS) {
        isInputPending = false;
        if (isActivityGone()) return;
        releaseInputDialog();
        if (inputDialog == null) {
            inputDialog = new InputTextMsgDialog(activityRef.get(), R.style.dialog_center);
            inputDialog.setListener(new InputTextMsgDialog.TextMsgListener() {
                @Override
                public void onSend(String msg) {
                    NewCommentDialogController.this.sendComment(commentPOS, msg);
                }

                @Override
                public void onDismiss() {

                }
            });
        }
        showInputDialog();
    }

    /**
     * Login is checked before anything is sent. When commentPOS is zero or more, currentComment
     * must be set. For a reply, the target user id, the comment id and its parent id are sent with
     * mode 2. Otherwise the comment's own id is sent as parent, with -1 ids and mode 1. The type
     * becomes 3 whenever currentComment is set.
     */
    public final void sendComment(int commentPOS, String commentBody) {
        if (!checkLogin()) return;
        long userId = UserTokenManager.getInstance().getId();
        if (commentPOS >= 0) {
            long modeId;
            modeId = isReply ? (int) currentComment.getUserId() : -1;
            int commentId = isReply ? currentComment.getId() : -1;
            int parentId = isReply ? currentComment.getParentCommentId() : currentComment.getId();
            int commentType2RepTyp = currentComment == null ? commentType : 3;
            viewModel.submitCommentAt(userId, commentType2RepTyp, resourceType, parentId, modeId
                    , isReply ? 2 : 1, commentBody, commentId);
        } else {
            // A top-level comment has no parent and no target user, so both are sent as -1.
            viewModel.submitComment(userId, commentType, resourceType, -1, -1, 1, commentBody);
        }
    }

    /**
     * Default comment type sent with requests until setCommentType changes it.
     */
    public int commentType = 1;

    /**
     * With all durations at zero and change animations off, list updates redraw without animation.
     * The cast holds for the default animator, DefaultItemAnimator, which extends
     * SimpleItemAnimator.
     */
    public void disableItemAnimations(@Nullable RecyclerView recyclerView) {
        if (recyclerView == null) return;
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * The callback is passed to the sheet only if it already exists, so call this after attach.
     */
    public NewCommentDialogController setCallback(@Nullable DetailCallback callback0) {
        callback = callback0;
        if (bottomSheet != null) bottomSheet.setDismissCallback(callback0);
        return this;

    }

    @Override
    public void onAvatarClick(long userId) {
        if (callback != null) {
            callback.onTimeUpdated(userId);
            if (bottomSheet != null) {
                bottomSheet.dismiss();
            }
        }
    }
}
