package app.common.lib.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/** Builds a text from parts: from(first).append(more).build(). */
public final class SpanTextBuilder {
    private static final int ACCENT = Color.parseColor("#32D9F0");

    private SpanTextBuilder() {
    }

    public static Builder from(CharSequence first) {
        return new Builder().append(first);
    }

    public static Builder create(CharSequence first) {
        return from(first);
    }

    public static Builder of(CharSequence first) {
        return from(first);
    }

    public static final class Builder {
        private final SpannableStringBuilder text = new SpannableStringBuilder();

        private int lastStart;

        public Builder append(CharSequence part) {
            lastStart = text.length();
            if (part != null) text.append(part);
            return this;
        }

        /** Emphasises the part appended last: bold, in the accent colour. */
        public Builder apply() {
            int end = text.length();
            if (lastStart < end) {
                text.setSpan(new StyleSpan(Typeface.BOLD), lastStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(ACCENT), lastStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        /** Colours the part appended last. */
        public Builder setColor(int color) {
            int end = text.length();
            if (lastStart < end) text.setSpan(new ForegroundColorSpan(color), lastStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public Builder highlight() {
            return apply();
        }

        public CharSequence build() {
            return text;
        }

        public CharSequence create() {
            return build();
        }
    }
}
