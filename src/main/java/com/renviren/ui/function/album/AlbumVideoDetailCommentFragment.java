/*
 * Shows the paged comment list for the video whose id is in
 * AlbumVideoDetailPlayFragment.currentVideoId, and lets the user post, reply to and like comments.
 * Requests go through CommentViewModel, and this class observes its comment, praise and reply
 * LiveData; results either replace or extend the CommentAdapter list, and the page field tells
 * which case applies. The host activity must implement UserOptListener. Its response listener is
 * registered only while the page is visible and reloads the first page after a comment or a like.
 * A comment response only fills the list after setDetails has supplied titles and
 * navigatorAdapter; before that it shows the empty state.
 */
package com.renviren.ui.function.album;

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

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentAlbumVideoDetailCommentBinding;
import com.renviren.databinding.ItemAlbumVideoCommonHeadBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.comment.CommentAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.ui.dialog.InputTextMsgDialog;
import com.renviren.ui.function.person.PersonCardNewFragment;
import com.renviren.ui.function.topic.CommentDetailFragment;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.CommentBean;
import com.xy51.libcommon.pkg.CommentData;
import com.xy51.libcommon.pkg.VideoInfoBean;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.comment.CommentViewModel;

import app.common.base.callback.ResourceObserverCallback;
import app.common.lib.util.SpanTextBuilder;
import app.common.util.ToastUtils;
import common.lib.data.user.UserManager;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import app.ui.misc.LoadMoreListHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

public class AlbumVideoDetailCommentFragment extends BaseFragment
        implements ResourceObserverCallback, OnLoadMoreListener {
    private UserOptListener userOptListener;
    private ViewModelProvider.Factory viewModelFactory;
    private FragmentAlbumVideoDetailCommentBinding binding;
    private List<MultiItemEntity> items = new ArrayList<>();
    private List<CommentBean> comments = new ArrayList<>();
    private CommentAdapter adapter;
    private EmptyView emptyView;
    private InputTextMsgDialog inputDialog;
    /**
     * Total comment count reported by the server. It is shown in the tab title and header and
     * decides when all pages are loaded.
     */
    private int commentCount;
    /**
     * One-based page of the next or current request. It is raised before a load-more request and
     * lowered again on failure.
     */
    private int page = 1;
    private CommentViewModel viewModel;
    private List<String> titles;

    /**
     * Distance the list was scrolled to bring a tapped item up; -1 means no scroll happened, and
     * restoreScrollOffset only undoes positive values.
     */
    private int scrollOffset = 0;
    private CommentShowBean replyTarget;
    private boolean replying;
    /**
     * One-shot flag set after a successful comment; the next first-page result scrolls to the top
     * and clears it.
     */
    private boolean scrollToTop;

    /**
     * Comment that the next sent text answers; null, or a negative position, makes sendComment
     * post a top-level comment on the video.
     */
    private CommentBean selectedComment;

    /**
     * Size of the first page only, as used by onRefresh; setDetails sets it to 20.
     */
    private long pageSize = 20l;

    private CommonNavigatorAdapter navigatorAdapter;
    private ItemAlbumVideoCommonHeadBinding headBinding;


    /**
     * Fails fast with a RuntimeException when the host cannot receive user actions; the reference
     * is cleared again in onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        //让activity实现UserOptListener
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UserOptListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album_video_detail_comment, container, false);
        // initViews needs the binding and creates the ViewModel, so it must run after inflation
        // and before any request.
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        userOptListener = null;
    }


    /**
     * Asks the resource-comment endpoint for the current page. Page 1 uses pageSize and later
     * pages a fixed 20, so page 3 asks for 20 items.
     */
    public final void onRefresh(){
        long userId = UserManager.getInstance().getUserId();
        //第一页使用pageSize，后续页固定20条
        viewModel.requestResourceComments(userId, 2,
                    AlbumVideoDetailPlayFragment.currentVideoId, page, page > 1 ? 20 : pageSize);
    }

    /**
     * initRecycler must come first because observeViewModel and bindListeners both use the adapter
     * it creates.
     */
    private void initViews() {
        emptyView = new EmptyView(_mActivity);
        emptyView.setOnClickListener(v -> refreshFirstPage());
        initRecycler();
        observeViewModel();
        bindListeners();
    }

    private void bindListeners() {
        // The bottom input opens a dialog with no target and position -1, so the text goes out as
        // a top-level comment.
        binding.tvInput.setOnClickListener(view -> {
            //请登录
            if (needLogin()) {
                LoginActivity.startForResult(_mActivity);
                return;
            }
            showInputDialog(_mActivity, null, false, null, -1);
        });

        // Child clicks are dispatched by an Integer tag on the view. Tags 1 and 2 open a reply or
        // toggle a like, tag 3 is ignored and tag 4 reloads. selectedComment only changes when the
        // clicked row is a CommentBean.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {

            if (adapter.getData().get(position) instanceof CommentBean) {
                selectedComment = (CommentBean) adapter.getData().get(position);
            }
            switch ((Integer) view.getTag()) {
                case 1: {
                    if (view.getId() == R.id.rl_group) {
                        // Tag 1 passes the parent view, so the scroll offset is measured from the
                        // whole row and reply is false.
                        showInputDialog(_mActivity, (View) view.getParent(), false, selectedComment, position);
                    } else if (view.getId() == R.id.ll_like) {
                        praiseComment(selectedComment.getId(), !selectedComment.isLike());

                    }
                }
                break;
                case 2: {
                    if (view.getId() == R.id.rl_group) {
                        // Tag 2 passes the clicked view itself and marks the text as a reply to
                        // the comment's author.
                        showInputDialog(_mActivity, view, true, selectedComment, position);
                    } else if (view.getId() == R.id.ll_like) {
                        praiseComment(selectedComment.getId(), !selectedComment.isLike());
                    }

                }
                break;
                case 3:
                    return;
                case 4: {

                    reloadComments();
                }
                break;
            }
        });

    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvContent.setLayoutManager(manager);


        adapter = new CommentAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // This first load-more listener moves to the next page and uses requestComments, which
        // sends no page size.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadComments();
        });

        adapter.setOnCommentClickListener(new CommentAdapter.OnCommentClickListener() {
            @Override
            public void onReplyClick(CommentShowBean data, int pos, boolean isThird) {
                replyTarget = data;
                replying = isThird;

                // The cast relies on the reply target also being a CommentBean instance.
                selectedComment = (CommentBean) data;
                showInputDialog(_mActivity, null, false, selectedComment, pos);
                binding.rvContent.smoothScrollToPosition(pos);
            }

            @Override
            public void onCommentClick(CommentShowBean data, int pos) {
                if (data == null) {
                    return;
                }
                CommentShowBean commentBean = data;
                int id = commentBean.getId();
                //跳转详情
                startFragment(CommentDetailFragment.newInstanceById(id));

            }

            @Override
            public void onPraiseClick(int index, boolean status) {
                praiseComment(index, status);
            }

            @Override
            public void onAvatarClick(long userId) {
                //跳转个人详情
                startFragment(PersonCardNewFragment.newInstance(userId));
            }
        });

        binding.rvContent.setAdapter(adapter);
        // Load-more stays off until a response settles the list state.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        addHeaderView();
    }

    /**
     * Installs a load-more view with this fragment as listener only when the adapter has none, so
     * a listener set earlier stays in place.
     */
    private void ensureLoadMoreView() {
        if (!adapter.getLoadMoreModule().hasLoadMoreView()) {
            adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
            adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        }
    }

    private void observeViewModel() {
        // The ViewModel is scoped to this fragment and follows its lifecycle as an observer.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CommentViewModel.class);
        getLifecycle().addObserver(viewModel);
        viewModel.getCommentData().observe(this, new BaseObserver<CommentData>() {
            @Override
            public void onFailure(boolean value, String msg) {
                showLoadResult(value, msg);
            }

            @Override
            public void onEmpty() {
                showLoadState();
            }

            @Override
            public void onSuccess(CommentData data) {

                commentCount = data.getCommentCount();
                // The list is only updated when titles are present and the response holds at least
                // one comment; otherwise the empty or failure view is shown and processing stops.
                if (titles != null && data.getCommentByResources() != null && data.getCommentByResources().size() >= 1) {
                    // Overwrites the second tab title, so titles must hold at least two entries.
                    titles.set(1, "评论 " + commentCount);
                    navigatorAdapter.notifyDataSetChanged();

                    SpanTextBuilder.Builder countText = SpanTextBuilder.create(String.valueOf(commentCount));
                    countText.append("条");
                    headBinding.tvCommonCount.setText(countText.build());
                } else {
                    showLoadState();
                    return;
                }

                List<CommentBean> commentByResources = data.getCommentByResources();
                int currentCommentSize = commentByResources == null ? 0 : commentByResources.size();
                boolean isLoadMore = page > 1;
                int currentSize = isLoadMore ? adapter.getItemCount() : 0;
                int pos = currentSize > 0 ? currentSize - 1 : 0;

                //是否加载完成
                boolean loadAll = commentCount > 0 && ((pos + currentCommentSize) >= commentCount);
                if (commentByResources == null || commentByResources.isEmpty()) {
                    if (isLoadMore) {
                        adapter.getLoadMoreModule().loadMoreEnd(false);
                    } else {
                        adapter.setShowData(Collections.emptyList());
                        adapter.getLoadMoreModule().loadMoreEnd(true);
                    }
                } else {
                    //先把data转换成showbean
                    List<CommentShowBean> show = new ArrayList<>();
                    // Each CommentBean is wrapped and built with the activity before it reaches
                    // the adapter.
                    for (CommentBean commentBean : commentByResources) {
                        CommentShowBean bean = new CommentShowBean(commentBean);
                        bean.build(_mActivity);
                        show.add(bean);
                    }
                    if (isLoadMore) {
                        adapter.addData(show);
                        //加载完毕
                        if (loadAll) {
                            adapter.getLoadMoreModule().loadMoreEnd(false);
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    } else {
                        // A first-page result replaces the whole list instead of appending.
                        adapter.setShowData(show);
                        if (scrollToTop) {
                            scrollToTop = false;
                            binding.rvContent.scrollToPosition(0);
                        }

                        //加载完毕
                        if (loadAll) {
                            adapter.getLoadMoreModule().loadMoreEnd(false);
                        }
                    }
                }
            }

        });


        // A successful like reloads from page 1 so the like state and counts come from the server;
        // an empty result is shown as a server error.
        viewModel.getPraiseResult().observe(getViewLifecycleOwner(), new BaseObserver<Integer>() {

            @Override
            public void onEmpty() {
                onFailure(false, "服务器异常");
            }

            @Override
            public void onFailure(boolean value, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(Integer data) {
                reloadComments();
            }
        });

        // While a reply is posting a loading indicator is shown; an empty result is treated as
        // success.
        viewModel.getReplyData().observe(getViewLifecycleOwner(), new BaseObserver<Object>() {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onEmpty() {
                onSuccess(" ");
            }

            @Override
            public void onSuccess(Object data) {
                hideLoading();
                ToastUtils.show("评论成功");
                reloadComments();

            }

            @Override
            public void onFailure(boolean value, String msg) {
                ToastUtils.show(msg);
                hideLoading();
            }
        });

    }

    private void showDialog() {
        inputDialog.show();
    }

    /**
     * Dismisses, cancels and drops the dialog. The next showInputDialog then builds a new one
     * whose listener captures the new position and reply flag.
     */
    private void dismissDialog() {
        if (inputDialog != null) {
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }

            inputDialog.cancel();
            inputDialog = null;
        }
    }


    @Override
    public boolean handleBackPressed() {
        return false;
    }

    /**
     * The response listener is removed on hiding and added on showing, so only the visible page
     * reacts to user actions.
     */
    @Override
    public void onPageInvisible() {
        super.onPageInvisible();
        userOptListener.removeOptResponseListener(optResponseListener);
    }


    @Override
    public void onPageVisible() {
        super.onPageVisible();
        userOptListener.addOptResponseListener(optResponseListener);
    }

    /**
     * Likes need a login; without one the login screen opens and nothing is sent.
     */
    private void praiseComment(int id, boolean status) {

        if (!checkLoggedIn()) {
            return;
        }
        long userId = UserManager.getInstance().getUserId();

        viewModel.praiseComment(userId, id, status);

    }

    private boolean checkLoggedIn() {
        if (UserManager.getInstance().isNotLoggedIn()) {
            LoginActivity.startForResult(_mActivity);
            return false;
        }
        return true;
    }

    private void loadComments() {
        long userId = UserManager.getInstance().getUserId();
        viewModel.requestComments(userId, 2, AlbumVideoDetailPlayFragment.currentVideoId, page);
    }

    /**
     * Does nothing until a video id is set. Otherwise it restarts at page 1 with load-more off,
     * using requestComments without a size.
     */
    private void refreshFirstPage() {
        if (AlbumVideoDetailPlayFragment.currentVideoId <= 0) {
            return;
        }
        page = 1;
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        long userId = UserManager.getInstance().getUserId();
        viewModel.requestComments(userId, 2,
                AlbumVideoDetailPlayFragment.currentVideoId, page);
    }


    /**
     * 新增评论得需要重置分页等
     */
    public void reloadComments() {
        page = 1;
        onRefresh();
    }

    /**
     * Used when this fragment is the adapter's load-more listener; it loads through the sized
     * request.
     */
    @Override
    public void onLoadMore() {

        //加载更多
        page++;
        onRefresh();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first request runs once the view exists, because results update views.
        refreshFirstPage();
    }

    /**
     * A negative position or no selected comment posts a top-level comment with -1 ids. Otherwise
     * a reply targets the parent comment and its author: a target with parentCommentId 40 and
     * userId 7 posts commentId 40, reply user 7, and 2 as the last type argument. A non-reply
     * posts under the selected comment's own id.
     */
    public void sendComment(int pos, boolean isReply, String content) {
        long userId = UserManager.getInstance().getUserId();

        if (pos < 0 || selectedComment == null) {

            viewModel.postComment(userId, 5, AlbumVideoDetailPlayFragment.currentVideoId, -1, -1L, 1, content);

            return;
        }

        int commentId;
        long replyUserId;


        selectedComment.getPositionCount();
        if (isReply) {
            commentId = selectedComment.getParentCommentId();
        } else {
            commentId = selectedComment.getId();
        }
        replyUserId = isReply ? selectedComment.getUserId() : -1;

        // The reply user id is narrowed from long to int for the call.
        viewModel.postComment(userId, 3, AlbumVideoDetailPlayFragment.currentVideoId, commentId, isReply ? (int) replyUserId : -1, isReply ? 2 : 1,  content);

    }

    public void showInputDialog(Context context, View clickedView, boolean reply, CommentBean target, int pos) {
        dismissDialog();
        selectedComment = target;

        // Resetting to -1 keeps restoreScrollOffset from scrolling back when no view was tapped.
        scrollOffset = -1;
        if (clickedView != null) {
            try {
                // Scrolls the list up by the tapped view's top, moving the item near the top while
                // the dialog is open; any failure only logs.
                scrollOffset = clickedView.getTop();
                binding.rvContent.smoothScrollBy(0, scrollOffset);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // dismissDialog has already cleared the field, so a new dialog is built on every call.
        if (inputDialog == null) {
            inputDialog = new InputTextMsgDialog(context, R.style.dialog_center);
            inputDialog.setOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String content) {
                    sendComment(pos, reply, content);
                }

                @Override
                public void onDismiss() {
                    restoreScrollOffset();
                }
            });

        }


        showDialog();
    }


    /**
     * Receives results of user actions from the host activity while the page is visible.
     */
    private UserOptResponseListener optResponseListener = new UserOptResponseListener() {

        @Override
        public void onNeedLogin() {
            //请登录
            LoginActivity.startForResult(_mActivity);
        }

        @Override
        public void onCommentSuccess() {
            //滚动到顶部
            scrollToTop = true;
            refreshFirstPage();
        }

        @Override
        public void onCommentFail(String msg) {
            showMessage(msg);
        }

        @Override
        public void onCommentLikeSuccess(int likeResult) {
            refreshFirstPage();
        }

        @Override
        public void onCommentLikeFail(String msg) {
            showMessage(msg);
        }
    };

    /**
     * Reverses the scroll made when the dialog opened; negative or zero offsets mean nothing to
     * undo.
     */
    public void restoreScrollOffset() {
        try {

            if (scrollOffset > 0) {
                binding.rvContent.smoothScrollBy(0, -scrollOffset);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes whether a later page was loading, so the helper can pick between the load-more footer
     * and the full empty view.
     */
    public void showLoadState() {
        LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
    }

    public void showLoadResult(boolean success, String msg) {
        // Rolls the page back so a retry asks for the same page again; a failed page 3 leaves page
        // at 2.
        if (page > 1) {
            --page;
        }
        // Views are only touched while the fragment's view still exists.
        if (!isViewDestroyed()) {
            LoadMoreListHelper.showNetworkOrError(adapter, emptyView, msg, success, false);
        }
    }

    /**
     * The header is inflated without a parent and bound once; headBinding later receives the
     * comment count.
     */
    private void addHeaderView() {
        View item = LayoutInflater.from(_mActivity)
                .inflate(R.layout.item_album_video_common_head, null);
        headBinding = DataBindingUtil.bind(item.getRootView());
        adapter.addHeaderView(item);
    }


    /**
     * Null details are ignored. Otherwise the method stores the tab titles and navigator that
     * onSuccess updates and clears shown data. It then makes sure load-more is wired and reloads
     * from page 1.
     */
    public void setDetails(VideoInfoBean details, List<String> titles, CommonNavigatorAdapter navigatorAdapter) {
        if (details == null) {
            return;
        }
        pageSize = 20;
        this.titles = titles;
        this.navigatorAdapter = navigatorAdapter;


        // Existing rows are cleared and the adapter is notified before the new video's comments
        // load.
        if (adapter.getData().size() > 0) {
            comments.clear();
            items.clear();
            adapter.notifyDataSetChanged();
        }
        //确保加载更多视图存在
        ensureLoadMoreView();

        //第一次加载数据

        reloadComments();

    }
}
