/*
 * Describes a highlighted area through its shape, padding, corner radius, an optional tip, and a
 * rectangle computed from a target view.
 */
package com.xy51.libcommon.widget.guide.model;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.Nullable;

import app.common.lib.widget.guide.highlight.HighLightTip;

public interface HighLight {

    public static enum Shape{
        CIRCLE,
        RECTANGLE,
        OVAL,
        ROUND_RECTANGLE,
    }

    @Nullable
    HighLightTip getTip();
    Shape getShape();
    RectF getHighlightRect(View targetView);
    int getPadding();
    float getRadius();

}
