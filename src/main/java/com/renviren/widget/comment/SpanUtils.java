package com.renviren.widget.comment;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** The text of a reply as shown under its comment, with the names in their own colour. */
public final class SpanUtils {
    private static final int NAME_COLOR = Color.parseColor("#5B6B9A");

    private SpanUtils() {
    }

    /** "name: content" */
    public static SpannableStringBuilder makeSingleCommentSpan(Context context, String nickName, String content) {
        SpannableStringBuilder b = new SpannableStringBuilder();
        name(b, nickName);
        return b.append(": ").append(content == null ? "" : content);
    }

    /** "name 回复 atName: content" */
    public static SpannableStringBuilder makeReplyCommentSpan(Context context, String nickName, String atNickName, String content) {
        SpannableStringBuilder b = new SpannableStringBuilder();
        name(b, nickName);
        b.append(" 回复 ");
        name(b, atNickName);
        return b.append(": ").append(content == null ? "" : content);
    }

    private static void name(SpannableStringBuilder b, String name) {
        int start = b.length();
        b.append(name == null ? "" : name);
        b.setSpan(new ForegroundColorSpan(NAME_COLOR), start, b.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
