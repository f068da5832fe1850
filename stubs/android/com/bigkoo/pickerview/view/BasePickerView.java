/* Stand-in for Android-PickerView (com.bigkoo.pickerview) BasePickerView, written from the app's callers: a bottom dialog with a cancel / title / confirm bar over a row of wheels, built in code. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected LinearLayout wheelsRow;
    private Dialog dialog;
    private TextView titleView;

    protected BasePickerView(PickerOptions options) { mPickerOptions = options; }

    /** Builds the wheels of this picker into wheelsRow. */
    protected abstract void initWheels();

    /** The confirm button was pressed. */
    protected abstract void returnData(View v);

    protected WheelView newWheel() {
        WheelView w = new WheelView(mPickerOptions.context);
        w.setTextSize(mPickerOptions.textSizeContent);
        w.setTextColorCenter(mPickerOptions.textColorCenter);
        w.setTextColorOut(mPickerOptions.textColorOut);
        w.setDividerColor(mPickerOptions.dividerColor);
        w.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        w.setItemsVisibleCount(mPickerOptions.itemsVisibleCount);
        w.isCenterLabel(mPickerOptions.isCenterLabel);
        wheelsRow.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return w;
    }

    private TextView barText(String text, int color, int sizeSp, int gravity) {
        TextView t = new TextView(mPickerOptions.context);
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(sizeSp);
        t.setGravity(gravity);
        int pad = (int) (16 * mPickerOptions.context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, 0, pad, 0);
        return t;
    }

    private void createDialog() {
        PickerOptions o = mPickerOptions;
        LinearLayout root = new LinearLayout(o.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(o.bgColorWheel);
        LinearLayout bar = new LinearLayout(o.context);
        bar.setBackgroundColor(o.bgColorTitle);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(o.textContentCancel, o.textColorCancel, o.textSizeSubmitCancel, Gravity.CENTER);
        cancel.setOnClickListener(v -> dismiss());
        titleView = barText(o.textContentTitle, o.textColorTitle, o.textSizeTitle, Gravity.CENTER);
        TextView submit = barText(o.textContentConfirm, o.textColorConfirm, o.textSizeSubmitCancel, Gravity.CENTER);
        submit.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });
        int h = (int) (44 * o.context.getResources().getDisplayMetrics().density);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, h, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h));
        root.addView(bar);
        wheelsRow = new LinearLayout(o.context);
        root.addView(wheelsRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initWheels();
        dialog = new Dialog(o.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(o.cancelable);
        dialog.setCanceledOnTouchOutside(o.cancelable);
        Window w = dialog.getWindow();
        if (w != null) {
            w.setBackgroundDrawable(new ColorDrawable(0));
            w.setGravity(o.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (o.outSideColor != -1) w.setDimAmount(android.graphics.Color.alpha(o.outSideColor) / 255f);
        }
    }

    public void show() {
        if (dialog == null) createDialog();
        if (!dialog.isShowing()) dialog.show();
    }

    public boolean isShowing() { return dialog != null && dialog.isShowing(); }

    public void dismiss() {
        if (isShowing()) dialog.dismiss();
    }
}
