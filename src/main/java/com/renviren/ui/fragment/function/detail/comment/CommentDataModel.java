/*
 * Holds the paging and reply state for one comment list and turns CommentViewModel results into
 * LiveData that a view observes. bind must run first: it creates the view model from the fragment,
 * registers this object for the fragment's lifecycle and subscribes to the list, like and submit
 * results. loadTarget or setTargetAndLoad then sets the target and requests page 1. onLoadMore
 * requests later pages, and a successful like or submit reloads page 1. The page field is shared
 * by the request and result paths, and likes and replies first pass checkLogin, which can hand
 * control to the DetailCallback instead.
 */
package com.renviren.ui.fragment.function.detail.comment;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.ui.listener.BaseHttpObserver;
import com.renviren.viewModel.comment.CommentViewModel;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.moduler.livedatabus.BusMutableLiveData;
import com.xy51.libcommon.pkg.CommentData;

import app.common.util.ToastUtils;
import app.ui.click.callback.CommentActionListener;
import app.ui.comment.sheet.DetailCallback;

import java.lang.ref.WeakReference;

public class CommentDataModel implements LifecycleObserver, OnLoadMoreListener, CommentActionListener {

    /**
     * One-based page sent with each request; reload and reloadWith reset it to 1, onLoadMore adds
     * 1, and a failed later page takes 1 back.
     */
    public int page = 1;
    public CommentViewModel viewModel;
    /**
     * Weak so this model does not keep the activity alive; read it through getActivity, which
     * returns null once the activity is gone.
     */
    public WeakReference<AppCompatActivity> activityRef;

    /**
     * 评论类型
     */
    public int commentType = 1;
    /**
     * Stays -1 until loadTarget or setTargetAndLoad sets it.
     */
    public int targetId = -1;
    /**
     * Used only for page 1 of an unfiltered request; later pages always ask for 20, and
     * setTargetAndLoad sets it back to 20.
     */
    public int pageSize = 20;

    /**
     * 底下评论区回调对象 内部会有调用逻辑
     */
    public DetailCallback callback;

    /**
     * 加载状态
     */
    public BusMutableLiveData<Boolean> loadingLive = new BusMutableLiveData<>();

    /**
     * 加载内容
     */
    public BusMutableLiveData<CommentData> commentDataLive = new BusMutableLiveData<>();

    /**
     * 评论数量
     */
    public BusMutableLiveData<Integer> commentCountLive = new BusMutableLiveData<>();

    /**
     * 刷新状态
     */
    public BusMutableLiveData<Boolean> refreshingLive = new BusMutableLiveData<>();

    /**
     * 位置标注
     */
    public BusMutableLiveData<Integer> positionLive = new BusMutableLiveData<>();

    /**
     * Set by onReplyClick and read by sendReply to choose between replying to a top-level comment
     * and replying to a child.
     */
    public CommentShowBean replyBean;
    public boolean replyToChild;

    /**
     * 设置评论需要评论的类型
     *
     * @param commentType 评论类型
     * @return 当前对象
     */
    public CommentDataModel setCommentType(int commentType) {
        this.commentType = commentType;
        return this;
    }

    /**
     * 绑定当前对象
     *
     * @param factory  工厂
     * @param activity 活动
     * @param fragment 片段
     * @return 当前对象
     */
    public CommentDataModel bind(ViewModelProvider.Factory factory, AppCompatActivity activity, BaseFragment fragment) {
        // A null activity or fragment throws at once instead of leaving viewModel unset.
        if (activity != null && fragment != null) {
            viewModel = new ViewModelProvider(fragment, factory).get(CommentViewModel.class);
            activityRef = new WeakReference<>(activity);
            // Starting values: not loading, zero comments, and refreshing true, which
            // CommentListView takes as its cue to install the load-more listener.
            loadingLive.postValue(false);
            commentCountLive.postValue(0);
            refreshingLive.postValue(true);
            // Registering here lets onDestroy drop the callback when the fragment is destroyed.
            fragment.getLifecycle().addObserver(this);
            observeViewModel(fragment);
            return this;
        } else {
            throw new NullPointerException("activity or fragment must not null");
        }
    }

    public final void observeViewModel(BaseFragment fragment) {
        viewModel.getCommentListData().observe(fragment, new BaseHttpObserver<CommentData>() {
            @Override
            public void onSuccess(CommentData data) {
                commentDataLive.postValue(data);
                // Only a page-1 result updates the count, so appending page 2 or later leaves the
                // total as it was.
                if (data.getCommentByResources() != null) {
                    if (page < 2) {
                        commentCountLive.postValue(data.getCommentCount());
                    }
                }
            }

            @Override
            public void onCacheError() {
                // A cache error on a later page keeps the list already shown; on page 1 the count
                // and data are cleared.
                if (isNotFirstPage()) {
                    return;
                }
                commentCountLive.postValue(0);
                commentDataLive.postValue(null);
            }

            @Override
            public void onLoading() {
                postLoading(true);
            }

            @Override
            public void onComplete() {
                postLoading(false);
            }

            @Override
            public void onError(boolean isNetworkError, String errorMsg) {
                // If page 3 fails, page goes back to 2, so the next onLoadMore asks for page 3
                // again; a page-1 failure instead clears the list.
                if (isNotFirstPage()) {
                    page -= 1;
                    return;
                }
                commentCountLive.postValue(0);
                commentDataLive.postValue(null);
            }
        });

        viewModel.getLikeResult().observe(fragment, new BaseHttpObserver<Integer>() {

            @Override
            public void onSuccess(Integer integer) {
                // Reloads from page 1 so the list shows the new like state.
                reload();
            }

            @Override
            public void onCacheError() {
                // A cache error is shown as a non-network error with a fixed message.
                onError(false, "似乎出了点问题");
            }

            @Override
            public void onError(boolean isNetworkError, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });

        viewModel.getCommentSubmitResult().observe(fragment, new BaseHttpObserver<Object>() {
            @Override
            public void onSuccess(Object unused) {
                reload();
            }

            @Override
            public void onCacheError() {
                // A cache error on submit counts as success, so the list is still reloaded.
                onSuccess(null);
            }

            @Override
            public void onError(boolean isNetworkError, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onComplete() {
                postLoading(false);
            }

            @Override
            public void onLoading() {
                postLoading(true);
            }
        });
    }

    public final void postLoading(boolean loading) {
        loadingLive.postValue(loading);
    }

    /**
     * 判断界面是否已释放
     * @return 结果
     */
    public final boolean isActivityReleased() {
        // Copies the field to a local so the null check and get read the same reference.
        WeakReference<AppCompatActivity> activityRef = this.activityRef;
        return activityRef == null || activityRef.get() == null;
    }

    /**
     * 获取支持的上下文
     * @return 上下文
     */
    @Nullable
    public AppCompatActivity getActivity() {
        if (isActivityReleased()) {
            return null;
        }
        return activityRef.get();
    }

    /**
     * 绑定关联并且请求数据加载
     * @param targetID 当前目标ID
     * @return 绑定结果
     */
    public CommentDataModel loadTarget(int targetID) {
        return setTargetAndLoad(targetID, null);
    }

    /**
     * 设置加载目标并且同时加载
     * @param targetID 目标id
     * @param filter 过滤器
     * @return 结果
     */
    public CommentDataModel setTargetAndLoad(int targetID, @Nullable PostingBean filter) {
        // The count is cleared before the new target's first page arrives.
        commentCountLive.postValue(0);
        pageSize = 20;
        targetId = targetID;
        showRefreshing();
        reloadWith(filter);
        return this;
    }

    /**
     * 回调处理绑定当前的处理流程
     *
     * @param callback 回调
     * @return 绑定结果
     */
    public CommentDataModel setCallback(DetailCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 请求评论数据逻辑处理
     *
     * @param filter 操作目标
     */
    public final void requestComments(@Nullable PostingBean filter) {
        long userId = UserTokenManager.getInstance().getId();
        // No request can be made before bind has created the view model.
        if (viewModel == null) {
            return;
        }
        if (filter != null) {
            // A filtered request sends the filter's ids in place of a page size.
            viewModel.loadFilteredComments(userId, commentType, targetId, page, filter.getCommentCommentId(), filter.getContentId(), filter.getParentCommentId(), filter.getPushType());
        } else {
            // Example: with pageSize set to 50, page 1 asks for 50 items and page 2 asks for 20.
            viewModel.loadCommentsWithPageSize(userId, commentType, targetId, page, page > 1 ? 20 : pageSize);
        }
    }


    public final void loadComments() {
        requestComments(null);
    }

    public final void reload() {
        page = 1;
        loadComments();
    }

    /**
     * 带过滤条件重新加载数据
     * @param filter 过滤条件
     */
    public final void reloadWith(@Nullable PostingBean filter) {
        page = 1;
        requestComments(filter);
    }

    @Override
    public void onLoadMore() {
        page += 1;
        loadComments();
    }

    @Override
    public void onLike(int childId, boolean needLike) {
        sendLike(childId, needLike);
    }

    /**
     * 显示刷新
     */
    public final void showRefreshing() {
        refreshingLive.postValue(true);
    }

    /**
     * 发送回复
     * @param parentId 上级的ID
     * @param content 评论内容
     */
    public void sendReply(int parentId, String content) {
        if (!checkLogin()) {
            return;
        }
        long userId = UserTokenManager.getInstance().getId();
        // A parentId of -1, which CommentListView passes for a plain comment, takes the top-level
        // branch below.
        if (parentId >= 0) {
            // When replyToChild is true, the reply names the child's user and id, roots at the
            // child's parent comment and uses mode 2; otherwise it roots at the clicked comment
            // with -1 for both reply fields and mode 1. The type is 3 whenever a replyBean is set.
            long replyToUserId = replyToChild ? replyBean.getUserId() : -1;
            int replyId = replyToChild ? replyBean.getId() : -1;
            int replyType = replyBean == null ? commentType : 3;
            int rootId = replyToChild ? replyBean.getParentCommentId() : replyBean.getId();
            viewModel.submitCommentAt(userId, replyType, targetId, rootId, replyToUserId, replyToChild ? 2 : 1, content, replyId);
        } else {
            // New top-level comment: no root, no reply user, mode 1.
            viewModel.submitComment(userId, commentType, targetId, -1, -1, 1, content);
        }
    }

    public final void sendLike(int id, boolean needLike) {
        if (!checkLogin()) {
            return;
        }
        long userId = UserTokenManager.getInstance().getId();
        if (viewModel == null) {
            return;
        }
        viewModel.likeComment(userId, id, needLike);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Dropping the callback keeps later clicks from reaching the destroyed fragment's handler.
        callback = null;
    }

    @Override
    public void onReplyClick(CommentShowBean commentData, int index, boolean isReply) {
        replyBean = commentData;
        replyToChild = isReply;
        // CommentListView passes this index to showInputDialog, where it becomes the parentId
        // given to sendReply.
        positionLive.postValue(index);
    }

    @Override
    public void onCommentClick(CommentShowBean commentData, int index) {
        if (commentData == null) {
            return;
        }
        int postingId = commentData.getId();
        if (callback != null) {
            callback.onStateChanged(postingId);
        }
    }

    @Override
    public void onCommentDelete(long commentId) {
        if (callback != null) {
            callback.onTimeUpdated(commentId);
        }
    }

    /**
     * CommentListView also reads this to choose between appending and replacing the shown list.
     */
    public boolean isNotFirstPage() {
        return page > 1;
    }

    public final boolean checkLogin() {
        // When a user is required and a callback exists, onReset is called and the action is
        // blocked; with no callback the action goes ahead.
        if (UserTokenManager.getInstance().needUser() && callback != null) {
            callback.onReset();
            return false;
        }
        return true;
    }

}
