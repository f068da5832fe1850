/*
 * Handles taps on a color swatch: onClick packs the listener, the view and a join point into a
 * closure and hands it to the click aspect, which decides whether handleClick runs. handleClick
 * then reads the adapter's listener and color list through its static accessors and reports the
 * color at the holder's current position.
 */
package com.renviren.ui.creation.adapter;

import android.view.View;

import com.app.ui.creation.closure.ColorItemClickClosure;
import com.common.core.click.aspect.AnimClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ColorItemClickListener implements View.OnClickListener {
    public final ColorPickerAdapter.ColorViewHolder holder;
    public final ColorPickerAdapter adapter;

    public ColorItemClickListener(ColorPickerAdapter.ColorViewHolder holder, ColorPickerAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public static JoinPoint.StaticPart joinPoint = null;

    /**
     * Runs once when the class loads, so joinPoint is set before any onClick builds a join point
     * from it.
     */
    static
    {
        initJoinPoints();
    }


    public static void initJoinPoints() {
        // The static part records onClick's signature strings and the file name given here; the
        // join point for each click is built from it.
        Factory factory = new Factory("ColorPickerAdapter.java", ColorItemClickListener.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.renviren.ui.creation.adapter.ColorPickerAdapter$ViewHolder$1", "android.view.View", "v", "", "void"), 103);
    }

    @Override
    public void onClick(View v) {
        // the click is handed to the aspect's around advice, which runs handleClick through the closure
        try {
            JoinPoint joinPoint = Factory.makeJP(ColorItemClickListener.joinPoint, this, this, v);
            AnimClickAspect aspect = AnimClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundOnClick(new ColorItemClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The holder's position is read at click time, not bind time, so the reported color matches
     * the row even after items move.
     */
    public static final void handleClick(ColorItemClickListener listener, View v, JoinPoint joinPoint) {

        if (ColorPickerAdapter.getListener(listener.adapter) != null) {
            ColorPickerAdapter.getListener(listener.adapter).onColorSelected(ColorPickerAdapter.getColors(listener.adapter).get(listener.holder.getAdapterPosition()));
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without wrapping: the cast to T is unchecked, and
     * the RuntimeException return type only lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
