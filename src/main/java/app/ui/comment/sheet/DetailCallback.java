package app.ui.comment.sheet;

/**
 * Every method must be implemented; onTimeUpdated takes a long, the others an int.
 */
public interface DetailCallback {
    void onReset();

    void onSelected(int i);

    void onStateChanged(int i);

    void onTimeUpdated(long j);
}
