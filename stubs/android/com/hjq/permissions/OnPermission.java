/* Stand-in for XXPermissions (com.hjq.permissions) OnPermission, written from the app's callers. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** Some or all of the requested permissions were granted; all tells whether every one was. */
    void hasPermission(List<String> granted, boolean all);

    /** Some permissions were denied; never tells whether one was denied for good. */
    void noPermission(List<String> denied, boolean never);
}
