/*
 * Static register method taking an AvatarMoreCallback; its body keeps no reference to it.
 */
package app.ui.dialog;

import app.ui.dialog.AvatarMoreDialog.AvatarMoreCallback;

public final class ListenerRegistry {
    public static void register(AvatarMoreCallback cb) {
    }
}
