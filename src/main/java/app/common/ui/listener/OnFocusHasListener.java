package app.common.ui.listener;

/** Told when the view (or one of its children) gains focus. */
public interface OnFocusHasListener {
    void onHasFocus();
}
