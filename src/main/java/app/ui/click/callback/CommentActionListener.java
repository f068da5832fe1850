/*
 * Callbacks a comment list raises for likes, replies, comment taps and deletions; implementers may
 * skip onUserHeadClick, which does nothing by default.
 */
package app.ui.click.callback;

import com.renviren.ui.bean.CommentShowBean;

public interface CommentActionListener {
    void onLike(int position, boolean isLiked);
    void onReplyClick(CommentShowBean comment, int position, boolean isLou);
    void onCommentClick(CommentShowBean comment, int position);
    void onCommentDelete(long commentId);
    default void onUserHeadClick(long userId) {}
}
