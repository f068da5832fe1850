/*
 * An edit text that rewrites the editor options handed to the input method, so the keyboard shows
 * its action key and, when the requested action shares bits with IME_ACTION_DONE, turns that key
 * into Done.
 */
package com.renviren.widget.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class ActionEditText extends EditText {
    public ActionEditText(Context context) {
        super(context);
    }

    public ActionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    /**
     * 将原有的action替换为finish的action，并允许键盘右下角显示该action
     * 这样才能响应 EditorInfo.IME_ACTION_DONE 事件
     */
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // The test matches any action value with a bit in common with IME_ACTION_DONE, not only
        // Done itself; XOR with imeActions clears exactly the action bits before Done is set.
        int imeActions = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;
        if ((imeActions & EditorInfo.IME_ACTION_DONE) != 0) {
            //去掉原有ACTION
            outAttrs.imeOptions ^= imeActions;

            //添加finish ACTION
            outAttrs.imeOptions |= EditorInfo.IME_ACTION_DONE;
        }

        //去掉不显示右下角ACTION的标志
        if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }

        return connection;
    }
}
