/*
 * Drives a bottom-sheet comment list: it loads comments page by page through CommentViewModel,
 * flattens each top-level comment and its replies into one list shared with CommentDialogAdapter,
 * and handles likes, replies and new comments. Callers chain init, bindViewModel and setCallback,
 * then call setTargetAndReload with a target id and showSheet; release drops the lists and
 * dialogs. Results arrive through LiveData observers, which update totalCount, the comment lists
 * and the load-more state, and a successful submit reloads page one. Click handlers store
 * clickPosition and selectedComment, which the like and send paths read later.
 */
package app.ui.comment.sheet;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.renviren.R;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.adapter.comment.CommentDialogAdapter;
import com.renviren.ui.base.BaseActivity;
import com.renviren.ui.dialog.CommentBottomSheetDialog;
import com.renviren.ui.dialog.InputTextMsgDialog;
import com.renviren.viewModel.comment.CommentViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.CommentBean;
import com.xy51.libcommon.pkg.CommentData;
import com.xy51.librepository.BaseObserver;

import app.common.util.ToastUtils;
import app.ui.misc.CommentScrollHelper;
import app.ui.misc.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹窗评论列表的控制器（已废弃）。
 */
@Deprecated
public class CommentSheetController implements OnLoadMoreListener, CommentDialogAdapter.AvatarClickListener {

    /**
     * Flattened rows (top-level comments followed by their replies); the adapter is built on this
     * same list object, so changing it and calling notifyDataSetChanged updates the screen.
     */
    private List<MultiItemEntity> displayItems = new ArrayList<>();

    /**
     * Top-level comments loaded so far, in server order; rebuildItems derives displayItems from
     * it.
     */
    private List<CommentBean> comments = new ArrayList<>();

    private CommentBottomSheetDialog sheetDialog;
    private InputTextMsgDialog inputDialog;
    private CommentDialogAdapter adapter;
    private EmptyView emptyView;

    private RecyclerView recyclerView;
    private RelativeLayout progressContainer;
    private ProgressBar progressBar;

    private CommentScrollHelper recyclerHelper;

    /**
     * Last slide offset reported by the bottom sheet; negative while dragged below its peek
     * height, read when the sheet starts settling.
     */
    private float sheetSlideOffset = 0;

    /**
     * Total comment count reported by the server, compared with the number of displayed rows to
     * decide whether more pages exist.
     */
    private long totalCount = 0;

    /**
     * Grows in updateLoadMoreState to the number of displayed rows, so a page-one reload can
     * refetch everything already shown.
     */
    private long pageSize = 20;
    private long firstPageSize = 20;
    /**
     * Row to scroll to after a reply reloads the list, set in sendComment and clamped in
     * scrollToSelected.
     */
    private int scrollTargetPosition = 0;
    /**
     * Distance the list was scrolled up when the reply dialog opened; -1 means there is nothing to
     * scroll back.
     */
    private int pendingScrollY = 0;
    /**
     * Id of the item whose comments are shown; -1 until setTargetAndReload is called.
     */
    private int targetId = -1;
    /**
     * Adapter position of the last clicked row, where the like result writes the updated comment
     * back.
     */
    private int clickPosition;
    private CommentBean selectedComment;

    /**
     * One-based page number; onLoadMore raises it and appendComments lowers it again when a later
     * page comes back empty.
     */
    private int page = 1;
    private CommentViewModel viewModel;
    private DetailCallback callback;

    private void requestComments() {
        long userId = UserTokenManager.getInstance().getId();
        if (viewModel == null) return;
        // Page 1 uses pageSize, so a reload after replying can fetch everything already loaded in
        // one request. Later pages keep the size page 1 was loaded with, so they follow on from it.
        if (page <= 1) firstPageSize = pageSize;
        viewModel.loadCommentsWithPageSize(userId, 5, targetId, page, firstPageSize);
    }

    private void refresh() {
        page = 1;
        requestComments();
    }

    /**
     * Reverses the scroll done in openReplyDialog; setting pendingScrollY to -1 afterwards keeps a
     * second dismiss from scrolling again.
     */
    public void scrollToPendingPosition() {
        try {
            if (pendingScrollY > 0) {
                recyclerView.smoothScrollBy(0, -pendingScrollY);
                pendingScrollY = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resetting the offset keeps a stale negative value from the last drag from hiding the sheet
     * on its first settle.
     */
    public void showSheet() {
        adapter.notifyDataSetChanged();
        sheetSlideOffset = 0f;
        sheetDialog.show();
    }

    private void showInputDialog() {
        inputDialog.show();
    }

    @Override
    public void onLoadMore() {
        page++;
        requestComments();
    }

    /**
     * The edit box is disabled so taps fall through to its container, which opens the reply dialog
     * with no comment and position -1, making sendComment post a top-level comment.
     */
    private void bindViews(View contentView, AppCompatActivity activity) {
        ImageView ivClose = contentView.findViewById(R.id.dialog_bottomsheet_iv_close);
        recyclerView = contentView.findViewById(R.id.dialog_bottomsheet_rv_lists);
        final ConstraintLayout llEdit = contentView.findViewById(R.id.layout_comment_edit);
        final EditText editComment = contentView.findViewById(R.id.edit_comment);
        editComment.setClickable(false);
        editComment.setFocusable(false);
        editComment.setEnabled(false);
        progressContainer = contentView.findViewById(R.id.rl_progress);
        progressBar = contentView.findViewById(R.id.progressView);
        progressBar.setVisibility(View.VISIBLE);

        ivClose.setOnClickListener(v -> sheetDialog.dismiss());
        llEdit.setOnClickListener(v -> {
            openReplyDialog(activity, null, false, null, -1);
        });
    }

    // 重置状态并锁定目标
    public void setTargetAndReload(int id) {
        // 重置总数与分页大小
        totalCount = 0;
        // Back to the default page size, so a reload for a new target does not reuse a size grown
        // for the previous one.
        pageSize = 20;
        // 记录目标并定位
        targetId = id;
        if (sheetDialog != null) {
            sheetDialog.setPosition(id);
        }
        // 清空本地旧数据
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            comments.clear();
            displayItems.clear();
            adapter.notifyDataSetChanged();
        }
        // Re-registers the load-more view and listener if they are missing, then refresh loads
        // page one for the new target.
        ensureLoadMoreView();
        refresh();
    }

    private void setLoadingVisible(boolean visible) {
        if (progressContainer != null) {
            progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (progressBar != null) progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The dismiss callback is cleared first so closing the sheet here does not notify the
     * callback; the dialog is then dropped and recreated only by init.
     */
    private void dismissSheet() {
        if (sheetDialog != null) {
            sheetDialog.setDismissCallback(null);
            if (sheetDialog.isShowing()) sheetDialog.dismiss();
            sheetDialog.cancel();
            sheetDialog = null;
        }
    }

    private void dismissInputDialog() {
        if (inputDialog != null) {
            if (inputDialog.isShowing()) inputDialog.dismiss();
            inputDialog.cancel();
            inputDialog = null;
        }
    }

    private int getDisplayCount() {
        return displayItems == null ? 0 : displayItems.size();
    }

    /**
     * 检查登录状态；需要登录且有回调时通知回调并关闭弹窗。
     *
     * @return false 表示需要登录并已通知回调；否则 true
     */
    private boolean ensureLoggedIn() {
        // With no callback set, the login check is skipped and true is returned.
        if (UserTokenManager.getInstance().needUser() && callback != null) {
            callback.onReset();
            // 未登录直接关闭评论弹窗
            if (sheetDialog != null) {
                sheetDialog.dismiss();
            }
            return false;
        }
        return true;
    }

    /**
     * After this, comments is null, so later list results are ignored by appendComments and
     * updateLoadMoreState returns early; the dialogs are closed last.
     */
    public void release() {
        if (displayItems != null) {
            displayItems.clear();
            displayItems = null;
        }
        if (comments != null) {
            comments.clear();
            comments = null;
        }
        if (recyclerHelper != null) {
            recyclerHelper.release();
            recyclerHelper = null;
        }
        callback = null;
        viewModel = null;
        if (adapter != null) {
            adapter = null;
        }
        dismissInputDialog();
        dismissSheet();
    }

    /**
     * Registers all observers with the activity as lifecycle owner, so it should be called once,
     * before the first load.
     */
    public CommentSheetController bindViewModel(CommentViewModel vm, BaseActivity activity) {
        this.viewModel = vm;
        observeViewModel(activity);
        return self();
    }

    /**
     * Order matters: bindViews sets recyclerView, which initAdapter configures; initAdapter sets
     * the content view on the dialog, which gives contentView the parent that setupBottomSheet
     * reads.
     */
    public CommentSheetController init(AppCompatActivity activity) {
        final View contentView = View.inflate(activity, R.layout.dialog_bottomsheet, null);
        bindViews(contentView, activity);
        initAdapter(contentView, activity);
        setupBottomSheet(contentView);
        return self();
    }

    /**
     * Worked example: 35 rows displayed makes pageSize 35, while 15 rows leave it unchanged; with
     * totalCount 50, 35 rows allow more loading and 50 rows end it. Rows include replies, so both
     * comparisons count display rows, not top-level comments.
     */
    private void updateLoadMoreState(boolean result) {
        if (displayItems == null || adapter == null) return;
        final int totalDisplayed = getDisplayCount();
        pageSize = totalDisplayed <= 20 ? pageSize : totalDisplayed;
        boolean canLoadMore = totalCount > totalDisplayed;
        adapter.notifyDataSetChanged();
        if (!canLoadMore) {
            ensureLoadMoreView();
            adapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // result is true only after a full rebuild from index 0, so appending a later page does
        // not move the list.
        if (result) {
            scrollToSelected();
        }
    }

    private void initAdapter(View contentView, AppCompatActivity activity) {
        adapter = new CommentDialogAdapter(displayItems);
        emptyView = new EmptyView(activity);
        emptyView.showEmptyNoBtn("第一条评论就在等你～～");
        adapter.setEmptyView(emptyView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        configureItemAnimator(recyclerView);
        setupClickListeners(activity);
        recyclerView.setAdapter(adapter);

        sheetDialog = new CommentBottomSheetDialog(activity);
        sheetDialog.setContentView(contentView);
        sheetDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Example: with 10 rows, lastIndex is 9; a target of 12 is clamped to row 9 with
     * Integer.MIN_VALUE, which LinearLayoutManager treats as no offset and just brings the row
     * into view, while a target of 4 puts row 4 near the bottom at the list height minus 60
     * pixels. With no selected comment, the list goes to the top.
     */
    private void scrollToSelected() {
        if (displayItems == null || recyclerView == null) return;
        if (selectedComment != null) {
            try {
                int totalDisplayed = getDisplayCount();
                int lastIndex = totalDisplayed - 1;
                int position = scrollTargetPosition >= lastIndex ? lastIndex : scrollTargetPosition;
                int offset = scrollTargetPosition >= lastIndex ? Integer.MIN_VALUE : recyclerView.getHeight() - 60;
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, offset);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            recyclerView.scrollToPosition(0);
        }
    }

    private void ensureLoadMoreView() {
        if (adapter == null) return;
        // Guarded so the view and listener are installed once, however often this is called.
        if (!adapter.getLoadMoreModule().hasLoadMoreView()) {
            adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
            adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        }
    }

    private void setupBottomSheet(View contentView) {
        // A peek height equal to the screen height makes the sheet open fully expanded; the
        // content view's parent only exists after setContentView in initAdapter.
        final BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        mDialogBehavior.setPeekHeight((int) ScreenUtils2.getScreenHeight());
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View view, float slideOffset) {
                sheetSlideOffset = slideOffset;
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    sheetDialog.dismiss();
                } else if (newState == BottomSheetBehavior.STATE_SETTLING && sheetSlideOffset <= -0.28) {
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            }
        });
    }

    /**
     * like is the state to request, the opposite of the comment's current isLike value.
     */
    private void postCommentAction(final int commentId, final boolean like) {
        if (!ensureLoggedIn()) return;
        long userId = UserTokenManager.getInstance().getId();
        if (viewModel == null) return;
        viewModel.likeComment(userId, commentId, like);
    }

    private void observeViewModel(BaseActivity activity) {
        viewModel.getCommentListData().observe(activity, new BaseObserver<CommentData>() {
            @Override
            public void onSuccess(CommentData commentData) {
                // totalCount is stored before appending so updateLoadMoreState compares against
                // the fresh count.
                totalCount = commentData.getCommentCount();
                appendComments(commentData.getCommentByResources());
            }

            @Override
            public void onError(boolean isNetWorkError, String msg) {
                showEmptyOrErrorState(false, "似乎出了点问题");
                // Passing null runs the empty-result path, which ends load-more and, on a later
                // page, rolls the page number back.
                appendComments(null);
            }

            @Override
            public void onLoading() {
                setLoadingVisible(true);
            }

            @Override
            public void onComplete() {
                setLoadingVisible(false);
            }

            @Override
            public void onCacheError() {
                showEmptyOrErrorState(true, "");
                appendComments(null);
            }
        });

        viewModel.getLikeResult().observe(activity, new BaseObserver<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // The result value is not read; the like flag of selectedComment is toggled
                // locally and the count adjusted by one according to isLike after the toggle.
                final CommentBean comment = selectedComment;
                final List<CommentBean> comments = CommentSheetController.this.comments;
                final List<MultiItemEntity> commentItems = displayItems;
                final BaseQuickAdapter adapter = CommentSheetController.this.adapter;
                if (comment == null || comments == null || commentItems == null || adapter == null)
                    return;
                // 更新点赞状态
                int isLike = comment.getLikeFlag() == 1 ? 0 : 1;
                comment.setLikeFlag(isLike);
                // Type 1 is a top-level comment stored at comments[position]; any other type is a
                // reply stored at comments[position].getList()[childPosition], the indices set in
                // rebuildItems.
                if (comment.getItemType() == 1) {
                    comments.get(comment.getPosition()).setLikeFlag(comment.getLikeFlag());
                    comments.get(comment.getPosition()).setLikeNum(comment.getLikeNum() + (comment.isLike() ? 1 : -1));
                } else {
                    comments.get(comment.getPosition())
                            .getList()
                            .get(comment.getChildPosition())
                            .setLikeFlag(comment.getLikeFlag());
                    comments.get(comment.getPosition())
                            .getList()
                            .get(comment.getChildPosition())
                            .setLikeNum(comment.getLikeNum() + (comment.isLike() ? 1 : -1));

                }
                commentItems.set(clickPosition, comment);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(boolean isNetWorkError, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onCacheError() {
                onError(false, "似乎出了点问题");
            }
        });

        viewModel.getCommentSubmitResult().observe(activity, new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Reloads page one with the possibly grown pageSize so the new comment appears
                // together with everything already shown.
                refresh();
            }

            @Override
            public void onError(boolean isNetWorkError, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onLoading() {
                setLoadingVisible(true);
            }

            @Override
            public void onComplete() {
                setLoadingVisible(false);
            }

            @Override
            public void onCacheError() {
                onSuccess(null);
            }
        });
    }

    /**
     * 将新评论追加到列表末尾，并标准化展示项
     */
    protected void appendComments(List<CommentBean> data) {
        // For page one the list is replaced and rebuilt from index 0; for later pages the new
        // comments are added and only they are flattened, starting at the first new index (20
        // loaded plus 20 new starts at 20).
        if (displayItems == null) {
            displayItems = new ArrayList<>();
        }
        if (data != null && !data.isEmpty()) {
            if (this.comments != null) {
                if (page <= 1) {
                    this.comments.clear();
                }
                this.comments.addAll(data);
                rebuildItems(page > 1 ? this.comments.size() - data.size() : 0);
            }
        } else {
            // An empty page one ends loading with the end view hidden; an empty later page lowers
            // the page number so the next load-more asks for the same page again.
            if (adapter != null) {
                if (page <= 1) {
                    adapter.notifyDataSetChanged();
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    page -= 1;
                    adapter.getLoadMoreModule().loadMoreEnd(false);
                }
            }
        }
    }

    /**
     * positionCount is the running row count up to the last row of a comment's group: a first
     * comment with two replies gets 3 for all three rows, and a following comment without replies
     * gets 4. When appending, the count starts from the rows already shown so numbering stays
     * continuous.
     */
    protected void rebuildItems(int startIndex) {
        if (displayItems == null) displayItems = new ArrayList<>();
        if (startIndex <= 0) {
            displayItems.clear();
        }
        int count = getDisplayCount();
        for (int i = startIndex, size = comments.size(); i < size; i++) {
            final CommentBean comment = comments.get(i);
            // Skips null entries and objects already present in displayItems, so the same comment
            // is not shown twice.
            if (comment == null || displayItems.contains(comment)) continue;
            comment.setItemType(1);
            comment.setPosition(i);
            count += 1;

            final List<CommentBean> children = comment.getList();
            if (children != null && !children.isEmpty()) {
                int childCount = children.size();
                count += childCount;
                comment.setPositionCount(count);
                displayItems.add(comment);
                for (int j = 0, childSize = childCount; j < childSize; j++) {
                    CommentBean child = children.get(j);
                    child.setChildPosition(j);
                    child.setPosition(i);
                    child.setPositionCount(count);
                    child.setItemType(2);
                    displayItems.add(child);
                }
            } else {
                comment.setPositionCount(count);
                displayItems.add(comment);
            }
        }
        updateLoadMoreState(startIndex <= 0);
    }

    /**
     * empty selects the no-comments view; otherwise an error view is shown whose button reloads
     * page one.
     */
    private void showEmptyOrErrorState(boolean empty, String message) {
        if (emptyView == null) return;
        if (empty) {
            emptyView.showExpect("第一条评论就在等你～～");
        } else {
            emptyView.showError(message, v -> refresh());
        }
    }

    private void setupClickListeners(Context activity) {
        ensureLoadMoreView();
        // The view tag holds the row type: 1 is a top-level comment, 2 a reply and 4 triggers a
        // reload; the avatar check runs first because it returns before the tag is read.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            clickPosition = position;
            if (adapter.getData().get(position) instanceof CommentBean) {
                selectedComment = (CommentBean) adapter.getData().get(position);
            }

            if (view.getId() == R.id.iv_header) {
                if (callback != null) {
                    callback.onTimeUpdated(selectedComment.getUserId());
                    if (sheetDialog != null) sheetDialog.dismiss();
                }
                return;
            }

            int itemType = (Integer) view.getTag();
            switch (itemType) {
                case 2:
                    if (view.getId() == R.id.rl_group) {
                        openReplyDialog(activity, view, true, selectedComment, position);
                    } else if (view.getId() == R.id.ll_like) {
                        postCommentAction(selectedComment.getId(), !selectedComment.isLike());
                    }
                    break;
                case 1:
                    if (view.getId() == R.id.rl_group) {
                        // Top-level rows pass the parent view, whose top is used to scroll the row
                        // up while the reply dialog is open.
                        openReplyDialog(activity, (View) view.getParent(), false, selectedComment, position);
                    } else if (view.getId() == R.id.ll_like) {
                        postCommentAction(selectedComment.getId(), !selectedComment.isLike());
                    }
                    break;
                case 4:
                    refresh();
                    break;
            }
        });
        recyclerHelper = new CommentScrollHelper();
        recyclerHelper.attach(recyclerView);
    }

    /**
     * dismissInputDialog sets inputDialog to null, so a new dialog is always built here and its
     * listener captures this call's position and isSub.
     */
    private void openReplyDialog(Context activity, View view, boolean isSub, CommentBean comment, final int position) {
        if (!ensureLoggedIn()) return;
        dismissInputDialog();
        selectedComment = comment;
        pendingScrollY = -1;
        try {
            // Rows in the last six display positions are not scrolled, because the list cannot
            // move them much further up.
            if (view != null && position < getDisplayCount() - 6) {
                pendingScrollY = view.getTop();
                recyclerView.smoothScrollBy(0, pendingScrollY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (inputDialog == null) {
            inputDialog = new InputTextMsgDialog(activity, R.style.dialog_center);
            inputDialog.setListener(new InputTextMsgDialog.TextMsgListener() {
                @Override
                public void onSend(String msg) {
                    sendComment(position, isSub, msg);
                }

                @Override
                public void onDismiss() {
                    scrollToPendingPosition();
                }
            });
        }
        showInputDialog();
    }

    private void sendComment(int position, boolean isSub, String msg) {
        long userId = UserTokenManager.getInstance().getId();
        // A reply needs both a non-negative position and a selected comment; otherwise a top-level
        // comment on targetId is sent with -1 parent and reply ids.
        if (position >= 0 && selectedComment != null) {
            // Example: a group whose positionCount is 3 sets the scroll target to 4, later clamped
            // to the last row by scrollToSelected.
            scrollTargetPosition = selectedComment.getPositionCount() + 1;
            // For a reply to a reply, the parent is that reply's parent comment and replyId is the
            // user being answered; type 2 marks it, type 1 a direct reply.
            int parentId = isSub ? selectedComment.getParentCommentId() : selectedComment.getId();
            int replyId = isSub ? (int) selectedComment.getUserId() : -1;
            viewModel.submitComment(userId, 3, targetId, parentId, replyId, isSub ? 2 : 1, msg);
        } else {
            viewModel.submitComment(userId, 5, targetId, -1, -1, 1, msg);
        }
    }

    /**
     * Zero durations and no change animations make the notifyDataSetChanged calls used throughout
     * redraw rows instantly without a crossfade.
     */
    protected void configureItemAnimator(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * The dialog only receives the callback if it already exists, so this should be called after
     * init.
     */
    public CommentSheetController setCallback(DetailCallback callback) {
        this.callback = callback;
        if (sheetDialog != null) sheetDialog.setDismissCallback(callback);
        return self();
    }

    @Override
    public void onAvatarClick(long userId) {
        if (callback != null) {
            callback.onTimeUpdated(userId);
            if (sheetDialog != null) sheetDialog.dismiss();
        }
    }

    /**
     * Returns this so setup calls can be chained.
     */
    public CommentSheetController self() {
        return this;
    }
}
