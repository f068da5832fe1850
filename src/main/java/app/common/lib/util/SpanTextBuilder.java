package app.common.lib.util;

import android.text.SpannableStringBuilder;

/** Builds a text from parts: from(first).append(more).build(). */
public final class SpanTextBuilder {
    private SpanTextBuilder() {
    }

    public static Builder from(CharSequence first) {
        return new Builder().append(first);
    }

    public static Builder create(CharSequence first) {
        return from(first);
    }

    public static final class Builder {
        private final SpannableStringBuilder text = new SpannableStringBuilder();

        public Builder append(CharSequence part) {
            if (part != null) text.append(part);
            return this;
        }

        public CharSequence build() {
            return text;
        }
    }
}
