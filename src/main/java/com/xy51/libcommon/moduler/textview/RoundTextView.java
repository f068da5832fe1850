/*
 * A text view that draws its own rounded, optionally bordered background from XML attributes. The
 * shorter constructors delegate to the three-argument one, which reads the styled attributes and
 * builds one GradientDrawable with fill color, stroke and corner radii. That drawable becomes the
 * view's background. setBackgroungColor later recolors that same drawable in place, so it relies
 * on the constructor having installed it.
 */
package com.xy51.libcommon.moduler.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.renviren.R;

public class RoundTextView extends AppCompatTextView {
    public RoundTextView(Context context) {
        this(context, null);
    }

    /**
     * Casts the current background to GradientDrawable and changes only its fill, so the stroke
     * and radii set in the constructor stay as they were. The background must still be a
     * GradientDrawable when this is called.
     */
    public void setBackgroungColor(@ColorInt int color){
        GradientDrawable drawable= (GradientDrawable) getBackground();
        drawable.setColor(color);
    }

    public RoundTextView(Context context,  @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values come from the RoundTextView styleable, with defStyleAttr as the default style.
        // Absent attributes fall back to the defaults below: no border, an opaque black border
        // color, a white fill and zero radii.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundTextView, defStyleAttr, 0);
        if (typedArray != null) {
            int borderWidth = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_tvBorderWidth, 0);
            int borderColor = typedArray.getColor(R.styleable.RoundTextView_tvBorderColor, 0xFF000000);
            float cornerRadius = typedArray.getDimension(R.styleable.RoundTextView_tvCornerRadius, 0);
            float topLeftRadius = typedArray.getDimension(R.styleable.RoundTextView_tvTopLeftRadius, 0);
            float topRightRadius = typedArray.getDimension(R.styleable.RoundTextView_tvTopRightRadius, 0);
            float bottomLeftRadius = typedArray.getDimension(R.styleable.RoundTextView_tvBottomLeftRadius, 0);
            float bottomRightRadius = typedArray.getDimension(R.styleable.RoundTextView_tvBottomRightRadius, 0);
            int bgColor = typedArray.getColor(R.styleable.RoundTextView_tvBackgroundColor, 0xFFFFFFFF);
            // Recycled only after all eight values are read and before the drawable is built, so
            // no attribute may be read after this line.
            typedArray.recycle();

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(bgColor);
            // A zero or negative width leaves the drawable without a stroke, so the border color
            // is then ignored.
            if (borderWidth > 0) {
                gradientDrawable.setStroke(borderWidth, borderColor);
            }

            // per-corner radii take precedence over the uniform corner radius
            if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
                // setCornerRadii takes an x and y radius per corner, clockwise from top-left, so
                // each value appears twice. For example, a top-left radius of 8px with the others
                // at 0 gives {8,8,0,0,0,0,0,0}, and tvCornerRadius is ignored.
                gradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius});
            } else {
                gradientDrawable.setCornerRadius(cornerRadius);
            }
            setBackground(gradientDrawable);
        }
    }
}
