package app.ui.comment.sheet;

/**
 * onTimeUpdated takes a long, the others an int. onSelected may be left out.
 */
public interface DetailCallback {
    void onReset();

    default void onSelected(int targetId) {
        DetailCallbackHelper.onEvent(this, targetId);
    }

    void onStateChanged(int commentId);

    void onTimeUpdated(long userId);
}
