package com.renviren.widget.comment;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renviren.ui.bean.CommentShowBean;
import com.xy51.libcommon.bean.CommentBean;

import java.util.List;

/**
 * The replies shown under a comment: the first few, one per line, then "查看全部N条回复" when there
 * are more. A tap on line i reports i; the "all" line reports the limit.
 */
public class VerticalCommentWidget extends LinearLayout {
    private OnCommentItemClickListener listener;

    public interface OnCommentItemClickListener {
        void onItemClick(int index);
    }

    public VerticalCommentWidget(Context context) {
        this(context, null);
    }

    public VerticalCommentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCommentItemClickListener(OnCommentItemClickListener listener) {
        this.listener = listener;
    }

    /** showAll: every reply, without the limit. */
    public void addCommentsWithLimit(List<? extends CommentBean> comments, boolean showAll, int limit) {
        removeAllViews();
        if (comments == null) return;
        int shown = showAll ? comments.size() : Math.min(limit, comments.size());
        for (int i = 0; i < shown; i++) {
            CommentBean c = comments.get(i);
            CharSequence text = c instanceof CommentShowBean && ((CommentShowBean) c).getCommentContentSpan() != null
                    ? ((CommentShowBean) c).getCommentContentSpan()
                    : SpanUtils.makeSingleCommentSpan(getContext(), c.getNickName(), c.getContent());
            addLine(text, i, Color.parseColor("#333333"));
        }
        if (shown < comments.size()) {
            addLine("查看全部" + comments.size() + "条回复 >", shown, Color.parseColor("#5B6B9A"));
        }
    }

    private void addLine(CharSequence text, int index, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        tv.setPadding(0, pad, 0, pad);
        tv.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(index);
        });
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
