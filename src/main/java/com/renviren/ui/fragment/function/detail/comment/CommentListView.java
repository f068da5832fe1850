/*
 * A RecyclerView that shows the comment list driven by a CommentDataModel and opens an input
 * dialog for sending comments. Call setDataModel first, then setOwner to subscribe three
 * observers; release removes them. Comment data is passed to CommentListUpdater and is appended
 * when the model is past page 1. A true refreshing value installs the load-more listener, a posted
 * position opens the input dialog, and the text it sends goes to sendReply with the stored target.
 */
package com.renviren.ui.fragment.function.detail.comment;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.ui.dialog.InputTextMsgDialog;
import com.renviren.ui.fragment.creation.adapter.ComicCommentAdapter;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.pkg.CommentData;

import app.comment.bind.CommentListUpdater;
import app.ui.misc.CommentScrollHelper;

/**
 * UII拟定子View
 * 用于方便适配当前业务逻辑
 * 当前评论区的UI封装
 */
public class CommentListView extends RecyclerView implements InputTextMsgDialog.TextMsgListener {


    public ComicCommentAdapter adapter;
    public CommentScrollHelper keyboardHelper;
    public int targetCommentId = -1;
    public EmptyView emptyView;
    public InputTextMsgDialog inputDialog;
    public CommentDataModel dataModel;
    public boolean showMsgDialog;

    /**
     * The index posted to positionLive becomes targetCommentId for the next send.
     */
    public Observer<Integer> scrollObserver = this::showInputDialog;
    public Observer<CommentData> commentObserver = this::setData;
    /**
     * Installs the model as the load-more listener; setLoadMoreListener only acts the first time.
     */
    private final Observer<Boolean> refreshObserver = needResetPage -> {
        if (needResetPage) {
            setLoadMoreListener(dataModel);
        }
    };

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void setData(CommentData data) {
        if (dataModel == null) {
            return;
        }
        // Past page 1 the new data is passed as a load-more page rather than a fresh list.
        boolean loadMore = dataModel.isNotFirstPage();
        CommentListUpdater.updateCommentList(dataModel.getActivity(), adapter, emptyView, data, loadMore);
    }

    /**
     * 初始化内容
     */
    public final void init(Context context, @Nullable AttributeSet attrs) {
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new ComicCommentAdapter();
        setAdapter(adapter);
        emptyView = new EmptyView(context);
        // This empty view is handed to CommentListUpdater with every update.
        emptyView.showEmptyNoBtn("第一条评论就在等你～～");
        keyboardHelper = new CommentScrollHelper();
        keyboardHelper.attach(this);
    }

    /**
     * 设置当前数据模型调用事件
     *
     * @param dataModel 对象模型
     */
    public void setDataModel(CommentDataModel dataModel) {
        if (dataModel == null) {
            return;
        }
        // The first model set wins; later calls leave both the model and the adapter listener
        // unchanged.
        if (this.dataModel == null) {
            this.dataModel = dataModel;
            adapter.setListener(dataModel);
        }
    }

    /**
     * 设置当前的绑定LifecycleOwner
     *
     * @param livecycleOwner 监听对象
     */
    public void setOwner(LifecycleOwner livecycleOwner) {
        // Observes nothing unless setDataModel has already run.
        if (dataModel == null) {
            return;
        }
        dataModel.positionLive.observe(livecycleOwner, scrollObserver);
        dataModel.commentDataLive.observe(livecycleOwner, commentObserver);
        dataModel.refreshingLive.observe(livecycleOwner, refreshObserver);
    }

    /**
     * 外部控制意图 显示当前消息拟弹窗
     * @param showMsgDialog 功能开关
     */
    public void setShowMsgDialog(boolean showMsgDialog) {
        this.showMsgDialog = showMsgDialog;
        if (showMsgDialog) {
            // Opens the dialog with target -1, so the text is sent as a new top-level comment.
            showInputDialog(-1);
        }
    }

    /**
     * 显示输入弹窗
     */
    public final void showInputDialog(int commentId) {
        targetCommentId = commentId;
        showMsgDialog = false;
        // The dialog is built once and reused for later openings.
        if (inputDialog == null) {
            inputDialog = new InputTextMsgDialog(getContext(), R.style.dialog);
        }
        inputDialog.setListener(this);
        inputDialog.show();
    }

    /**
     * 设置加载数据与更多
     *
     * @param loadMoreEvent 回调
     */
    public final void setLoadMoreListener(OnLoadMoreListener loadMoreEvent) {
        // Installs the view and listener only while no load-more view exists, so repeated refresh
        // signals do not replace them.
        if (adapter != null && adapter.getLoadMoreModule() != null && !adapter.getLoadMoreModule().hasLoadMoreView()) {
            adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
            adapter.getLoadMoreModule().setOnLoadMoreListener(loadMoreEvent);
        }
    }

    @Override
    public void onDismiss() {

    }

    /**
     * 软键盘回调发送
     *
     * @param sendMsg 发送内容
     */
    @Override
    public void onSend(String sendMsg) {
        if (dataModel == null) {
            return;
        }
        // targetCommentId holds the last value passed to showInputDialog, -1 for a top-level
        // comment.
        dataModel.sendReply(targetCommentId, sendMsg);
    }

    public void release() {
        if (keyboardHelper != null) {
            keyboardHelper.detach();
            keyboardHelper = null;
        }
        if (dataModel != null) {
            dataModel.commentDataLive.removeObserver(commentObserver);
            dataModel.positionLive.removeObserver(scrollObserver);
            dataModel.refreshingLive.removeObserver(refreshObserver);
        }
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
            inputDialog = null;
        }
        if (adapter != null) {
            adapter.setListener(null);
        }
    }
}
