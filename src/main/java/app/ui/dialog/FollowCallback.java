package app.ui.dialog;

/** Told when a follow asked for from a dialog has succeeded. */
public interface FollowCallback {
    void onFollowed();
}
