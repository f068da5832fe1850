/*
 * Handles taps on a color swatch in ColorPickerAdapter. onClick builds an AspectJ join point from
 * the static part prepared at class load. It passes a closure over {this, view, joinPoint} to
 * SingleClickAspect's around advice. onClickBody looks up the color at the holder's current
 * position in the adapter's list and reports it to the adapter's OnColorSelectedListener.
 */
package com.renviren.ui.fragment.creation.adapter;

import android.view.View;

import com.xy51.libcommon.moduler.click.SingleClickAspect;

import app.click.bridge.ColorPickerClickTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ColorItemClickListener
        implements View.OnClickListener {
    public static JoinPoint.StaticPart joinPointStaticPart = null;
    /**
     * The holder is kept instead of a bind-time position, so the index is read when the tap
     * happens and follows rows that have moved.
     */
    public final ColorPickerAdapter.ColorViewHolder viewHolder;
    public final ColorPickerAdapter adapter;

    static {
        initJoinPoint();
    }

    public ColorItemClickListener(ColorPickerAdapter.ColorViewHolder viewHolder, ColorPickerAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("ColorPickerAdapter.java", ColorItemClickListener.class);
        joinPointStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.fragment.creation.adapter.ColorPickerAdapter$ViewHolder$1",
                        "android.view.View", "v", "", "void"), 101);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new ColorPickerClickTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables raised through the advice leave onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Click body, run by the aspect closure.
     */
    public static final void onClickBody(ColorItemClickListener coloritemclicklistener, View view, JoinPoint joinpoint) {
        // Nothing happens when no listener is set. The holder's adapter position must be a valid
        // index into colors, and the stored Integer is unboxed to the int the callback takes.
        if (ColorPickerAdapter.getListener(coloritemclicklistener.adapter) != null)
            ColorPickerAdapter.getListener(coloritemclicklistener.adapter).
                    onColorSelected((Integer) ColorPickerAdapter.getColors(coloritemclicklistener.adapter).
                            get(coloritemclicklistener.viewHolder.getAdapterPosition()));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // No wrapping happens: the same throwable object is thrown again.
        throw (T) thrown;
    }
}
