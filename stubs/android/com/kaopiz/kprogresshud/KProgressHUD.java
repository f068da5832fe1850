/* Stand-in for KProgressHUD (com.kaopiz.kprogresshud), written from the app's callers: a small dialog with a spinner or bar and a label, views built in code. */
package com.kaopiz.kprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {
    public enum Style { SPIN_INDETERMINATE, PIE_DETERMINATE, ANNULAR_DETERMINATE, BAR_DETERMINATE, PROGRESS_BAR }

    private final Context context;
    private Style style = Style.SPIN_INDETERMINATE;
    private String label, detailsLabel;
    private boolean cancellable;
    private int maxProgress = 100, progress;
    private float dimAmount = 0f, cornerRadius = 10f;
    private int windowColor = 0xCC000000, graceTime, animationSpeed = 1;
    private Dialog dialog;
    private ProgressBar bar;

    public KProgressHUD(Context context) { this.context = context; }

    public static KProgressHUD create(Context context) { return new KProgressHUD(context); }

    public KProgressHUD setStyle(Style style) { this.style = style; return this; }

    public KProgressHUD setLabel(String label) { this.label = label; return this; }

    public KProgressHUD setDetailsLabel(String detailsLabel) { this.detailsLabel = detailsLabel; return this; }

    public KProgressHUD setCancellable(boolean cancellable) { this.cancellable = cancellable; return this; }

    public KProgressHUD setDimAmount(float dimAmount) { this.dimAmount = dimAmount; return this; }

    public KProgressHUD setWindowColor(int color) { windowColor = color; return this; }

    public KProgressHUD setBackgroundColor(int color) { windowColor = color; return this; }

    public KProgressHUD setCornerRadius(float radius) { cornerRadius = radius; return this; }

    public KProgressHUD setAnimationSpeed(int scale) { animationSpeed = scale; return this; }

    /** Shows the HUD only if it is still wanted after graceTime ms (0: at once). */
    public KProgressHUD setGraceTime(int graceTime) { this.graceTime = graceTime; return this; }

    public KProgressHUD setMaxProgress(int maxProgress) { this.maxProgress = maxProgress; if (bar != null) bar.setMax(maxProgress); return this; }

    public void setProgress(int progress) { this.progress = progress; if (bar != null) bar.setProgress(progress); }

    public KProgressHUD show() {
        if (graceTime > 0) {
            wanted = true;
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> { if (wanted) showNow(); }, graceTime);
        } else {
            showNow();
        }
        return this;
    }

    private boolean wanted;

    private void showNow() {
        if (isShowing() || (context instanceof Activity && ((Activity) context).isFinishing())) return;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(windowColor);
        bg.setCornerRadius(cornerRadius * context.getResources().getDisplayMetrics().density);
        box.setBackground(bg);
        boolean determinate = style != Style.SPIN_INDETERMINATE;
        bar = determinate ? new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal) : new ProgressBar(context);
        if (determinate) { bar.setMax(maxProgress); bar.setProgress(progress); }
        box.addView(bar, new LinearLayout.LayoutParams(determinate ? pad * 6 : LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        for (String s : new String[]{label, detailsLabel}) {
            if (s == null) continue;
            TextView tv = new TextView(context);
            tv.setText(s);
            tv.setTextColor(Color.WHITE);
            tv.setPadding(0, pad / 2, 0, 0);
            box.addView(tv);
        }
        dialog.setContentView(box);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setDimAmount(dimAmount);
        }
        dialog.setCancelable(cancellable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public boolean isShowing() { return dialog != null && dialog.isShowing(); }

    public void dismiss() {
        wanted = false;
        if (isShowing()) {
            try { dialog.dismiss(); } catch (IllegalArgumentException ignored) { }
        }
        dialog = null;
        bar = null;
    }
}
