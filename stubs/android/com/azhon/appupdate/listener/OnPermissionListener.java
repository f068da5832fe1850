/* Stand-in for AppUpdate (com.azhon.appupdate), written from the app's callers: permission requests around the install. */
package com.azhon.appupdate.listener;

public interface OnPermissionListener {
    default void onRequestSuccess() { }
}
