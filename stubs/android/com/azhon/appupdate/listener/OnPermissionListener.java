/* Stand-in for AppUpdate (com.azhon.appupdate), written from the app's callers: permission requests around the install. */
package com.azhon.appupdate.listener;

public interface OnPermissionListener {
    default void onRequestPermission(String permission) { }

    default void onRequestPermission(String permission, OnPermissionListener listener) { }

    default void onRequestPermission(String[] permissions) { }

    default void onRequestPermission(String[] permissions, OnPermissionListener listener) { }

    default void onRequestSuccess() { }
}
