/*
 * Clickable text span that opens an agreement page: onClick forwards to the static openAgreement,
 * which starts H5CommonActivity for the stored url with the stored context.
 */
package com.renviren.ui.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.renviren.ui.activity.h5.H5CommonActivity;
import com.renviren.widget.span.TextClickSpanGreen;
import com.xy51.libcommon.moduler.click.SingleClick;

import org.aspectj.lang.JoinPoint;

public class AgreementLinkSpan extends TextClickSpanGreen{
    public final AgreementDialogActivity activity;
    public final Context context;
    public final String url;

    public AgreementLinkSpan(AgreementDialogActivity activity, Context spanContext, Context context, String url) {
        super(spanContext);
        this.activity = activity;
        this.context = context;
        this.url = url;
    }

    @SingleClick
    @Override
    public void onClick(@NonNull View widget) {
        // Passes null for the join point; openAgreement reads only the span, so widget and
        // joinPoint go unused there.
        openAgreement(this, widget, null);
    }

    /** The click body (also run by the aspect's closure, AgreementDialogClickCall). */
    public static void openAgreement(AgreementLinkSpan span, View widget, JoinPoint joinPoint) {
        H5CommonActivity.goToAgreementActivity(span.context, span.url);
    }
}
