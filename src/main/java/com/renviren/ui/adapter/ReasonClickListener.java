/*
 * Click listener for one report-reason row that toggles the adapter's single selection. onClick
 * does not do the toggle itself. It builds an AspectJ join point from the static part prepared in
 * the static block, then passes the join point, this listener and the view through
 * ReportReasonClickClosure to SingleClickAspect's around advice.
 */
package com.renviren.ui.adapter;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.ui.click2.ReportReasonClickClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ReasonClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final ReportReasonAdapter adapter;
    /**
     * The adapter position captured when the row was bound.
     */
    public final int position;

    static {
        initStaticPart();
    }

    public ReasonClickListener(ReportReasonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static void initStaticPart() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("ReportReasonAdapter.java", ReasonClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.adapter.ReportReasonAdapter$1", "android.view.View", "v", "",
                "void"), 34);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            // the aspect's around advice decides whether onClickBody runs
            aspect.aroundJoinPoint(new ReportReasonClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow passes checked throwables on unchanged, since onClick cannot declare them.
            throw rethrow(thrown);
        }
    }

    public static final void onClickBody(ReasonClickListener listener, View v, JoinPoint joinPoint) {
        // Clicking the selected row sets the selection back to -1, and clicking any other row
        // selects it, so at most one reason is selected.
        if (listener.position == ReportReasonAdapter.selectedPositionOf(listener.adapter)) {
            ReportReasonAdapter.setSelectedPosition(listener.adapter, -1);
        } else {
            ReportReasonAdapter.setSelectedPosition(listener.adapter, listener.position);
        }
        // Both the old and the new selected rows must redraw, so the whole list is refreshed.
        listener.adapter.notifyDataSetChanged();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
