/*
 * No-op defaults for the keyboard show and hide callbacks; both accept the height argument and
 * discard it.
 */
package app.listener;

import com.renviren.ui.listener.SoftKeyBoardListener;

public final class SoftKeyBoardListenerDefaults {
    public static void $default$keyBoardHide(SoftKeyBoardListener.OnSoftKeyBoardChangeListener _this, int height) {
    }

    public static void $default$keyBoardShow(SoftKeyBoardListener.OnSoftKeyBoardChangeListener _this, int height) {
    }
}
