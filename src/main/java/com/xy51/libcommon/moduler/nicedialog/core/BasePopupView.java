package com.xy51.libcommon.moduler.nicedialog.core;

import android.os.Handler;
import android.os.Looper;

/** A popup made by Popups.Builder: shown, dismissed, or dismissed after a delay. */
public class BasePopupView {
    private final Runnable show;
    private final Runnable dismiss;

    public BasePopupView(Runnable show, Runnable dismiss) {
        this.show = show;
        this.dismiss = dismiss;
    }

    public BasePopupView show() {
        show.run();
        return this;
    }

    public void dismiss() {
        dismiss.run();
    }

    public void delayDismiss(long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(dismiss, delayMillis);
    }
}
