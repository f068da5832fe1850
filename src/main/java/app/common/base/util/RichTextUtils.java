package app.common.base.util;

import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Text from the server comes with HTML entities and markup (e.g. highlighted search words): these
 * turn it into display text.
 */
public final class RichTextUtils {
    /** Lines a post's text takes in a feed before it is cut with an ellipsis. */
    private static final int FEED_MAX_LINES = 4;

    private RichTextUtils() {
    }

    /** The markup parsed, styles kept. */
    public static CharSequence parse(String text) {
        if (TextUtils.isEmpty(text)) return "";
        Spanned s = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(text);
        int end = s.length();
        while (end > 0 && Character.isWhitespace(s.charAt(end - 1))) end--;
        return s.subSequence(0, end);
    }

    /** Plain text: entities decoded, markup dropped. */
    public static String format(String text) {
        return parse(text).toString();
    }

    public static String formatText(String text) {
        return format(text);
    }

    public static String toText(String text) {
        return format(text);
    }

    public static String formatTopic(String topicName) {
        String name = format(topicName);
        return name.isEmpty() ? " " : "#" + name + "#";
    }

    /** The text as laid out in textView at width pixels, cut after FEED_MAX_LINES lines. */
    public static CharSequence formatContent(String content, TextView textView, int width) {
        CharSequence text = parse(content);
        if (text.length() == 0 || textView == null || width <= 0) return text;
        StaticLayout layout = new StaticLayout(text, textView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), false);
        if (layout.getLineCount() <= FEED_MAX_LINES) return text;
        int end = Math.max(0, layout.getLineEnd(FEED_MAX_LINES - 1) - 2);
        return new SpannableStringBuilder(text.subSequence(0, end)).append("…");
    }
}
