package com.frank.creation.util;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public class PathParser {
    public static Path createPathFromPathData(String pathData) {
        return androidx.core.graphics.PathParser.createPathFromPathData(pathData);
    }

    /** Scales path so its bounds fill width x height, starting at the origin. */
    public static Path resizePath(Path path, float width, float height) {
        RectF bounds = new RectF(0, 0, width, height);
        RectF src = new RectF();
        path.computeBounds(src, true);
        Matrix matrix = new Matrix();
        matrix.setRectToRect(src, bounds, Matrix.ScaleToFit.FILL);
        Path resized = new Path(path);
        resized.transform(matrix);
        return resized;
    }
}
