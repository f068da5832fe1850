package app.common.base.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** Builds styled text piece by piece: a style set applies to the piece appended last. */
public final class SpannableHelper {
    private SpannableHelper() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static final class Builder {
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        private int pieceStart;

        Builder(CharSequence first) {
            text.append(first);
        }

        public Builder append(CharSequence piece) {
            pieceStart = text.length();
            text.append(piece);
            return this;
        }

        public Builder setForegroundColor(int color) {
            text.setSpan(new ForegroundColorSpan(color), pieceStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public SpannableStringBuilder create() {
            return text;
        }
    }
}
