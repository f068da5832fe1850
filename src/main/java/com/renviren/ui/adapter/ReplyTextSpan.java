/*
 * Clickable span over a reply nickname; a tap passes the stored user id to the adapter's
 * replyListener, or does nothing when none is set.
 */
package com.renviren.ui.adapter;

import android.content.Context;
import android.view.View;

import com.renviren.widget.span.TextClickSpans;

class ReplyTextSpan extends TextClickSpans {

    final long userId;
    final CommentDialogAdapter adapter;

    ReplyTextSpan(CommentDialogAdapter adapter, Context context, long userId) {
        super(context);
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public void onClick(View view) {
        if (adapter.replyListener != null) {
            adapter.replyListener.onReplyClick(userId);
        }
    }
}
