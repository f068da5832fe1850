/*
 * canDismiss returns true for any callback, null included.
 */
package app.ui.dialog;

public final class DismissGuard {

    public static boolean canDismiss(CommonDialog.Callback cb) {
        return true;
    }
}
