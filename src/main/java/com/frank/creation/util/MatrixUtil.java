/*
 * Reads a Matrix's x and y translation into the caller's array, x at index 0 and y at 1. The array
 * needs at least two slots.
 */
package com.frank.creation.util;

import android.graphics.Matrix;

public class MatrixUtil {
    /**
     * 获取当前Matrix中的平移量
     */
    public static void getTrans(Matrix source, float[] trans) {
        float[] values = new float[9];
        source.getValues(values);
        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];
        //取出x方向上的移动距离
        trans[0] = transX;
        //y方向上的移动距离
        trans[1] = transY;
    }
}
