package com.frank.creation.util;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

public class RectUtil {
    /** Stacks addRect below srcRect: width grows to the wider one, height by at least charMinHeight plus padding. */
    public static void rectAddV(Rect srcRect, Rect addRect, int padding, int charMinHeight) {
        int width = Math.max(srcRect.width(), addRect.width());
        int height = srcRect.height() + padding + Math.max(addRect.height(), charMinHeight);
        srcRect.set(srcRect.left, srcRect.top, srcRect.left + width, srcRect.top + height);
    }

    /** Scales rect about its centre. */
    public static void scaleRect(RectF rect, float scale) {
        float w = rect.width(), h = rect.height();
        float dx = (scale * w - w) / 2, dy = (scale * h - h) / 2;
        rect.set(rect.left - dx, rect.top - dy, rect.right + dx, rect.bottom + dy);
    }

    /** Rotates p about (cx, cy) by degrees, in place. */
    public static void rotatePoint(Point p, float cx, float cy, float degrees) {
        double r = Math.toRadians(degrees), s = Math.sin(r), c = Math.cos(r);
        float x = p.x - cx, y = p.y - cy;
        p.set((int) (x * c - y * s + cx), (int) (x * s + y * c + cy));
    }
}
