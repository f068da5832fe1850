/*
 * Every method is static, takes the listener as an explicit first argument, and has an empty body,
 * so calling any of them does nothing. The overloads cover requests for a single permission or an
 * array of permissions, each with or without a second listener, plus the success callback.
 */
package app.update.permission;

import com.azhon.appupdate.listener.OnPermissionListener;

/**
 * Default no-op implementations of the {@link OnPermissionListener} callbacks.
 */
public final /* synthetic */ class PermissionDefaults {
    public static /* synthetic */ void $default$onRequestPermission(OnPermissionListener $this, String permission) {
    }

    public static /* synthetic */ void $default$onRequestPermission(OnPermissionListener $this, String permission, OnPermissionListener listener) {
    }

    public static /* synthetic */ void $default$onRequestPermission(OnPermissionListener $this, String[] permissions) {
    }

    public static /* synthetic */ void $default$onRequestPermission(OnPermissionListener $this, String[] permissions, OnPermissionListener listener) {
    }

    public static /* synthetic */ void $default$onRequestSuccess(OnPermissionListener $this) {
    }
}
