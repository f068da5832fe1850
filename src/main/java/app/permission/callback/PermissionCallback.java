package app.permission.callback;

import java.util.List;

/** Answer to a permission request made through app.ui.misc.PermissionUtils. */
public interface PermissionCallback {
    /** Some or all were granted; all tells whether every requested permission was. */
    void onGranted(List<String> permissions, boolean all);

    /** Some were denied; never tells whether one of them may no longer be asked for. */
    void onDenied(List<String> permissions, boolean never);
}
