/*
 * Shows a row of tappable color circles backed by a list of ARGB ints and reports the chosen color
 * to an OnColorSelectedListener. Each ColorViewHolder attaches a ColorItemClickListener to its
 * item view, and that listener reaches back into the adapter through the static getListener and
 * getColors accessors. Binding only repaints the swatch, setting a layered oval drawable as its
 * background.
 */
package com.renviren.ui.creation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renviren.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public OnColorSelectedListener listener;
    /**
     * Holds the list reference passed in; item count and bound colors follow it, so changes to it
     * need a notify call before the list redraws.
     */
    public List<Integer> colors;

    /**
     * Uses the fourteen built-in colors from getDefaultColors.
     */
    public ColorPickerAdapter(@NonNull Context context) {
        this(context, getDefaultColors(context));
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ColorPickerAdapter(@NonNull Context context, @NonNull List<Integer> colors) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.colors = colors;
    }

    /**
     * Static accessors used by ColorItemClickListener to read the current listener and colors at
     * click time.
     */
    public static OnColorSelectedListener getListener(ColorPickerAdapter adapter) {
        return adapter.listener;
    }

    public static List<Integer> getColors(ColorPickerAdapter adapter) {
        return adapter.colors;
    }

    /**
     * May be null or set later; a tap while it is null does nothing.
     */
    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Builds a new list on each call, resolving fourteen color resources against the given context
     * in display order, starting with white and black.
     */
    public static List<Integer> getDefaultColors(Context context) {
        List<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(context, R.color.white));
        colors.add(ContextCompat.getColor(context, R.color.black));
        colors.add(ContextCompat.getColor(context, R.color.yellow_green_color_picker));
        colors.add(ContextCompat.getColor(context,R.color.color_CA4030));
        colors.add(ContextCompat.getColor(context,R.color.color_E48085));

        colors.add(ContextCompat.getColor(context, R.color.violet_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.orange_color_picker));
        colors.add(ContextCompat.getColor(context,R.color.color_55BBED));
        colors.add(ContextCompat.getColor(context,R.color.blue_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.brown_color_picker));

        colors.add(ContextCompat.getColor(context, R.color.green_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.red_orange_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.sky_blue_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.yellow_color_picker));
        return colors;
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        drawColorCircle(holder.colorView, colors.get(position));
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent is still
        // passed so the layout's params are resolved.
        View view = inflater.inflate(R.layout.item_color_picker_list, parent, false);
        ColorViewHolder holder = new ColorViewHolder(view);
        return holder;
    }

    /**
     * Builds the swatch fresh on every bind, so a recycled holder never keeps the previous row's
     * color.
     */
    public final void drawColorCircle(View view, int color) {
        view.setVisibility(View.VISIBLE);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.setIntrinsicHeight(20);//圆的长度，这是是直径
        circle.setIntrinsicWidth(20);//圆形宽度，这里是直径
        circle.setBounds(new Rect(20, 20, 20, 20));//这里是显示的大小
        circle.setPadding(5, 0, 0, 0);
        circle.getPaint().setColor(color);//这里是颜色

        // The gray oval comes first in the layer array, so it is drawn underneath the colored
        // circle.
        ShapeDrawable border = new ShapeDrawable(new OvalShape());
        border.setIntrinsicHeight(1);//圆的长度，这是是直径
        border.setIntrinsicWidth(1);//圆形宽度，这里是直径
        border.setBounds(new Rect(1, 1, 1, 1));//这里是显示的大小
        border.getPaint().setColor(Color.parseColor("#707070"));//这里是颜色
        // With LayerDrawable's default nesting, this 1-pixel padding insets the colored layer
        // above it, leaving a 1-pixel gray ring around the circle.
        border.setPadding(1, 1, 1, 1);

        Drawable[] lay = new Drawable[]{border, circle};
        LayerDrawable drawables = new LayerDrawable(lay);
        view.setBackgroundDrawable(drawables);
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    /**
     * An inner, non-static class so each holder can hand its enclosing adapter to the click
     * listener.
     */
    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView colorView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = (ImageView) itemView.findViewById(R.id.color_picker_view);
            // One listener per holder, created once; it reads the position on each tap, so
            // rebinding the holder needs no new listener.
            itemView.setOnClickListener(new ColorItemClickListener(this, ColorPickerAdapter.this));
        }
    }

}
