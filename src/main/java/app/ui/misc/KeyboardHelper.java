/*
 * Shows or hides the soft keyboard for one EditText. Before showing, the field is made focusable
 * and given focus, since the input method attaches to the focused view. If the input method
 * service is unavailable, nothing happens.
 */
package app.ui.misc;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardHelper {
    public static void toggleKeyboard(Context context, EditText etRoot, boolean show) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (show) {
                etRoot.setFocusable(true);
                etRoot.setFocusableInTouchMode(true);
                etRoot.requestFocus();
                // 显示软键盘
                imm.showSoftInput(etRoot, 0);
            } else {
                // Hiding goes through the field's window token, so the view must be attached to a
                // window for the hide to reach it.
                imm.hideSoftInputFromWindow(etRoot.getWindowToken(),
                        0); // 隐藏软键盘
            }
        }
    }
}
