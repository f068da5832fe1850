package app.ui.comment.sheet;

/**
 * onTimeUpdated takes a long, the others an int. onSelected may be left out.
 */
public interface DetailCallback {
    void onReset();

    default void onSelected(int i) {
        DetailCallbackHelper.onEvent(this, i);
    }

    void onStateChanged(int i);

    void onTimeUpdated(long j);
}
