/*
 * Feeds a RecyclerView of round color swatches from a list of color ints, by default a fixed
 * palette of fourteen resource colors. Each holder gets one ColorItemClickListener when it is
 * created. That listener later reads the colors list and the listener field through the static
 * getListener and getColors accessors. onBindViewHolder only repaints the swatch with applyColor.
 * The listener may be set at any time, since it is looked up on each tap.
 */
package com.renviren.ui.fragment.creation.adapter;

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

public class ColorPickerAdapter
        extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {
    /**
     * Color ints in display order; a list index equals the adapter position, and a tap is resolved
     * against it.
     */
    public List<Integer> colors;
    public LayoutInflater inflater;
    public Context context;
    public OnColorSelectedListener listener;

    public ColorPickerAdapter(@NonNull Context context) {
        // Delegates with the default palette; the other constructor also sets context and
        // inflater.
        this(context, getDefaultColors(context));
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public ColorPickerAdapter(@NonNull Context context,
                              @NonNull List<Integer> colors) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.colors = colors;
    }

    /**
     * Set the listener for selecting colors
     *
     * @param listener on select colors listener
     */
    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, or counting fails.
        return colors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ColorViewHolder viewHolder,
                                 final int position) {
        // Unboxes the stored Integer; a null entry would throw here.
        int color = colors.get(position);
        applyColor(viewHolder.colorView, color);
    }

    @NonNull
    @Override
    public ColorPickerAdapter.ColorViewHolder onCreateViewHolder
            (@NonNull ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_color_picker_list, viewGroup, false);
        return new ColorViewHolder(view);
    }

    /**
     * Builds a two-layer LayerDrawable as the view background: a grey oval underneath and an oval
     * in the chosen color on top. LayerDrawable nests each layer inside the padding of the layers
     * before it. The border's 1px padding on every side therefore shrinks the color oval by 1px,
     * leaving a thin grey ring around the swatch.
     */
    public final void applyColor(View view, int color) {
        int shapeHeight = 20;
        int shapeWidth = 20;

        // Swatches are made visible on every bind, whatever state the recycled view was in.
        view.setVisibility(View.VISIBLE);

        ShapeDrawable shape = new ShapeDrawable(new OvalShape());
        shape.setIntrinsicHeight(shapeHeight);
        shape.setIntrinsicWidth(shapeWidth);
        shape.setBounds(new Rect(shapeHeight, shapeWidth,
                shapeHeight, shapeWidth));
        shape.setPadding(5, 0, 0, 0);
        shape.getPaint().setColor(color);

        ShapeDrawable border = new ShapeDrawable(new OvalShape());
        border.setIntrinsicHeight(1);
        border.setIntrinsicWidth(1);
        border.setBounds(new Rect(1, 1, 1, 1));
        border.getPaint().setColor(Color.parseColor("#707070"));
        border.setPadding(1, 1, 1, 1);
        // Array order is draw order: the border is drawn first and the color over it.
        Drawable[] drawable = {border, shape};
        view.setBackgroundDrawable(new LayerDrawable(drawable));
    }

    /**
     * Non-static so it can pass its enclosing adapter to the click listener.
     */
    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView colorView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.color_picker_view);

            // Attached once per holder, not per bind, so recycled holders keep the same listener.
            itemView.setOnClickListener(new ColorItemClickListener
                    (this, ColorPickerAdapter.this));
        }
    }

    /**
     * Returns a new list on each call, holding fourteen colors resolved for the given context in a
     * fixed order.
     */
    public static List<Integer> getDefaultColors(Context context) {
        List<Integer> colorPickerColors = new ArrayList<>();
        colorPickerColors.add(ContextCompat.getColor(context, R.color.white));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.black));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.yellow_green_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_CA4030));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_E48085));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.violet_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.orange_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.color_55BBED));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.blue_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.brown_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.green_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.red_orange_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.sky_blue_color_picker));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.yellow_color_picker));
        return colorPickerColors;
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int colorCode);
    }

    /**
     * Static accessors that ColorItemClickListener uses to reach this adapter's listener and
     * colors.
     */
    public static OnColorSelectedListener getListener(ColorPickerAdapter coloradapter) {
        return coloradapter.listener;
    }

    public static List getColors(ColorPickerAdapter coloradapter) {
        return coloradapter.colors;
    }
}
