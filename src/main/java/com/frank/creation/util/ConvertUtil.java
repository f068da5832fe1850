/*
 * Converts a Matrix and rectangles to and from comma-separated strings so they can be stored as
 * text. matrix3x3ToStr writes the nine values in Matrix.getValues order, and str2matrix reads them
 * back in the same order. Both rect2str overloads write left,top,right,bottom. str2rect parses the
 * integer form and str2rectF the float form.
 */
package com.frank.creation.util;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

public class ConvertUtil {
    /**
     * convert Matrix to str
     */
    public static String matrix3x3ToStr(Matrix matrix) {
        float[] matrixValue = new float[9];
        matrix.getValues(matrixValue);
        StringBuilder builder = new StringBuilder();
        for (int i = 0, len = matrixValue.length; i < len; i++) {
            builder.append(matrixValue[i]);
            builder.append(",");
        }
        String temp = builder.toString();
        // This drops the trailing comma. The identity matrix, for example, becomes
        // "1.0,0.0,0.0,0.0,1.0,0.0,0.0,0.0,1.0".
        return temp.substring(0, temp.length() - 1);
    }

    /**
     * convert rect to string
     */
    public static String rect2str(RectF rect) {
        float left = rect.left;
        float top = rect.top;
        float right = rect.right;
        float bottom = rect.bottom;
        // save all value
        String rectStr = left + "," + top +
                "," + right + "," + bottom;
        return rectStr;
    }

    /**
     * convert str to Matrix
     */
    public static Matrix str2matrix(String matrixStr) {
        String[] matrixArray = matrixStr.split(",");
        float[] matrixValue = new float[9];
        // Exactly nine values are read. Fewer values throw an index exception, extra values are
        // ignored, and non-numeric text throws NumberFormatException.
        for (int t = 0; t != 9; t++) {
            matrixValue[t] = Float.parseFloat(matrixArray[t]);
        }
        Matrix newMatrix = new Matrix();
        newMatrix.setValues(matrixValue);
        return newMatrix;
    }

    /**
     * convert str to rect
     */
    public static Rect str2rect(String rectStr) {
        String[] rectArray = rectStr.split(",");
        // Integer.parseInt rejects "1.0", so only the string from rect2str(Rect) parses here.
        int left = Integer.parseInt(rectArray[0]);
        int top = Integer.parseInt(rectArray[1]);
        int right = Integer.parseInt(rectArray[2]);
        int bottom = Integer.parseInt(rectArray[3]);
        return new Rect(left, top, right, bottom);
    }

    /**
     * convert str to rectF
     */
    public static RectF str2rectF(String rectStr) {
        String[] rectArray = rectStr.split(",");
        // Float.parseFloat accepts both "10" and "10.0", so output from either rect2str overload
        // parses here.
        float left = Float.parseFloat(rectArray[0]);
        float top = Float.parseFloat(rectArray[1]);
        float right = Float.parseFloat(rectArray[2]);
        float bottom = Float.parseFloat(rectArray[3]);
        return new RectF(left, top, right, bottom);
    }

    /**
     * convert rect to string
     */
    public static String rect2str(Rect rect) {
        int left = rect.left;
        int top = rect.top;
        int right = rect.right;
        int bottom = rect.bottom;
        // save all value
        String rectStr = left + "," + top +
                "," + right + "," + bottom;
        return rectStr;
    }
}
