/*
 * Turns one page of comment data into display rows and applies it to a quick adapter, either
 * replacing the list on a refresh or appending on load-more. The flag picks the branch. A missing
 * response or an empty page sets the empty view or ends loading. Otherwise each comment is wrapped
 * and built, then the returned page size plus existing rows is compared to the reported total to
 * set the load-more state.
 */
package app.comment.bind;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.CommentBean;
import com.xy51.libcommon.pkg.CommentData;

import java.util.ArrayList;
import java.util.List;

/**
 * 共用的评论列表更新：统一 adapter 数据、加载更多与空布局设置。
 */
public class CommentListUpdater {

    /**
     * A null activity or adapter makes the whole call a no-op.
     */
    public static void updateCommentList(Activity activity,
                                         BaseQuickAdapter adapter,
                                         EmptyView emptyLayout,
                                         CommentData data,
                                         boolean isLoadMore) {
        if (activity == null || adapter == null) {
            return;
        }

        // When a load-more page has no response, the current load-more is ended as failed.
        if (isLoadMore && data == null) {
            if (adapter.getLoadMoreModule() != null) {
                adapter.getLoadMoreModule().loadMoreFail();
            }
            return;
        }

        // A refresh with no response shows the empty view, if one is given, and clears every row.
        if (!isLoadMore && data == null) {
            if (adapter != null) {
                if (emptyLayout != null) {
                    adapter.setEmptyView(emptyLayout);
                }
                adapter.setList(new ArrayList<>());
            }
            return;
        }

        List<CommentBean> originalList = data.getCommentByResources();
        // A null list counts as zero comments.
        int currentCount = originalList == null ? 0 : originalList.size();
        // Existing rows count only when appending, because a refresh replaces them via setList.
        int loadedCount = isLoadMore
                ? adapter.getData().size()
                : 0;
        // Counts the rows the adapter already holds. With 20 rows, a 10-item page and a total of
        // 30, the sum is 10 + 20 = 30, so loading ends.
        int totalCount = data.getCommentCount();
        // true once every comment has been loaded
        boolean hasMore = totalCount > 0 && currentCount + loadedCount >= totalCount;

        if (originalList == null || originalList.isEmpty()) {
            if (isLoadMore) {
                if (adapter.getLoadMoreModule() != null) {
                    adapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else {
                // An empty refresh page replaces the rows only when no header is attached; with a
                // header the old rows stay.
                if (adapter.getHeaderLayoutCount() < 1) {
                    if (emptyLayout != null) {
                        adapter.setEmptyView(emptyLayout);
                    }

                    adapter.setList(new ArrayList<>());
                }
            }
            return;
        }

        List<CommentShowBean> processedList = new ArrayList<>();

        // Each comment is wrapped and built with the activity before it reaches the adapter.
        for (CommentBean comment : originalList) {
            CommentShowBean processedComment = new CommentShowBean(comment);
            processedComment.build(activity);
            processedList.add(processedComment);
        }

        if (isLoadMore) {
            adapter.addData(processedList);
            if (adapter.getLoadMoreModule() != null) {
                // Reaching the total ends load-more; otherwise it completes so the next page can
                // be requested.
                if (hasMore) {
                    adapter.getLoadMoreModule().loadMoreEnd(false);
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
            }
        } else {
            adapter.setList(processedList);
            // On refresh only reaching the total changes the load-more state; otherwise it is left
            // as it was.
            if (hasMore) {
                if (adapter.getLoadMoreModule() != null) {
                    adapter.getLoadMoreModule().loadMoreEnd(false);
                }
            }
        }
    }
}
