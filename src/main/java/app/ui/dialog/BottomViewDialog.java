/*
 * Displays a view or a layout resource from the caller as a bottom sheet that spans the screen
 * width, is not dimmed and has a height the caller picks. The constructor only stores settings,
 * and onCreate applies them to the window. applyWindowAnimation sets a window animation on
 * whatever dialog it is given.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renviren.R;

public class BottomViewDialog extends Dialog {

    public View contentView;
    public int layoutId;
    public boolean cancelable;
    public boolean cancelOnTouchOutside;
    public int height;

    /**
     * height goes straight into the window params, so it is either a pixel count or a LayoutParams
     * constant such as WRAP_CONTENT.
     */
    public BottomViewDialog(Context context, View contentView, int height, boolean cancelable , boolean cancelOnTouchOutside){
        super(context, R.style.BottomDialogStyle);
        this.contentView = contentView;
        this.cancelable = cancelable;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        this.height = height;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (contentView != null){
            setContentView(contentView);
        }
        else {
            setContentView(layoutId);
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = this.height;
        params.dimAmount = 0;//背景不变暗
        window.setAttributes(params);
        

    }

    public void applyWindowAnimation(Dialog dialog){
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnimButtomToTop);
    }
}
