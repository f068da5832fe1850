/*
 * Shows the comments for the video whose id is held in AlbumVideoDetailPlayFragment.currentVideoId
 * as a paged list under a header with the total count, and lets the user post comments, reply and
 * like. Requests go out through CommentViewModel, and three LiveData observers registered in
 * observeViewModels render the list, react to likes and react to submitted comments. The host must
 * implement UserOptListener, and onCreateView builds the adapter and observers before
 * onViewCreated asks for the first page. Results are drawn only after bindVideoInfo has supplied
 * the tab titles and navigator adapter. Until then every page shows the empty prompt instead.
 */
package com.renviren.ui.fragment.function.album;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentAlbumVideoDetailCommentBinding;
import com.renviren.databinding.ItemAlbumVideoCommonHeadBinding;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.adapter.comment.CommentAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.ui.dialog.InputTextMsgDialog;
import com.renviren.ui.fragment.function.topic.CommentDetailFragment;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.comment.CommentViewModel;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.CommentBean;
import com.xy51.libcommon.pkg.CommentData;
import com.xy51.libcommon.pkg.VideoInfoBean;
import com.xy51.librepository.BaseObserver;

import app.common.base.callback.ResourceObserverCallback;
import app.common.lib.util.SpanTextBuilder;
import app.common.util.ToastUtils;
import app.ui.misc.LoadMoreListHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

/**
 * 专辑视频详情页，内容区域评论Fragment
 */
public class AlbumVideoDetailCommentFragment extends BaseFragment implements ResourceObserverCallback, OnLoadMoreListener {
    /**
     * Created in observeViewModels with viewModelFactory, so the factory must be set before
     * onCreateView runs.
     */
    private CommentViewModel commentViewModel;
    private FragmentAlbumVideoDetailCommentBinding binding;
    private CommentAdapter commentAdapter;
    /**
     * Set from the isReplyBean flag when a reply button is tapped; no code here reads it back.
     */
    private boolean loadingFlag;
    private List<CommentBean> comments = new ArrayList<>();
    private InputTextMsgDialog inputDialog;
    /**
     * Distance the list was scrolled to bring the tapped row into view; -1 or 0 means there is
     * nothing to undo.
     */
    private int scrollOffset = 0;
    public EmptyView emptyView;
    /**
     * Set after the user's own comment succeeds so the next first-page result jumps to the top,
     * then cleared.
     */
    private boolean scrollToTop;
    /**
     * The comment being replied to or liked; it is read later by submitComment, so it must still
     * be the tapped row when Send is pressed.
     */
    private CommentBean selectedComment;
    private CommentShowBean selectedShowBean;
    private List<MultiItemEntity> entities = new ArrayList<>();


    /**
     * Page size for the first page in onRefresh; later pages always ask for 20.
     */
    private long pageSize = 20L;
    /**
     * 1-based page number shared by every load path; showLoadError steps it back after a failed
     * later page.
     */
    private int pageIndex=1;
    private ItemAlbumVideoCommonHeadBinding headBinding;
    private List<String> tabTitles;
    private CommonNavigatorAdapter pageHelper;
    /**
     * Total comments reported by the server, shown in the header and in the second tab title.
     */
    private int commentCount;//统计页面评论总数，显示在headBinding中

    public ViewModelProvider.Factory viewModelFactory;
    private UserOptListener userOptListener;
    /**
     * Registered with the host only while the fragment is visible, so events from the host's own
     * comment actions reach it only then.
     */
    private UserOptResponseListener optResponseListener =
        new UserOptResponseListener() {
            @Override
            public void onCommentSuccess() {
                scrollToTop = true;
                // After posting, the list reloads from page 1 and scrolls to the top once the data
                // arrives.
                reloadFirstPage();
            }

            @Override
            public void onCommentFail(String message) {
                showToast(message);
            }

            @Override
            public void onCommentLikeSuccess(int likeResult) {
                reloadFirstPage();
            }

            @Override
            public void onCommentLikeFail(String message) {
                showToast(message);
            }

            @Override
            public void onNeedLogin() {
                LoginActivity.startForResult(_mActivity);
            }
        };

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Paired with the removal in onSupportInvisible so the same listener is never added twice.
        userOptListener.addOptResponseListener(optResponseListener);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public boolean isStatisticEnabled() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is required to implement UserOptListener; attaching to any other context fails
        // at once with a RuntimeException.
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read but nothing is taken from them, so a missing bundle only returns
        // early.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews runs here rather than in onViewCreated because observeViewModels needs
        // getViewLifecycleOwner, which exists once the view is being created.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album_video_detail_comment, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the data binding with the view; the binding field is reused only after the next
        // onCreateView.
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        userOptListener = null;
    }

    /**
     * Used as the load-more callback only when setupLoadMore installs it; it advances the page and
     * loads it through onRefresh.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        onRefresh();
    }

    public void onRefresh() {
        // Page 1 uses pageSize and later pages use 20; both results arrive through the same
        // comment-list observer.
        long uid = getUserId2();
        commentViewModel.loadCommentsWithPageSize(uid, 2, AlbumVideoDetailPlayFragment.currentVideoId, pageIndex, pageIndex > 1 ? 20 : pageSize);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load happens only when a video id is already set; otherwise bindVideoInfo
        // triggers it later.
        reloadFirstPage();
    }

    private void setupLoadMore() {
        // Only installs this fragment as the listener when no load-more view exists, so the lambda
        // set in setupRecyclerView otherwise stays active.
        if (!commentAdapter.getLoadMoreModule().hasLoadMoreView()) {
            commentAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
            commentAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
        }
    }

    private void dismissInputDialog() {
        if (inputDialog != null) {
            // Both dismiss and cancel run and the field is cleared, so openReplyDialog always
            // builds a fresh dialog.
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
            inputDialog.cancel();
            inputDialog = null;
        }
    }

    private void addHeaderView() {
        View inflate = LayoutInflater.from(_mActivity).inflate(R.layout.item_album_video_common_head, null);
        // The binding is kept so the observer can write the comment count into the header.
        headBinding = (ItemAlbumVideoCommonHeadBinding) DataBindingUtil.bind(inflate.getRootView());

        commentAdapter.addHeaderView(inflate);
    }

    private void setupListeners() {
        binding.tvInput.setOnClickListener(v -> {
            // Returns early whenever ensureLoggedIn reports true; otherwise it opens a dialog for
            // a top-level comment with no anchor and position -1.
            if (ensureLoggedIn()) return;
            openReplyDialog(_mActivity, null, false, null, -1);
        });
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // selectedComment changes only when the tapped item is a CommentBean; otherwise the
            // previous selection is still used below.
            if (commentAdapter.getData().get(position) instanceof CommentBean)
                selectedComment = ((CommentBean) commentAdapter.getData().get(position));
            // The view's tag must be an Integer or the cast fails. Tag 4 reloads from page 1,
            // while tags 2 and 1 handle reply and like, differing in whether the tapped view or
            // its parent anchors the scroll.
            switch (((int) view.getTag())) {
                case 4:
                    refreshComments();
                    break;
                case 2:
                    if (view.getId() == R.id.rl_group)
                        openReplyDialog(_mActivity, view, true, selectedComment, position);
                    else if (view.getId() == R.id.ll_like) {
                        // The second argument is the opposite of the current like state, so a
                        // liked comment is unliked.
                        likeComment(selectedComment.getId(), !selectedComment.isLike());
                    }
                    break;
                case 1:
                    if (view.getId() == R.id.rl_group)
                        openReplyDialog(_mActivity, ((View) view.getParent()), false, selectedComment, position);
                    else if (view.getId() == R.id.ll_like) {
                        likeComment(selectedComment.getId(), !selectedComment.isLike());
                    }
                    break;
            }

        });
    }

    private void setupRecyclerView() { // 设置RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvContent.setLayoutManager(layoutManager);
        commentAdapter = new CommentAdapter();
        commentAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // Later pages requested here go through loadResourceComments without a page size, unlike
        // onRefresh.
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageIndex++;
            requestNextPage();
        });
        commentAdapter.setListener(new CommentAdapter.CommentActionListener() {
            @Override
            public void onReplyClick(CommentShowBean model, int position, boolean isReplyBean) { // 回复
                selectedShowBean = model;
                loadingFlag = isReplyBean;
                // The cast assumes every CommentShowBean passed to reply clicks is also a
                // CommentBean.
                selectedComment = (CommentBean) model;
                openReplyDialog(_mActivity, null, false, selectedComment, position);
                // Scrolls the replied row into view while the input dialog opens.
                binding.rvContent.smoothScrollToPosition(position);
            }

            @Override
            public void onLike(int commentId, boolean isCancel) { // 点赞
                likeComment(commentId, isCancel);
            }

            @Override
            public void onMoreCommentsClick(CommentShowBean model, int position) {
                if (model == null) {
                    return;
                }
                int id = model.getId();

                start(CommentDetailFragment.newInstance(id));
            }

            @Override
            public void onAvatarClick(long id) {
                start(PersonCardFragment.newInstance(id));
            }
        });

        binding.rvContent.setAdapter(commentAdapter);
        // Load-more stays off until a result enables it; reloadFirstPage turns it off again before
        // each first-page request.
        commentAdapter.getLoadMoreModule().setEnableLoadMore(false);
        addHeaderView();
    }

    /** 初始化界面 */
    private void initViews() {
        emptyView = new EmptyView(_mActivity);
        // Tapping the empty or error view retries from page 1.
        emptyView.setOnClickListener((v) -> {
            reloadFirstPage();
        });
        // Order matters: the adapter must exist before the observers and click listeners reference
        // it.
        setupRecyclerView();
        observeViewModels();
        setupListeners();
    }

    /** 监听数据 */
    private void observeViewModels() {
        commentViewModel = ViewModelProviders.of(this, viewModelFactory).get(CommentViewModel.class);
        commentViewModel.getCommentListData().observe(getViewLifecycleOwner(), new BaseObserver<CommentData>() {
            @Override
            public void onSuccess(CommentData commentData) {
                commentCount = commentData.getCommentCount();
                // Without tab titles, for example before bindVideoInfo, any result is shown as
                // empty, even a non-empty list.
                if(tabTitles==null||commentData.getCommentByResources()==null||commentData.getCommentByResources().size()<1){
                    showEmptyPrompt();
                    return;
                }
                // Index 1 must exist, so the host's title list needs at least two entries.
                tabTitles.set(1,"评论 "+commentCount);
                pageHelper.notifyDataSetChanged();
                SpanTextBuilder.Builder countText = SpanTextBuilder.from(String.valueOf(commentCount));
                countText.append("条");
                headBinding.tvCommonCount.setText(countText.build());

                List<CommentBean> items = commentData.getCommentByResources();
                // Estimates whether the list is complete. Example: commentCount 45 and a later
                // page while the adapter holds 41 items gives lastItemIndex 40; adding 5 gives 45
                // ≥ 45, so load-more ends.
                int addingSize = items == null ? 0 : items.size();
                boolean isReachEnd = false;
                //加载更多
                boolean isNotFirstPage = pageIndex > 1;
                int lastItemIndex = 0;
                if (isNotFirstPage) {
                    lastItemIndex = commentAdapter.getItemCount();
                }
                if (lastItemIndex>0) {
                    lastItemIndex=lastItemIndex-1;
                }
                // A count of 0 never marks the end here, so that case relies on an empty page to
                // stop loading.
                boolean isAllCountValid = commentCount > 0;
                if (isAllCountValid && lastItemIndex + addingSize >= commentCount) {
                    isReachEnd = true;
                }

                if (items == null || items.isEmpty()) {
                    if (isNotFirstPage) {
                        // An empty later page ends paging but keeps existing rows.
                        commentAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        commentAdapter.refreshComments(Collections.emptyList());
                        commentAdapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                    return;
                }

                List<CommentShowBean> data = new ArrayList<>();
                // Each bean is wrapped and built against the activity before display, since the
                // adapter holds CommentShowBean items.
                for (CommentBean item : items) {
                    CommentShowBean showBean = new CommentShowBean(item);
                    showBean.build(_mActivity);
                    data.add(showBean);
                }

                if (isNotFirstPage) {
                    commentAdapter.addData(data);
                    if (isReachEnd) {
                        commentAdapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        commentAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {

                    // A first page replaces everything, which is how reloads after a like or a
                    // post show fresh data.
                    commentAdapter.refreshComments(data);

                    if (scrollToTop) {
                        scrollToTop = false;
                        binding.rvContent.scrollToPosition(0);
                    }

                    if (isReachEnd) {
                        commentAdapter.getLoadMoreModule().loadMoreEnd(false);
                    }
                }
            }

            @Override
            public void onError(boolean isNetworkError, String errorMessage) {
                showLoadError(isNetworkError, errorMessage);
            }

            @Override
            public void onCacheError() {
                showEmptyPrompt();
            }
        });
        commentViewModel.getLikeResult().observe(getViewLifecycleOwner(), new BaseObserver<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // Any successful like reloads from page 1 rather than updating the row in place.
                refreshComments();
            }

            @Override
            public void onCacheError() {
                // A cache failure on a like is reported like a server error with a fixed message.
                onError(false, "服务器异常");
            }

            @Override
            public void onError(boolean isNetworkError, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });

        commentViewModel.getCommentSubmitResult().observe(getViewLifecycleOwner(), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                hideLoadingLater();
                ToastUtils.show("评论成功");
                // The list reloads from page 1, unlike onCommentSuccess, which also scrolls to the
                // top.
                refreshComments();
            }

            @Override
            public void onLoading() {
                showProgressLoading();
            }

            @Override
            public void onComplete() {
                hideLoadingLater();
            }

            @Override
            public void onError(boolean isNetworkError, String errorMessage) {
                ToastUtils.show(errorMessage);
                hideLoadingLater();
            }

            @Override
            public void onCacheError() {
                // A cache error on submit is treated as success, so the toast and reload still
                // happen.
                onSuccess(" ");
            }
        });
    }

    private boolean checkLogin() {
        // When a user is needed, the login screen opens and false is returned so callers drop the
        // action.
        if (UserTokenManager.getInstance().needUser()) {
            LoginActivity.startForResult(_mActivity);
            return false;
        }
        return true;
    }

    /** 加载更多 */
    private void requestNextPage() {
        long uid = getUserId2();
        // The page number was already incremented by the load-more lambda; a failure is rolled
        // back in showLoadError.
        commentViewModel.loadResourceComments(uid, 2, AlbumVideoDetailPlayFragment.currentVideoId, pageIndex);
    }

    /** 刷新评论列表 */
    public void refreshComments() {
        // Resetting to page 1 makes the observer replace the list instead of appending.
        pageIndex = 1;
        onRefresh();
    }

    /** 恢复列表滚动位置 */
    public void restoreScrollPosition() {
        try {
            // Only a positive offset from openReplyDialog is undone, which skips the -1 set when
            // there was no anchor.
            if (scrollOffset > 0)
                binding.rvContent.smoothScrollBy(0, -scrollOffset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 没有数据 */

    public void showEmptyPrompt(){

        // Passing pageIndex > 1 tells the helper whether this is a later page or an empty first
        // page.
        LoadMoreListHelper.showEmptyOrFail(commentAdapter, emptyView, pageIndex > 1);
    }

    /** 展开输入框 */
    public void showInputDialog() {
        // Assumes inputDialog is non-null; openReplyDialog creates it just before calling this.
        inputDialog.show();
    }

    /** 加载第一页 */
    private void reloadFirstPage() {
        // Ids of 0 or below mean no video is bound yet, so nothing is requested.
        if (AlbumVideoDetailPlayFragment.currentVideoId <= 0)
            return;
        pageIndex = 1;
        commentAdapter.getLoadMoreModule().setEnableLoadMore(false);
        long uid = getUserId2();
        commentViewModel.loadResourceComments(uid, 2, AlbumVideoDetailPlayFragment.currentVideoId, pageIndex);
    }

    /**
     * @param commentId  评论id
     * @param isDownLike 是否点赞
     */
    private void likeComment(int commentId, boolean isDownLike) {
        // Likes require login; without it the request is never sent.
        if (!checkLogin())
            return;
        long uid = getUserId2();
        commentViewModel.likeComment(uid, commentId, isDownLike);
    }

    /**
     * @param context          上下文
     * @param loadingAnchor    显示 input 输入框定位的按钮
     * @param isReplyBean      状态，是否是回复评论
     * @param affiliatedBean   回复的评论对象
     * @param affiliatedBeanId 回复的评论对象在列表中的位置
     */
    private void openReplyDialog(final Context context, final View loadingAnchor, final boolean isReplyBean, final CommentBean affiliatedBean, final int affiliatedBeanId) {
        // The previous dialog is discarded each time so the new listener captures this call's
        // position and reply flag.
        dismissInputDialog();
        selectedComment = affiliatedBean;
        // Reset first so a tap without an anchor does not restore an offset left by an earlier
        // reply.
        scrollOffset = -1;
        if (loadingAnchor != null) {
            try {
                // The row's top is both the scroll distance and the amount scrolled back when the
                // dialog closes.
                scrollOffset = loadingAnchor.getTop();
                binding.rvContent.smoothScrollBy(0, loadingAnchor.getTop());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Always true after dismissInputDialog, so a new dialog and listener are built on every
        // call.
        if (inputDialog == null) {
            inputDialog = new InputTextMsgDialog(context, R.style.dialog_center);
            inputDialog.setListener(new InputTextMsgDialog.TextMsgListener() {
                @Override
                public void onSend(String msg) {
                    // The values captured here decide what kind of comment is submitted when Send
                    // is pressed.
                    submitComment(affiliatedBeanId, isReplyBean, msg);
                }

                @Override
                public void onDismiss() {
                    restoreScrollPosition();
                }
            });
        }
        showInputDialog();
    }

    /**
     * @param affiliatedBeanId （ 回复的评论对象 ）在列表中的位置
     * @param isReplyBean      状态，是否是回复评论
     */
    private void submitComment(int affiliatedBeanId, boolean isReplyBean, String msg) {
        final long userId = getUserId2();
        int commentResId;
        long commentUserId;
        // A negative position or no selection posts a top-level comment: type 2, parent -1, target
        // user -1, level 1.
        if (affiliatedBeanId < 0 || selectedComment == null) {
            commentResId = AlbumVideoDetailPlayFragment.currentVideoId;
            commentUserId = -1;
            commentViewModel.submitComment(userId, 2, commentResId, -1, commentUserId, 1, msg);
        } else {
            int replyLevel = selectedComment.getPositionCount();
            commentResId = AlbumVideoDetailPlayFragment.currentVideoId;
            // A reply to a reply attaches to the parent comment and targets its author at level 2.
            // A reply to a top-level comment uses that comment's id, no target user and level 1,
            // and all replies use type 3.
            int commentParentId = isReplyBean ? selectedComment.getParentCommentId() : selectedComment.getId();
            // The user id is cast to int before widening back to long, so ids beyond the int range
            // lose their upper bits.
            commentUserId = isReplyBean ? (int) selectedComment.getUserId() : -1;
            commentViewModel.submitComment(userId, 3, commentResId, commentParentId, commentUserId, isReplyBean ? 2 : 1, msg);
        }

    }

    public void bindVideoInfo(VideoInfoBean videoInfoBean, List<String> m_tabTitles, CommonNavigatorAdapter m_pageHelper) {
        // A null video leaves the titles, navigator and list unchanged and requests nothing.
        if (videoInfoBean==null){
            return;
        }
        pageSize = 20L;
        tabTitles=m_tabTitles;
        pageHelper=m_pageHelper;
        // Only the local lists are cleared; the adapter rows are replaced when page 1 of the new
        // video arrives.
        if(commentAdapter.getData().size()>0){
            comments.clear();
            entities.clear();
            commentAdapter.notifyDataSetChanged();
        }
        setupLoadMore();
        // Loads page 1 for whatever id currentVideoId now holds, so the caller must set it first.
        refreshComments();
    }


    public void showLoadError(boolean isNetworkError, String errorMessage) {
        // Stepping back means the next load-more asks for the failed page again. Example: a failed
        // page 3 leaves pageIndex at 2, and the next load-more requests 3.
        if(pageIndex>1){
            pageIndex--;
        }
        // pageIndex is corrected even when detached, but no UI is touched then.
        if(isNotAttached()){
            return;
        }
        LoadMoreListHelper.showNetworkOrError(commentAdapter, emptyView,errorMessage , isNetworkError, false);
    }
}
